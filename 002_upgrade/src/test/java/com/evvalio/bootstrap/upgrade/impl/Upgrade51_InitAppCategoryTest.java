/*
 * Checks that the category patch gives each of 26 mobile apps a MAM_APP_CATEGORY row without
 * adding a second row for an app that already has one. Of the 26, 24 fall under 办公 and one under
 * 业务; the pre-inserted row keeps its own category, 其他.
 */
package com.evvalio.bootstrap.upgrade.impl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.evvalio.bootstrap.upgrade.TestServer;
import com.evvalio.bpms.util.DBSql;

public class Upgrade51_InitAppCategoryTest {

	@Test
	public void mobileAppsCategorisedOnceAndExistingKept() throws Exception {
		TestServer.start(TestServer.POSTGRESQL, "evv_i6_upgrade51");
		// Upgrade47 runs first, because the test inserts into MAM_APP_CATEGORY right after it.
		new Upgrade47_MAMAppCategory().execute();
		DBSql.update("INSERT INTO MAM_APP_CATEGORY(ID,APPID,CATEGORY) VALUES(?,?,?)", "given", "com.evvalio.apps.notepad.ios", "其他");

		new Upgrade51_InitAppCategory().execute();
		assertEquals(26, DBSql.getLong("SELECT COUNT(DISTINCT APPID) AS C FROM MAM_APP_CATEGORY", "C"));
		// The total row count equals the distinct-app count of 26, so no app has two rows, the
		// pre-inserted one included.
		assertEquals(26, DBSql.getLong("SELECT COUNT(*) AS C FROM MAM_APP_CATEGORY", "C"));
		assertEquals(24, DBSql.getLong("SELECT COUNT(*) AS C FROM MAM_APP_CATEGORY WHERE CATEGORY=?", "C", "办公"));
		assertEquals("业务", DBSql.getString("SELECT CATEGORY FROM MAM_APP_CATEGORY WHERE APPID=?", "CATEGORY", "com.crmpaas.apps.mobile"));
		assertEquals("其他", DBSql.getString("SELECT CATEGORY FROM MAM_APP_CATEGORY WHERE ID=?", "CATEGORY", "given"));
	}
}
