/*
 * Checks that Coordination's WGS84 to Bessel to TM chain matches wgs2tm, converts back within
 * tight bounds, and that point2Degree reads both degree forms.
 */
package com.drabenia.lbs.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CoordinationTest
{
	@Test
	void wgs84_to_tm_and_back_comes_within_a_few_metres()
	{
		double[] bessel = Coordination.wgs2bessel(127.071663, 37.566204);
		double[] tm     = Coordination.bessel2tm(bessel[0], bessel[1]);
		// wgs2tm must equal the two-step chain exactly.
		assertArrayEquals(tm, Coordination.wgs2tm(127.071663, 37.566204));

		double[] back   = Coordination.tm2bessel(tm[0], tm[1]);
		assertEquals(bessel[0], back[0], 1e-7);
		assertEquals(bessel[1], back[1], 1e-7);

		double[] wgs    = Coordination.bessel2wgs(back[0], back[1]);
		// Degree differences become approximate metres: about 111320 m per degree of longitude
		// times cos(latitude), about 110950 m per degree of latitude; the round trip must land
		// within 10 m.
		double eastMetres  = (wgs[0] - 127.071663) * 111320 * Math.cos(Math.toRadians(37.566204));
		double northMetres = (wgs[1] - 37.566204) * 110950;
		assertTrue(Math.hypot(eastMetres, northMetres) < 10);
	}

	@Test
	void point2Degree_reads_degrees_minutes_seconds_and_plain_decimals()
	{
		// "37:30.36" reads as 37° 30′ 36″: 37 + 30/60 + 36/3600 = 37.51.
		assertEquals(37.51, Coordination.point2Degree("37:30.36"), 1e-9);
		assertEquals(127.5, Coordination.point2Degree("127.5"), 1e-9);
	}
}
