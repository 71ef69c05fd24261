/*
 * Builds an skt_slir location request whose ua element carries the MDN and the client's enc_data,
 * followed by optional map_req and poi_req blocks chosen by the isMap and isPOI flags. makeXMLData
 * appends the parts in document order to one StringBuffer that is never cleared, so each instance
 * yields one request, and a second call appends a second document to the first. Every inserted
 * value passes through XMLGenerator.escapeXml, including values placed inside single-quoted
 * attributes.
 */
package com.drabenia.lbs.bean;

/**
 * Client ID(enc_data) 를 사용하는 위치 요청 XML 을 생성한다.
 * 
 */
public class ClientID implements XMLInterface{
	// Instance
	StringBuffer stringBuffer;
	
	// Constructor
	public ClientID(){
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
		stringBuffer.append("<ua>");
		
		stringBuffer.append("<msid type='MDN'>" + XMLGenerator.escapeXml(bpInfo.mdn) + "</msid>");
		stringBuffer.append("<client_id>");
		stringBuffer.append("<enc_data>" + XMLGenerator.escapeXml(bpInfo.encData) + "</enc_data>");
		stringBuffer.append("</client_id>");
		
		stringBuffer.append("</ua>");
	}
	
	public void makeMap(String cp, String width, String height, String mPerPixel, String format){
		stringBuffer.append("<map_req>");
		
		// cp and format become the type attribute of empty CP and FORMAT elements, while width,
		// height and mPerPixel are element text.
		stringBuffer.append("<CP type='" + XMLGenerator.escapeXml(cp) + "'/>");
		stringBuffer.append("<WIDTH>" + XMLGenerator.escapeXml(width) + "</WIDTH>");
		stringBuffer.append("<HEIGHT>" + XMLGenerator.escapeXml(height) + "</HEIGHT>");
		stringBuffer.append("<MPerPixel>" + XMLGenerator.escapeXml(mPerPixel) + "</MPerPixel>");
		stringBuffer.append("<FORMAT type='" + XMLGenerator.escapeXml(format) + "'/>");
		
		stringBuffer.append("</map_req>");
	}
	
	public void makePOI(String poiDistance){
		stringBuffer.append("<poi_req>");
		
		stringBuffer.append("<poi_distance>" + XMLGenerator.escapeXml(poiDistance) + "</poi_distance>");
		
		stringBuffer.append("</poi_req>");
	}
}
