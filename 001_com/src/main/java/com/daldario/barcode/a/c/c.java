/*
 * Holds one public static boolean, false until some code sets it.
 */
package com.daldario.barcode.a.c;

public class c {
  public static boolean l;
}
