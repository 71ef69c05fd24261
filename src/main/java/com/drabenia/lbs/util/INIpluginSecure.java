/*
 * Encrypts and decrypts strings through a key-exchange manager that is rebuilt on every call from
 * a properties path and a fixed 16-byte initial vector. The path is a static field, so
 * constructing any instance with a path changes it for all instances.
 */
package com.drabenia.lbs.util;

import com.initech.inisafenet.KeyExchangeManager;
import com.initech.provider.crypto.InitechProvider;

public class INIpluginSecure
{
    private static final byte[] INITIAL_VECTOR = "INISAFE NETWORK.".getBytes();

	static {
		// Instantiates the provider class once, at class load.
		new InitechProvider();
	}
	private static String INISAFENET_PROPERTIES = null;
	
	KeyExchangeManager keyExMgr = null;
	public INIpluginSecure() {
	}
	public INIpluginSecure(String INIPropertyPath){
		// Overwrites the shared static path that every instance's init() uses.
		INISAFENET_PROPERTIES = INIPropertyPath;
	}
	private void init() throws Exception
	{
	    try
	    {
	        keyExMgr = new KeyExchangeManager(INITIAL_VECTOR, INISAFENET_PROPERTIES);
	     } catch(Exception e) {
			e.printStackTrace();
			throw e;
	    }
	}
	
	public String getEncrypt(String sData) throws Exception
	{
	    String return_value = "";
		try {
			// A new manager is built on each call, so the current static path always takes effect.
			init();
			// getBytes and new String use the platform default charset in both directions.
			return_value = new String(keyExMgr.encrypt("0001", "LBSSERVER", sData.getBytes()));
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	    return return_value;
	}

	
	public String getDecrypt(String sData) throws Exception
	{
	    String return_value = "";
		try {
			init();
			return_value = new String(keyExMgr.decrypt("1001", sData.getBytes()));
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	    return return_value;
	}

}
