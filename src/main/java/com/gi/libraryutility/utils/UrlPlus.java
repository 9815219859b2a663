package com.gi.libraryutility.utils;

import java.net.URL;

/**
 * Manage methods of plus for process urls reading
 * Depends
 * <ul>
 * <li> Jackson
 * </ul>
 * Jackson could not be resolved when this class was built, so every member
 * throws an {@link Error}.
 */
public class UrlPlus {
	public static final String ENCODING_UTF8="UTF-8";
	/**
	 * Time out connection
	 */
	private static int TIME_OUT_CONNECTION;
	
	
	/**
	 * Can't be invoked
	 */
	public UrlPlus() {
		// Construction always throws, so no instance can be created.
		throw new Error("Unresolved compilation problems: \n\tThe import org.codehaus cannot be resolved\n\tThe import org.codehaus cannot be resolved\n\tObjectMapper cannot be resolved to a type\n\tObjectMapper cannot be resolved to a type\n\tJsonNode cannot be resolved to a type\n");
	}

	/**
	 * Every overload throws Error, not Exception, so callers catching Exception will not intercept
	 * it.
	 */
	public static Object readUrlInJson(String adressUrl, String encoding)
			throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public static Object readUrlInJson(String adressUrl, String encoding,
			boolean isCompressGzip) throws Exception {
		// The gzip flag is never read here; this overload fails with the same Error as the
		// two-argument one.
		throw new Error("Unresolved compilation problems: \n\tObjectMapper cannot be resolved to a type\n\tObjectMapper cannot be resolved to a type\n\tJsonNode cannot be resolved to a type\n");
	}
	
	private static String readContentUrl(String adresssUrl, String encoding,
			boolean isCompressGzip) throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	/**
	 * Even a null url reaches the throw, so this never returns true or false.
	 */
	public static boolean existsUrl(URL url) {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	
	
}
