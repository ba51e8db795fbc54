/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.sdk.local;

import com.evvalio.sdk.api.LogAPI;

/** The server's API entry point. */
public class SDK {

	public static LogAPI getLogAPI() {
		return new LogAPI();
	}
}
