/*
 * Tests that Upgrade101 turns the ADMINISTRATORS text of departments and virtual departments into
 * SYS_AC grants, one for each listed user that exists, and that a second run adds none.
 */
package com.evvalio.bootstrap.upgrade.impl;

import static org.junit.Assert.assertEquals;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import com.evvalio.bootstrap.upgrade.TestServer;
import com.evvalio.bpms.commons.database.RowMap;
import com.evvalio.bpms.util.DBSql;

public class Upgrade101_DeptSecAdminMoveBizTest {

	private static Set<String> grants() {
		Set<String> grants = new TreeSet<>();
		for (RowMap r : DBSql.getMaps("SELECT * FROM SYS_AC")) {
			// One line per grant, "type resource mode assignType:assignId", in a sorted set so
			// that row order does not matter.
			grants.add(r.getString("RESOURCETYPE") + " " + r.getString("RESOURCEID") + " " + r.getString("ACCESSMODE") + " "
					+ r.getString("ASSIGNMENTTYPE") + ":" + r.getString("ASSIGNMENTID"));
		}
		return grants;
	}

	@Test
	public void administratorsBecomeGrantsOnce() throws Exception {
		TestServer.start(TestServer.MARIADB, "evv_i4_upgrade101");
		TestServer.loadSchema(TestServer.MARIADB);
		new Upgrade48_VDeptAddFields().execute();
		for (String uid : new String[] { "u1", "u2", "u3", "u4" }) {
			DBSql.update("INSERT INTO ORGUSER(ID,USERID) VALUES(?,?)", "id-" + uid, uid);
		}
		// Space-separated "user|mode" entries. Expected modes: "W" gives 1, "R" gives 2, u3 with
		// no '|' (after a double space) gives 1, and u4 with an empty mode gives 2. "ghost" has no
		// ORGUSER row and gets no grant.
		String admins = "u1|W u2|R  u3 ghost u4|";
		DBSql.update("INSERT INTO ORGCOMPANY(ID) VALUES(?)", "c1");
		DBSql.update("INSERT INTO ORGDEPARTMENT(ID,COMPANYID,ADMINISTRATORS) VALUES(?,?,?)", "d1", "c1", admins);
		// d2 has no administrators and is expected to get no grant.
		DBSql.update("INSERT INTO ORGDEPARTMENT(ID,COMPANYID) VALUES(?,?)", "d2", "c1");
		DBSql.update("INSERT INTO VORGCOMPANY(ID,ORDERINDEX) VALUES(?,?)", "vc1", 1);
		DBSql.update("INSERT INTO VORGDEPT(ID,COMPANYID,ADMINISTRATORS) VALUES(?,?,?)", "vd1", "vc1", admins);

		new Upgrade101_DeptSecAdminMoveBiz().execute();
		Set<String> expected = new TreeSet<>();
		for (String type : new String[] { "platform.org.department d1", "platform.org.vdepartment vd1" }) {
			expected.add(type + " 1 user:u1");
			expected.add(type + " 2 user:u2");
			expected.add(type + " 1 user:u3");
			expected.add(type + " 2 user:u4");
		}
		assertEquals(expected, grants());

		new Upgrade101_DeptSecAdminMoveBiz().execute();
		// 4 users × 2 departments = 8 rows, unchanged by the second run.
		assertEquals(8, DBSql.getLong("SELECT COUNT(*) C FROM SYS_AC", "C"));
	}
}
