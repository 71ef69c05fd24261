/*
 * Round-trips a number through INIpluginSecure, whose constructor takes the path of a properties
 * file holding the key, and checks that a missing file fails on use.
 */
package com.drabenia.lbs.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class INIpluginSecureTest
{
	@TempDir
	File dir;

	@Test
	void decrypt_gives_back_what_encrypt_was_given() throws Exception
	{
		File properties = new File(dir, "inisafenet.properties");
		// The properties file needs a key entry.
		Files.write(properties.toPath(), "key=test-key\n".getBytes("UTF-8"));
		INIpluginSecure secure = new INIpluginSecure(properties.getPath());

		String encrypted = secure.getEncrypt("01012345678");
		assertNotEquals("01012345678", encrypted);
		assertEquals("01012345678", secure.getDecrypt(encrypted));
	}

	@Test
	void encrypt_throws_when_the_properties_path_leads_nowhere()
	{
		// The constructor must not throw for a missing file; the failure is expected only once
		// getEncrypt runs.
		INIpluginSecure secure = new INIpluginSecure(new File(dir, "missing.properties").getPath());
		assertThrows(Exception.class, () -> secure.getEncrypt("01012345678"));
	}
}
