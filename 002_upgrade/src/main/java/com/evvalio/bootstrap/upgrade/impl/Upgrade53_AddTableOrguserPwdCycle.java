/*
 * Creates ORGUSER_PWD_CYCLE, a table keyed by a 36-character ID with columns for a user id,
 * password, last date and IP. Each dialect method issues a single CREATE TABLE using that
 * dialect's types. Oscar reuses the DM statement and Sybase reuses the SQL Server one. Nothing
 * checks whether the table already exists, so running this against a database that has it makes
 * the CREATE fail.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade53_AddTableOrguserPwdCycle extends BootstrapDBUpgradeAbst {

	@Override
	public String getName() {
		return "增加ORGUSER_PWD_CYCLE";
	}

	@Override
	public String getDesc() {
		return "增加ORGUSER_PWD_CYCLE用户口令修改周期记录表";
	}

	@Override
	public String getDate() {
		return "2017-11-29";
	}

	@Override
	public void forDM() {
		String sql = "CREATE TABLE ORGUSER_PWD_CYCLE(ID CHAR(36) NOT NULL,USERID VARCHAR(36),PASSWORD VARCHAR(64),LASTDATE DATETIME,IP VARCHAR(128), PRIMARY KEY (ID))";
		DBSql.update(sql);
	}

	@Override
	public void forOracle() {
		// Oracle uses NVARCHAR2 text columns and DATE for LASTDATE, whereas DM and MySQL use
		// VARCHAR and DATETIME.
		String sql = "CREATE TABLE ORGUSER_PWD_CYCLE(ID CHAR(36) NOT NULL,USERID NVARCHAR2(36),PASSWORD NVARCHAR2(64),LASTDATE DATE,IP NVARCHAR2(128), PRIMARY KEY (ID))";
		DBSql.update(sql);
	}

	@Override
	public void forMySQL() {
		String sql = "CREATE TABLE ORGUSER_PWD_CYCLE(ID CHAR(36) NOT NULL,USERID VARCHAR(36),PASSWORD VARCHAR(64),LASTDATE DATETIME,IP VARCHAR(128), PRIMARY KEY (ID))";
		DBSql.update(sql);
	}

	@Override
	public void forPostgreSQL() {
		// PostgreSQL and DB2 store LASTDATE as TIMESTAMP; the other dialects use DATETIME or DATE.
		String sql = "CREATE TABLE ORGUSER_PWD_CYCLE(ID CHAR(36) NOT NULL,USERID VARCHAR(36),PASSWORD VARCHAR(64),LASTDATE  TIMESTAMP,IP VARCHAR(128), PRIMARY KEY (ID))";
		DBSql.update(sql);
	}

	@Override
	public void forDB2() {
		String sql = "CREATE TABLE ORGUSER_PWD_CYCLE(ID CHAR(36) NOT NULL,USERID NVARCHAR(36),PASSWORD NVARCHAR(64),LASTDATE  TIMESTAMP,IP NVARCHAR(128), PRIMARY KEY (ID))";
		DBSql.update(sql);
		// DB2 runs a reorg right after creating the table.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table ORGUSER_PWD_CYCLE')");
	}

	@Override
	public void forSQLServer() {
		String sql = " CREATE TABLE ORGUSER_PWD_CYCLE(ID CHAR(36) NOT NULL,USERID NVARCHAR(36),PASSWORD NVARCHAR(64),LASTDATE DATETIME,IP NVARCHAR(128), PRIMARY KEY (ID))";
		DBSql.update(sql);
	}

	@Override
	public void forOscar() {
		forDM();
	}

	@Override
	public void forSybase() {
		forSQLServer();
	}

	@Override
	public boolean isIgnoreException()
	{
		return false;
	}

	@Override
	public void forInformix() {
		String sql = " CREATE TABLE ORGUSER_PWD_CYCLE(ID CHAR(36) NOT NULL,USERID NVARCHAR(36),PASSWORD NVARCHAR(64),LASTDATE DATETIME,IP NVARCHAR(128), PRIMARY KEY (ID))";
		DBSql.update(sql);
		
	}

}
