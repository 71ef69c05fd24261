/*
 * Parses a location-service XML response into a DOM tree and reads single values out of it. A
 * caller constructs it with the response text and must call init() once before any accessor, since
 * the accessors dereference the document that init() sets. Each accessor searches the whole tree
 * by tag name, takes the first match in document order and returns its trimmed first text child or
 * a trimmed attribute. isSucceeded picks the element that proves success from the response type,
 * and getPOI collects point elements into a POIShelf and returns its iterator.
 */
package com.drabenia.lbs.bean;

import com.drabenia.lbs.util.Base64Utils;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 플랫폼이 사용하는 DOM 의 javax.xml.parsers 패키지를 사용하여 XML Response Data 를 파싱하고 
 * DOM-Traversal 로써 액세스 하여 구현하였다.
 */
public class LocationNodeValue 
{
	//Instance
	private Document document;
	private String   xml;
	
	//Constructor
	private LocationNodeValue(){
		document = null;
		xml      = null;
	}

	/**
	 * Only stores the text; parsing happens in init(), so a malformed response fails there.
	 */
	public LocationNodeValue(String xml){
		document = null;
		this.xml = xml;
	}

	//Method
	public void init() throws Exception{
		try {
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			
			// Validation is on and errors go to NodeValueErrorHandler; each feature switch below
			// sits in its own try because a parser that does not know a feature throws
			// ParserConfigurationException, and the remaining switches should still be applied.
			documentBuilderFactory.setValidating(true);
			documentBuilderFactory.setIgnoringElementContentWhitespace(true);
			documentBuilderFactory.setNamespaceAware(true);
			try {
				documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			}catch(ParserConfigurationException unsupportedFeature){
				// 해당 기능을 지원하지 않는 파서는 기본 설정을 사용한다
			}
			try {
				documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}catch(ParserConfigurationException unsupportedFeature){
				// 해당 기능을 지원하지 않는 파서는 기본 설정을 사용한다
			}
			try {
				documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			}catch(ParserConfigurationException unsupportedFeature){
				// 해당 기능을 지원하지 않는 파서는 기본 설정을 사용한다
			}
			documentBuilderFactory.setExpandEntityReferences(false);
			
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			documentBuilder.setErrorHandler(new NodeValueErrorHandler());
			// Any external entity or DTD the document references resolves to empty input, so
			// parsing reads no outside resource even when a feature switch above was rejected.
			documentBuilder.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			
			// The string becomes EUC-KR bytes passed without a declared encoding, so the parser
			// decodes them by the document's own declaration; Korean text only survives if that
			// declaration names EUC-KR.
			InputStream inputStream = new ByteArrayInputStream(xml.getBytes("euc-kr"));
			document                = documentBuilder.parse(new InputSource(inputStream));
		}catch(ParserConfigurationException parserException){
			throw parserException;
		}catch(UnsupportedEncodingException unsupportedEncodingException){
			throw unsupportedEncodingException;
		}catch(SAXException saxException){
			throw saxException;
		}catch(IOException ioException){
			throw ioException;
		}
	}
	
	/**
	 * Like the other text getters, this reads the first X element's first child; a missing or
	 * empty X element ends in a NullPointerException, not a null return.
	 */
	public String getLongitude(){
		NodeList nodeList = document.getElementsByTagName("X");
		Node node = nodeList.item(0);

		nodeList  = node.getChildNodes();
		return nodeList.item(0).getNodeValue().trim();
	}
	
	public String getLatitude(){
		NodeList nodeList = document.getElementsByTagName("Y");
		Node node = nodeList.item(0);

		nodeList  = node.getChildNodes();
		return nodeList.item(0).getNodeValue().trim();
	}
	
	public String getAddress(){
		NodeList nodeList = document.getElementsByTagName("addr");
		Node node = nodeList.item(0);

		nodeList  = node.getChildNodes();
		return nodeList.item(0).getNodeValue().trim();
	}

	public String getZIP(){
		NodeList nodeList = document.getElementsByTagName("zip");
		Node node = nodeList.item(0);

		nodeList  = node.getChildNodes();
		return nodeList.item(0).getNodeValue().trim();
	}

	/**
	 * Reads the coordinates attribute of the first posacq; getBase reads base from the same
	 * element, and both throw NullPointerException when the element or attribute is absent.
	 */
	public String getCoordinates(){
		NodeList nodeList = document.getElementsByTagName("posacq");
		Node node = nodeList.item(0);

		NamedNodeMap namedNodeMap = node.getAttributes();
		return namedNodeMap.getNamedItem("coordinates").getNodeValue().trim();
	}

	public String getBase(){
		NodeList nodeList = document.getElementsByTagName("posacq");
		Node node = nodeList.item(0);

		NamedNodeMap namedNodeMap = node.getAttributes();
		return namedNodeMap.getNamedItem("base").getNodeValue().trim();
	}

