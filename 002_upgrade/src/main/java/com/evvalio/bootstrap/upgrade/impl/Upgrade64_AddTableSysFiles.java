/*
 * Creates the SYS_FILES table with fourteen columns and ID as its primary key, using one CREATE
 * TABLE per database. The column list is the same everywhere and only the types change per
 * dialect. Text is NVARCHAR, NVARCHAR2, VARCHAR or VARCHAR2, CREATEDATE is DATETIME, DATE or
 * TIMESTAMP, and FILESIZE is a twelve-digit number, while ID and CREATEUSER stay CHAR(36) in each.
 * No existence check runs first, so a database that already has SYS_FILES makes the statement
 * fail. Sybase runs the SQL Server statement.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade64_AddTableSysFiles extends BootstrapDBUpgradeAbst {

	@Override
	public String getName() {
		return "增加";
	}

	@Override
	public String getDesc() {
		return "增加 SYS_FILES 上传文件记录表";
	}

	@Override
	public String getDate() {
		return "2018-07-04";
	}

	@Override
	public void forInformix() {
		// FILESIZE as NUMERIC(12) has scale zero, so it holds whole numbers up to 999999999999,
		// and a larger value is rejected.
		DBSql.update(
				" CREATE TABLE SYS_FILES(ID CHAR(36) NOT NULL,"
				+ "APPID NVARCHAR(64),"
				+ "CREATEDATE DATETIME, "
				+ "CREATEUSER CHAR(36),"
				+ "GROUPVALUE NVARCHAR(400),"
				+ "FILEVALUE NVARCHAR(64),"
				+ "REPOSITORYNAME NVARCHAR(64),"
				+ "FILENAME NVARCHAR(128),"
				+ "FILESIZE NUMERIC(12),"
				+ "ISCLOUD CHAR(1),"
				+ "ISPUSH CHAR(1),"
				+ "CLOUDID NVARCHAR(64),"
				+ " CLOUDAPPID NVARCHAR(64),"
				+ "CLOUDINFO NVARCHAR(2000),"
				+ "  PRIMARY KEY (ID))");
	}

	@Override
	public void forOscar() {
		// Unlike the DM body below, Oscar gets Oracle-style VARCHAR2, DATE and NUMBER types.
		DBSql.update(
				"CREATE TABLE SYS_FILES("
				+ "ID CHAR(36) NOT NULL,"
				+ "APPID VARCHAR2(64),"
				+ "CREATEDATE DATE, "
				+ "CREATEUSER CHAR(36),"
				+ "GROUPVALUE VARCHAR2(400),"
				+ "FILEVALUE VARCHAR2(64),"
				+ "REPOSITORYNAME VARCHAR2(64),"
				+ "FILENAME VARCHAR2(128),"
				+ "FILESIZE NUMBER(12), "
				+ "ISCLOUD CHAR(1),"
				+ "ISPUSH CHAR(1),"
				+ "CLOUDID VARCHAR2(64), "
				+ "CLOUDAPPID VARCHAR2(64),"
				+ "CLOUDINFO VARCHAR2(2000), "
				+ " PRIMARY KEY (ID))");
	}

	@Override
	public void forDM() {
		// DM takes the plain VARCHAR and DATETIME names that MySQL uses, but NUMBER(12) for
		// FILESIZE.
		DBSql.update(
				"CREATE TABLE SYS_FILES("
				+ "ID CHAR(36) NOT NULL,"
				+ "APPID VARCHAR(64),"
				+ "CREATEDATE DATETIME,"
				+ "CREATEUSER CHAR(36),"
				+ "GROUPVALUE VARCHAR(400),"
				+ "FILEVALUE VARCHAR(64),"
				+ "REPOSITORYNAME VARCHAR(64),"
				+ "FILENAME VARCHAR(128),"
				+ "FILESIZE NUMBER(12) , "
				+ "ISCLOUD CHAR(1),"
				+ "ISPUSH CHAR(1),"
				+ "CLOUDID VARCHAR(64), "
				+ "CLOUDAPPID VARCHAR(64),"
				+ "CLOUDINFO VARCHAR(2000), "
				+ "PRIMARY KEY (ID))");
	}

	@Override
	public void forOracle() {
		// Oracle DATE also keeps hours, minutes and seconds, so CREATEDATE still records a time of
		// day; NVARCHAR2 lengths count characters.
		DBSql.update(
				"CREATE TABLE SYS_FILES("
				+ "ID CHAR(36) NOT NULL,"
				+ "APPID NVARCHAR2(64),"
				+ "CREATEDATE DATE, "
				+ "CREATEUSER CHAR(36),"
				+ "GROUPVALUE NVARCHAR2(400),"
				+ "FILEVALUE NVARCHAR2(64),"
				+ "REPOSITORYNAME NVARCHAR2(64),"
				+ "FILENAME NVARCHAR2(128),"
				+ "FILESIZE NUMBER(12), "
				+ "ISCLOUD CHAR(1),"
				+ "ISPUSH CHAR(1),"
				+ "CLOUDID NVARCHAR2(64), "
				+ "CLOUDAPPID NVARCHAR2(64),"
				+ "CLOUDINFO NVARCHAR2(2000), "
				+ " PRIMARY KEY (ID))");
	}

	@Override
	public void forMySQL() {
		// MySQL takes DECIMAL(12) for FILESIZE, the same whole-number range as NUMERIC(12)
		// elsewhere.
		DBSql.update(
				"CREATE TABLE SYS_FILES("
				+ "ID CHAR(36) NOT NULL,"
				+ "APPID VARCHAR(64),"
				+ "CREATEDATE DATETIME,"
				+ "CREATEUSER CHAR(36),"
				+ "GROUPVALUE VARCHAR(400),"
				+ "FILEVALUE VARCHAR(64),"
				+ "REPOSITORYNAME VARCHAR(64),"
				+ "FILENAME VARCHAR(128), "
				+ "FILESIZE DECIMAL(12) ,"
				+ "ISCLOUD CHAR(1), "
				+ "ISPUSH CHAR(1),"
				+ "CLOUDID VARCHAR(64), "
				+ "CLOUDAPPID VARCHAR(64),"
				+ "CLOUDINFO VARCHAR(2000), "
				+ "PRIMARY KEY (ID))");
	}

	@Override
	public void forPostgreSQL() {
		// PostgreSQL has no DATETIME type, so CREATEDATE is TIMESTAMP here.
		DBSql.update(
				"CREATE TABLE SYS_FILES("
				+ "ID CHAR(36) NOT NULL,"
				+ "APPID VARCHAR(64),"
				+ "CREATEDATE TIMESTAMP, "
				+ "CREATEUSER CHAR(36),"
				+ "GROUPVALUE VARCHAR(400),"
				+ "FILEVALUE VARCHAR(64),"
				+ "REPOSITORYNAME VARCHAR(64),"
				+ "FILENAME VARCHAR(128),"
				+ "FILESIZE NUMERIC(12),"
				+ "ISCLOUD CHAR(1),"
				+ "ISPUSH CHAR(1),"
				+ "CLOUDID VARCHAR(64), "
				+ "CLOUDAPPID VARCHAR(64),"
				+ "CLOUDINFO VARCHAR(2000),"
				+ "  PRIMARY KEY (ID))");
	}

	@Override
	public void forSQLServer() {
		// This is the one copy of the NVARCHAR layout, and forSybase runs it too.
		DBSql.update(
				" CREATE TABLE SYS_FILES("
				+ "ID CHAR(36) NOT NULL,"
				+ "APPID NVARCHAR(64),"
				+ "CREATEDATE DATETIME, "
				+ "CREATEUSER CHAR(36),"
				+ "GROUPVALUE NVARCHAR(400),"
				+ "FILEVALUE NVARCHAR(64),"
				+ "REPOSITORYNAME NVARCHAR(64),"
				+ "FILENAME NVARCHAR(128),"
				+ "FILESIZE NUMERIC(12), "
				+ "ISCLOUD CHAR(1),"
				+ "ISPUSH CHAR(1),"
				+ "CLOUDID NVARCHAR(64), "
				+ "CLOUDAPPID NVARCHAR(64),"
				+ "CLOUDINFO NVARCHAR(2000), "
				+ " PRIMARY KEY (ID))");
	}

	@Override
	public void forDB2() {
		// DB2 keeps NVARCHAR text like SQL Server but has no DATETIME, so CREATEDATE is TIMESTAMP.
		DBSql.update(
				"CREATE TABLE SYS_FILES("
				+ "ID CHAR(36) NOT NULL,"
				+ "APPID NVARCHAR(64),"
				+ "CREATEDATE TIMESTAMP, "
				+ "CREATEUSER CHAR(36),"
				+ "GROUPVALUE NVARCHAR(400),"
				+ "FILEVALUE NVARCHAR(64),"
				+ "REPOSITORYNAME NVARCHAR(64),"
				+ "FILENAME NVARCHAR(128),"
				+ "FILESIZE NUMERIC(12),"
				+ "ISCLOUD CHAR(1),"
				+ "ISPUSH CHAR(1),"
				+ "CLOUDID NVARCHAR(64), "
				+ "CLOUDAPPID NVARCHAR(64),"
				+ "CLOUDINFO NVARCHAR(2000),"
				+ "  PRIMARY KEY (ID))");
	}

	@Override
	public void forSybase() {
		forSQLServer();
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}

}
