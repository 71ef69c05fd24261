/*
 * Base for request clients: setBPInfo creates the bean, subclass setters fill it, and execute
 * builds the XML and posts it to the URL each subclass sets in its constructor.
 */
package com.drabenia.lbs.stub;

import com.drabenia.lbs.bean.BPInfoBean;
import com.drabenia.lbs.bean.OliException;
import com.drabenia.lbs.bean.XMLGenerator;

public abstract class LBSStub
{
	BPInfoBean bpInfo = null;
	String servletURL = "";

	public void setBPInfo(String id, String pwd, String serviceId)
	{
		// Replaces any earlier bean, so it must run before every other setter, which otherwise
		// dereference a null bean.
		bpInfo = new BPInfoBean(id, pwd, serviceId);
	}

	public void setMapInfo(String cp, String width, String height, String mPerPixel, String format)throws OliException
	{
			bpInfo.cp         = cp;
			bpInfo.width      = width;
			bpInfo.height     = height;
			bpInfo.mPerPixel  = mPerPixel;
			bpInfo.format     = format;	
			bpInfo.isMap      = true;
	}

	public void setPOIInfo(String poiDistence)throws OliException
	{
			bpInfo.poiDistence = poiDistence;
			bpInfo.isPOI       = true;
	}

	public String execute()
	{
		// Stays empty if building or sending fails, since every exception is caught below.
		String responseXML = "";

		try
		{
			XMLGenerator xmlGenerator = new XMLGenerator();
			xmlGenerator.init(bpInfo);
			xmlGenerator.makeXMLHeader();
			xmlGenerator.makeXMLData();
			xmlGenerator.makeXMLFooter();
			
			System.out.println("---------------------------------------------------------------------------------");
			System.out.println(xmlGenerator.getResultXML());
			System.out.println("---------------------------------------------------------------------------------");

			// The base default of a blank servletURL makes the URL constructor fail, which ends as
			// an empty result.
			UrlConnection connector = new UrlConnection(servletURL);
			connector.setRequsetData(xmlGenerator.getResultXML());

			responseXML = connector.execute();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	
		return responseXML;
	}
}
