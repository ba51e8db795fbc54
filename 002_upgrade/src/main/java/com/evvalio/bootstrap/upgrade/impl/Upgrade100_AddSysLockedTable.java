/*
 * Creates SYS_LOCKS, a table of global lock records keyed by ID with a lock time and remarks, and
 * chooses the column types per database through the dispatch in the base class.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade100_AddSysLockedTable extends BootstrapDBUpgradeAbst {
	@Override
	public String getName() {
		return "增加SYS_LOCKS表";
	}

	@Override
	public String getDesc() {
		return "增加SYS_LOCKS表，存放临时全局锁";
	}

	@Override
	public String getDate() {
		return "2019-11-17";
	}

	@Override
	public void forInformix() {
		// LOCKTIME is NUMERIC(16) here and in most other statements, so it holds whole numbers of
		// up to 16 digits; Oracle and MySQL use NUMBER(16) and DECIMAL(16) for the same range.
		String sql = "CREATE TABLE SYS_LOCKS("
				+ "ID NVARCHAR(128) NOT NULL," //全局锁ID
				+ "LOCKTIME NUMERIC(16)," //锁时刻
				+ "REMARKS NVARCHAR(200), "  //备注
				+ "PRIMARY KEY (ID)"
				+ ")";
		DBSql.update(sql);
	}

	@Override
	public void forOscar() {
		// Oscar goes through forDM, which in turn calls forMySQL, so both run the MySQL statement
		// with VARCHAR and DECIMAL types.
		forDM();
	}

	@Override
	public void forPostgreSQL() {
		String sql = "CREATE TABLE SYS_LOCKS("
				+ "ID VARCHAR(128) NOT NULL," //全局锁ID
				+ "LOCKTIME NUMERIC(16)," //锁时刻
				+ "REMARKS VARCHAR(200), "  //备注
				+ "PRIMARY KEY (ID)"
				+ ")";
		DBSql.update(sql);
	}

	@Override
	public void forOracle() {
		// Oracle uses NVARCHAR2 for text and NUMBER(16) for the lock time.
		String sql = "CREATE TABLE SYS_LOCKS("
				+ "ID NVARCHAR2(128) NOT NULL," //全局锁ID
				+ "LOCKTIME NUMBER(16)," //锁时刻
				+ "REMARKS NVARCHAR2(200), "  //备注
				+ "PRIMARY KEY (ID)"
				+ ")";
		DBSql.update(sql);
	}

	@Override
	public void forMySQL() {
		String sql = "CREATE TABLE SYS_LOCKS("
				+ "ID VARCHAR(128) NOT NULL," //全局锁ID
				+ "LOCKTIME DECIMAL(16)," //锁时刻
				+ "REMARKS VARCHAR(200), "  //备注
				+ "PRIMARY KEY (ID)"
				+ ")";
		DBSql.update(sql);
	}

	@Override
	public void forDM() {
		forMySQL();
	}

	@Override
	public void forSQLServer() {
		// SQL Server, DB2 and Sybase share an identical statement with NVARCHAR text columns.
		String sql = "CREATE TABLE SYS_LOCKS("
				+ "ID NVARCHAR(128) NOT NULL," //全局锁ID
				+ "LOCKTIME NUMERIC(16)," //锁时刻
				+ "REMARKS NVARCHAR(200), "  //备注
				+ "PRIMARY KEY (ID)"
				+ ")";
		DBSql.update(sql);
	}

	@Override
	public void forDB2() {
		String sql = "CREATE TABLE SYS_LOCKS("
				+ "ID NVARCHAR(128) NOT NULL," //全局锁ID
				+ "LOCKTIME NUMERIC(16)," //锁时刻
				+ "REMARKS NVARCHAR(200), "  //备注
				+ "PRIMARY KEY (ID)"
				+ ")";
		DBSql.update(sql);
	}

	@Override
	public void forSybase() {
		String sql = "CREATE TABLE SYS_LOCKS("
				+ "ID NVARCHAR(128) NOT NULL," //全局锁ID
				+ "LOCKTIME NUMERIC(16)," //锁时刻
				+ "REMARKS NVARCHAR(200), "  //备注
				+ "PRIMARY KEY (ID)"
				+ ")";
		DBSql.update(sql);
	}
}
