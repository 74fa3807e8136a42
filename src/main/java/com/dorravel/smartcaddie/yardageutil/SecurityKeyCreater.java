/*
 * Loads the native SecurityKeys library on class initialization and exposes three native
 * byte-array getters.
 */
package com.dorravel.smartcaddie.yardageutil;

public class SecurityKeyCreater {

	static {
		System.loadLibrary("SecurityKeys");
	}

	public native byte[] getSecretKey();

	public native byte[] getIvParameger();

	public native byte[] getMapInfoSecretKey();
}