	public String getTime(){
		NodeList nodeList = document.getElementsByTagName("time");
		Node node = nodeList.item(0);

		nodeList  = node.getChildNodes();
		return nodeList.item(0).getNodeValue().trim();
	}
	
	public String getMSID(){
		NodeList nodeList = document.getElementsByTagName("msid");
		Node node = nodeList.item(0);

		nodeList  = node.getChildNodes();
		return nodeList.item(0).getNodeValue().trim();
	}
	
	/**
	 * Returns without writing when no map_data exists; otherwise Base64-decodes its first text
	 * child and writes every byte to the path, discarding close errors while write errors
	 * propagate.
	 */
	public void getMapImage(String file) throws Exception {
		NodeList nodeList = document.getElementsByTagName("map_data");
		if (nodeList.getLength() == 0) return;
		Node node = nodeList.item(0);
		nodeList = node.getChildNodes();
		byte imgData[] = Base64Utils.base64Decode(nodeList.item(0).getNodeValue());
		FileOutputStream fos = null;
		try {			
			fos = new FileOutputStream(file);			
			fos.write(imgData, 0, imgData.length);						
		} catch(Exception e) {
			throw e;
		} finally {
			try { if (fos != null) fos.close(); } catch (IOException ioe) {}
		}
	}	
	
	public boolean isSucceeded(){
		Element element = document.getDocumentElement();
		// The response type must be the root's very first child: a leading whitespace or comment
		// node gives a name such as #text, which matches no branch and yields false.
		Node resultNode = element.getFirstChild(); // 응답 종류를 나타내는 첫 번째 자식 노드

		String nodeName           = resultNode.getNodeName().trim();
		NodeList nodeList         = null;
		int cnt                   = 0;

		// Counts cover the whole document, not just this node's subtree; for skt_mbca a result
		// with resid 0 gives true and any other resid gives false.
		if(nodeName.equals("skt_slia") || nodeName.equals("skt_tlrep")){
			nodeList = document.getElementsByTagName("posacq");
			cnt      = nodeList.getLength();
			
			if(cnt > 0){
				return true;
			}
		}else if(nodeName.equals("skt_tlra") || nodeName.equals("skt_tlrsa")){
			nodeList = document.getElementsByTagName("req_id");
			cnt      = nodeList.getLength();

			if(cnt > 0){
				return true;
			}
		}else if(nodeName.equals("skt_mbca")){
			String resid = getResID();
	
			if (resid.equals("0")) {
				return true;
			}						
		}
		
		return false;
	}
	
	public String getResID(){
		NodeList nodeList = document.getElementsByTagName("result");
		Node node = nodeList.item(0);

		NamedNodeMap namedNodeMap = node.getAttributes();
		return namedNodeMap.getNamedItem("resid").getNodeValue().trim();
	}
	
	public String getResult(){
		NodeList nodeList = document.getElementsByTagName("result");
		Node node = nodeList.item(0);

		nodeList  = node.getChildNodes();
		return nodeList.item(0).getNodeValue().trim();
	}
	
	/**
	 * Unlike the other getters, this returns null instead of throwing when no add_info element
	 * exists.
	 */
	public String getAddInfo(){
		NodeList nodeList = document.getElementsByTagName("add_info");
		int length        = nodeList.getLength();
		
		if(length > 0){
			Node node = nodeList.item(0);

			nodeList = node.getChildNodes();
			return nodeList.item(0).getNodeValue().trim();
		}else{
			return null;
		}
	}
	
	public String getReqID(){
		NodeList nodeList = document.getElementsByTagName("req_id");
		Node node = nodeList.item(0);

		nodeList  = node.getChildNodes();
		return nodeList.item(0).getNodeValue().trim();
	}

	public Iterator getPOI(){
		POIShelf poiShelf = new POIShelf();
		
		NodeList nodeList = document.getElementsByTagName("point");
		int length        = nodeList.getLength();
		
		// Each point's first three child nodes are read by position as TMX, TMY and label through
		// their last child cast to Text; whitespace between those children would shift the
		// positions, and no point elements give an empty iterator.
		for(int i=0; i<length; i++){
			Node node                 = nodeList.item(i);
			NodeList pointNodeList    = node.getChildNodes();

			String TMX   = ((Text)pointNodeList.item(0).getLastChild()).getNodeValue().trim();
			String TMY   = ((Text)pointNodeList.item(1).getLastChild()).getNodeValue().trim();
			String label = ((Text)pointNodeList.item(2).getLastChild()).getNodeValue().trim();
			
			POI poi = new POI(TMX, TMY, label);
			poiShelf.appendPOI(poi);
		}
		
		return poiShelf.iterator();
	}
}
