/*
 * Creates the MDM_HW_PUSH table, which holds a push token and an online flag per ID. Each for*
 * method issues one CREATE TABLE in the dialect of a single database type. Oscar reuses the DM
 * form and PostgreSQL reuses the Informix form. Every variant has a CHAR(40) ID primary key, a
 * token of up to 40 characters and a small integer ISONLINE column. isIgnoreException returns true
 * here.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade30_MDMHuaweiPush extends BootstrapDBUpgradeAbst {
	
	@Override
	public String getDesc() {
		return "增加华为推送token表, 保存华为推送token";
	}
	
	@Override
	public String getDate() {
		return "2017-5-23";
	}
	
	@Override
	public String getName() {
		return "增加表MDM_HW_PUSH";
	}
	
	@Override
	public void forDM() {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE MDM_HW_PUSH" +
				"(ID  CHAR(40) NOT NULL, " +
				 "HUAWEITOKEN  VARCHAR(40), " +
				 "ISONLINE NUMBER(1), " +
				 "CONSTRAINT AWS_MDM_HW_PUSH_PK PRIMARY KEY (ID))");
		// DM uses VARCHAR for the token and NUMBER(1) for the flag.
		DBSql.update(sql.toString());
	}
	
	@Override
	public void forOracle() {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE MDM_HW_PUSH" +
				"(ID  CHAR(40) NOT NULL, " +
				 "HUAWEITOKEN  NVARCHAR2(40), " +
				 "ISONLINE NUMBER(1), " +
				 "CONSTRAINT AWS_MDM_HW_PUSH_PK PRIMARY KEY (ID))");
		// Oracle stores the token as NVARCHAR2 and the flag as NUMBER(1).
		DBSql.update(sql.toString());
	}
	
	@Override
	public void forOscar() {
		forDM();
	}
	
	@Override
	public void forMySQL() {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE MDM_HW_PUSH" +
				"(ID  CHAR(40) NOT NULL, " +
				 "HUAWEITOKEN  VARCHAR(40), " +
				 "ISONLINE SMALLINT(2), " +
				 "CONSTRAINT AWS_MDM_HW_PUSH_PK PRIMARY KEY (ID))");
		// MySQL uses SMALLINT(2), where 2 is only a display width, for the flag.
		DBSql.update(sql.toString());
	}
	
	@Override
	public void forSQLServer() {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE MDM_HW_PUSH" +
				"(ID  CHAR(40) NOT NULL, " +
				 "HUAWEITOKEN  NVARCHAR(40), " +
				 "ISONLINE SMALLINT, " +
				 "CONSTRAINT AWS_MDM_HW_PUSH_PK PRIMARY KEY (ID))");
		// SQL Server stores the token as NVARCHAR with a SMALLINT flag.
		DBSql.update(sql.toString());
	}
	
	@Override
	public void forPostgreSQL() {
		forInformix();
	}
	
	@Override
	public void forInformix() {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE MDM_HW_PUSH" +
				"(ID  CHAR(40) NOT NULL, " +
				 "HUAWEITOKEN  VARCHAR(40), " +
				 "ISONLINE SMALLINT, " +
				 "CONSTRAINT AWS_MDM_HW_PUSH_PK PRIMARY KEY (ID))");
		// Plain VARCHAR and SMALLINT are used here, and PostgreSQL runs this same statement
		// through forPostgreSQL.
		DBSql.update(sql.toString());
	} 
	
	@Override
	public void forDB2() {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE MDM_HW_PUSH" +
				"(ID  CHAR(40) NOT NULL, " +
				 "HUAWEITOKEN  NVARCHAR(40), " +
				 "ISONLINE SMALLINT, " +
				 "CONSTRAINT AWS_MDM_HW_PUSH_PK PRIMARY KEY (ID))");
		// DB2 stores the token as NVARCHAR.
		DBSql.update(sql.toString());		
	}  
	
	@Override
	public void forSybase() {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE MDM_HW_PUSH" +
				"(ID  CHAR(40) NOT NULL, " +
				 "HUAWEITOKEN  NVARCHAR(40), " +
				 "ISONLINE SMALLINT, " +
				 "CONSTRAINT AWS_MDM_HW_PUSH_PK PRIMARY KEY (ID))");
		// Sybase uses the same column types as the SQL Server variant.
		DBSql.update(sql.toString());
	}

	@Override
	public boolean isIgnoreException() {
		// Returning true marks a failing CREATE TABLE as ignorable, for example when the table
		// already exists.
		return true;
	}


}
