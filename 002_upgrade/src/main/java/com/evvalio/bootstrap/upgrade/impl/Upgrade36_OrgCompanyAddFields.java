/*
 * Migrates ORGCOMPANY: whichever database hook the base class calls adds extension-text,
 * closed-flag and date columns, then backfills the rows already in the table. Within each hook the
 * UPDATE names the new columns, so it must run after the ALTER. The backfill has no WHERE clause,
 * so every existing company gets CLOSED 0, empty EXT3 to EXT5, and the hook's run time as
 * CREATEDATE and UPDATEDATE. CLOSEDATE, BEGINDATE and ENDDATE stay null because the UPDATE never
 * sets them. The getters only supply the step's label, description and date.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/**
 * ORGCOMPANY字段
 */
public class Upgrade36_OrgCompanyAddFields extends BootstrapDBUpgradeAbst {


	/**
	 * This step adds nine columns to ORGCOMPANY and
	 * fills them for rows that already exist. Each database method runs the same ALTER and then
	 * the same UPDATE; only the DDL syntax and the column types differ.
	 */
	@Override
	public String getDesc() {
		return "增加EXT3、EXT4、EXT5、CLOSED、CLOSEDATE、BEGINDATE、ENDDATE、CREATEDATE、UPDATEDATE字段";
	}

	@Override
	public String getDate() {
		return "2017-07-28";
	}

	@Override
	public String getName() {
		return "修改表ORGCOMPANY";
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}

