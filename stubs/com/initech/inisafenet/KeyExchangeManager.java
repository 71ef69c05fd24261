/*
 * Stand-in for INISAFE Net's KeyExchangeManager, a commercial crypto library that no registry
 * serves. It holds only the members com.drabenia.lbs.util.INIpluginSecure calls, and encrypts for
 * real with the JDK: AES/CBC/PKCS5Padding under the IV it is given, with the key made from the
 * "key" property of the properties file (the SHA-256 digest of its text, first 16 bytes).
 * encrypt returns base64 text and decrypt takes that text back. stubs/inisafenet.properties is a
 * sample file for it.
 */
package com.initech.inisafenet;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class KeyExchangeManager
{
	private SecretKeySpec key;
	private IvParameterSpec iv;

	public KeyExchangeManager(byte[] iv, String propertiesPath) throws Exception
	{
		if(propertiesPath == null)
			throw new IOException("INISAFE Net properties path is not set");

		Properties properties = new Properties();
		InputStream in = new FileInputStream(propertiesPath);
		try {
			properties.load(in);
		} finally {
			in.close();
		}
		String keyText = properties.getProperty("key");
		if(keyText == null)
			throw new IOException("no key in " + propertiesPath);

		byte[] digest = MessageDigest.getInstance("SHA-256").digest(keyText.getBytes("UTF-8"));
		this.key = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
		this.iv  = new IvParameterSpec(iv);
	}

	public byte[] encrypt(String code, String server, byte[] data) throws Exception
	{
		return Base64.getEncoder().encode(cipher(Cipher.ENCRYPT_MODE).doFinal(data));
	}

	public byte[] decrypt(String code, byte[] data) throws Exception
	{
		return cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(data));
	}

	private Cipher cipher(int mode) throws Exception
	{
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, key, iv);
		return cipher;
	}
}
