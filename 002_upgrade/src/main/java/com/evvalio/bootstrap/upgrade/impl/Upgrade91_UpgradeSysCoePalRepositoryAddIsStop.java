/*
 * Adds a small numeric ISSTOP column to both SYS_COE_PAL_REPOSITORY and SYS_COE_PAL_REPOSITORY_R.
 * Only the Oracle, MySQL, SQL Server and DB2 methods carry SQL. Informix, DM and Sybase call
 * forMySQL, Oscar reaches it through forDM, and PostgreSQL calls forSQLServer, so a change to
 * forMySQL affects five dialects.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

/**
 * 修改SYS_COE_PAL_REPOSITORY表、SYS_COE_PAL_REPOSITORY_R
 *
 */
public class Upgrade91_UpgradeSysCoePalRepositoryAddIsStop extends BootstrapDBUpgradeAbst{
	
	@Override
	public String getDesc() {
		return "增加字段:ISSTOP";
	}

	@Override
	public String getDate() {
		return "2019-05-23";
	}

	@Override
	public String getName() {
		return "修改表：SYS_COE_PAL_REPOSITORY，SYS_COE_PAL_REPOSITORY_R";
	}

	@Override
	public void forInformix() {
		forMySQL();
	}

	@Override
	public void forOscar() {
		forDM();
	}

	@Override
	public void forPostgreSQL() {
		forSQLServer();
	}

	@Override
	public void forOracle() {
		DBSql.update("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD ISSTOP NUMBER(1)");
		DBSql.update("ALTER TABLE SYS_COE_PAL_REPOSITORY_R ADD ISSTOP NUMBER(1)");
	}

	@Override
	public void forMySQL() {
		DBSql.update("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD ISSTOP SMALLINT(1)");
		DBSql.update("ALTER TABLE SYS_COE_PAL_REPOSITORY_R ADD ISSTOP SMALLINT(1)");
	}

	@Override
	public void forDM() {
		forMySQL();
	}

	@Override
	public void forSQLServer() {
		DBSql.update("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD ISSTOP SMALLINT");
		DBSql.update("ALTER TABLE SYS_COE_PAL_REPOSITORY_R ADD ISSTOP SMALLINT");
	}

	@Override
	public void forDB2() {
		DBSql.update("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD ISSTOP SMALLINT");
		// Each table is reorganized right after its own ALTER, before the second table is touched.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_REPOSITORY')");
		
		DBSql.update("ALTER TABLE SYS_COE_PAL_REPOSITORY_R ADD ISSTOP SMALLINT");
		DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_REPOSITORY_R')");
	}

	@Override
	public void forSybase() {
		forMySQL();
	}

}
