/*
 * Drops the WECHATEID column from ORGUSER, and every database type reaches the same private forALL
 * statement, Oscar by way of forDM and forMySQL.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade106_UpgradeORGUSERDeleteColumn extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "删除用户表ORGUSER的废弃字段WECHATEID";
	}

	@Override
	public String getDate() {
		return "2019-12-19";
	}

	@Override
	public String getName() {
		return "修改表：用户表ORGUSER，删除字段WECHATEID";
	}

	@Override
	public void forInformix() {
		forALL();
	}

	@Override
	public void forOscar() {
		forDM();
	}

	@Override
	public void forPostgreSQL() {
		forALL();
	}

	@Override
	public void forOracle() {
		forALL();
	}

	@Override
	public void forMySQL() {
		forALL();
	}

	@Override
	public void forDM() {
       forMySQL();
	}

	@Override
	public void forSQLServer() {
       forALL();
	}

	@Override
	public void forDB2() {
       forALL();
	}

	@Override
	public void forSybase() {
		forALL();
	}

	private void forALL(){
		StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE ORGUSER DROP COLUMN WECHATEID");
        DBSql.update(sql.toString());
	}

	@Override
	public boolean isIgnoreException() {
		return true;
	}
}
