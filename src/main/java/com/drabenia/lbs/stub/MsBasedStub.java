/*
 * Fixes the servlet URL at construction; setMsbasedInfo stores the number and sets reqType
 * MSBASED, naming the body class.
 */
package com.drabenia.lbs.stub;

import com.drabenia.lbs.bean.OliException;

public class MsBasedStub extends LBSStub
{
	public MsBasedStub()
	{
		setServletURL();
	}

	private void setServletURL()
	{
		servletURL = "http://lbs.gateway.example/servlets/SKTMsBasedCertServlet";
	}

	public void setMsbasedInfo(String mdn)throws OliException
	{
			bpInfo.mdn = mdn;
			bpInfo.reqType  = "MSBASED";
	}
}
