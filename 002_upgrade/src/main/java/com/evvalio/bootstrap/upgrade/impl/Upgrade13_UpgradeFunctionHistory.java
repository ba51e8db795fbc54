/*
 * Removes every row of SYS_FUNCTION_ACCESS with one unconditional DELETE. All the other dialect
 * methods delegate to forOracle, so the same statement runs on each database. Changing forOracle
 * therefore changes every dialect.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade13_UpgradeFunctionHistory extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "清楚访问历史记录，使用新机制处理";
	}

	@Override
	public String getDate() {
		return "2016-07-16";
	}

	@Override
	public String getName() {
		return "清除访问记录历史数据";
	}

	@Override
	public void forDM() {
		forOracle();
	}

	@Override
	public void forOracle() {
		StringBuilder sql = new StringBuilder();
		// There is no WHERE clause, so the whole table is cleared, and an already empty table
		// leaves nothing to delete.
		sql.append("DELETE FROM SYS_FUNCTION_ACCESS");
		DBSql.update(sql.toString());
	}

	@Override
	public void forOscar() {
		forOracle();
	}

	@Override
	public void forPostgreSQL() {
		forOracle();
	}

	@Override
	public void forInformix() {
		forOracle();
	}

	@Override
	public void forMySQL() {
		forOracle();
	}

	@Override
	public void forSQLServer() {
		forOracle();
	}

	@Override
	public void forDB2() {
		forOracle();
	}

	@Override
	public void forSybase() {
		forOracle();
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}
}
