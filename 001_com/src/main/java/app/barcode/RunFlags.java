/*
 * Holds one shared static switch that any code can read or set.
 */
package app.barcode;

public class RunFlags {
	public static boolean enabled;
}
