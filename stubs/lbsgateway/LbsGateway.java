/*
 * Stand-in for the carrier's location gateway. The real gateway locates phones through the
 * carrier's network; that is not rebuilt here. This plain HTTP server on 127.0.0.1 answers the
 * library's requests so that its code can run: every phone is at the one position it holds.
 *
 * The library's stubs post to fixed URLs on the gateway's host; the JVM's proxy settings
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8765) send those requests here, and the servlet
 * paths are served as contexts.
 */
package lbsgateway;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.drabenia.lbs.util.Coordination;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class LbsGateway implements HttpHandler
{
	// The position every phone is found at, WGS84 longitude and latitude.
	private static final double LONGITUDE = 127.071663;
	private static final double LATITUDE  = 37.566204;

	private HttpServer server;
	private int lastReqId = 0;

	/**
	 * Starts the stand-in on 127.0.0.1 at the given port; port 0 takes a free one.
	 */
	public static LbsGateway start(int port) throws IOException
	{
		LbsGateway gateway = new LbsGateway();
		gateway.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		gateway.server.createContext("/servlets/SKTMobileServlet", gateway);
		gateway.server.createContext("/servlets/SKTMsBasedCertServlet", gateway);
		gateway.server.createContext("/servlets/SKTTriggerServlet", gateway);
		gateway.server.start();
		return gateway;
	}

	public int getPort()
	{
		return server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
	}

	public void handle(HttpExchange exchange) throws IOException
	{
		int status = 200;
		byte[] answer;
		try {
			answer = answer(request(exchange.getRequestBody())).getBytes("EUC-KR");
		} catch(Exception e) {
			status = 400;
			answer = e.toString().getBytes("EUC-KR");
		}
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=euc-kr");
		exchange.sendResponseHeaders(status, answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}

	// The svc_init document's request element, the one after skt_hdr; its DTD is not fetched.
	private static Element request(InputStream body) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		NodeList children = factory.newDocumentBuilder().parse(body).getDocumentElement().getChildNodes();
		for(int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if(child instanceof Element && !child.getNodeName().equals("skt_hdr"))
				return (Element)child;
		}
		throw new IllegalArgumentException("svc_init holds no request");
	}

	private String answer(Element request) throws Exception
	{
		String kind = request.getNodeName();
		String msid = text(request, "msid");
		String msidElement = "<msid type='MDN'>" + escape(msid) + "</msid>";
		String noMsid = msid.length() == 0 ? "msid is empty" : null;

		if(kind.equals("skt_slir"))
			return wrap("skt_slia", noMsid != null ? msidElement : msidElement + position(request), noMsid);
		if(kind.equals("skt_mbcr"))
			return wrap("skt_mbca", msidElement, noMsid);
		if(kind.equals("skt_tlrr"))
			return wrap("skt_tlra", noMsid != null ? "" : "<req_id>" + newReqId() + "</req_id>", noMsid);
		if(kind.equals("skt_tlrsr")) {
			String reqId = text(request, "req_id");
			if(reqId.length() == 0)
				return wrap("skt_tlrsa", "", "req_id is empty");
			return wrap("skt_tlrsa", "<req_id>" + escape(reqId) + "</req_id>", null);
		}
		throw new IllegalArgumentException("unknown request " + kind);
	}

	private static String wrap(String name, String content, String missing)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version='1.0' encoding='euc-kr'?><svc_result ver='3.1.0'>");
		sb.append("<" + name + " ver='3.0.0'>" + content);
		if(missing == null)
			sb.append("<result resid='0'>SUCCESS</result>");
		else
			sb.append("<result resid='1'>FAILURE</result><add_info>" + missing + "</add_info>");
		sb.append("</" + name + "></svc_result>");
		return sb.toString();
	}

	private synchronized int newReqId()
	{
		return ++lastReqId;
	}

	// posacq, then map_data and POIs when the request asks for them.
	private static String position(Element request) throws Exception
	{
		StringBuffer sb = new StringBuffer();
		sb.append("<posacq coordinates='WGS84' base='" + base(request) + "'>");
		sb.append("<time>" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "</time>");
		sb.append("<X>" + LONGITUDE + "</X><Y>" + LATITUDE + "</Y>");
		sb.append("</posacq>");

		if(request.getElementsByTagName("map_req").getLength() > 0) {
			Element format = (Element)request.getElementsByTagName("FORMAT").item(0);
			sb.append("<map_data>" + mapData(Integer.parseInt(text(request, "WIDTH")),
				Integer.parseInt(text(request, "HEIGHT")), format.getAttribute("type")) + "</map_data>");
		}
		if(request.getElementsByTagName("poi_req").getLength() > 0) {
			double distance = Double.parseDouble(text(request, "poi_distance"));
			double[] tm = Coordination.wgs2tm(LONGITUDE, LATITUDE);
			for(int i = 1; i <= 3; i++) {
				sb.append("<point><TMX>" + (tm[0] + i * distance / 4) + "</TMX><TMY>" + tm[1] + "</TMY>");
				sb.append("<label>POI " + i + "</label></point>");
			}
		}
		return sb.toString();
	}

	// The kind of location request: the element that carries the phone's position data.
	private static String base(Element request)
	{
		String[] bases = { "pr", "ua_cdma", "ua_wcdma", "client_id" };
		for(int i = 0; i < bases.length; i++) {
			if(request.getElementsByTagName(bases[i]).getLength() > 0)
				return bases[i];
		}
		throw new IllegalArgumentException("request names no position kind");
	}

	// A blank white image in the format asked for, PNG when ImageIO can't write that format.
	private static String mapData(int width, int height, String format) throws IOException
	{
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, width, height);
		graphics.dispose();

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if(!ImageIO.write(image, format, out))
			ImageIO.write(image, "png", out);
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}

	private static String text(Element request, String tag)
	{
		NodeList nodeList = request.getElementsByTagName(tag);
		return nodeList.getLength() > 0 ? nodeList.item(0).getTextContent().trim() : "";
	}

	private static String escape(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;");
	}

	public static void main(String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		LbsGateway gateway = start(port);
		System.out.println("LBS gateway stand-in on 127.0.0.1:" + gateway.getPort());
	}
}
