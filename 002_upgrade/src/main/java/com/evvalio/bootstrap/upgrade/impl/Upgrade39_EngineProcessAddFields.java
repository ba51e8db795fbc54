/*
 * Adds five extension columns, EXT4 to EXT8, to the tables WFC_PROCESS, WFC_TASK and WFH_TASK,
 * then fills them in every existing row. Each forX method targets one database. It issues three
 * ALTER TABLE statements in that database's syntax and then calls updateData. updateData writes to
 * the new columns, so it must run after all three ALTERs have succeeded. forDM and forOscar reuse
 * the MySQL statements instead of their own.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

import java.util.HashMap;
import java.util.Map;

public class Upgrade39_EngineProcessAddFields extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "增加EXT4（字符255）、EXT5（字符128）、EXT6（字符128）、EXT7（数值）、EXT8（双精度）五个扩展字段";
	}

	@Override
	public String getDate() {
		return "2017-07-29";
	}

	@Override
	public String getName() {
		return "修改表WFC_PROCESS、WFC_TASK、WFH_TASK";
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
		// Oracle uses NVARCHAR2 and NUMBER. EXT7 NUMBER(12) holds whole numbers of up to 12
		// digits. EXT8 NUMBER(14,2) holds up to 12 integer digits plus two decimals, e.g.
		// 123456789012.34.
		DBSql.update("ALTER TABLE WFC_PROCESS ADD (EXT4 NVARCHAR2(255),EXT5 NVARCHAR2(128),EXT6 NVARCHAR2(128),EXT7 NUMBER(12),EXT8 NUMBER(14,2))");
		DBSql.update("ALTER TABLE WFC_TASK ADD (EXT4 NVARCHAR2(255),EXT5 NVARCHAR2(128),EXT6 NVARCHAR2(128),EXT7 NUMBER(12),EXT8 NUMBER(14,2))");
		DBSql.update("ALTER TABLE WFH_TASK ADD (EXT4 NVARCHAR2(255),EXT5 NVARCHAR2(128),EXT6 NVARCHAR2(128),EXT7 NUMBER(12),EXT8 NUMBER(14,2))");
		updateData();
	}

	@Override
	public void forOscar() {
		forMySQL();
	}

	@Override
	public void forMySQL() {
		// Uses the same column set with plain VARCHAR and NUMERIC types and one parenthesised ADD
		// list per table. forDM and forOscar also end up here.
		DBSql.update("ALTER TABLE WFC_PROCESS ADD (EXT4 VARCHAR(255),EXT5 VARCHAR(128),EXT6 VARCHAR(128),EXT7 NUMERIC(12),EXT8 NUMERIC(14,2))");
		DBSql.update("ALTER TABLE WFC_TASK ADD (EXT4 VARCHAR(255),EXT5 VARCHAR(128),EXT6 VARCHAR(128),EXT7 NUMERIC(12),EXT8 NUMERIC(14,2))");
		DBSql.update("ALTER TABLE WFH_TASK ADD (EXT4 VARCHAR(255),EXT5 VARCHAR(128),EXT6 VARCHAR(128),EXT7 NUMERIC(12),EXT8 NUMERIC(14,2))");
		updateData();
	}

	@Override
	public void forInformix() {
		// Informix keeps the parenthesised list but uses NVARCHAR for the three text columns.
		DBSql.update("ALTER TABLE WFC_PROCESS ADD (EXT4 NVARCHAR(255),EXT5 NVARCHAR(128),EXT6 NVARCHAR(128),EXT7 NUMERIC(12),EXT8 NUMERIC(14,2))");
		DBSql.update("ALTER TABLE WFC_TASK ADD (EXT4 NVARCHAR(255),EXT5 NVARCHAR(128),EXT6 NVARCHAR(128),EXT7 NUMERIC(12),EXT8 NUMERIC(14,2))");
		DBSql.update("ALTER TABLE WFH_TASK ADD (EXT4 NVARCHAR(255),EXT5 NVARCHAR(128),EXT6 NVARCHAR(128),EXT7 NUMERIC(12),EXT8 NUMERIC(14,2))");
		updateData();
	}

	@Override
	public void forSQLServer() {
		// SQL Server takes a bare comma-separated column list after a single ADD, with no
		// parentheses.
		DBSql.update("ALTER TABLE WFC_PROCESS ADD EXT4 NVARCHAR(255),EXT5 NVARCHAR(128),EXT6 NVARCHAR(128),EXT7 NUMERIC(12),EXT8 NUMERIC(14,2)");
		DBSql.update("ALTER TABLE WFC_TASK ADD EXT4 NVARCHAR(255),EXT5 NVARCHAR(128),EXT6 NVARCHAR(128),EXT7 NUMERIC(12),EXT8 NUMERIC(14,2)");
		DBSql.update("ALTER TABLE WFH_TASK ADD EXT4 NVARCHAR(255),EXT5 NVARCHAR(128),EXT6 NVARCHAR(128),EXT7 NUMERIC(12),EXT8 NUMERIC(14,2)");
		updateData();
	}
	
	/**
	 * Sets EXT4 to EXT6 to empty strings and EXT7 and EXT8 to zero. There is no WHERE clause, so
	 * every row of all three tables gets the same defaults rather than keeping whatever the ALTER
	 * left.
	 */
	private void updateData(){
		// The map stays empty because none of the UPDATE statements contains a named parameter. It
		// is only handed to the two-argument DBSql.update call.
		Map<String,Object> params=new HashMap<String,Object>();
		DBSql.update("UPDATE WFC_PROCESS SET EXT4='',EXT5='',EXT6='',EXT7=0,EXT8=0",params);
		DBSql.update("UPDATE WFC_TASK SET EXT4='',EXT5='',EXT6='',EXT7=0,EXT8=0",params);
		DBSql.update("UPDATE WFH_TASK SET EXT4='',EXT5='',EXT6='',EXT7=0,EXT8=0",params);
	}

	@Override
	public void forPostgreSQL() {
		// PostgreSQL needs ADD repeated before each column inside one ALTER TABLE, with the
		// clauses separated by commas.
		DBSql.update("ALTER TABLE WFC_PROCESS ADD EXT4 VARCHAR(255),ADD EXT5 VARCHAR(128), ADD EXT6 VARCHAR(128),ADD EXT7 NUMERIC(12),ADD EXT8 NUMERIC(14,2)");				
		DBSql.update("ALTER TABLE WFC_TASK ADD EXT4 VARCHAR(255),ADD EXT5 VARCHAR(128),ADD EXT6 VARCHAR(128),ADD EXT7 NUMERIC(12),ADD EXT8 NUMERIC(14,2)");
		DBSql.update("ALTER TABLE WFH_TASK ADD EXT4 VARCHAR(255),ADD EXT5 VARCHAR(128),ADD EXT6 VARCHAR(128),ADD EXT7 NUMERIC(12),ADD EXT8 NUMERIC(14,2)");		
		updateData();
	}

	@Override
	public void forDB2() {
		// DB2 chains ADD COLUMN clauses separated by spaces rather than commas.
		DBSql.update("ALTER TABLE WFC_PROCESS ADD COLUMN EXT4 NVARCHAR(255) ADD COLUMN EXT5 NVARCHAR(128) ADD COLUMN EXT6 NVARCHAR(128) ADD COLUMN EXT7 NUMERIC(12) ADD COLUMN EXT8 NUMERIC(14,2)");
		DBSql.update("ALTER TABLE WFC_TASK ADD COLUMN EXT4 NVARCHAR(255) ADD COLUMN EXT5 NVARCHAR(128) ADD COLUMN EXT6 NVARCHAR(128) ADD COLUMN EXT7 NUMERIC(12) ADD COLUMN EXT8 NUMERIC(14,2)");
		DBSql.update("ALTER TABLE WFH_TASK ADD COLUMN EXT4 NVARCHAR(255) ADD COLUMN EXT5 NVARCHAR(128) ADD COLUMN EXT6 NVARCHAR(128) ADD COLUMN EXT7 NUMERIC(12) ADD COLUMN EXT8 NUMERIC(14,2)");
		updateData();
	}

	@Override
	public void forSybase() {
		// Sybase uses the same unparenthesised comma form as SQL Server.
		DBSql.update("ALTER TABLE WFC_PROCESS ADD EXT4 NVARCHAR(255),EXT5 NVARCHAR(128),EXT6 NVARCHAR(128),EXT7 NUMERIC(12),EXT8 NUMERIC(14,2)");
		DBSql.update("ALTER TABLE WFC_TASK ADD EXT4 NVARCHAR(255),EXT5 NVARCHAR(128),EXT6 NVARCHAR(128),EXT7 NUMERIC(12),EXT8 NUMERIC(14,2)");
		DBSql.update("ALTER TABLE WFH_TASK ADD EXT4 NVARCHAR(255),EXT5 NVARCHAR(128),EXT6 NVARCHAR(128),EXT7 NUMERIC(12),EXT8 NUMERIC(14,2)");				
		updateData();
	}
}
