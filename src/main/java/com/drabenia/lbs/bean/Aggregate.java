package com.drabenia.lbs.bean;

import java.util.Iterator;

/**
 * Iterator 를 제공하는 집계 객체의 Interface 이다.
 */
public interface Aggregate {
	/**
	 * Each call returns a fresh cursor over the aggregate's elements, typed only as the raw
	 * Iterator.
	 */
	public abstract Iterator iterator();
}
