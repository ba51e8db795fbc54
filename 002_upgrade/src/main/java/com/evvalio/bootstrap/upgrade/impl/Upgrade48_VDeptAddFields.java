/*
 * Adds an ADMINISTRATORS column to VORGDEPT without per-dialect SQL. It overrides execute to build
 * the ALTER through the inherited getAddSql and run it with DBSql.update, and leaves every dialect
 * method empty.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade48_VDeptAddFields extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "增加ADMINISTRATORS字段";
	}

	@Override
	public String getDate() {
		return "2017-11-04";
	}

	@Override
	public String getName() {
		return "修改虚拟部门表VDept";
	}

	@Override
	public void execute() {
		// The array pairs the column name with the size "225", both passed to getAddSql as
		// strings.
		String sql = getAddSql("VORGDEPT", new String[]{"ADMINISTRATORS", "225"});
		DBSql.update(sql);
	}

	@Override
	public void forOracle() {

	}

	@Override
	public void forOscar() {
		forDM();
	}

	@Override
	public void forDM() {
		forOracle();
	}

	@Override
	public void forMySQL() {

	}

	@Override
	public void forInformix() {

	}

	@Override
	public void forSQLServer() {

	}

	@Override
	public void forDB2() {

	}

	@Override
	public void forSybase() {

	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}

	@Override
	public void forPostgreSQL() {

	}

}
