/*
 * Tests LocationNodeValue on hand-written answers: reading each field, the success rule of each
 * answer kind, points in document order, writing the map image, and rejecting malformed text. Each
 * test passes only the inner answer element; parse wraps it in HEAD and the closing svc_result
 * tag, then calls init before the test reads anything.
 */
package com.drabenia.lbs.bean;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Iterator;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LocationNodeValueTest
{
	/**
	 * XML declaration, DOCTYPE and the opening svc_result element; parse appends the matching
	 * close tag after each fragment.
	 */
	private static final String HEAD = "<?xml version='1.0' encoding='euc-kr'?>"
		+ "<!DOCTYPE svc_result SYSTEM 'http://lbs.gateway.example/dtds/MLP/MLP_SKT_SVC_RESULT_310.DTD'>"
		+ "<svc_result ver='3.1.0'>";

	/**
	 * JUnit creates a new directory for each test and deletes it afterwards, so files written by
	 * getMapImage do not leak between tests.
	 */
	@TempDir
	File dir;

	private static LocationNodeValue parse(String answer) throws Exception
	{
		LocationNodeValue node = new LocationNodeValue(HEAD + answer + "</svc_result>");
		node.init();
		return node;
	}

	@Test
	void slia_with_posacq_is_a_success_and_its_getters_read_the_answer() throws Exception
	{
		// X carries spaces around its value and the test expects "127.071663", so the getter
		// returns the text trimmed.
		LocationNodeValue node = parse("<skt_slia ver='3.0.0'><msid type='MDN'>01012345678</msid>"
			+ "<posacq coordinates='WGS84' base='pr'><time>20261212093000</time><X> 127.071663 </X><Y>37.566204</Y>"
			+ "<addr>서울시 광진구</addr><zip>143-200</zip></posacq>"
			+ "<result resid='0'>SUCCESS</result><add_info>cached</add_info></skt_slia>");

		assertTrue(node.isSucceeded());
		assertEquals("127.071663", node.getLongitude());
		assertEquals("37.566204", node.getLatitude());
		assertEquals("서울시 광진구", node.getAddress());
		assertEquals("143-200", node.getZIP());
		assertEquals("WGS84", node.getCoordinates());
		assertEquals("pr", node.getBase());
		assertEquals("20261212093000", node.getTime());
		assertEquals("01012345678", node.getMSID());
		assertEquals("0", node.getResID());
		assertEquals("SUCCESS", node.getResult());
		assertEquals("cached", node.getAddInfo());
	}

	@Test
	void success_rules_of_each_answer_kind() throws Exception
	{
		// No posacq and resid 1 give no success, and an answer without add_info gives null rather
		// than an empty string.
		LocationNodeValue noPosition = parse("<skt_slia ver='3.0.0'><msid type='MDN'>010</msid><result resid='1'>FAILURE</result></skt_slia>");
		assertFalse(noPosition.isSucceeded());
		assertNull(noPosition.getAddInfo());

		// An mbca answer has no posacq; resid 0 with SUCCESS counts as success and resid 5 with
		// FAILURE does not.
		assertTrue(parse("<skt_mbca ver='3.0.0'><result resid='0'>SUCCESS</result></skt_mbca>").isSucceeded());
		assertFalse(parse("<skt_mbca ver='3.0.0'><result resid='5'>FAILURE</result></skt_mbca>").isSucceeded());

		LocationNodeValue registered = parse("<skt_tlra ver='3.0.0'><req_id>77</req_id><result resid='0'>SUCCESS</result></skt_tlra>");
		assertTrue(registered.isSucceeded());
		assertEquals("77", registered.getReqID());
	}

	@Test
	void init_throws_on_text_that_is_not_well_formed()
	{
		// posacq is never closed, so the text is not well-formed and init must throw.
		assertThrows(Exception.class, () -> parse("<skt_slia><posacq></skt_slia>"));
	}

	@Test
	void getPOI_gives_the_points_in_order() throws Exception
	{
		// The iterator must give the points in document order and end after the second one.
		Iterator pois = parse("<skt_slia ver='3.0.0'>"
			+ "<point><TMX>206263</TMX><TMY>451549</TMY><label>A</label></point>"
			+ "<point><TMX>206363</TMX><TMY>451649</TMY><label>B</label></point></skt_slia>").getPOI();

		POI first = (POI)pois.next();
		assertEquals("206263", first.getTMX());
		assertEquals("451549", first.getTMY());
		assertEquals("A", first.getLabel());
		POI second = (POI)pois.next();
		assertEquals("206363", second.getTMX());
		assertEquals("451649", second.getTMY());
		assertEquals("B", second.getLabel());
		assertFalse(pois.hasNext());
	}

	@Test
	void getMapImage_writes_the_decoded_map_data_and_nothing_without_it() throws Exception
	{
		// i * 7 wraps when cast to byte, for example i = 40 gives 280, stored as 24, so the bytes
		// cover many values.
		byte[] image = new byte[100];
		for(int i = 0; i < image.length; i++)
			image[i] = (byte)(i * 7);
		// The MIME encoder breaks lines every 76 characters; 100 bytes encode to 136 characters,
		// so one line break appears and the test covers line-broken map_data.
		String mapData = Base64.getMimeEncoder().encodeToString(image);
		assertTrue(mapData.contains("\n"));

		File file = new File(dir, "map.png");
		parse("<skt_slia ver='3.0.0'><map_data>" + mapData + "</map_data></skt_slia>").getMapImage(file.getPath());
		assertArrayEquals(image, Files.readAllBytes(file.toPath()));

		File none = new File(dir, "none.png");
		// Without map_data, getMapImage must not create the file.
		parse("<skt_slia ver='3.0.0'></skt_slia>").getMapImage(none.getPath());
		assertFalse(none.exists());
	}
}
