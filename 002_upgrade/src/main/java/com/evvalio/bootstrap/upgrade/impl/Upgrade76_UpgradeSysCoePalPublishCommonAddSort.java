/*
 * Adds an integer SORT column to SYS_COE_PAL_PUBLISH_COMMON, with the column type spelled per
 * database dialect. Oracle uses NUMBER(16), MySQL uses INT(16) and SQL Server uses plain INT. DM
 * reuses the MySQL form, and Oscar reaches it through forDM. PostgreSQL, Informix and Sybase reuse
 * the SQL Server statement. DB2 runs its own ADD between two table reorgs.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade76_UpgradeSysCoePalPublishCommonAddSort extends BootstrapDBUpgradeAbst {

	@Override
	public String getName() {
		return "修改表：SYS_COE_PAL_PUBLISH_COMMON";
	}

	@Override
	public String getDesc() {
		return "增加字段:SORT";
	}

	@Override
	public String getDate() {
		return "2018-11-07";
	}
	
	@Override
	public void forDM() {
		forMySQL();
	}

	@Override
	public void forOscar() {
		forDM();
	}
	
	@Override
	public void forOracle() {
		String sql = "ALTER TABLE SYS_COE_PAL_PUBLISH_COMMON ADD SORT NUMBER(16)";
		DBSql.update(sql);
	}
	@Override
	public void forPostgreSQL() {
		forSQLServer();
	}

	@Override
	public void forMySQL() {
		String sql = "ALTER TABLE SYS_COE_PAL_PUBLISH_COMMON ADD SORT INT(16)";
		DBSql.update(sql);
	}

	@Override
	public void forInformix() {
		forSQLServer();
	}

	@Override
	public void forSQLServer() {
		String sql = "ALTER TABLE SYS_COE_PAL_PUBLISH_COMMON ADD SORT INT";
		DBSql.update(sql);
	}

	@Override
	public void forDB2() {
		// The table is reorganised through SYSPROC.ADMIN_CMD before and after the ALTER, because
		// DB2 can leave a table in reorg-pending state after structural changes.
		String sql = "Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_PUBLISH_COMMON')";
		DBSql.update(sql);
		sql = "ALTER TABLE SYS_COE_PAL_PUBLISH_COMMON ADD SORT INT";
		DBSql.update(sql);
		sql = "Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_PUBLISH_COMMON')";
		DBSql.update(sql);
	}
	
	@Override
	public void forSybase() {
		forSQLServer();
	}

}
