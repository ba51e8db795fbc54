/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.util;

import com.evvalio.bpms.commons.database.BatchPreparedStatementSetter;
import com.evvalio.bpms.commons.database.RowMap;
import com.evvalio.bpms.commons.database.RowMapper;
import com.evvalio.bpms.server.conf.server.AWSServerConf;
import com.evvalio.exception.AWSDataAccessException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * JDBC on the database of conf/aws-server.properties (db.url, db.user, db.password). A call opens
 * and closes its own connection unless it is handed one. ? parameters bind by position, :NAME
 * parameters by name from a map.
 */
public class DBSql {

	public static Connection open() {
		try {
			return DriverManager.getConnection(AWSServerConf.getProperty("db.url"), AWSServerConf.getProperty("db.user"), AWSServerConf.getProperty("db.password"));
		} catch (SQLException e) {
			throw new AWSDataAccessException(e);
		}
	}

	public static void close(Connection conn) {
		if (conn != null) {
			try {
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public static int update(String sql, Object... args) {
		Connection conn = open();
		try {
			return update(conn, sql, args);
		} finally {
			close(conn);
		}
	}

	public static int update(Connection conn, String sql, Object... args) {
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			bind(ps, args);
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new AWSDataAccessException(new SQLException(e.getMessage() + " [" + sql + "]", e));
		}
	}

	public static int update(String sql, Map<String, ?> paraMap) {
		List<String> names = new ArrayList<>();
		String jdbcSql = parseNamed(sql, names);
		return update(jdbcSql, values(names, paraMap));
	}

	public static int[] batchUpdate(String sql, List<Map<String, ?>> paraMaps) {
		List<String> names = new ArrayList<>();
		String jdbcSql = parseNamed(sql, names);
		Connection conn = open();
		try {
			return batch(conn, jdbcSql, new BatchPreparedStatementSetter() {
				@Override
				public void setValues(PreparedStatement ps, int index) throws SQLException {
					bind(ps, values(names, paraMaps.get(index)));
				}

				@Override
				public int getBatchSize() {
					return paraMaps.size();
				}
			});
		} finally {
			close(conn);
		}
	}

	public static int[] batch(Connection conn, String sql, BatchPreparedStatementSetter setter) {
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < setter.getBatchSize(); i++) {
				setter.setValues(ps, i);
				ps.addBatch();
			}
			return ps.executeBatch();
		} catch (SQLException e) {
			throw new AWSDataAccessException(e);
		}
	}

	public static <T> List<T> query(String sql, RowMapper<T> mapper, Object... args) {
		Connection conn = open();
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			bind(ps, args);
			List<T> list = new ArrayList<>();
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					list.add(mapper.mapRow(rs, list.size()));
				}
			}
			return list;
		} catch (SQLException e) {
			throw new AWSDataAccessException(e);
		} finally {
			close(conn);
		}
	}

	public static List<RowMap> getMaps(String sql, Object... args) {
		Connection conn = open();
		try {
			return getMaps(conn, sql, args);
		} finally {
			close(conn);
		}
	}

	public static List<RowMap> getMaps(Connection conn, String sql, Object... args) {
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			bind(ps, args);
			List<RowMap> list = new ArrayList<>();
			try (ResultSet rs = ps.executeQuery()) {
				ResultSetMetaData meta = rs.getMetaData();
				while (rs.next()) {
					RowMap row = new RowMap();
					for (int i = 1; i <= meta.getColumnCount(); i++) {
						row.put(meta.getColumnLabel(i), rs.getObject(i));
					}
					list.add(row);
				}
			}
			return list;
		} catch (SQLException e) {
			throw new AWSDataAccessException(e);
		}
	}

	/** The column of the first row, or null when there is none. */
	public static String getString(String sql, String column, Object... args) {
		List<RowMap> rows = getMaps(sql, args);
		return rows.isEmpty() ? null : rows.get(0).getString(column);
	}

	/** The column of the first row, or 0 when there is none. */
	public static long getLong(String sql, String column, Object... args) {
		List<RowMap> rows = getMaps(sql, args);
		Object value = rows.isEmpty() ? null : rows.get(0).get(column);
		return value == null ? 0 : ((Number) value).longValue();
	}

	/** Whether that column of that table can be read. */
	public static boolean isExists(String table, String column) {
		try {
			getMaps("SELECT " + column + " FROM " + table + " WHERE 1=0");
			return true;
		} catch (AWSDataAccessException e) {
			return false;
		}
	}

	/** INSERT INTO table(K,..) VALUES(:K,..) for the keys of the map. */
	public static String getInsertStatement(String table, Map<String, ?> paraMap) {
		String keys = String.join(",", paraMap.keySet());
		return "INSERT INTO " + table + "(" + keys + ") VALUES(:" + String.join(",:", paraMap.keySet()) + ")";
	}

	private static void bind(PreparedStatement ps, Object[] args) throws SQLException {
		for (int i = 0; args != null && i < args.length; i++) {
			ps.setObject(i + 1, args[i]);
		}
	}

	private static Object[] values(List<String> names, Map<String, ?> paraMap) {
		Object[] args = new Object[names.size()];
		for (int i = 0; i < args.length; i++) {
			if (!paraMap.containsKey(names.get(i))) {
				throw new AWSDataAccessException("No value for parameter :" + names.get(i));
			}
			args[i] = paraMap.get(names.get(i));
		}
		return args;
	}

	/** Replaces each :NAME outside quotes with ? and collects the names in order. */
	private static String parseNamed(String sql, List<String> names) {
		StringBuilder out = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < sql.length(); i++) {
			char c = sql.charAt(i);
			if (c == '\'') {
				quoted = !quoted;
			}
			boolean param = !quoted && c == ':' && i + 1 < sql.length() && Character.isJavaIdentifierStart(sql.charAt(i + 1))
					&& (i == 0 || sql.charAt(i - 1) != ':');
			if (!param) {
				out.append(c);
				continue;
			}
			int end = i + 1;
			while (end < sql.length() && Character.isJavaIdentifierPart(sql.charAt(end))) {
				end++;
			}
			names.add(sql.substring(i + 1, end));
			out.append('?');
			i = end - 1;
		}
		return out.toString();
	}
}
