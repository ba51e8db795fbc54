/*
 * For each database type, starts AWSServer twice in a child JVM on a home copied from stubs/home,
 * with the base schema loaded. After the first start it checks that every registered patch has a
 * log row with state 1, an end time and the configured instance name. The second start must exit 0
 * and print no "REVIEW".
 */
package com.evvalio.bootstrap.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import org.junit.Test;

import com.evvalio.bootstrap.upgrade.core.UpgradeLogDao;
import com.evvalio.bootstrap.upgrade.core.UpgradeLogModel;
import com.evvalio.bpms.server.AWSServer;

/**
 * The whole run: the stand-in server starts in the sample home (stubs/home) on a fresh database with the
 * base schema, and runs exec(false), then exec(true): every patch ends OK.
 */
public class UpgradeRunTest {

	/**
	 * Reads all output before waitFor so the child cannot block on a full pipe. The builder is
	 * reset first so it holds only this start's output.
	 */
	private static int start(Path home, StringBuilder out) throws Exception {
		Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), AWSServer.class.getName()).directory(home.toFile()).redirectErrorStream(true).start();
		String printed = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		out.setLength(0);
		out.append(printed);
		return server.waitFor();
	}

	private static void run(String dbType) throws Exception {
		Path home = TestServer.start(dbType, "evv_run_" + dbType);
		Path sample = TestServer.ROOT.resolve("stubs/home");
		try (Stream<Path> files = Files.walk(sample)) {
			for (Path f : (Iterable<Path>) files::iterator) {
				// Going through the relative path as text lets the target be resolved in the home.
				Path to = home.resolve(sample.relativize(f).toString());
				if (Files.isDirectory(f)) {
					Files.createDirectories(to);
				} else if (!f.endsWith("aws-server.properties")) {
					Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		// Runs after start, which has already written the conf naming this database.
		TestServer.loadSchema(dbType);

		StringBuilder out = new StringBuilder();
		assertEquals(out.toString(), 0, start(home, out));
		assertTrue(out.toString(), out.toString().contains(") END ********"));
		Map<String, Integer> states = new TreeMap<>();
		for (UpgradeLogModel log : new UpgradeLogDao().query().list()) {
			// The regex cuts a name like "….impl.Upgrade12_Foo" down to "Upgrade12"; a name that
			// does not match stays whole. Two patches sharing a number would collapse into one key
			// and make the size check below fail.
			states.put(log.getClassName().replaceAll(".*\\.(Upgrade\\d+)_.*", "$1"), log.getState());
			assertNotNull(log.getEndTime());
			assertEquals("test-instance", log.getInstName());
		}
		assertEquals(BootstrapUpgradeRegister.getList().size(), states.size());
		states.forEach((patch, state) -> assertEquals(patch, 1, (int) state));

		// A second start on the same database.
		assertEquals(0, start(home, out));
		assertFalse(out.toString(), out.toString().contains("REVIEW"));
	}

	@Test
	public void wholeRunOnMariaDB() throws Exception {
		run(TestServer.MARIADB);
	}

	@Test
	public void wholeRunOnPostgreSQL() throws Exception {
		run(TestServer.POSTGRESQL);
	}
}
