/*
 * Exposes one public static, non-final string, signKey, which any code can reassign.
 */
package com.dorvolio.citycardcustomermanager.callback;

public class SignConfig {

	public static String signKey = "YOUR_SIGN_KEY";
}
