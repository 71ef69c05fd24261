package com.drabenia.lbs.bean;

import java.util.Iterator;

/**
 * Point Of Interest Class 와 연결한 모양으로 객체에 대하여 Cursor 역할을 하며 
 * Specific Aggregate 인 POIShelf Class 의 객체와 순차적인 접근 기능을 수행한다. <br>
 * Iterator 는 객체를 캡슐화함으로서 객체의 구현을 은닉시키기 위한 기능들을 수행한다.
 * (Iterator Pattern)
 */
public class POIShelfIterator implements Iterator{
	private POIShelf poiShelf;
	private int index;
	
	//Constructor
	public POIShelfIterator(POIShelf poiShelf){
		this.poiShelf = poiShelf;
		index         = 0;
	}
	
	//Method
	public boolean hasNext(){
		// Length is checked on every call, so POIs appended after the iterator was made are also
		// visited.
		if(index < poiShelf.getLength())
			return true;
		else
			return false;
	}
	
	/**
	 * Calling next past the end throws IndexOutOfBoundsException rather than
	 * NoSuchElementException.
	 */
	public Object next(){
		POI poi = poiShelf.getPOIAt(index);
		index++;
		
		return poi;
	}
	
	/**
	 * Does nothing, so the shelf cannot be changed through the iterator.
	 */
	public void remove(){ }
}
