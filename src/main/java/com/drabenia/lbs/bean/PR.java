/*
 * Builds an skt_slir request in which the pr element holds the MDN, followed by optional map_req
 * and poi_req blocks selected by isMap and isPOI. The parts are appended in document order to one
 * StringBuffer that is never cleared, so an instance produces one request.
 */
package com.drabenia.lbs.bean;

/**
 * P/R 방식의 위치 요청 XML 을 생성한다.
 *
 */
public class PR implements XMLInterface{
	// Instance
	StringBuffer stringBuffer;
	
	// Constructor
	public PR(){
		stringBuffer = new StringBuffer();			
	}
	
	// Method
	public String makeXMLData(BPInfoBean bpInfo){
		this.makeContentStartTag();
		this.makePosition(bpInfo);
		if(bpInfo.isMap){
			this.makeMap(bpInfo.cp, bpInfo.width, bpInfo.height, bpInfo.mPerPixel, bpInfo.format);
		}
		if(bpInfo.isPOI){
			this.makePOI(bpInfo.poiDistence);
		}
		this.makeContentEndTag();
		
		return stringBuffer.toString();
	}
	
	public void makeContentStartTag(){
		stringBuffer.append("<skt_slir ver='3.0.0'>");
	}
	
	public void makeContentEndTag(){
		stringBuffer.append("</skt_slir>");
	}
	
	public void makePosition(BPInfoBean bpInfo){
		stringBuffer.append("<pr>");
		
		stringBuffer.append("<msid type='MDN'>" + XMLGenerator.escapeXml(bpInfo.mdn) + "</msid>");
		
		stringBuffer.append("</pr>");
		// The cache element follows pr as a sibling, not inside it, and makePosition sends it with
		// use set to NO on every call.
		stringBuffer.append("<cache use='NO'/>");
	}
	
	public void makeMap(String cp, String width, String height, String mPerPixel, String format){
		stringBuffer.append("<map_req>");
		
		stringBuffer.append("<CP type='" + XMLGenerator.escapeXml(cp) + "'/>");
		stringBuffer.append("<WIDTH>" + XMLGenerator.escapeXml(width) + "</WIDTH>");
		stringBuffer.append("<HEIGHT>" + XMLGenerator.escapeXml(height) + "</HEIGHT>");
		stringBuffer.append("<MPerPixel>" + XMLGenerator.escapeXml(mPerPixel) + "</MPerPixel>");
		stringBuffer.append("<FORMAT type='" + XMLGenerator.escapeXml(format) + "'/>");
		
		stringBuffer.append("</map_req>");
	}
	
	/**
	 * The distance is the escaped poiDistence text and is written only when isPOI is true.
	 */
	public void makePOI(String poiDistance){
		stringBuffer.append("<poi_req>");
		
		stringBuffer.append("<poi_distance>" + XMLGenerator.escapeXml(poiDistance) + "</poi_distance>");
		
		stringBuffer.append("</poi_req>");
	}
}
