/*
 * Holds one public static array of five integer ids.
 */
package com.brinotia.ads;

public class AdIdTable {
	public static final int[] ids = new int[] {0,1,3,6,2};
}
