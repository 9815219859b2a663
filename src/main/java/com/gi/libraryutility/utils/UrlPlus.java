package com.gi.libraryutility.utils;

import com.gi.libraryutility.constants.Constants;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Manage methods of plus for process urls reading
 * Depends
 * <ul>
 * <li> Jackson
 * </ul>
 */
public class UrlPlus {
	public static final String ENCODING_UTF8="UTF-8";
	/**
	 * Time out connection
	 */
	private static int TIME_OUT_CONNECTION = Constants.TIME_OUT_CONNECTION;
	
	
	/**
	 * Can't be invoked
	 */
	private UrlPlus() {
	}

	/**
	 * Reads the url's content, not compressed, and parses it as JSON into a JsonNode.
	 */
	public static Object readUrlInJson(String adressUrl, String encoding)
			throws Exception {
		return readUrlInJson(adressUrl, encoding, false);
	}
	
	public static Object readUrlInJson(String adressUrl, String encoding,
			boolean isCompressGzip) throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		JsonNode jsonNode = mapper.readTree(readContentUrl(adressUrl, encoding, isCompressGzip));
		return jsonNode;
	}
	
	private static String readContentUrl(String adresssUrl, String encoding,
			boolean isCompressGzip) throws Exception {
		URLConnection urlConnection = new URL(adresssUrl).openConnection();
		urlConnection.setConnectTimeout(TIME_OUT_CONNECTION);
		InputStream inputStream = urlConnection.getInputStream();
		if (isCompressGzip) inputStream = new GZIPInputStream(inputStream);
		StringBuilder content = new StringBuilder();
		Reader reader = new InputStreamReader(inputStream, encoding);
		try {
			char[] buffer = new char[4096];
			int read;
			while ((read = reader.read(buffer)) != -1) content.append(buffer, 0, read);
		} finally {
			reader.close();
		}
		return content.toString();
	}
	
	/**
	 * True when the url answers; a null url, a failed connection or an HTTP error code give false.
	 */
	public static boolean existsUrl(URL url) {
		try {
			URLConnection urlConnection = url.openConnection();
			urlConnection.setConnectTimeout(TIME_OUT_CONNECTION);
			if (urlConnection instanceof HttpURLConnection)
				return ((HttpURLConnection) urlConnection).getResponseCode() < 400;
			urlConnection.getInputStream().close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	
	
}
