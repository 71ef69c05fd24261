/*
 * Runs the stubs end to end against LbsGateway on a free local port. The stubs post to fixed URLs,
 * and the http proxy properties set in startGateway route those posts to that port. answer parses
 * and inits a reply; request only builds request XML with XMLGenerator, so a test can inspect the
 * XML and, where needed, send it itself through UrlConnection. One gateway serves every test, so
 * its req_id counter keeps rising across tests.
 */
package com.drabenia.lbs.stub;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Iterator;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.drabenia.lbs.bean.BPInfoBean;
import com.drabenia.lbs.bean.LocationNodeValue;
import com.drabenia.lbs.bean.OliException;
import com.drabenia.lbs.bean.POI;
import com.drabenia.lbs.bean.XMLGenerator;

import lbsgateway.LbsGateway;

/**
 * The stubs' requests against the gateway stand-in, reached through the JVM's proxy settings.
 */
class GatewayRequestTest
{
	private static LbsGateway gateway;

	@TempDir
	File dir;

	@BeforeAll
	static void startGateway() throws Exception
	{
		// Port 0 takes a free port; the proxy port can only be set after start, once getPort
		// reports it.
		gateway = LbsGateway.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(gateway.getPort()));
	}

	@AfterAll
	static void stopGateway()
	{
		// The proxy properties are cleared before stopping so later code in the same JVM does not
		// route through a closed port.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		gateway.stop();
	}

	private static LocationNodeValue answer(String xml) throws Exception
	{
		LocationNodeValue answer = new LocationNodeValue(xml);
		answer.init();
		return answer;
	}

	/**
	 * The generator is driven as init, header, data, footer, then getResultXML, the same order
	 * every test here relies on.
	 */
	private static String request(BPInfoBean bpInfo) throws Exception
	{
		XMLGenerator xmlGenerator = new XMLGenerator();
		xmlGenerator.init(bpInfo);
		xmlGenerator.makeXMLHeader();
		xmlGenerator.makeXMLData();
		xmlGenerator.makeXMLFooter();
		return xmlGenerator.getResultXML();
	}

	@Test
	void pr_request_with_map_and_poi() throws Exception
	{
		OLIStub stub = new OLIStub();
		stub.setBPInfo("bp", "secret", "svc");
		stub.setPGInfo("01012345678");
		stub.setMapInfo("1", "32", "24", "10", "png");
		stub.setPOIInfo("400");

		LocationNodeValue answer = answer(stub.execute());
		assertTrue(answer.isSucceeded());
		assertEquals("01012345678", answer.getMSID());
		// The gateway reports the first of pr, ua_cdma, ua_wcdma and client_id found in the
		// request, so a P/R request answers "pr".
		assertEquals("pr", answer.getBase());

		File map = new File(dir, "map.png");
		answer.getMapImage(map.getPath());
		BufferedImage image = ImageIO.read(map);
		assertEquals(32, image.getWidth());
		assertEquals(24, image.getHeight());

		Iterator pois = answer.getPOI();
		assertTrue(pois.hasNext());
		// The gateway returns three points labelled "POI 1" to "POI 3", in that order.
		assertEquals("POI 1", ((POI)pois.next()).getLabel());
	}

	@Test
	void cell_and_client_id_requests_carry_their_fields() throws Exception
	{
		OLIStub cdma = new OLIStub();
		cdma.setBPInfo("bp", "secret", "svc");
		// The expected string fixes the field order: the second to sixth arguments become nid,
		// reg_zone, base_id, pilot_pn and sid.
		cdma.setUA2GInfo("0101", "11", "22", "33", "44", "55");
		assertTrue(request(cdma.bpInfo).contains("<ua_cdma><nid>11</nid><reg_zone>22</reg_zone><base_id>33</base_id><pilot_pn>44</pilot_pn><sid>55</sid></ua_cdma>"));
		assertEquals("ua_cdma", answer(cdma.execute()).getBase());

		OLIStub wcdma = new OLIStub();
		wcdma.setBPInfo("bp", "secret", "svc");
		wcdma.setUA3GInfo("0102", "n1", "r2", "m3");
		assertTrue(request(wcdma.bpInfo).contains("<ua_wcdma><nodeb>n1</nodeb><rnc>r2</rnc><msc>m3</msc></ua_wcdma>"));
		assertEquals("ua_wcdma", answer(wcdma.execute()).getBase());

		OLIStub clientId = new OLIStub();
		clientId.setBPInfo("bp", "secret", "svc");
		clientId.setClientIDInfo("0103", "ENCRYPTED");
		assertTrue(request(clientId.bpInfo).contains("<enc_data>ENCRYPTED</enc_data>"));
		assertEquals("client_id", answer(clientId.execute()).getBase());

		// Builds the ClientID request by hand and sends it through UrlConnection to the stub's
		// servlet URL, bypassing execute; the answer must still echo the MDN 0104.
		BPInfoBean bpInfo = new BPInfoBean("bp", "secret", "svc");
		bpInfo.setPositionData("0104", "CLIENT");
		bpInfo.reqType = "ClientID";
		String xml = request(bpInfo);
		assertTrue(xml.contains("<msid type='MDN'>0104</msid><client_id><enc_data>CLIENT</enc_data></client_id>"));
		UrlConnection connector = new UrlConnection(clientId.servletURL);
		connector.setRequsetData(xml);
		LocationNodeValue answer = answer(connector.execute());
		assertTrue(answer.isSucceeded());
		assertEquals("0104", answer.getMSID());
	}

	@Test
	void markup_characters_in_values_reach_the_gateway_escaped() throws Exception
	{
		// The MDN holds <, >, & and quotes; an unescaped & or < in a request would make the
		// gateway's parser reject it, and the gateway escapes & and < on the way back, so getMSID
		// must return the text unchanged.
		String mdn = "010<1>&'2'";
		OLIStub pr = new OLIStub();
		pr.setBPInfo("bp", "secret", "svc");
		pr.setPGInfo(mdn);
		assertEquals(mdn, answer(pr.execute()).getMSID());

		OLIStub cdma = new OLIStub();
		cdma.setBPInfo("bp", "secret", "svc");
		cdma.setUA2GInfo(mdn, "11", "22", "33", "44", "55");
		assertEquals(mdn, answer(cdma.execute()).getMSID());

		OLIStub clientId = new OLIStub();
		clientId.setBPInfo("bp", "secret", "svc");
		clientId.setClientIDInfo(mdn, "ENCRYPTED");
		assertEquals(mdn, answer(clientId.execute()).getMSID());

		MsBasedStub msBased = new MsBasedStub();
		msBased.setBPInfo("bp", "secret", "svc");
		msBased.setMsbasedInfo(mdn);
		assertEquals(mdn, answer(msBased.execute()).getMSID());

		TriggerStub registration = new TriggerStub();
		registration.setBPInfo("bp", "secret", "svc");
		// The push URL's & in the query must be escaped for the registration to parse and succeed.
		registration.setTriggerRegInfo("01012345678", "60", "20261212100000", "5", "http://bp.example/push?id=1&type=2", "1");
		assertTrue(answer(registration.execute()).isSucceeded());
	}

	@Test
	void unknown_request_type_is_an_error()
	{
		BPInfoBean bpInfo = new BPInfoBean("bp", "secret", "svc");
		bpInfo.reqType = "Unknown";
		// With an unknown reqType, building the request must throw OliException before anything is
		// sent.
		assertThrows(OliException.class, () -> request(bpInfo));
	}

	@Test
	void ms_based_request() throws Exception
	{
		MsBasedStub stub = new MsBasedStub();
		stub.setBPInfo("bp", "secret", "svc");
		stub.setMsbasedInfo("01012345678");
		assertTrue(answer(stub.execute()).isSucceeded());
	}

	@Test
	void trigger_registration_then_deletion() throws Exception
	{
		TriggerStub registration = new TriggerStub();
		registration.setBPInfo("bp", "secret", "svc");
		registration.setTriggerRegInfo("01012345678", "60", "20261212100000", "5", "http://bp.example/push", "1");
		LocationNodeValue registered = answer(registration.execute());
		assertTrue(registered.isSucceeded());
		// The gateway numbers registrations from its shared counter; deletion sends the number
		// back and the answer must echo it.
		String reqId = registered.getReqID();

		TriggerStub deletion = new TriggerStub();
		deletion.setBPInfo("bp", "secret", "svc");
		deletion.setTriggerDelInfo(reqId);
		LocationNodeValue deleted = answer(deletion.execute());
		assertTrue(deleted.isSucceeded());
		assertEquals(reqId, deleted.getReqID());
	}

	@Test
	void empty_mdn_is_not_a_success() throws Exception
	{
		OLIStub stub = new OLIStub();
		stub.setBPInfo("bp", "secret", "svc");
		// For an empty MDN the gateway answers resid 1 with add_info "msid is empty" and no
		// posacq.
		stub.setPGInfo("");
		LocationNodeValue answer = answer(stub.execute());
		assertFalse(answer.isSucceeded());
		assertNotNull(answer.getAddInfo());
	}
}
