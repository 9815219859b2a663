/*
 * Declares a JUnit 3 TestCase subclass that defines no test methods.
 */
package com.belmerel.genericlibrary.main;

import junit.framework.TestCase;

public class MainActivityCocos2DGenericTest extends TestCase {
}
