/*
 * Adds a 36-character REPORTTO column to the ORGUSER table, with one ALTER TABLE statement per
 * database dialect, each run through DBSql.update. The dialects differ only in the string type
 * (VARCHAR, VARCHAR2, NVARCHAR2, NVARCHAR) and in whether the column definition is wrapped in
 * parentheses. No NOT NULL is given, so existing rows get a null REPORTTO.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade12_OrgUserAddReportToField extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "增加字段：ORGUSER增加REPORTTO字段，用于存储汇报人账户。如果为空在流程路由主管时按部门主管寻找汇报人，如果不为空则该账户为特定的汇报人（主管）";
	}

	@Override
	public String getDate() {
		return "2016-02-27";
	}

	@Override
	public String getName() {
		return "修改表ORGUSER，增加REPORTTO字段";
	}

	@Override
	public void forDM() {
		StringBuilder sql = new StringBuilder();
		// DM and MySQL share this exact statement, with plain VARCHAR rather than a national
		// character type.
		sql.append("ALTER TABLE ORGUSER ADD (REPORTTO VARCHAR(36))");
		DBSql.update(sql.toString());
	}

	@Override
	public void forOracle() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE ORGUSER ADD (REPORTTO NVARCHAR2(36))");
		DBSql.update(sql.toString());
	}

	@Override
	public void forOscar() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE ORGUSER ADD (REPORTTO VARCHAR2(36))");
		DBSql.update(sql.toString());
	}

	@Override
	public void forMySQL() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE ORGUSER ADD (REPORTTO VARCHAR(36))");
		DBSql.update(sql.toString());
	}

	@Override
	public void forSQLServer() {
		StringBuilder sql = new StringBuilder();
		// SQL Server takes the column definition without parentheses.
		sql.append("ALTER TABLE ORGUSER ADD REPORTTO NVARCHAR(36)");
		DBSql.update(sql.toString());
	}

	@Override
	public void forPostgreSQL() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE ORGUSER ADD REPORTTO VARCHAR(36)");
		DBSql.update(sql.toString());
	}

	@Override
	public void forInformix() {
		// Informix runs the SQL Server statement itself, so any edit to forSQLServer also changes
		// the Informix upgrade.
		forSQLServer();
	}

	@Override
	public void forDB2() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE ORGUSER ADD COLUMN REPORTTO NVARCHAR(36)");
		DBSql.update(sql.toString());
		// After the ALTER, DB2 reorganises ORGUSER through SYSPROC.ADMIN_CMD as a separate call.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table ORGUSER')");
	}

	@Override
	public void forSybase() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE ORGUSER ADD (REPORTTO NVARCHAR(36))");
		DBSql.update(sql.toString());
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}
}
