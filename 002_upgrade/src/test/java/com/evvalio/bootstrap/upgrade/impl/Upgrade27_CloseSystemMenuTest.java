/*
 * Checks that the menu patch closes the directory named 参数管理 only when it sits under the system
 * named 系统管理. It closes that directory's functions, then the directory, then the system, and
 * writes one delete audit row for each. Directories under the closed system with other names, and
 * their functions, stay active.
 */
package com.evvalio.bootstrap.upgrade.impl;

import static com.evvalio.bootstrap.upgrade.impl.TestRows.column;
import static com.evvalio.bootstrap.upgrade.impl.TestRows.insert;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import com.evvalio.bootstrap.upgrade.TestServer;

public class Upgrade27_CloseSystemMenuTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start(TestServer.MARIADB, "evv_i7_upgrade27");
		TestServer.loadSchema(TestServer.MARIADB);
	}

	/**
	 * Lists the IDs of a table's active rows in ID order, comma-joined, for example d2,d3.
	 */
	private static String active(String table) {
		return column("SELECT ID FROM " + table + " WHERE ISACTIVITY=1 ORDER BY ID", "ID");
	}

	/**
	 * Reads back only the audit rows this patch writes, matched by category, delete op and INFO
	 * level, sorted by OBJ_ID.
	 */
	private static String audits() {
		return column("SELECT OBJ_ID FROM SYS_AUDIT_LOG WHERE CATEGORY='升级补丁' AND OP='delete' AND LOG_LEVEL='INFO' ORDER BY OBJ_ID", "OBJ_ID");
	}

	@Test
	public void closesTheParameterDirectoryOfSystemAdmin() {
		// This first pass has a directory with the same name but under another system, so nothing
		// may close and no audit row may appear. A match needs both the system name and the
		// directory name.
		insert("SYS_NAV_SYSTEM", "ID,SYSTEMNAME,ISACTIVITY", "s2", "业务门户", 1);
		insert("SYS_NAV_DIRECTORY", "ID,SYSTEMID,DIRECTORYNAME,ISACTIVITY", "d3", "s2", "参数管理", 1);
		insert("SYS_NAV_FUNCTION", "ID,DIRECTORYID,ISACTIVITY", "f4", "d3", 1);
		Upgrade27_CloseSystemMenu patch = new Upgrade27_CloseSystemMenu();
		patch.execute();
		assertEquals("s2", active("SYS_NAV_SYSTEM"));
		assertEquals("d3", active("SYS_NAV_DIRECTORY"));
		assertEquals("f4", active("SYS_NAV_FUNCTION"));
		assertEquals("", audits());

		insert("SYS_NAV_SYSTEM", "ID,SYSTEMNAME,ISACTIVITY", "s1", "系统管理", 1);
		insert("SYS_NAV_DIRECTORY", "ID,SYSTEMID,DIRECTORYNAME,ISACTIVITY", "d1", "s1", "参数管理", 1);
		insert("SYS_NAV_DIRECTORY", "ID,SYSTEMID,DIRECTORYNAME,ISACTIVITY", "d2", "s1", "组织管理", 1);
		insert("SYS_NAV_FUNCTION", "ID,DIRECTORYID,ISACTIVITY", "f1", "d1", 1);
		insert("SYS_NAV_FUNCTION", "ID,DIRECTORYID,ISACTIVITY", "f2", "d1", 1);
		insert("SYS_NAV_FUNCTION", "ID,DIRECTORYID,ISACTIVITY", "f3", "d2", 1);
		// The same instance runs again and now acts on the newly inserted 系统管理 tree. s1 is closed
		// although d2 and f3 under it stay active.
		patch.execute();
		assertEquals("s2", active("SYS_NAV_SYSTEM"));
		assertEquals("d2,d3", active("SYS_NAV_DIRECTORY"));
		assertEquals("f3,f4", active("SYS_NAV_FUNCTION"));
		// one row per function (no id), then the directory's and the system's, each with its own id
		assertEquals(",,d1,s1", audits());
	}
}
