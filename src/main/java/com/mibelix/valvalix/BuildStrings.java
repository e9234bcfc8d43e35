/*
 * Holds one public static, non-final string, ddard, that any code may reassign.
 */
package com.mibelix.valvalix;

public class BuildStrings {

	public static String ddard = "_click.";
}
