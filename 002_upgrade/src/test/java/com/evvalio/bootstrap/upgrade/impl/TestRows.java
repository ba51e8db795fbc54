package com.evvalio.bootstrap.upgrade.impl;

import java.util.List;

import com.evvalio.bpms.util.DBSql;

/** Rows that tests put in the tables, and what they read back. */
final class TestRows {

	/** INSERT INTO table(columns) VALUES(?,..) with the values. */
	static void insert(String table, String columns, Object... values) {
		// Needs at least one value: three give "?,?,?"; none makes repeat(-1) throw.
		DBSql.update("INSERT INTO " + table + "(" + columns + ") VALUES(" + "?,".repeat(values.length - 1) + "?)", values);
	}

	/** That column of the rows that the query finds, as text joined with ','. */
	static String column(String sql, String column, Object... args) {
		List<String> values = DBSql.query(sql, (rs, n) -> rs.getString(column), args);
		// No rows give an empty string.
		return String.join(",", values);
	}
}
