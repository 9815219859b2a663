/*
 * An abstract driver that downloads XML from a URL and feeds each pull-parser event to hooks that
 * subclasses implement. getXmlPullParser first opens one connection only to read the
 * Content-Encoding header. It then opens a second connection for the body, which it gunzips when
 * that header names gzip and otherwise reads as UTF-8. parse walks the events from start to
 * END_DOCUMENT, calling startDocument, inicializeTag, finalizeTag and text in document order, then
 * endDocument. It returns null, so results live in the subclass's own fields. calledUrl is an
 * unrelated static helper that fetches a URL and logs its body.
 */
package com.gi.libraryutility.parser;

import android.util.Log;
import android.util.Xml;

import com.gi.libraryutility.constants.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class BaseFeedParser implements FeedParser {
	
	 private  String tag = "BaseFeedParser";
	 protected BaseFeedParser(String feedUrl){
		 try {
			 // A malformed URL is only logged, which leaves feedUrl null.
			 this.feedUrl = new URL(feedUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	 }

	 private URL feedUrl;
	
	protected XmlPullParser getXmlPullParser() throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		try {
			if(this.isFileCompressInGzip()) parser.setInput(this.getBufferedReader());
			else parser.setInput(this.getInputStream(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return parser;
	}
	/**
	 * Search if the file that want to parsed is compress in GZIP
	 * @return True if the XML file is compress in GZIP
	 */
	
	protected boolean isFileCompressInGzip() throws Exception{
		boolean isFileCompress = false;
		try {			
			URLConnection urlConnection = this.feedUrl.openConnection();
			urlConnection.setConnectTimeout(Constants.TIME_OUT_CONNECTION);
			// getContentEncoding returns null when the server sends no encoding header; the
			// resulting exception is caught and the stream is treated as uncompressed.
			isFileCompress = urlConnection.getContentEncoding().contains("gzip");
		} catch (Exception e) {
		}
		return isFileCompress;
	}

	
	
	protected  InputStream getInputStream() {
		InputStream inputStream = null;
		try {
			URLConnection urlConnection = this.feedUrl.openConnection();
			urlConnection.setConnectTimeout(Constants.TIME_OUT_CONNECTION);
			urlConnection.getContentEncoding();
			inputStream = urlConnection.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return inputStream;
	}
	
	
	protected  BufferedReader getBufferedReader() {
		BufferedReader bufferedReader = null;
		try {			
			 URLConnection urlConnection = this.feedUrl.openConnection();
			 urlConnection.setConnectTimeout(Constants.TIME_OUT_CONNECTION);
			 // Any failure, including a body that is not valid gzip, is swallowed and null is
			 // returned.
			 GZIPInputStream gzipInputStream = new GZIPInputStream(urlConnection.getInputStream());
			 bufferedReader = new BufferedReader(new InputStreamReader(gzipInputStream));  
		} catch (Exception e) {
		}
		return bufferedReader;
	}
	
	public static boolean calledUrl(String url){
		try {
			 URL urlBuild = new URL(url);
			 URLConnection urlConnection = urlBuild.openConnection();
			 urlConnection.setConnectTimeout(Constants.TIME_OUT_CONNECTION);
			 urlConnection.getContentEncoding();
			 InputStream inputStream = urlConnection.getInputStream();
			 
		 
			 // Each line is logged at debug level; true means the whole body was read without
			 // error, and false covers any connection or read failure.
			 BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
			 	
			 
			 String inputLine;
			
			 while ((inputLine = in.readLine()) != null) 
			  Log.d("BASE_FEED_PARSER",inputLine);
			 in.close();
			return true;
			
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	 @Override
	 public Object parse() throws Exception {
		 XmlPullParser parser = getXmlPullParser();
		 try {
			 int eventType;
			int veces = 0;			 
				// A fresh pull parser reports START_DOCUMENT first, so startDocument runs before
				// the first call to next().
				eventType = parser.getEventType();
			 while (eventType != XmlPullParser.END_DOCUMENT) {
			     switch (eventType){			      
			          case XmlPullParser.START_DOCUMENT:
			        	  this.startDocument(parser);
			        	  break;
			          case XmlPullParser.START_TAG:
			        	  this.inicializeTag(parser);
			        	  break;
			          case XmlPullParser.END_TAG:
			        	  this.finalizeTag(parser);
			        	  break;
			          case XmlPullParser.TEXT:
			        	  this.text(parser);
			             break;
			     }
			     eventType = parser.next();
			     veces++;
			 }
			 // Runs only once END_DOCUMENT is reached; if a hook or the parser throws, the
			 // exception is logged and rethrown and endDocument is skipped.
			 this.endDocument(parser);
		 } catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return null;
	 }

	 
	 // parsing functions
	 protected abstract void inicializeTag(XmlPullParser parser)
	  throws XmlPullParserException, IOException;
	 
	 protected abstract void finalizeTag(XmlPullParser parser);
	 
	 protected abstract  void startDocument(XmlPullParser parser);
	 protected abstract void endDocument(XmlPullParser parser);
	 protected abstract  void text(XmlPullParser parser);

}
