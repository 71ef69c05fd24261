/*
 * Serializes one bean's handset and network-cell fields into a body fragment that XMLGenerator
 * splices between its header and footer, loading this class by name when the bean's reqType is
 * UA3G. makeXMLData writes the start tag, then the position block, then the optional map and POI
 * blocks chosen by the bean's flags, then the end tag, all into one buffer.
 */
package com.drabenia.lbs.bean;

public class UA3G implements XMLInterface
{
	/**
	 * Never cleared, so a second makeXMLData call on the same instance returns both fragments
	 * joined together; use one instance per request.
	 */
	StringBuffer stringBuffer = new StringBuffer();

	//UA3G 컨텐츠 부분 만들기
	public String makeXMLData(BPInfoBean bpInfo)
	{
		makeContentStartTag();
		makePosition(bpInfo);

		// When both flags are set, the map block always comes before the POI block.
		if(bpInfo.isMap)
			makeMap(bpInfo.cp, bpInfo.width, bpInfo.height, bpInfo.mPerPixel, bpInfo.format);

		if(bpInfo.isPOI)
			makePOI(bpInfo.poiDistence);

		makeContentEndTag();
		return stringBuffer.toString();
	}
	
	//UA3G 컨텐츠 부분 시작태그 만들기
	public void makeContentStartTag()
	{
		stringBuffer.append("<skt_slir ver='3.0.0'>");
	}

	//UA3G 컨텐츠 부분 종료태그 만들기
	public void makeContentEndTag()
	{
		stringBuffer.append("</skt_slir>");
	}

	//UA정보 만들기
	public void makePosition(BPInfoBean bpInfo)
	{
		stringBuffer.append("<ua>");
		// Every value goes through escapeXml, so a null field is written as the text null rather
		// than failing.
		stringBuffer.append("<msid type='MDN'>"+ XMLGenerator.escapeXml(bpInfo.mdn) + "</msid>");
		stringBuffer.append("<ua_wcdma>");
		stringBuffer.append("<nodeb>" + XMLGenerator.escapeXml(bpInfo.nodeb) + "</nodeb>");
		stringBuffer.append("<rnc>" + XMLGenerator.escapeXml(bpInfo.rnc) + "</rnc>");
		stringBuffer.append("<msc>" + XMLGenerator.escapeXml(bpInfo.msc) + "</msc>");
		stringBuffer.append("</ua_wcdma>");
		stringBuffer.append("</ua>");
	}

	//MAP 정보 만들기
	public void makeMap(String cp, String width, String height, String mPerPixel, String format)
	{
		stringBuffer.append("<map_req>");
		stringBuffer.append("<CP type='" + XMLGenerator.escapeXml(cp) +"'/>");
		stringBuffer.append("<WIDTH>" + XMLGenerator.escapeXml(width) + "</WIDTH>");
		stringBuffer.append("<HEIGHT>" + XMLGenerator.escapeXml(height) + "</HEIGHT>");
		stringBuffer.append("<MPerPixel>" + XMLGenerator.escapeXml(mPerPixel) + "</MPerPixel>");
		stringBuffer.append("<FORMAT type='" + XMLGenerator.escapeXml(format) + "'/>");
		stringBuffer.append("</map_req>");
	}
		
	//POI 정보 만들기
	public void makePOI(String poiDistance)
	{
		stringBuffer.append("<poi_req>");
		stringBuffer.append("<poi_distance>" + XMLGenerator.escapeXml(poiDistance) + "</poi_distance>");
		stringBuffer.append("</poi_req>");
	}
}
