package com.drabenia.lbs.bean;

/**
 * OliException class 는 
 * Exception 객체를 상속 받은 클래스로서 에러 발생시 에러 코드와 발생한 
 * 위치를 나타내는 부가정보를 보관하여 상위 클래스에서 처리할 수 있도록 한다.
 *
 */

public class OliException extends Exception{
	
	/*
	** OliException 객체의 에러 코드를 저장하기 위한 멤버 변수 errCode
	*/
	String errCode = null;

	/*
	** OliException 객체의 에러 발생 위치를 나타내기 위한 멤버 변수 errAddInfo
	*/
	String errAddInfo = null;

	/*
	** OliException 객체 생성자
	*/
	public OliException() {
	}

	/*
	** OliException 객체 생성자
	*/
	public OliException(String errCode) {
		this.errCode = errCode;
	}

	/*
	** OliException 객체 생성자
	*/
	public OliException(String errCode, String errAddInfo) {
		this.errCode = errCode;
		this.errAddInfo = errAddInfo;
	}

	/*
	** OliException 객체 에러 코드 getter
	*/
	public String getErrCode() {
		return errCode;
	}

	/*
	** OliException 객체 부가정보 getter
	*/
	public String getErrAddInfo() {
		return errAddInfo;
	
	}
}
