/*
 * Runs Upgrade0 and then each DB patch of the register directly on a fresh database, for MariaDB
 * and PostgreSQL. AWSDataAccessException messages are collected by patch number, so a failing run
 * reports every broken patch at once. It then checks a sample of columns and values the patches
 * are expected to leave.
 */
package com.evvalio.bootstrap.upgrade.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

import com.evvalio.bootstrap.upgrade.BootstrapUpgradeRegister;
import com.evvalio.bootstrap.upgrade.TestServer;
import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bootstrap.upgrade.core.BootstrapUpgradeInterface;
import com.evvalio.bpms.commons.database.RowMap;
import com.evvalio.bpms.util.DBSql;
import com.evvalio.exception.AWSDataAccessException;

/**
 * A fresh database with the base schema, then every DB patch in the register's order
 * (Upgrade0 first, as the controller runs it): none may fail.
 */
public class DBPatchesRunTest {

	@Test
	public void mariaDB() throws Exception {
		run(TestServer.MARIADB, "evv_i3_dbpatches_my");
	}

	@Test
	public void postgreSQL() throws Exception {
		run(TestServer.POSTGRESQL, "evv_i3_dbpatches_pg");
	}

	private static void run(String dbType, String dbName) throws Exception {
		// Upgrade21 ends the server (and the JVM) without conf/aws-portal.xml.
		Files.write(TestServer.start(dbType, dbName).resolve("conf/aws-portal.xml"), "<aws-portal/>".getBytes(StandardCharsets.UTF_8));
		// Loaded after start, which writes the conf naming this database.
		TestServer.loadSchema(dbType);
		// Rows for the patches to convert: a user with WECHATEID filled, task t1 with a READTIME
		// and task t2 without one.
		DBSql.update("INSERT INTO ORGUSER(ID,USERID,PASSWORD,SESSIONTIME,WECHATEID) VALUES(?,?,?,?,?)", "u1", "admin", "pwd", 30, "w");
		DBSql.update("INSERT INTO WFC_TASK(ID,PROCESSINSTID,READTIME) VALUES(?,?,?)", "t1", "p1", new Timestamp(0));
		DBSql.update("INSERT INTO WFC_TASK(ID,PROCESSINSTID) VALUES(?,?)", "t2", "p1");

		Map<String, String> failed = new TreeMap<>();
		for (BootstrapDBUpgradeAbst patch : patchesInRegisterOrder()) {
			String name = patch.getClass().getSimpleName();
			try {
				patch.execute();
			} catch (AWSDataAccessException e) {
				// The key is the name up to its first '_', for example "Upgrade21". Any other
				// exception type stops the test at that patch.
				failed.put(name.substring(0, name.indexOf('_')), e.getMessage());
			}
		}
		// Comparing with an empty map makes the failure message list each failing patch with its
		// message.
		assertEquals(new TreeMap<>(), failed);

		assertTrue(DBSql.isExists("SYS_PATCH_BOOTSTRAP", "PATCHSTATE"));
		assertTrue(DBSql.isExists("ORGUSER_PWD_CYCLE", "LASTDATE"));
		assertTrue(DBSql.isExists("ORGDEPARTMENTROLE", "ROLEID"));
		// Both of these columns are expected to be gone after the run.
		assertFalse(DBSql.isExists("PUB_VERSION", "ID"));
		assertFalse(DBSql.isExists("ORGUSER", "WECHATEID"));
		assertTrue(DBSql.isExists("SYS_COE_PAL_UPFILE", "DOWNLOAD"));
		assertTrue(DBSql.isExists("SYS_COE_PAL_REPOSITORY_R", "PLDUTYDEPT"));
		RowMap user = DBSql.getMaps("SELECT CLOSEDATE,CREATEDATE,SECURITYLEVEL FROM ORGUSER").get(0);
		assertTrue(user.containsKey("CLOSEDATE"));
		assertNotNull(user.get("CREATEDATE"));
		assertEquals(0, ((Number) user.get("SECURITYLEVEL")).intValue());
		// t1 had a READTIME, so its READSTATE is expected to be 1; t2 had none and is expected to
		// be 0.
		assertEquals(1, DBSql.getLong("SELECT READSTATE FROM WFC_TASK WHERE ID='t1'", "READSTATE"));
		assertEquals(0, DBSql.getLong("SELECT READSTATE FROM WFC_TASK WHERE ID='t2'", "READSTATE"));
	}

	/** Upgrade0, then the register's DB patches in its order. */
	private static List<BootstrapDBUpgradeAbst> patchesInRegisterOrder() {
		// Upgrade0 goes first so the log table exists; patches that are not DB patches are left
		// out.
		List<BootstrapDBUpgradeAbst> list = new ArrayList<>();
		list.add(new Upgrade0_InstallBootStrapTable());
		for (BootstrapUpgradeInterface patch : BootstrapUpgradeRegister.getList()) {
			if (patch instanceof BootstrapDBUpgradeAbst) {
				list.add((BootstrapDBUpgradeAbst) patch);
			}
		}
		return list;
	}
}
