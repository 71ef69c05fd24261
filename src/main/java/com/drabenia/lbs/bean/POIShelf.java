package com.drabenia.lbs.bean;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * POI 객체를 보관하는 Aggregate 로, POIShelfIterator 를 통해 순차적인 접근을 제공한다.
 * (Iterator Pattern)
 */
public class POIShelf implements Aggregate{
	// Instance Variable
	private LinkedList pois;
	
	//Constructor
	public POIShelf(){
		pois = new LinkedList();
	}
	
	//Method
	public POI getPOIAt(int index){
		return (POI)pois.get(index);
	}
	
	public void appendPOI(POI poi){
		pois.add(poi);
	}
	
	public int getLength(){
		return pois.size();
	}
	
	public Iterator iterator(){
		return new POIShelfIterator(this);
	}
}
