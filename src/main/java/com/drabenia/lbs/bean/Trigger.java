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
		// Registration wraps its content in skt_tlrr with the event attribute; any other case
		// builds a separate skt_tlrsr deletion document from reqId alone.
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
			// isTriggerDel is never read, so a deletion is produced whenever isTriggerReg is
			// false.
			this.makeTriggerDel(bpInfo.reqId);
		}
		
		return stringBuffer.toString();
	}
	
	/**
	 * This overload without an event is not used by makeXMLData.
	 */
	public void makeContentStartTag(){
		stringBuffer.append("<skt_tlrr ver='3.0.0'>");
	}
	
	public void makeContentStartTag(String event){
		stringBuffer.append("<skt_tlrr ver='3.0.0' event='" + event + "'>");
	}
	
	public void makeContentEndTag(){
		stringBuffer.append("</skt_tlrr>");
	}
	
	public void makeTriggerDel(String reqId){
		stringBuffer.append("<skt_tlrsr ver='3.0.0'>");
		
		stringBuffer.append("<req_id>" + reqId + "</req_id>");
		
		stringBuffer.append("</skt_tlrsr>");
	}
	
	/**
	 * Emits msid, interval, start_time, count and the push URL in that order, with no escaping.
	 */
	public void makeTriggerReg(String mdn, String interval, String startTime, String count, String url){
		stringBuffer.append("<msid type='MDN'>" + mdn + "</msid>");
		stringBuffer.append("<interval>" + interval + "</interval>");
		stringBuffer.append("<start_time>" + startTime + "</start_time>");
		stringBuffer.append("<count>" + count + "</count>");
		stringBuffer.append("<pushaddr>");
			stringBuffer.append("<url>" + url + "</url>");
		stringBuffer.append("</pushaddr>");
	}
	
	public void makeMap(String cp, String width, String height, String mPerPixel, String format){
		stringBuffer.append("<map_req>");
		
		stringBuffer.append("<CP type='" + cp + "'/>");
		stringBuffer.append("<WIDTH>" + width + "</WIDTH>");
		stringBuffer.append("<HEIGHT>" + height + "</HEIGHT>");
		stringBuffer.append("<MPerPixel>" + mPerPixel + "</MPerPixel>");
		stringBuffer.append("<FORMAT type='" + format + "'/>");
		
		stringBuffer.append("</map_req>");
	}
	
	public void makePOI(String poiDistance){
		stringBuffer.append("<poi_req>");
		
		stringBuffer.append("<poi_distance>" + poiDistance + "</poi_distance>");
		
		stringBuffer.append("</poi_req>");
	}
}
