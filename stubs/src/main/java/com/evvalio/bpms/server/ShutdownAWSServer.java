/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.server;

public class ShutdownAWSServer {

	/** Prints the message and ends the server with exit code 1. */
	public static void errDown(String msg) {
		System.err.println(msg);
		System.exit(1);
	}
}
