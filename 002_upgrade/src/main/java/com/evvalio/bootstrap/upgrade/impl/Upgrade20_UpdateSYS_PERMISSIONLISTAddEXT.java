/*
 * Adds an EXT1 text column of length 2000 to SYS_PERMISSIONLIST, with one ALTER TABLE per database
 * dialect. The dialects differ in column type and syntax: Oracle uses NVARCHAR2, Informix
 * LVARCHAR, SQL Server, DB2 and Sybase NVARCHAR, and the rest VARCHAR. Some wrap the column in
 * parentheses, and DB2 needs ADD COLUMN. forOscar reuses the DM statement.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade20_UpdateSYS_PERMISSIONLISTAddEXT extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "给SYS_PERMISSIONLIST表添加EXT1字段，增加扩展信息等";
	}

	@Override
	public String getDate() {
		return "2016-10-26";
	}

	@Override
	public String getName() {
		return "给SYS_PERMISSIONLIST表添加EXT1字段";
	}

	@Override
	public void forDM() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE SYS_PERMISSIONLIST ADD (EXT1 VARCHAR(2000))");
		DBSql.update(sql.toString());
	}

	@Override
	public void forOracle() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE SYS_PERMISSIONLIST ADD (EXT1 NVARCHAR2(2000))");
		DBSql.update(sql.toString());
	}

	@Override
	public void forOscar() {
		forDM();
	}

	@Override
	public void forMySQL() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE SYS_PERMISSIONLIST ADD (EXT1 VARCHAR(2000))");
		DBSql.update(sql.toString());
	}

	@Override
	public void forSQLServer() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE SYS_PERMISSIONLIST ADD EXT1 NVARCHAR(2000)");
		DBSql.update(sql.toString());
	}

	@Override
	public void forPostgreSQL() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE SYS_PERMISSIONLIST ADD EXT1 VARCHAR(2000)");
		DBSql.update(sql.toString());
	}

	@Override
	public void forInformix() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE SYS_PERMISSIONLIST ADD EXT1 LVARCHAR(2000)");
		DBSql.update(sql.toString());
	}

	@Override
	public void forDB2() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE SYS_PERMISSIONLIST ADD COLUMN EXT1 NVARCHAR(2000)");
		// DB2 can leave an altered table in reorg-pending state, so the admin_cmd reorg runs both
		// before and after the ALTER. The statement built above executes only between the two
		// calls.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_PERMISSIONLIST')");
		DBSql.update(sql.toString());
		DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_PERMISSIONLIST')");
	}

	@Override
	public void forSybase() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE SYS_PERMISSIONLIST ADD (EXT1 NVARCHAR(2000))");
		DBSql.update(sql.toString());
	}

	@Override
	public boolean isIgnoreException(){
		// Returns false, the opposite of steps that return true, so exceptions from this step are
		// not marked as ignorable.
		return false;
	}
}
