/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.server;

import com.evvalio.bpms.util.MD5;

public class Passwd {

	/** "Deep" MD5 of a stored password (callers prefix the user id): the MD5 hex of the MD5 hex of s. */
	public String deepMD5(String s) {
		return MD5.toDigestUTF8(MD5.toDigestUTF8(s));
	}
}
