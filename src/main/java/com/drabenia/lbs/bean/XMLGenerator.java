/*
 * Assembles a full request document in one buffer. init stores the bean, then makeXMLHeader,
 * makeXMLData and makeXMLFooter must run in that order before getResultXML reads the text. The
 * body comes from loading the class named after the bean's reqType and calling its
 * XMLInterface.makeXMLData.
 */
package com.drabenia.lbs.bean;

public class XMLGenerator
{
	StringBuffer stringBuffer = new StringBuffer();
	BPInfoBean bpInfo = null;

	public XMLGenerator(){}

	//XMLGenerator 초기화
	public void init(BPInfoBean bpInfo)
	{
		this.bpInfo = bpInfo;
	}

	//결과를 스트링으로 리턴
	public String getResultXML()
	{
		return stringBuffer.toString();
	}

	//XML문서 헤더부분 및 skt_hdr 생성
	public void makeXMLHeader()  
	{
		try
		{
			stringBuffer.append("<?xml version='1.0' encoding='euc-kr' ?>");
			stringBuffer.append("<!DOCTYPE svc_init SYSTEM 'http://lbs.gateway.example/dtds/MLP/MLP_SKT_SVC_INIT_310.DTD'>");
			stringBuffer.append("<svc_init ver='3.1.0'>");
			stringBuffer.append("<skt_hdr ver='3.0.0'>");
			stringBuffer.append("<id>" + escapeXml(bpInfo.id) + "</id>");
			stringBuffer.append("<pwd>" + escapeXml(bpInfo.pwd) + "</pwd>");
			stringBuffer.append("<serviceid>" + escapeXml(bpInfo.serviceId) + "</serviceid>");
			stringBuffer.append("</skt_hdr>");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	//XML 푸터 만들기
	public void makeXMLFooter()  
	{
		stringBuffer.append("</svc_init>");
	}

	//XML데이터 만들기
	public void makeXMLData() throws OliException
	{
		try
		{
			// For reqType UA3G this loads com.drabenia.lbs.bean.UA3G; an unknown name, a class
			// without a public no-argument constructor, or one not implementing XMLInterface all
			// land in the catch.
			XMLInterface xmlInterface = (XMLInterface)Class.forName(getServiceClassName()).newInstance();
			stringBuffer.append(xmlInterface.makeXMLData(bpInfo));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new OliException(e.toString(), getServiceClassName());
		}
	}

	//서비스 클래스 이름 만들기
	protected String getServiceClassName()
	{
		return "com.drabenia.lbs.bean." + bpInfo.reqType;
	}

	static String escapeXml(Object value)
	{
		// String.valueOf turns null into the text null; for example a&b<c becomes a&amp;b&lt;c.
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length());
		for(int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch(c)
			{
				case '&':  sb.append("&amp;");  break;
				case '<':  sb.append("&lt;");   break;
				case '>':  sb.append("&gt;");   break;
				case '\'': sb.append("&apos;"); break;
				case '"':  sb.append("&quot;"); break;
				default:   sb.append(c);
			}
		}
		return sb.toString();
	}
}
