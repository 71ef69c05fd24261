/*
 * Contract for body builders that XMLGenerator instantiates by class name.
 */
package com.drabenia.lbs.bean;

public interface XMLInterface
{
	public void makeContentStartTag();
	public void makeContentEndTag();
	public String makeXMLData(BPInfoBean bpInfo);
}
