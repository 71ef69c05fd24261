/*
 * Fixes its servlet URL at construction and offers one setter per request kind; each stores its
 * fields and sets reqType, which picks the body class XMLGenerator loads.
 */
package com.drabenia.lbs.stub;

import com.drabenia.lbs.bean.OliException;

public class OLIStub extends LBSStub
{
	public OLIStub()
	{
		setServletURL();
	}

	private void setServletURL()
	{
		servletURL = "http://lbs.gateway.example/servlets/SKTMobileServlet";
	}

	/**
	 * All setters write the same reqType field, so the last one called before execute decides the
	 * request kind, while fields from earlier calls stay on the bean.
	 */
	public void setPGInfo(String mdn)throws OliException
	{
			bpInfo.mdn = mdn;
			bpInfo.reqType  = "PR";
	}


	public void setUA2GInfo(String mdn, String nid, String regZone, String baseId, String pilotPn, String sid)throws OliException
	{
			bpInfo.mdn = mdn;
			bpInfo.nid  = nid;
			bpInfo.regZone  = regZone;
			bpInfo.baseId  = baseId;
			bpInfo.pilotPn  = pilotPn;
			bpInfo.sid  = sid;
			bpInfo.reqType  = "UA2G";
	}

	public void setUA3GInfo(String mdn, String nodeb, String rnc, String msc)throws OliException
	{
			bpInfo.mdn = mdn;
			bpInfo.nodeb  = nodeb;
			bpInfo.rnc  = rnc;
			bpInfo.msc  = msc;
			bpInfo.reqType  = "UA3G";
	}

	public void setClientIDInfo(String mdn, String encData)throws OliException
	{
			bpInfo.mdn = mdn;
			bpInfo.encData  = encData;
			bpInfo.reqType  = "ClientID";
	}
}
