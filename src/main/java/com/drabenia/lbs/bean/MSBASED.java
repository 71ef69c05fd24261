/*
 * Builds an skt_mbcr request holding only the escaped MDN in an msid element; map and POI flags
 * are not read, and the StringBuffer is never cleared, so one instance serves one request.
 */
package com.drabenia.lbs.bean;

/**
 * MS-Based 방식의 위치 요청(skt_mbcr) XML 을 생성한다.
 * 
 */
public class MSBASED implements XMLInterface{
	// Instance
	StringBuffer stringBuffer;
	
	// Constructor
	public MSBASED(){
		stringBuffer = new StringBuffer();
	}
	
	// Method
	public String makeXMLData(BPInfoBean bpInfo){
		this.makeContentStartTag();
		this.makePosition(bpInfo);
		this.makeContentEndTag();
		
		return stringBuffer.toString();
	}
	
	public void makeContentStartTag(){
		stringBuffer.append("<skt_mbcr ver='3.0.0'>");
	}
	
	public void makeContentEndTag(){
		stringBuffer.append("</skt_mbcr>");
		
	}
	
	public void makePosition(BPInfoBean bpInfo){
		stringBuffer.append("<msid type='MDN'>" + XMLGenerator.escapeXml(bpInfo.mdn) + "</msid>");
	}
}
