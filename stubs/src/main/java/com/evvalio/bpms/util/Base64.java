/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.util;

public class Base64 {

	/** The bytes in Base64 (RFC 4648's alphabet, with padding), as ASCII bytes. */
	public static byte[] encode(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}
}
