/*
 * Adds three date-time columns, PUBLISHDATE, CHANGEDATE and STOPDATE, to SYS_COE_PAL_REPOSITORY.
 * They have no default, so existing rows hold NULL in them. The MySQL datetime form serves MySQL,
 * DM, Oscar (through forDM), Informix, SQL Server and Sybase. Oracle uses DATE, while PostgreSQL
 * and DB2 use TIMESTAMP.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade74_UpgradeSysCoePalRepositoryAddPublishDate extends BootstrapDBUpgradeAbst {

	@Override
	public String getName() {
		return "修改表：SYS_COE_PAL_REPOSITORY";
	}

	@Override
	public String getDesc() {
		return "增加字段:PUBLISHDATE, CHANGEDATE, STOPDATE";
	}

	@Override
	public String getDate() {
		return "2018-11-02";
	}

	@Override
	public void forDM() {
		// 与mysql一致.
		this.forMySQL();
	}

	@Override
	public void forOscar() {
		this.forDM();
	}

	@Override
	public void forOracle() {
		// Oracle's DATE keeps the time of day to the second, so it holds the same kind of value as
		// datetime in the other dialects.
		DBSql.update("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD PUBLISHDATE DATE");
		DBSql.update("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD CHANGEDATE DATE");
		DBSql.update("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD STOPDATE DATE");
	}

	@Override
	public void forPostgreSQL() {
		// PostgreSQL's DATE has no time of day.
		DBSql.update("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD PUBLISHDATE TIMESTAMP");
		DBSql.update("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD CHANGEDATE TIMESTAMP");
		DBSql.update("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD STOPDATE TIMESTAMP");
	}

	@Override
	public void forMySQL() {
		DBSql.update("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD PUBLISHDATE datetime");
		DBSql.update("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD CHANGEDATE datetime");
		DBSql.update("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD STOPDATE datetime");
	}

	@Override
	public void forInformix() {
		// 与mysql一致.
		this.forMySQL();
	}

	@Override
	public void forSQLServer() {
		// 与mysql一致.
		this.forMySQL();
	}

	@Override
	public void forDB2() {
		// The table is reorganized both before and after the three ALTERs. The first reorg clears
		// any reorg-pending state before the columns are added, and the second clears the state
		// the ALTERs themselves can leave.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_REPOSITORY')");
		DBSql.update("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD PUBLISHDATE TIMESTAMP");
		DBSql.update("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD CHANGEDATE TIMESTAMP");
		DBSql.update("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD STOPDATE TIMESTAMP");
		DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_REPOSITORY')");

	}

	@Override
	public void forSybase() {
		// 与mysql一致.
		this.forMySQL();
	}
}
