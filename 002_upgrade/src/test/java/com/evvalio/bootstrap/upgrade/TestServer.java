package com.evvalio.bootstrap.upgrade;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import com.evvalio.bpms.util.DBSql;

/**
 * A server home for tests, one per test JVM (each test class runs in its own): a temporary folder made
 * the working directory, whose conf/aws-server.properties points at a fresh database on localhost
 * (user evvalio / evvalio, as .ci/start-db.sh makes it).
 */
public final class TestServer {

	/**
	 * Used as db.type and as the schema file name; the JDBC URL still names the mariadb driver.
	 */
	public static final String MARIADB = "mysql";
	public static final String POSTGRESQL = "postgresql";

	/** The checkout's root: the tests run in 002_upgrade. */
	public static final Path ROOT = Paths.get(System.getProperty("basedir", System.getProperty("user.dir"))).toAbsolutePath().getParent();

	/**
	 * ROOT is already fixed here: the class loads before home() changes user.dir.
	 */
	private static Path home;

	/** The server home, made on first use with conf/, apps/install and apps/uninstall. */
	public static synchronized Path home() throws IOException {
		// Made once per JVM; later start calls only rewrite conf in the same folder, so tests in
		// one JVM share apps/.
		if (home == null) {
			home = Files.createTempDirectory("evvalio-home");
			Files.createDirectories(home.resolve("conf"));
			Files.createDirectories(home.resolve("apps/install"));
			Files.createDirectories(home.resolve("apps/uninstall"));
			// Code that takes the server home from user.dir then finds conf/ here.
			System.setProperty("user.dir", home.toString());
		}
		return home;
	}

	/** Drops and makes the database dbName of that type, and points the home's conf at it. */
	public static Path start(String dbType, String dbName) throws Exception {
		boolean pg = POSTGRESQL.equals(dbType);
		String server = pg ? "jdbc:postgresql://localhost:5432/" : "jdbc:mariadb://localhost:3306/";
		// PostgreSQL needs a database to connect to, so postgres is used; MariaDB connects to
		// none.
		try (Connection conn = DriverManager.getConnection(server + (pg ? "postgres" : ""), "evvalio", "evvalio");
				Statement st = conn.createStatement()) {
			// dbName goes into the SQL unquoted, so it must be a plain identifier such as
			// evv_ctl_warn.
			st.execute("DROP DATABASE IF EXISTS " + dbName);
			st.execute("CREATE DATABASE " + dbName);
		}
		Path h = home();
		// MariaDB: a null catalog in the metadata look-ups (the patches' table checks) means this database only.
		String conf = "db.type=" + dbType + "\ndb.url=" + server + dbName + (pg ? "" : "?nullDatabaseMeansCurrent=true")
				+ "\ndb.user=evvalio\ndb.password=evvalio\n"
				+ "instance.name=test-instance\nlogs.path=" + h.resolve("logs") + "\ndc.path=" + h.resolve("doccenter") + "\n";
		Files.write(h.resolve("conf/aws-server.properties"), conf.getBytes(StandardCharsets.UTF_8));
		return h;
	}

	/** Runs the base schema, stubs/schema/mysql.sql or postgresql.sql, one statement a ';'-ended line. */
	public static void loadSchema(String dbType) throws IOException {
		String ddl = new String(Files.readAllBytes(ROOT.resolve("stubs/schema/" + dbType + ".sql")), StandardCharsets.UTF_8);
		// A ';' splits only when a line break follows; a piece that starts with "--" is dropped
		// whole, so a statement must not follow a comment line in the same piece.
		for (String sql : ddl.split(";\\s*\\n")) {
			if (!sql.trim().isEmpty() && !sql.trim().startsWith("--")) {
				DBSql.update(sql);
			}
		}
	}
}
