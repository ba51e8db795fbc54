/*
 * Checks only that the correlate-data patch reports it runs once apps are launched, and that
 * execute finishes without an exception over one published model with one correlate row. No
 * resulting data is asserted.
 */
package com.evvalio.bootstrap.upgrade.impl;

import static com.evvalio.bootstrap.upgrade.impl.TestRows.insert;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.evvalio.bootstrap.upgrade.TestServer;

public class Upgrade99_UpdateCoePalCorrelateAndPropertyDataTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start(TestServer.MARIADB, "evv_i7_upgrade99");
		TestServer.loadSchema(TestServer.MARIADB);
		// These two patches run first, before the test inserts into SYS_COE_PAL_CORRELATE.
		new Upgrade56_PALRepositoryAddTablePALCorrelate().execute();
		new Upgrade98_UpgradeSysCoePalCorrelateAddColumn().execute();
	}

	@Test
	public void runsInTheAppPhaseAndEndsOk() {
		insert("SYS_COE_PAL_REPOSITORY", "ID,WSID,PLVERSIONID,ISPUBLISH", "m1", "w1", "v1", 1);
		insert("SYS_COE_PAL_CORRELATE", "PLID,WSID,PLAWSID", "m1", "w1", "obj_1");
		Upgrade99_UpdateCoePalCorrelateAndPropertyData patch = new Upgrade99_UpdateCoePalCorrelateAndPropertyData();
		assertTrue(patch.isAppLaunched());
		patch.execute();
	}
}
