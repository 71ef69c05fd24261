/*
 * Carries every input a location request needs, from the authentication triple and map or POI
 * options to the handset's MDN, base-station identifiers and trigger settings, as public fields
 * that the XML builders read directly. The no-argument constructor sets each String to an empty
 * string and each flag to false, so a builder reading a field the caller never set gets an empty
 * string rather than null. The setters only overwrite the fields they name.
 */
package com.drabenia.lbs.bean;

public class BPInfoBean{
	// BP 인증을 위한 정보
	public String id;
	public String pwd;
	public String serviceId;
	
	public String cp;
	public String width;
	public String height;
	public String mPerPixel;
	public String format;
	
	public String mdn;
	public String poiDistence;
	
	// EV_DO UA For GPS
	public String nid;
	public String regZone;
	public String baseId;
	public String pilotPn;
	public String sid;
	
	// UA For GPS
	public String nodeb;
	public String rnc;
	public String msc;
	
	public String encData;
	public String reqType;
	
	public boolean isPOI;
	public boolean isMap;
	
	public String event;
	public String interval;
	public String startTime;
	public String count;
	
	public String url;
	public boolean isTriggerDel;
	public boolean isTriggerReg;
	public String reqId;
	
	public BPInfoBean(){ 
		// BP 인증을 위한 정보
		id = "";
		pwd = "";
		serviceId = "";
		
		cp = "";
		width = "";
		height = "";
		mPerPixel = "";
		format = "";
				
		mdn = "";
		poiDistence = "";
		
		// EV_DO UA For GPS
		nid = "";
		regZone = "";
		baseId = "";
		pilotPn = "";
		sid = "";
		
		// UA For GPS
		nodeb = "";
		rnc = "";
		msc = "";
		
		encData = "";
		reqType = "";
		
		isPOI = false;
		isMap = false;
		
		event = "";
		interval = "";
		startTime = "";
		count = "";
		
		url = "";
		isTriggerDel = false;
		isTriggerReg = false;
		reqId = "";
	}
	
	/**
	 * Chaining to this() first gives every other field its default before the three credentials
	 * are set.
	 */
	public BPInfoBean(String id, String pwd, String serviceId){
		this();
		this.id        = id;
		this.pwd       = pwd;
		this.serviceId = serviceId;
	}
	
	public void setBPInfo(String id, String pwd, String serviceId){
		this.id        = id;
		this.pwd       = pwd;
		this.serviceId = serviceId;
	}
	
	public void setPositionData(String mdn){
		this.mdn = mdn;
	}
	
	public void setPositionData(String mdn, String client_id){
		this.mdn = mdn;
		// client_id goes into encData, the field ClientID.makePosition reads as enc_data.
		this.encData = client_id;
	}
	
	/**
	 * No setPositionData overload clears the fields of another overload, so values from an earlier
	 * call on the same bean stay in place; the six-argument form fills the fields UA2G writes
	 * inside ua_cdma.
	 */
	public void setPositionData(String mdn, String nodeb, String rnc, String msc){
		this.mdn       = mdn;
		this.nodeb     = nodeb;
		this.rnc       = rnc;
		this.msc       = msc;
	}
	
	public void setPositionData(String mdn, String nid, String regZone, String baseId, String pilotPn, String sid){
		this.mdn       = mdn;
		this.nid       = nid;
		this.regZone   = regZone;
		this.baseId    = baseId;
		this.pilotPn   = pilotPn;
		this.sid       = sid;
	}
}
