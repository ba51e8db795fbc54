/*
 * Tests UpgradeLogDao on a MariaDB database whose log table is installed once for the class.
 * Insert is expected to fill the id and instance name itself, updateState to change state, end
 * time and error text, query and count to agree, and a whole-model update to be refused.
 */
package com.evvalio.bootstrap.upgrade.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Timestamp;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.evvalio.bootstrap.upgrade.TestServer;
import com.evvalio.bootstrap.upgrade.impl.Upgrade0_InstallBootStrapTable;
import com.evvalio.exception.AWSDataAccessException;

public class UpgradeLogDaoTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start(TestServer.MARIADB, "evv_upgrade_log");
		new Upgrade0_InstallBootStrapTable().execute();
	}

	/**
	 * The id and instance name given here are there to show that insert replaces both; the test
	 * then reads the new values from this same object.
	 */
	private static UpgradeLogModel insert(String className) {
		UpgradeLogModel log = new UpgradeLogModel();
		log.setId("given-id");
		log.setInstName("given-instance");
		log.setClassName(className);
		log.setPatchName("name");
		log.setPatchDesc("desc");
		log.setPatchDate("2015-09-15");
		log.setBeginTime(new Timestamp(System.currentTimeMillis()));
		log.setState(0);
		new UpgradeLogDao().insert(log);
		return log;
	}

	/**
	 * Scans every row rather than querying by id, and fails the test if no row has the id.
	 */
	private static UpgradeLogModel read(String id) {
		for (UpgradeLogModel m : new UpgradeLogDao().query().list()) {
			if (m.getId().equals(id)) {
				return m;
			}
		}
		throw new AssertionError("no row " + id);
	}

	@Test
	public void insertUpdateStateAndReadBack() {
		UpgradeLogModel a = insert("p.A");
		UpgradeLogModel b = insert("p.B");
		assertEquals(36, a.getId().length());
		assertTrue(!a.getId().equals(b.getId()));
		assertEquals("test-instance", a.getInstName());

		UpgradeLogDao dao = new UpgradeLogDao();
		// Returns 1, the number of rows changed. The second call sets a back to state 1 with null
		// text, and the read-back still shows "boom", so null leaves the stored text as it was; ""
		// for b reads back as null.
		assertEquals(1, dao.updateState(a.getId(), 2, "java.lang.RuntimeException: boom"));
		dao.updateState(a.getId(), 1, null);
		dao.updateState(b.getId(), 1, "");

		UpgradeLogModel ra = read(a.getId());
		assertEquals("p.A", ra.getClassName());
		assertEquals("2015-09-15", ra.getPatchDate());
		assertEquals("test-instance", ra.getInstName());
		assertEquals(1, ra.getState());
		assertNotNull(ra.getBeginTime());
		// Insert was given no end time, so this value comes from updateState.
		assertNotNull(ra.getEndTime());
		assertEquals("java.lang.RuntimeException: boom", ra.getErrLog());
		assertNull(read(b.getId()).getErrLog());
		List<UpgradeLogModel> all = dao.query().list();
		// count must equal the number of rows that query lists.
		assertEquals(all.size(), dao.count());
	}

	@Test
	public void updateOfModelIsRefused() {
		UpgradeLogModel a = insert("p.C");
		try {
			new UpgradeLogDao().update(a);
			fail();
		} catch (AWSDataAccessException e) {
			assertEquals("No Support", e.getMessage());
		}
	}
}
