/*
 * Holds two public static, non-final string fragments that any code may reassign.
 */
package com.mibelix.valvalix;

public class AdPathsSecondary {

	public static String axxbaruxs = ".example/";
	public static String appTag = "interstitial_click.";
}
