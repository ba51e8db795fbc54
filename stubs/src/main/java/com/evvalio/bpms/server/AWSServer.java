/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the start of the server, as far
 * as the upgrade is concerned. bootstrap.jar launches it in the server home.
 */
package com.evvalio.bpms.server;

import java.lang.reflect.Method;

public class AWSServer {

	/**
	 * Runs the automatic upgrade before the apps are launched, then after, and ends. The controller is
	 * called by name: 002_upgrade builds on this module, not the other way round.
	 */
	public static void main(String[] args) throws Exception {
		Method exec = Class.forName("com.evvalio.bootstrap.upgrade.BootstrapUpgradeController").getMethod("exec", boolean.class);
		exec.invoke(null, false);
		System.out.println("Apps launched");
		exec.invoke(null, true);
	}
}
