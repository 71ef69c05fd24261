/*
 * Posts one request string to a servlet over HTTP and returns the reply as text: set the URL and
 * request data, then call execute, whose result is also kept for getResponseXML.
 */
package com.drabenia.lbs.stub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlConnection 
{
	private String responseData = "";
	private String servletURL   = "";
	private String charType = "EUC-KR";
	
	public UrlConnection() { }
	
	public UrlConnection( String servletURL ) {
		this.servletURL = servletURL;
	}
	
	//서블릿과 접속을 하여 결과 리턴
	public String execute() throws IOException 
	{
		try 
		{
			URL url = new URL( servletURL );	
			
			HttpURLConnection urlconn = (HttpURLConnection) url.openConnection();			
			urlconn.setDoOutput( true );

			// The request is written with the platform default charset, while the reply is decoded
			// with charType, EUC-KR unless changed.
			OutputStreamWriter os = new OutputStreamWriter( urlconn.getOutputStream() );
			PrintWriter pw      = new PrintWriter( os );		
			// println adds a line separator after the data; if no request data was set, only that
			// separator is sent.
			pw.println(this.requestData);
			pw.flush();
			
			// Opening the input stream after flushing sends the request and reads the reply;
			// readLine drops line endings, so each line is rejoined with a newline.
			BufferedReader br = new BufferedReader(new InputStreamReader(urlconn.getInputStream(), charType));
			String inputLine = "";
			StringBuffer stringBuffer = new StringBuffer();
	  		
	  		while( (inputLine = br.readLine() )!= null )
	  			stringBuffer.append(inputLine + "\n");

      		pw.close();
      		os.close();
      		br.close();
      		urlconn.disconnect();

      		responseData = stringBuffer.toString();
		}
		catch ( java.io.IOException ioe ) 
		{
			System.out.println(ioe.toString());
			ioe.printStackTrace();
			throw( new IOException() );
		}
		catch (Exception e) 
		{
			System.out.println(e.toString());
			e.printStackTrace();
			throw( new IOException() );
		}
		
		return responseData;
	}
	
	public void setServletURL(String servletURL) {
		this.servletURL = servletURL;
	}

	private String requestData = "";
	public void setRequsetData(String data) {
		this.requestData = data;
	}
	
	public void setInputStreamCharType(String charType) {
		this.charType = charType;
	}

	public String getResponseXML(){
		return responseData;
	}
}
