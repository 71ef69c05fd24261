package com.drabenia.lbs.util;

import java.util.Base64;

/**
 * 위치 응답의 map_data 처럼 base64 로 인코딩된 텍스트를 디코딩한다.
 */
public class Base64Utils
{
	/**
	 * Decodes base64 text into bytes; line breaks and other characters outside the base64
	 * alphabet are skipped, so text broken into lines decodes as one block.
	 */
	public static byte[] base64Decode(String data)
	{
		// A null argument throws NullPointerException.
		return Base64.getMimeDecoder().decode(data);
	}
}
