/*
 * Checks that the password patch stores deepMD5 of user id plus old password in ORGUSER.PASSWORD.
 * It fills USER_SUMMARY with MD5 of user id plus that new hash, and rehashes ORGUSER_PWD_CYCLE
 * passwords the same way. If it fails, none of its changes stay.
 */
package com.evvalio.bootstrap.upgrade.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import com.evvalio.bootstrap.upgrade.TestServer;
import com.evvalio.bpms.server.Passwd;
import com.evvalio.bpms.util.DBSql;
import com.evvalio.bpms.util.MD5;
import com.evvalio.exception.AWSDataAccessException;

public class Upgrade63_UpgradeOrguserPasswordTest {

	@Test
	public void passwordsRehashedWithUserIdAndSummaryFilled() throws Exception {
		TestServer.start(TestServer.MARIADB, "evv_i4_upgrade63");
		TestServer.loadSchema(TestServer.MARIADB);
		new Upgrade58_UpgradeOrgUserAddField().execute();
		DBSql.update("INSERT INTO ORGUSER(ID,USERID,PASSWORD) VALUES(?,?,?)", "id1", "admin", "1234");
		DBSql.update("INSERT INTO ORGUSER(ID,USERID,PASSWORD) VALUES(?,?,?)", "id2", "bob", "1234");
		// Without ORGUSER_PWD_CYCLE the conversion fails: it is rolled back and the failure reaches the caller.
		assertThrows(AWSDataAccessException.class, () -> new Upgrade63_UpgradeOrguserPassword().execute());
		// admin's password is still the plain 1234 after the failure, so rows handled before the
		// error were rolled back too.
		assertEquals("1234", DBSql.getString("SELECT PASSWORD FROM ORGUSER WHERE ID=?", "PASSWORD", "id1"));
		// With the history table present the patch can now run to the end; bob's old password
		// there is rehashed with bob's id.
		new Upgrade53_AddTableOrguserPwdCycle().execute();
		DBSql.update("INSERT INTO ORGUSER_PWD_CYCLE(ID,USERID,PASSWORD) VALUES(?,?,?)", "p1", "bob", "old");

		new Upgrade63_UpgradeOrguserPassword().execute();
		for (String[] u : new String[][] { { "id1", "admin" }, { "id2", "bob" } }) {
			// For bob, for example, the expected password is deepMD5 of bob1234, and the summary
			// is MD5 of bob followed by that hash.
			String pwd = new Passwd().deepMD5(u[1] + "1234");
			assertEquals(pwd, DBSql.getString("SELECT PASSWORD FROM ORGUSER WHERE ID=?", "PASSWORD", u[0]));
			assertEquals(MD5.toDigestUTF8(u[1] + pwd), DBSql.getString("SELECT USER_SUMMARY FROM ORGUSER WHERE ID=?", "USER_SUMMARY", u[0]));
		}
		assertEquals(new Passwd().deepMD5("bobold"), DBSql.getString("SELECT PASSWORD FROM ORGUSER_PWD_CYCLE WHERE ID=?", "PASSWORD", "p1"));
	}
}
