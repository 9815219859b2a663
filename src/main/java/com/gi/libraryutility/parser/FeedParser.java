/*
 * Declares one call that parses some input and returns the result as an Object, possibly throwing.
 */
package com.gi.libraryutility.parser;

public interface FeedParser {
	Object parse() throws Exception;
}
