/*
 * Checks that the index patch leaves three named indexes on the time columns of SYS_SESSION,
 * SYS_SLA_ALARM and SYS_AUDIT_LOG. It runs once on MariaDB and once on PostgreSQL. An existing
 * SYS_SESSION index with the same name on another column must end up rebuilt on STARTTIME.
 */
package com.evvalio.bootstrap.upgrade.impl;

import static org.junit.Assert.assertEquals;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

import com.evvalio.bootstrap.upgrade.TestServer;
import com.evvalio.bpms.bo.design.model.BOIndexModel;
import com.evvalio.bpms.bo.design.model.BOModel;
import com.evvalio.bpms.bo.design.util.BOManageUtil;
import com.evvalio.bpms.util.DBSql;

public class Upgrade82IndexOptimizeTest {

	/** The table's indexes as the database has them: upper-cased name to upper-cased columns. */
	private static Map<String, String> indexes(String table) {
		BOModel bo = new BOModel();
		bo.setName(table);
		Map<String, String> map = new TreeMap<>();
		for (BOIndexModel index : BOManageUtil.getIndexsFromDB(bo)) {
			// Names and columns are upper-cased because PostgreSQL reports unquoted identifiers in
			// lower case. This lets one expected value serve both databases.
			map.put(index.getName().toUpperCase(), index.getBoItems().toUpperCase());
		}
		return map;
	}

	private static void indexesMadeOrMadeAgain(String dbType) throws Exception {
		TestServer.start(dbType, "evv_i5_upgrade82");
		TestServer.loadSchema(dbType);
		// An index with the target name but on USERID is created first, so the patch must replace
		// it rather than only add missing indexes.
		DBSql.update("CREATE INDEX AWS_SYS_SESSION_IND1 ON SYS_SESSION(USERID)");

		new Upgrade82_IndexOptimize().execute();

		assertEquals("STARTTIME", indexes("SYS_SESSION").get("AWS_SYS_SESSION_IND1"));
		assertEquals("EVENTTIME", indexes("SYS_SLA_ALARM").get("AWS_SYS_SLA_ALARM_IND1"));
		assertEquals("OP_TIME", indexes("SYS_AUDIT_LOG").get("AWS_AUDIT_LOG_IND1"));
	}

	@Test
	public void onMariaDB() throws Exception {
		indexesMadeOrMadeAgain(TestServer.MARIADB);
	}

	@Test
	public void onPostgreSQL() throws Exception {
		indexesMadeOrMadeAgain(TestServer.POSTGRESQL);
	}
}
