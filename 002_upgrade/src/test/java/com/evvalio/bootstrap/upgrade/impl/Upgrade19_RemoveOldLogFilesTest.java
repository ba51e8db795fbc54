/*
 * Checks that the log cleanup deletes error.log, dated access logs and console.out from logs.
 * Other .log files are kept, including my-error.log, whose name only contains error.
 */
package com.evvalio.bootstrap.upgrade.impl;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;

import com.evvalio.bootstrap.upgrade.TestServer;

public class Upgrade19_RemoveOldLogFilesTest {

	@Test
	public void oldErrorAccessAndConsoleLogsRemoved() throws Exception {
		Path logs = TestServer.start(TestServer.POSTGRESQL, "evv_i6_upgrade19").resolve("logs");
		Files.createDirectories(logs);
		for (String name : new String[] { "error.log", "access.2016-10-01.log", "console.out", "aws.log", "my-error.log" }) {
			Files.createFile(logs.resolve(name));
		}

		new Upgrade19_RemoveOldLogFiles().execute();
		// Comparing TreeSets makes the check independent of the order File.list returns names in.
		assertEquals(new TreeSet<>(Arrays.asList("aws.log", "my-error.log")), new TreeSet<>(Arrays.asList(logs.toFile().list())));
	}
}
