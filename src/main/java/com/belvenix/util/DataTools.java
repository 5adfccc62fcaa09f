/*
 * Turns any value into text with String.valueOf, giving "null" for null.
 */
package com.belvenix.util;

public class DataTools {

	public static String prettyPrint(Object value) {
		return String.valueOf(value);
	}
}
