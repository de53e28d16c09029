/*
 * Declares an empty class with no fields or methods.
 */
package com.raldero.util;

public class SimpleDateUtil {

}