	@Override
	public void forDM() {
		// DM takes the parenthesized ADD list with VARCHAR text, NUMBER(1) for the flag and
		// DATETIME for the five date columns.
		DBSql.update("ALTER TABLE ORGCOMPANY ADD (EXT3 VARCHAR(128),EXT4 VARCHAR(128),EXT5 VARCHAR(128),CLOSED NUMBER(1),CLOSEDATE DATETIME,BEGINDATE DATETIME,ENDDATE DATETIME,CREATEDATE DATETIME,UPDATEDATE DATETIME)");
		// DBSql binds the map entries to the :CREATEDATE and :UPDATEDATE placeholders in the
		// UPDATE, so the keys must match those names exactly.
		Map<String,Object> params = new HashMap<String ,Object>();
		// Each Timestamp reads the clock separately, so CREATEDATE and UPDATEDATE can differ by a
		// millisecond if the clock ticks between the two calls.
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		// Every row is touched, and the statement runs once, so all existing companies share the
		// same two timestamps.
		DBSql.update("UPDATE ORGCOMPANY SET CLOSED=0,EXT3='',EXT4='',EXT5='',CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);
	}

	@Override
	public void forOracle() {
		// Oracle uses NVARCHAR2 text and DATE columns, and DATE also keeps the time of day. Oracle
		// stores the '' written below as NULL, so EXT3 to EXT5 end up null here rather than empty.
		DBSql.update("ALTER TABLE ORGCOMPANY ADD (EXT3 NVARCHAR2(128),EXT4 NVARCHAR2(128),EXT5 NVARCHAR2(128),CLOSED NUMBER(1),CLOSEDATE DATE,BEGINDATE DATE,ENDDATE DATE,CREATEDATE DATE,UPDATEDATE DATE)");
		Map<String,Object> params = new HashMap<String ,Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		DBSql.update("UPDATE ORGCOMPANY SET CLOSED=0,EXT3='',EXT4='',EXT5='',CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);
	}

	@Override
	public void forOscar() {
		// Oscar takes the same parenthesized form as Oracle, but with VARCHAR2 instead of
		// NVARCHAR2 for the three text columns.
		DBSql.update("ALTER TABLE ORGCOMPANY ADD (EXT3 VARCHAR2(128),EXT4 VARCHAR2(128),EXT5 VARCHAR2(128),CLOSED NUMBER(1),CLOSEDATE DATE,BEGINDATE DATE,ENDDATE DATE,CREATEDATE DATE,UPDATEDATE DATE)");
		Map<String,Object> params = new HashMap<String ,Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		DBSql.update("UPDATE ORGCOMPANY SET CLOSED=0,EXT3='',EXT4='',EXT5='',CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);
	}

	@Override
	public void forMySQL() {
		// MySQL gets TINYINT(1) for CLOSED where the other databases use NUMBER(1) or NUMERIC(1).
		// Any of these holds the 0 the backfill writes.
		DBSql.update("ALTER TABLE ORGCOMPANY ADD (EXT3 VARCHAR(128),EXT4 VARCHAR(128),EXT5 VARCHAR(128),CLOSED TINYINT(1),CLOSEDATE DATETIME,BEGINDATE DATETIME,ENDDATE DATETIME,CREATEDATE DATETIME,UPDATEDATE DATETIME)");
		Map<String,Object> params = new HashMap<String ,Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		DBSql.update("UPDATE ORGCOMPANY SET CLOSED=0,EXT3='',EXT4='',EXT5='',CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);
	}

	@Override
	public void forInformix() {
		// Informix keeps the parenthesized list, with NVARCHAR text, NUMERIC(1) for the flag and
		// DATETIME for the dates.
		DBSql.update("ALTER TABLE ORGCOMPANY ADD (EXT3 NVARCHAR(128),EXT4 NVARCHAR(128),EXT5 NVARCHAR(128),CLOSED NUMERIC(1),CLOSEDATE DATETIME,BEGINDATE DATETIME,ENDDATE DATETIME,CREATEDATE DATETIME,UPDATEDATE DATETIME)");
		Map<String,Object> params = new HashMap<String ,Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		DBSql.update("UPDATE ORGCOMPANY SET CLOSED=0,EXT3='',EXT4='',EXT5='',CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);
	}

	@Override
	public void forSQLServer() {
		// SQL Server takes one ADD followed by a plain comma-separated column list. Parentheses
		// around that list are not accepted here.
		DBSql.update("ALTER TABLE ORGCOMPANY ADD EXT3 NVARCHAR(128),EXT4 NVARCHAR(128),EXT5 NVARCHAR(128),CLOSED NUMERIC(1),CLOSEDATE DATETIME,BEGINDATE DATETIME,ENDDATE DATETIME,CREATEDATE DATETIME,UPDATEDATE DATETIME");
		Map<String,Object> params = new HashMap<String ,Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		DBSql.update("UPDATE ORGCOMPANY SET CLOSED=0,EXT3='',EXT4='',EXT5='',CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);
	}

	@Override
	public void forPostgreSQL() {
		// PostgreSQL needs ADD repeated before each column. TIMESTAMP holds the five date columns.
		DBSql.update("ALTER TABLE ORGCOMPANY ADD EXT3 VARCHAR(128),ADD EXT4 VARCHAR(128),ADD EXT5 VARCHAR(128),ADD CLOSED NUMERIC(1),ADD CLOSEDATE TIMESTAMP,ADD BEGINDATE TIMESTAMP,ADD ENDDATE TIMESTAMP,ADD CREATEDATE TIMESTAMP,ADD UPDATEDATE TIMESTAMP");
		Map<String,Object> params = new HashMap<String ,Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		DBSql.update("UPDATE ORGCOMPANY SET CLOSED=0,EXT3='',EXT4='',EXT5='',CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);
	}

	@Override
	public void forDB2() {
		// DB2 chains ADD COLUMN clauses separated only by spaces, with no commas.
		DBSql.update("ALTER TABLE ORGCOMPANY ADD COLUMN EXT3 NVARCHAR(128) ADD COLUMN EXT4 NVARCHAR(128) ADD COLUMN EXT5 NVARCHAR(128) ADD COLUMN CLOSED NUMERIC(1) ADD COLUMN CLOSEDATE TIMESTAMP ADD COLUMN BEGINDATE TIMESTAMP ADD COLUMN ENDDATE TIMESTAMP ADD COLUMN CREATEDATE TIMESTAMP ADD COLUMN UPDATEDATE TIMESTAMP");
		// Reorganizing through SYSPROC.ADMIN_CMD before the backfill matters because DB2 can leave
		// an altered table in reorg-pending state, where further statements against it are
		// refused.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table ORGCOMPANY')");
		Map<String,Object> params = new HashMap<String ,Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		DBSql.update("UPDATE ORGCOMPANY SET CLOSED=0,EXT3='',EXT4='',EXT5='',CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);
		// The reorg runs a second time after the backfill, so the table ends the step reorganized
		// with its rows holding the new values.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table ORGCOMPANY')");

	}

	@Override
	public void forSybase() {
		// Sybase uses the same unparenthesized ADD list as SQL Server, with NVARCHAR, NUMERIC(1)
		// and DATETIME.
		DBSql.update("ALTER TABLE ORGCOMPANY ADD EXT3 NVARCHAR(128),EXT4 NVARCHAR(128),EXT5 NVARCHAR(128),CLOSED NUMERIC(1),CLOSEDATE DATETIME,BEGINDATE DATETIME,ENDDATE DATETIME,CREATEDATE DATETIME,UPDATEDATE DATETIME");
		Map<String,Object> params = new HashMap<String ,Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		DBSql.update("UPDATE ORGCOMPANY SET CLOSED=0,EXT3='',EXT4='',EXT5='',CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);
	}

}
