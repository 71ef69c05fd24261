/*
 * Builds either a trigger registration or a trigger deletion request from one bean. With
 * isTriggerReg set, makeXMLData wraps the registration fields and optional map_req and poi_req
 * blocks in skt_tlrr carrying the event attribute; otherwise it emits only an skt_tlrsr element
 * holding the req_id, whatever isTriggerDel says. All parts append to one StringBuffer that is
 * never cleared, so each instance serves one request.
 */
package com.drabenia.lbs.bean;

/**
 * 주기적 위치 보고 Trigger 의 등록/삭제 요청 XML 을 생성한다.
 *
 */
public class Trigger implements XMLInterface{
	// Instance
	StringBuffer stringBuffer;
	
	// Constructor
	public Trigger(){
		stringBuffer = new StringBuffer();
	}
	
	// Method
	public String makeXMLData(BPInfoBean bpInfo){
		// The branch rests on isTriggerReg alone: a bean with both flags false still yields a
		// deletion request for its reqId, which defaults to an empty string.
		if(bpInfo.isTriggerReg){
			this.makeContentStartTag(bpInfo.event);
				this.makeTriggerReg(bpInfo.mdn, bpInfo.interval, bpInfo.startTime, bpInfo.count, bpInfo.url);
				if(bpInfo.isMap){
					this.makeMap(bpInfo.cp, bpInfo.width, bpInfo.height, bpInfo.mPerPixel, bpInfo.format);
				}
				if(bpInfo.isPOI){
					this.makePOI(bpInfo.poiDistence);
				}
			this.makeContentEndTag();
		}else{
			this.makeTriggerDel(bpInfo.reqId);
		}
		
		return stringBuffer.toString();
	}
	
	public void makeContentStartTag(){
		stringBuffer.append("<skt_tlrr ver='3.0.0'>");
	}
	
	/**
	 * The event value lands in a single-quoted attribute and is escaped like element text.
	 */
	public void makeContentStartTag(String event){
		stringBuffer.append("<skt_tlrr ver='3.0.0' event='" + XMLGenerator.escapeXml(event) + "'>");
	}
	
	public void makeContentEndTag(){
		stringBuffer.append("</skt_tlrr>");
	}
	
	/**
	 * The deletion request is a complete document of its own, not wrapped in skt_tlrr, so no end
	 * tag follows it.
	 */
	public void makeTriggerDel(String reqId){
		stringBuffer.append("<skt_tlrsr ver='3.0.0'>");
		
		stringBuffer.append("<req_id>" + XMLGenerator.escapeXml(reqId) + "</req_id>");
		
		stringBuffer.append("</skt_tlrsr>");
	}
	
	/**
	 * Emits msid, interval, start_time, count and the push URL in that order, each value escaped.
	 */
	public void makeTriggerReg(String mdn, String interval, String startTime, String count, String url){
		stringBuffer.append("<msid type='MDN'>" + XMLGenerator.escapeXml(mdn) + "</msid>");
		stringBuffer.append("<interval>" + XMLGenerator.escapeXml(interval) + "</interval>");
		stringBuffer.append("<start_time>" + XMLGenerator.escapeXml(startTime) + "</start_time>");
		stringBuffer.append("<count>" + XMLGenerator.escapeXml(count) + "</count>");
		stringBuffer.append("<pushaddr>");
			stringBuffer.append("<url>" + XMLGenerator.escapeXml(url) + "</url>");
		stringBuffer.append("</pushaddr>");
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
