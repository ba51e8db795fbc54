/*
 * Tests BootstrapUpgradeController.exec against fresh MariaDB databases. Small Patch subclasses
 * add their names to the shared ran list and may throw. Helpers replace the register's list in
 * place, insert log rows ahead of time, and read the log back keyed by nested class name. The
 * tests check which patches run in each phase and what state and error text each outcome leaves. A
 * child JVM started on this class's main checks that a failure that is not ignored ends the
 * process.
 */
package com.evvalio.bootstrap.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.evvalio.bootstrap.upgrade.core.BootstrapUpgradeInterface;
import com.evvalio.bootstrap.upgrade.core.UpgradeLogDao;
import com.evvalio.bootstrap.upgrade.core.UpgradeLogModel;
import com.evvalio.bootstrap.upgrade.impl.Upgrade0_InstallBootStrapTable;

public class BootstrapUpgradeControllerTest {

	/**
	 * Shared by every patch and every test; each test clears it just before exec, because JUnit
	 * does not fix the order in which tests run.
	 */
	static final List<String> ran = new ArrayList<>();

	/**
	 * For each subclass, the three flags set the phase it belongs to, whether a throw may be
	 * ignored, and whether execute throws. getName gives the simple class name, for example
	 * "Fresh", which is what ran holds.
	 */
	abstract static class Patch implements BootstrapUpgradeInterface {
		private final boolean appLaunched, ignoreException, fails;

		Patch(boolean appLaunched, boolean ignoreException, boolean fails) {
			this.appLaunched = appLaunched;
			this.ignoreException = ignoreException;
			this.fails = fails;
		}

		public String getName() { return getClass().getSimpleName(); }
		public String getDesc() { return "test patch"; }
		public String getDate() { return "2020-01-01"; }
		public boolean isAppLaunched() { return appLaunched; }
		public boolean isIgnoreException() { return ignoreException; }

		public void execute() {
			ran.add(getName());
			if (fails) {
				throw new IllegalStateException("boom");
			}
		}
	}

	/**
	 * In the phase test, Done is logged beforehand with state 1 and is expected to be skipped.
	 */
	public static class Done extends Patch { public Done() { super(false, true, false); } }
	public static class Tried extends Patch { public Tried() { super(false, true, false); } }
	public static class Fresh extends Patch { public Fresh() { super(false, true, false); } }
	/**
	 * The only patch with appLaunched set, so it is expected to run only in exec(true).
	 */
	public static class AfterApps extends Patch { public AfterApps() { super(true, true, false); } }
	/**
	 * Warns throws but may be ignored; Fails throws and may not be, which the last test expects to
	 * end the JVM.
	 */
	public static class Warns extends Patch { public Warns() { super(false, true, true); } }
	public static class Fails extends Patch { public Fails() { super(false, false, true); } }

	/**
	 * Clears and refills the register's static list in place, so the controller sees exactly these
	 * patches in exactly this order.
	 */
	private static void register(BootstrapUpgradeInterface... patches) {
		BootstrapUpgradeRegister.getList().clear();
		BootstrapUpgradeRegister.getList().addAll(Arrays.asList(patches));
	}

	/**
	 * Writes a log row with only the class name, begin time and state, so the controller finds the
	 * patch already logged with that state.
	 */
	private static void log(Class<?> patch, int state) {
		UpgradeLogModel log = new UpgradeLogModel();
		log.setClassName(patch.getName());
		log.setBeginTime(new Timestamp(System.currentTimeMillis()));
		log.setState(state);
		new UpgradeLogDao().insert(log);
	}

	private static Map<String, UpgradeLogModel> logs() {
		Map<String, UpgradeLogModel> byClass = new HashMap<>();
		for (UpgradeLogModel m : new UpgradeLogDao().query().list()) {
			// indexOf('$') finds the nested-class separator, so
			// "…BootstrapUpgradeControllerTest$Fresh" becomes "Fresh". A name without '$' gives -1
			// + 1 = 0 and is kept whole, and a later row with the same key overwrites an earlier
			// one.
			byClass.put(m.getClassName().substring(m.getClassName().indexOf('$') + 1), m);
		}
		return byClass;
	}

	@Test
	public void runsPendingPatchesOfItsPhaseSkippingLoggedOnesButTry() throws Exception {
		TestServer.start(TestServer.MARIADB, "evv_ctl_phase");
		// Installs the log table before the rows below are inserted into it.
		new Upgrade0_InstallBootStrapTable().execute();
		log(Done.class, 1);
		log(Tried.class, 9);
		register(new Done(), new AfterApps(), new Tried(), new Fresh());
		ran.clear();
		// Before apps start, Tried (logged as 9) and Fresh are expected to run in register order.
		// Done (logged as 1) is skipped, and so is AfterApps, which belongs to the later phase.
		BootstrapUpgradeController.exec(false);
		assertEquals(Arrays.asList("Tried", "Fresh"), ran);
		ran.clear();
		BootstrapUpgradeController.exec(true);
		assertEquals(Arrays.asList("AfterApps"), ran);
		assertEquals(1, logs().get("Fresh").getState());
		// The value comes from instance.name=test-instance in the conf that TestServer.start
		// writes.
		assertEquals("test-instance", logs().get("AfterApps").getInstName());
	}

	@Test
	public void failureThatIsIgnoredIsLoggedWarnAndTheRunGoesOn() throws Exception {
		TestServer.start(TestServer.MARIADB, "evv_ctl_warn");
		register(new Warns(), new Fresh());
		ran.clear();
		// Warns throws first, yet Fresh still runs afterwards. The log then shows state 2 and the
		// exception text for Warns.
		BootstrapUpgradeController.exec(false);
		assertEquals(Arrays.asList("Warns", "Fresh"), ran);
		assertEquals(2, logs().get("Warns").getState());
		assertEquals("java.lang.IllegalStateException: boom", logs().get("Warns").getErrLog());
		assertEquals(1, logs().get("Fresh").getState());
	}

	/** Run in a JVM of its own by the test below: Fails, then Fresh. */
	public static void main(String[] args) {
		// These calls run in the child JVM, so if exec ends the process, the test JVM is
		// unaffected.
		register(new Fails(), new Fresh());
		BootstrapUpgradeController.exec(false);
	}

	@Test
	public void failureThatIsNotIgnoredIsLoggedErrorAndEndsTheServer() throws Exception {
		Path home = TestServer.start(TestServer.MARIADB, "evv_ctl_error");
		// The child's working directory is this test's home, whose conf points at evv_ctl_error.
		// Output is merged so the error line can be searched, and reading it before waitFor keeps
		// the child from blocking on a full pipe.
		Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), getClass().getName()).directory(home.toFile()).redirectErrorStream(true).start();
		String out = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(out, 1, server.waitFor());
		assertTrue(out, out.contains("Execute Auto Upgrade Error!(java.lang.IllegalStateException: boom)"));
		// Once the child has exited, this JVM reads the same database: Fails has state 3, and
		// Fresh has no row because the run stopped before reaching it.
		assertEquals(3, logs().get("Fails").getState());
		assertEquals("java.lang.IllegalStateException: boom", logs().get("Fails").getErrLog());
		assertNull(logs().get("Fresh"));
	}
}
