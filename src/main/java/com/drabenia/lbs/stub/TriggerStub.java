/*
 * Registers or deletes triggers against its fixed servlet URL, all under reqType Trigger, with
 * isTriggerReg or isTriggerDel telling the body builder which one.
 */
package com.drabenia.lbs.stub;

import com.drabenia.lbs.bean.OliException;

public class TriggerStub extends LBSStub
{
	public TriggerStub()
	{
		setServletURL();
	}

	private void setServletURL()
	{
		servletURL = "http://lbs.gateway.example/servlets/SKTTriggerServlet";
	}

	public void setTriggerRegInfo(String mdn, String interval, String startTime, String count, String url)throws OliException
	{
		bpInfo.mdn       = mdn;
		bpInfo.interval  = interval;
		bpInfo.startTime = startTime;
		bpInfo.count     = count;
		bpInfo.url       = url;
		bpInfo.reqType   = "Trigger";
		bpInfo.isTriggerReg  = true;
	}

	//이벤트타입을 포함한 트리거 등록정보 설정
	public void setTriggerRegInfo(String mdn, String interval, String startTime, String count, String url, String event)throws OliException
	{
		bpInfo.mdn       = mdn;
		bpInfo.interval  = interval;
		bpInfo.startTime = startTime;
		bpInfo.count     = count;
		bpInfo.url       = url;
		bpInfo.event     = event;
		bpInfo.reqType   = "Trigger";
		bpInfo.isTriggerReg  = true;
	}

	public void setTriggerDelInfo(String reqId)throws OliException
	{
		// Neither trigger setter clears the other flag, so calling both on one bean leaves both
		// true.
		bpInfo.reqId  = reqId;
		bpInfo.reqType  = "Trigger";
		bpInfo.isTriggerDel  = true;
	}
}
