/*
 * Declares an empty class: it has no fields, methods or constructors beyond the default one.
 */
package com.belmerel.genericlibrary.tools;

public class Coordinates {
}
