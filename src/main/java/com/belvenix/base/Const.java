/*
 * Defines UNSET, the value -1 that marks an int field not yet set.
 */
package com.belvenix.base;

public class Const {

	public static final int UNSET = -1;
}
