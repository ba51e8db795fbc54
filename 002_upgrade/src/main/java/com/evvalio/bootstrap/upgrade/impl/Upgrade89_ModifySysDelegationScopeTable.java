/*
 * Widens SYS_DELEGATIONSCOPE.RESOURCEID to 128 characters, with each dialect method using its own
 * column-change syntax: MODIFY, MODIFY COLUMN, ALTER COLUMN ... TYPE, ALTER COLUMN, or SET DATA
 * TYPE. Oscar delegates to the DM statement and Sybase to the SQL Server one, so editing forDM or
 * forSQLServer also changes those delegating dialects.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

/**
 * 调整SYS_DELEGATIONSCOPE表RESOURCEID字段长度
 *  RESOURCEID VARCHAR(128)
 */
public class Upgrade89_ModifySysDelegationScopeTable extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "修改SYS_DELEGATIONSCOPE表，更改RESOURCEID长度为128。";
	}

	@Override
	public String getDate() {
		return "2018-04-12";
	}

	@Override
		public String getName() {
			return "修改SYS_DELEGATIONSCOPE表字段长度";
		}

	@Override
	public boolean isIgnoreException() {
		return false;
	}

	@Override
	public void forDM() {
		DBSql.update("ALTER TABLE SYS_DELEGATIONSCOPE MODIFY RESOURCEID VARCHAR(128)");
	}

	@Override
	public void forOscar() {
		forDM();
	}

	@Override
	public void forOracle() {
		DBSql.update("ALTER TABLE SYS_DELEGATIONSCOPE MODIFY RESOURCEID NVARCHAR2(128)");
	}

	@Override
	public void forMySQL() {
		DBSql.update("ALTER TABLE SYS_DELEGATIONSCOPE MODIFY COLUMN RESOURCEID NVARCHAR(128)");
	}

	@Override
	public void forPostgreSQL() {
		DBSql.update("ALTER TABLE SYS_DELEGATIONSCOPE ALTER COLUMN RESOURCEID TYPE VARCHAR(128)");
	}

	@Override
	public void forSQLServer() {
		DBSql.update("ALTER TABLE SYS_DELEGATIONSCOPE ALTER COLUMN RESOURCEID NVARCHAR(128)");
	}

	@Override
	public void forInformix() {
		DBSql.update("ALTER TABLE SYS_DELEGATIONSCOPE MODIFY RESOURCEID LVARCHAR(128)");
	}

	@Override
	public void forDB2() {
		DBSql.update("ALTER TABLE SYS_DELEGATIONSCOPE ALTER RESOURCEID SET DATA TYPE NVARCHAR(128)");
		// After SET DATA TYPE, the DB2 table is reorganized through SYSPROC.ADMIN_CMD so that it
		// can be used normally again.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_DELEGATIONSCOPE')");
	}

	@Override
	public void forSybase() {
		forSQLServer();
	}
}
