/*
 * Debug log sink whose PRINT accepts a string and discards it.
 */
package com.allavia.debug;

public class KIDD_DEBUG {
	public static void PRINT( String log ) {
	}
}
