/*
 * Tests Upgrade105 on PostgreSQL. Department-role pairs are taken from ORGUSER first and
 * ORGUSERMAP after it, dropping repeats and empty ids. ORDERINDEX counts from 0 within each
 * department in that order.
 */
package com.evvalio.bootstrap.upgrade.impl;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import com.evvalio.bootstrap.upgrade.TestServer;
import com.evvalio.bpms.commons.database.RowMap;
import com.evvalio.bpms.util.DBSql;

public class Upgrade105_GenerateDepartRoleDatasTest {

	@Test
	public void oneRowPerDepartmentAndRoleUsersThenMaps() throws Exception {
		TestServer.start(TestServer.POSTGRESQL, "evv_i4_upgrade105");
		TestServer.loadSchema(TestServer.POSTGRESQL);
		new Upgrade103_CreateORGDepartmentRoleTable().execute();
		for (String dept : new String[] { "d1", "d2" }) {
			DBSql.update("INSERT INTO ORGDEPARTMENT(ID,COMPANYID) VALUES(?,?)", dept, "c1");
		}
		// d1 has r1, r2, r1 again and an empty role, so the expected rows are "d1 r1 0" and "d1 r2
		// 1".
		String[][] users = { { "d1", "r1" }, { "d1", "r2" }, { "d1", "r1" }, { "d1", "" }, { "d2", "r1" } };
		for (int i = 0; i < users.length; i++) {
			DBSql.update("INSERT INTO ORGUSER(ID,USERID,DEPARTMENTID,ROLEID) VALUES(?,?,?,?)", "id" + i, "u" + i, users[i][0], users[i][1]);
		}
		// r3 comes after d1's user roles and gets index 2, while d1 r1 is already present. d3 has
		// no ORGDEPARTMENT row yet still gets a row, and both empty-id maps are dropped.
		String[][] maps = { { "d1", "r3" }, { "d1", "r1" }, { "d2", "r2" }, { "d3", "r1" }, { "d1", "" }, { "", "r1" } };
		for (int i = 0; i < maps.length; i++) {
			DBSql.update("INSERT INTO ORGUSERMAP(ID,DEPARTMENTID,ROLEID) VALUES(?,?,?)", "m" + i, maps[i][0], maps[i][1]);
		}
		Set<String> expected = new TreeSet<>();
		for (String row : new String[] { "d1 r1 0", "d1 r2 1", "d2 r1 0", "d1 r3 2", "d2 r2 1", "d3 r1 0" }) {
			expected.add(row);
		}
		List<Map<String, ?>> many = new ArrayList<>();
		for (int i = 0; i < 250; i++) {
			// Zero-padded ids make text order match i, and the expected ORDERINDEX follows i from
			// 0 to 249 for department d4.
			many.add(Map.of("ID", String.format("n%03d", i), "ROLEID", "r" + i));
			expected.add("d4 r" + i + " " + i);
		}
		// A batch with named parameters; every row has department d4, which also has no
		// ORGDEPARTMENT row.
		DBSql.batchUpdate("INSERT INTO ORGUSERMAP(ID,DEPARTMENTID,ROLEID) VALUES(:ID,'d4',:ROLEID)", many);

		new Upgrade105_GenerateDepartRoleDatas().execute();
		Set<String> rows = new TreeSet<>();
		for (RowMap r : DBSql.getMaps("SELECT DEPARTMENTID,ROLEID,ORDERINDEX FROM ORGDEPARTMENTROLE")) {
			rows.add(r.getString("DEPARTMENTID") + " " + r.getString("ROLEID") + " " + ((Number) r.get("ORDERINDEX")).intValue());
		}
		assertEquals(expected, rows);
	}
}
