package com.drabenia.lbs.bean;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * LocationNodeValue 의 파서가 보고하는 오류를 처리한다.
 * The gateway's DTD is never loaded, so validation reports every answer ("no grammar found",
 * undeclared elements); those reports let the parse go on, and only text that is not well-formed
 * XML stops it.
 */
public class NodeValueErrorHandler implements ErrorHandler
{
	public void warning(SAXParseException exception) throws SAXException
	{
	}

	public void error(SAXParseException exception) throws SAXException
	{
	}

	public void fatalError(SAXParseException exception) throws SAXException
	{
		// Rethrowing is what makes LocationNodeValue.init throw; warnings and errors alone never
		// stop the parse.
		throw exception;
	}
}
