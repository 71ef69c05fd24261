/*
 * Builds an skt_slir request that locates the handset by CDMA base-station data: the ua element
 * carries the MDN and a ua_cdma block of nid, reg_zone, base_id, pilot_pn and sid, taken from the
 * fields the six-argument BPInfoBean.setPositionData fills. Optional map_req and poi_req blocks
 * follow when isMap or isPOI is set. Parts are appended in document order to one StringBuffer that
 * is never cleared, so each instance yields one request.
 */
package com.drabenia.lbs.bean;

/**
 * CDMA 기지국 정보(ua_cdma)를 사용하는 위치 요청 XML 을 생성한다.
 *
 */
public class UA2G implements XMLInterface{
	// Instance
	StringBuffer stringBuffer;
	
	// Constructor
	public UA2G(){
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
		// The five identifiers are written in a fixed order, and each is emitted even when empty,
		// since unset bean fields default to an empty string rather than being skipped.
		stringBuffer.append("<ua_cdma>");
		stringBuffer.append("<nid>" + XMLGenerator.escapeXml(bpInfo.nid) + "</nid>");
		stringBuffer.append("<reg_zone>" + XMLGenerator.escapeXml(bpInfo.regZone) + "</reg_zone>");
		stringBuffer.append("<base_id>" + XMLGenerator.escapeXml(bpInfo.baseId) + "</base_id>");
		stringBuffer.append("<pilot_pn>" + XMLGenerator.escapeXml(bpInfo.pilotPn) + "</pilot_pn>");
		stringBuffer.append("<sid>" + XMLGenerator.escapeXml(bpInfo.sid) + "</sid>");
		stringBuffer.append("</ua_cdma>");
		
		stringBuffer.append("</ua>");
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
	
	public void makePOI(String poiDistance){
		stringBuffer.append("<poi_req>");
		
		stringBuffer.append("<poi_distance>" + XMLGenerator.escapeXml(poiDistance) + "</poi_distance>");
		
		stringBuffer.append("</poi_req>");
	}
}
