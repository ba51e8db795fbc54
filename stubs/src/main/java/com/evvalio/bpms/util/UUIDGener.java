/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.util;

import java.util.UUID;

public class UUIDGener {

	/** A random 36-character UUID. */
	public static String getUUID() {
		return UUID.randomUUID().toString();
	}
}
