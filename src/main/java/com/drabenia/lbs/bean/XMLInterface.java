package com.drabenia.lbs.bean;

public interface XMLInterface
{
	public void makeContentStartTag();
	public void makeContentEndTag();
	abstract String makeXMLData(BPInfoBean bpInfo);
}
