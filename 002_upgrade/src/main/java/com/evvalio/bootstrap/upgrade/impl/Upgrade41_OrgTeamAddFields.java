/*
 * Adds TEAMDESC, five extension columns and two date columns to ORGTEAM, then fills them in every
 * existing row. Each forX method runs one ALTER TABLE in its database's dialect and then calls
 * updateData, which depends on the columns already existing. forDM reuses the MySQL statement, and
 * forOscar has its own statement with DATE columns.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

public class Upgrade41_OrgTeamAddFields extends BootstrapDBUpgradeAbst{

	@Override
	public String getDesc() {
		return "增加TEAMDESC、EXT1、EXT2、EXT3、EXT4、EXT5、CREATEDATE、UPDATEDATE字段";
	}

	@Override
	public String getDate() {
		return "2017-07-30";
	}

	@Override
	public String getName() {
		return "修改表ORGTEAM";
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}

	@Override
	public void forDM() {
		forMySQL();
	}

	@Override
	public void forOracle() {
		// Oracle uses NVARCHAR2 text columns and DATE, which also stores the time of day.
		DBSql.update("ALTER TABLE ORGTEAM ADD (TEAMDESC NVARCHAR2(255),EXT1 NVARCHAR2(64),EXT2 NVARCHAR2(128),EXT3 NVARCHAR2(128),EXT4 NVARCHAR2(128),EXT5 NVARCHAR2(128),CREATEDATE DATE,UPDATEDATE DATE)");
		updateData();
	}

	@Override
	public void forOscar() {
		// Oscar uses VARCHAR and DATE, where MySQL uses DATETIME.
		DBSql.update("ALTER TABLE ORGTEAM ADD (TEAMDESC VARCHAR(255),EXT1 VARCHAR(64),EXT2 VARCHAR(128),EXT3 VARCHAR(128),EXT4 VARCHAR(128),EXT5 VARCHAR(128),CREATEDATE DATE,UPDATEDATE DATE)");
		updateData();
	}	
	
	@Override
	public void forMySQL() {
		DBSql.update("ALTER TABLE ORGTEAM ADD (TEAMDESC VARCHAR(255),EXT1 VARCHAR(64),EXT2 VARCHAR(128),EXT3 VARCHAR(128),EXT4 VARCHAR(128),EXT5 VARCHAR(128),CREATEDATE DATETIME,UPDATEDATE DATETIME)");
		updateData();
	}

	@Override
	public void forInformix() {
		DBSql.update("ALTER TABLE ORGTEAM ADD (TEAMDESC NVARCHAR(255),EXT1 NVARCHAR(64),EXT2 NVARCHAR(128),EXT3 NVARCHAR(128),EXT4 NVARCHAR(128),EXT5 NVARCHAR(128),CREATEDATE DATETIME,UPDATEDATE DATETIME)");
		updateData();
	}

	@Override
	public void forSQLServer() {
		// SQL Server takes a single ADD followed by a bare comma list.
		DBSql.update("ALTER TABLE ORGTEAM ADD TEAMDESC NVARCHAR(255),EXT1 NVARCHAR(64),EXT2 NVARCHAR(128),EXT3 NVARCHAR(128),EXT4 NVARCHAR(128),EXT5 NVARCHAR(128),CREATEDATE DATETIME,UPDATEDATE DATETIME");
		updateData();
	}

	@Override
	public void forDB2() {
		// DB2 chains ADD COLUMN clauses without commas.
		DBSql.update("ALTER TABLE ORGTEAM ADD COLUMN TEAMDESC NVARCHAR(255) ADD COLUMN EXT1 NVARCHAR(64) ADD COLUMN EXT2 NVARCHAR(128) ADD COLUMN EXT3 NVARCHAR(128) ADD COLUMN EXT4 NVARCHAR(128) ADD COLUMN EXT5 NVARCHAR(128) ADD COLUMN CREATEDATE TIMESTAMP ADD COLUMN UPDATEDATE TIMESTAMP");
		updateData();	
	}
	
	@Override
	public void forPostgreSQL() {
		// PostgreSQL needs ADD COLUMN before each column, with the clauses separated by commas.
		DBSql.update("ALTER TABLE ORGTEAM ADD COLUMN TEAMDESC VARCHAR(255), ADD COLUMN EXT1 VARCHAR(64) ,ADD COLUMN EXT2 VARCHAR(128), ADD COLUMN EXT3 VARCHAR(128) ,ADD COLUMN EXT4 VARCHAR(128) ,ADD COLUMN EXT5 VARCHAR(128) ,ADD COLUMN CREATEDATE TIMESTAMP ,ADD COLUMN UPDATEDATE TIMESTAMP");
		updateData();
	}
	
	@Override
	public void forSybase() {
		// Sybase here uses the same unparenthesised form as SQL Server.
		DBSql.update("ALTER TABLE ORGTEAM ADD TEAMDESC NVARCHAR(255),EXT1 NVARCHAR(64),EXT2 NVARCHAR(128),EXT3 NVARCHAR(128),EXT4 NVARCHAR(128),EXT5 NVARCHAR(128),CREATEDATE DATETIME,UPDATEDATE DATETIME");
		updateData();
	}
	
	/**
	 * Stamps every row with the time the upgrade runs. The two timestamps are separate clock reads
	 * bound to :CREATEDATE and :UPDATEDATE, so they can differ by a millisecond.
	 */
	private void updateData(){
		Map<String,Object> params=new HashMap<String,Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		// There is no WHERE clause, so all existing teams get empty text columns and identical
		// dates.
		DBSql.update("UPDATE ORGTEAM SET TEAMDESC='',EXT1='',EXT2='',EXT3='',EXT4='',EXT5='',CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE",params);
	}
}
