/*
 * Creates MAM_APP_CATEGORY with a CHAR(36) primary key ID, a required 64-character APPID and an
 * optional 40-character CATEGORY, naming the key constraint AWS_MAM_APP_CATEGORY_PK. Each dialect
 * method assembles the statement with a StringBuilder and passes it to the inherited execSQL. Only
 * Oscar delegates, to DM, while Sybase keeps its own copy of the SQL Server text. The dialects
 * differ only in string type: NVARCHAR2 on Oracle, NVARCHAR on SQL Server, DB2 and Sybase, and
 * VARCHAR elsewhere.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;

/**
 * 2017.10.31
 */
public class Upgrade47_MAMAppCategory extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "增加移动应用分类表";
	}

	@Override
	public String getDate() {
		return "2017-10-31";
	}

	@Override
	public String getName() {
		return "增加表MAM_APP_CATEGORY";
	}

	@Override
	public void forDM() {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE MAM_APP_CATEGORY(");
		sql.append("ID  CHAR(36) NOT NULL, ");
		sql.append("APPID  VARCHAR(64) NOT NULL, ");
		sql.append("CATEGORY  VARCHAR(40), ");
		sql.append("CONSTRAINT AWS_MAM_APP_CATEGORY_PK PRIMARY KEY (ID))");
		execSQL(sql.toString());
	}

	@Override
	public void forOscar() {
		forDM();
	}

	@Override
	public void forOracle() {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE MAM_APP_CATEGORY(");
		sql.append("ID  CHAR(36) NOT NULL, ");
		sql.append("APPID  NVARCHAR2(64) NOT NULL, ");
		sql.append("CATEGORY  NVARCHAR2(40), ");
		sql.append("CONSTRAINT AWS_MAM_APP_CATEGORY_PK PRIMARY KEY (ID))");
		execSQL(sql.toString());
	}

	@Override
	public void forMySQL() {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE MAM_APP_CATEGORY(");
		sql.append("ID  CHAR(36) NOT NULL, ");
		sql.append("APPID  VARCHAR(64) NOT NULL, ");
		sql.append("CATEGORY  VARCHAR(40), ");
		sql.append("CONSTRAINT AWS_MAM_APP_CATEGORY_PK PRIMARY KEY (ID))");
		execSQL(sql.toString());
	}

	@Override
	public void forPostgreSQL() {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE MAM_APP_CATEGORY(");
		sql.append("ID  CHAR(36) NOT NULL, ");
		sql.append("APPID  VARCHAR(64) NOT NULL, ");
		sql.append("CATEGORY  VARCHAR(40), ");
		sql.append("CONSTRAINT AWS_MAM_APP_CATEGORY_PK PRIMARY KEY (ID))");
		execSQL(sql.toString());
	}

	@Override
	public void forSQLServer() {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE MAM_APP_CATEGORY(");
		sql.append("ID  CHAR(36) NOT NULL, ");
		sql.append("APPID  NVARCHAR(64) NOT NULL, ");
		sql.append("CATEGORY  NVARCHAR(40), ");
		sql.append("CONSTRAINT AWS_MAM_APP_CATEGORY_PK PRIMARY KEY (ID))");
		execSQL(sql.toString());
	}

	@Override
	public void forInformix() {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE MAM_APP_CATEGORY(");
		sql.append("ID  CHAR(36) NOT NULL, ");
		// Informix keeps plain VARCHAR here because 64 and 40 fit within its 255-byte VARCHAR
		// limit, unlike the longer columns that other upgrades move to LVARCHAR.
		sql.append("APPID  VARCHAR(64) NOT NULL, ");
		sql.append("CATEGORY  VARCHAR(40), ");
		sql.append("CONSTRAINT AWS_MAM_APP_CATEGORY_PK PRIMARY KEY (ID))");
		execSQL(sql.toString());
	}

	@Override
	public void forDB2() {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE MAM_APP_CATEGORY(");
		sql.append("ID  CHAR(36) NOT NULL, ");
		sql.append("APPID  NVARCHAR(64) NOT NULL, ");
		sql.append("CATEGORY  NVARCHAR(40), ");
		sql.append("CONSTRAINT AWS_MAM_APP_CATEGORY_PK PRIMARY KEY (ID))");
		execSQL(sql.toString());
	}

	@Override
	public void forSybase() {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE MAM_APP_CATEGORY(");
		sql.append("ID  CHAR(36) NOT NULL, ");
		sql.append("APPID  NVARCHAR(64) NOT NULL, ");
		sql.append("CATEGORY  NVARCHAR(40), ");
		sql.append("CONSTRAINT AWS_MAM_APP_CATEGORY_PK PRIMARY KEY (ID))");
		// Sybase repeats the SQL Server text instead of calling forSQLServer as the other upgrades
		// do, so an edit to either must be copied to the other.
		execSQL(sql.toString());
	}

	@Override
	public boolean isIgnoreException() {
		// Returns true, while every other upgrade here returns false; nothing in this class reads
		// the flag, which is for BootstrapDBUpgradeAbst.
		return true;
	}

}
