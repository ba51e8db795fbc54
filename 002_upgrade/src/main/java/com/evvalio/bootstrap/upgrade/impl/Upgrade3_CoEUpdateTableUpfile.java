/*
 * Adds DOWNLOAD, CREATEUSER and CREATETIME columns to SYS_COE_PAL_UPFILE and sets DOWNLOAD to 0 on
 * existing rows. Each per-database method first asks isColumnMissing and runs its ALTER TABLE and
 * UPDATE only when that returns true. So the change is skipped when the table is absent, when
 * DOWNLOAD already exists, or when the metadata lookup throws. forOscar reuses the Informix
 * statements, and the methods differ only in column types and ALTER syntax. CREATEUSER and
 * CREATETIME are left NULL.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;

public class Upgrade3_CoEUpdateTableUpfile extends BootstrapDBUpgradeAbst{

	@Override
	public String getDesc() {
		return "增加字段：download, createuser, createtime";
	}

	@Override
	public String getDate() {
		return "2015-10-19";
		
	}

	@Override
	public String getName() {
		return "修改表SYS_COE_PAL_UPFILE";
		
	}

	@Override
	public void forDM() {
		if (isColumnMissing()) {
			StringBuilder sql = new StringBuilder();
			// DM mixes an Oracle-style NUMBER(1) with MySQL-style VARCHAR and DATETIME.
			sql.append("ALTER TABLE SYS_COE_PAL_UPFILE ADD (DOWNLOAD NUMBER(1), CREATEUSER VARCHAR(36), CREATETIME DATETIME)");
			DBSql.update(sql.toString());
			// Runs after the ALTER so the column exists, and gives every pre-existing row an
			// explicit 0 instead of NULL.
			DBSql.update("UPDATE SYS_COE_PAL_UPFILE SET DOWNLOAD = 0");
		}
	}

	@Override
	public void forOscar() {
		forInformix();
	}

	@Override
	public void forOracle() {
		if (isColumnMissing()) {
			StringBuilder sql = new StringBuilder();
			// Oracle DATE stores both date and time of day, so it serves for CREATETIME.
			sql.append("ALTER TABLE SYS_COE_PAL_UPFILE ADD (DOWNLOAD NUMBER(1), CREATEUSER NVARCHAR2(36), CREATETIME DATE)");
			DBSql.update(sql.toString());
			DBSql.update("UPDATE SYS_COE_PAL_UPFILE SET DOWNLOAD = 0");
		}
	}

	@Override
	public void forMySQL() {
		if (isColumnMissing()) {
			StringBuilder sql = new StringBuilder();
			sql.append("ALTER TABLE SYS_COE_PAL_UPFILE ADD (DOWNLOAD SMALLINT(1), CREATEUSER VARCHAR(36), CREATETIME DATETIME)");
			DBSql.update(sql.toString());
			DBSql.update("UPDATE SYS_COE_PAL_UPFILE SET DOWNLOAD = 0");
		}
	}

	@Override
	public void forInformix() {
		if (isColumnMissing()) {
			StringBuilder sql = new StringBuilder();
			sql.append("ALTER TABLE SYS_COE_PAL_UPFILE ADD (DOWNLOAD SMALLINT, CREATEUSER VARCHAR(36), CREATETIME DATE)");
			DBSql.update(sql.toString());
			DBSql.update("UPDATE SYS_COE_PAL_UPFILE SET DOWNLOAD = 0");
		}
	}

	@Override
	public void forSQLServer() {
		if (isColumnMissing()) {
			StringBuilder sql = new StringBuilder();
			// SQL Server takes a single ADD followed by a bare comma list.
			sql.append("ALTER TABLE SYS_COE_PAL_UPFILE ADD DOWNLOAD SMALLINT, CREATEUSER NVARCHAR(36), CREATETIME DATETIME");
			DBSql.update(sql.toString());
			DBSql.update("UPDATE SYS_COE_PAL_UPFILE SET DOWNLOAD = 0");
		}
	}

	@Override
	public void forPostgreSQL() {
		if (isColumnMissing()) {
			StringBuilder sql = new StringBuilder();
			// PostgreSQL repeats ADD per column and uses TIMESTAMP for the creation time.
			sql.append("ALTER TABLE SYS_COE_PAL_UPFILE ADD DOWNLOAD SMALLINT, ADD CREATEUSER VARCHAR(36), ADD CREATETIME TIMESTAMP");
			DBSql.update(sql.toString());
			DBSql.update("UPDATE SYS_COE_PAL_UPFILE SET DOWNLOAD = 0");
		}
	}

	@Override
	public void forDB2() {
		if (isColumnMissing()) {
			StringBuilder sql = new StringBuilder();
			// DB2 chains ADD COLUMN clauses without commas.
			sql.append("ALTER TABLE SYS_COE_PAL_UPFILE ADD COLUMN DOWNLOAD SMALLINT ADD COLUMN CREATEUSER NVARCHAR(36) ADD COLUMN CREATETIME TIMESTAMP");
			DBSql.update(sql.toString());
			DBSql.update("UPDATE SYS_COE_PAL_UPFILE SET DOWNLOAD = 0");
		}
	}

	@Override
	public void forSybase() {
		if (isColumnMissing()) {
			StringBuilder sql = new StringBuilder();
			sql.append("ALTER TABLE SYS_COE_PAL_UPFILE ADD (DOWNLOAD SMALLINT, CREATEUSER NVARCHAR(36), CREATETIME DATETIME)");
			DBSql.update(sql.toString());
			DBSql.update("UPDATE SYS_COE_PAL_UPFILE SET DOWNLOAD = 0");
		}
	}
	
	/**
	 * Returns true only when SYS_COE_PAL_UPFILE is among the tables and lacks DOWNLOAD, which
	 * serves as the marker for all three columns. Any exception is printed to standard error and
	 * yields false, so the caller skips the change. The connection from DBSql.open is closed in
	 * finally on every path, including the early returns.
	 */
	private boolean isColumnMissing() {
		Connection conn = DBSql.open();
		DatabaseMetaData dbmd = null;
		ResultSet rs = null;
		try {
			//获取表结构元数据
			dbmd = conn.getMetaData();
			//获取所有表结构
			rs = dbmd.getTables(null, null, null, new String[] { "TABLE" });
			boolean tableExist = false;
			// Scans table names in order and stops at the first match.
			while (rs.next()) {
				String tableName = rs.getString("TABLE_NAME");
				// Matches the upper-cased name, whatever case the metadata reports.
				if (tableName.toUpperCase().equals("SYS_COE_PAL_UPFILE")) {
					tableExist = true;
					break;
				}
			}
			if (tableExist) {
				// The column is checked only once the table is found. For example, table present
				// without DOWNLOAD gives true, and table present with DOWNLOAD gives false.
				if (DBSql.isExists("SYS_COE_PAL_UPFILE", "DOWNLOAD")) {
					return false;
				} else {
					return true;
				}
			} else {
				return false;
			}
		} catch (Exception ex) {
			ex.printStackTrace(System.err);
			return false;
		} finally {
			DBSql.close(conn);
		}
	}
}
