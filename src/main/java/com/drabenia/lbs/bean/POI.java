package com.drabenia.lbs.bean;

/**
 * Point Of Interest 의 좌표(TMX, TMY)와 명칭을 보관한다.
 */
public class POI
{
	//Instance Variable
	private String TMX;
	private String TMY;
	private String label;
	
	//Protected Constructor
	protected POI(){ }
	
	//Public Constructor
	public POI(String TMX, String TMY, String label){
		this.TMX   = TMX;
		this.TMY   = TMY;
		this.label = label;
	}
	
	//Method
	public String getTMX(){
		return TMX;
	}
	
	public String getTMY(){
		return TMY;
	}
	
	public String getLabel(){
		return label;
	}
}
