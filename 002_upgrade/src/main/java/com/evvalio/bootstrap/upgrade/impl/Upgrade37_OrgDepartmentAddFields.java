/*
 * Adds ten columns to ORGDEPARTMENT and backfills the rows already present: three extension texts,
 * a department type, a closed flag and five date-times. Each database hook issues one ALTER in
 * that database's syntax, then an UPDATE that writes the new columns, so the two calls cannot be
 * swapped. The UPDATE has no WHERE clause, so every department gets CLOSED 0, empty DEPARTMENTTYPE
 * and EXT3 to EXT5, and the hook's run time as CREATEDATE and UPDATEDATE. CLOSEDATE, BEGINDATE and
 * ENDDATE are left null. The getters give the base class the step's label, description and date.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/**
 * ORGDEPARTMENT字段
 */
public class Upgrade37_OrgDepartmentAddFields extends BootstrapDBUpgradeAbst {


	/**
	 * The description names the same ten columns as the ALTER statements below. If a column is
	 * added or removed, the two must be kept in step.
	 */
	@Override
	public String getDesc() {
		return "增加EXT3、EXT4、EXT5、DEPARTMENTTYPE、CLOSED、CLOSEDATE、BEGINDATE、ENDDATE、CREATEDATE、UPDATEDATE字段";
	}

	@Override
	public String getDate() {
		return "2017-07-28";
	}

	@Override
	public String getName() {
		return "修改表ORGDEPARTMENT";
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}

	@Override
	public void forDM() {
		// DM uses the parenthesized ADD list with VARCHAR(128) text, NUMBER(1) for CLOSED and
		// DATETIME for the dates.
		DBSql.update("ALTER TABLE ORGDEPARTMENT ADD (EXT3 VARCHAR(128),EXT4 VARCHAR(128),EXT5 VARCHAR(128),DEPARTMENTTYPE VARCHAR(128),CLOSED NUMBER(1),CLOSEDATE DATETIME,BEGINDATE DATETIME,ENDDATE DATETIME,CREATEDATE DATETIME,UPDATEDATE DATETIME)");
		// The map keys must match the :CREATEDATE and :UPDATEDATE placeholders, since DBSql fills
		// them by name.
		Map<String,Object> params = new HashMap<String ,Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		// DEPARTMENTTYPE gets '' like the EXT columns. On databases that keep '' distinct from
		// null, existing departments therefore read back an empty type rather than null.
		DBSql.update("UPDATE ORGDEPARTMENT SET CLOSED=0,DEPARTMENTTYPE='',EXT3='',EXT4='',EXT5='',CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);
	}

	@Override
	public void forOracle() {
		// Oracle uses NVARCHAR2 for the four text columns and DATE, which also carries the time,
		// for the five dates. Oracle treats the '' set below as NULL.
		DBSql.update("ALTER TABLE ORGDEPARTMENT ADD (EXT3 NVARCHAR2(128),EXT4 NVARCHAR2(128),EXT5 NVARCHAR2(128),DEPARTMENTTYPE NVARCHAR2(128),CLOSED NUMBER(1),CLOSEDATE DATE,BEGINDATE DATE,ENDDATE DATE,CREATEDATE DATE,UPDATEDATE DATE)");
		Map<String,Object> params = new HashMap<String ,Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		DBSql.update("UPDATE ORGDEPARTMENT SET CLOSED=0,DEPARTMENTTYPE='',EXT3='',EXT4='',EXT5='',CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE",params);
	}

	@Override
	public void forOscar() {
		// Oscar mirrors the Oracle statement, but with VARCHAR2 text columns.
		DBSql.update("ALTER TABLE ORGDEPARTMENT ADD (EXT3 VARCHAR2(128),EXT4 VARCHAR2(128),EXT5 VARCHAR2(128),DEPARTMENTTYPE VARCHAR2(128),CLOSED NUMBER(1),CLOSEDATE DATE,BEGINDATE DATE,ENDDATE DATE,CREATEDATE DATE,UPDATEDATE DATE)");
		Map<String,Object> params = new HashMap<String ,Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		DBSql.update("UPDATE ORGDEPARTMENT SET CLOSED=0,DEPARTMENTTYPE='',EXT3='',EXT4='',EXT5='',CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE",params);
	}

	@Override
	public void forMySQL() {
		// MySQL stores CLOSED as TINYINT(1). The rest of the list matches DM.
		DBSql.update("ALTER TABLE ORGDEPARTMENT ADD (EXT3 VARCHAR(128),EXT4 VARCHAR(128),EXT5 VARCHAR(128),DEPARTMENTTYPE VARCHAR(128),CLOSED TINYINT(1),CLOSEDATE DATETIME,BEGINDATE DATETIME,ENDDATE DATETIME,CREATEDATE DATETIME,UPDATEDATE DATETIME)");
		Map<String,Object> params = new HashMap<String ,Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		DBSql.update("UPDATE ORGDEPARTMENT SET CLOSED=0,DEPARTMENTTYPE='',EXT3='',EXT4='',EXT5='',CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE",  params);
	}

	@Override
	public void forInformix() {
		// Informix uses NVARCHAR text, NUMERIC(1) for the flag and DATETIME dates, all inside the
		// parenthesized list.
		DBSql.update("ALTER TABLE ORGDEPARTMENT ADD (EXT3 NVARCHAR(128),EXT4 NVARCHAR(128),EXT5 NVARCHAR(128),DEPARTMENTTYPE NVARCHAR(128),CLOSED NUMERIC(1),CLOSEDATE DATETIME,BEGINDATE DATETIME,ENDDATE DATETIME,CREATEDATE DATETIME,UPDATEDATE DATETIME)");
		Map<String,Object> params = new HashMap<String ,Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		DBSql.update("UPDATE ORGDEPARTMENT SET CLOSED=0,DEPARTMENTTYPE='',EXT3='',EXT4='',EXT5='',CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE",params);
	}

	@Override
	public void forSQLServer() {
		// SQL Server accepts a single ADD with an unparenthesized comma list. Wrapping the list in
		// parentheses as the DM and Oracle hooks do would not parse here.
		DBSql.update("ALTER TABLE ORGDEPARTMENT ADD EXT3 NVARCHAR(128),EXT4 NVARCHAR(128),EXT5 NVARCHAR(128),DEPARTMENTTYPE NVARCHAR(128),CLOSED NUMERIC(1),CLOSEDATE DATETIME,BEGINDATE DATETIME,ENDDATE DATETIME,CREATEDATE DATETIME,UPDATEDATE DATETIME");
		Map<String,Object> params = new HashMap<String ,Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		DBSql.update("UPDATE ORGDEPARTMENT SET CLOSED=0,DEPARTMENTTYPE='',EXT3='',EXT4='',EXT5='',CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE",params);
	}

	@Override
	public void forPostgreSQL() {
		// PostgreSQL requires its own ADD for each of the ten columns. TIMESTAMP is used for the
		// dates.
		DBSql.update("ALTER TABLE ORGDEPARTMENT ADD EXT3 VARCHAR(128),ADD EXT4 VARCHAR(128),ADD EXT5 VARCHAR(128),ADD DEPARTMENTTYPE VARCHAR(128),ADD CLOSED NUMERIC(1),ADD CLOSEDATE TIMESTAMP,ADD BEGINDATE TIMESTAMP,ADD ENDDATE TIMESTAMP,ADD CREATEDATE TIMESTAMP,ADD UPDATEDATE TIMESTAMP");
		Map<String,Object> params = new HashMap<String ,Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		DBSql.update("UPDATE ORGDEPARTMENT SET CLOSED=0,DEPARTMENTTYPE='',EXT3='',EXT4='',EXT5='',CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE",params);
	}

	@Override
	public void forDB2() {
		// DB2 takes chained ADD COLUMN clauses with no commas between them. The backfill follows
		// directly after the ALTER.
		DBSql.update("ALTER TABLE ORGDEPARTMENT ADD COLUMN EXT3 NVARCHAR(128) ADD COLUMN EXT4 NVARCHAR(128) ADD COLUMN EXT5 NVARCHAR(128) ADD COLUMN DEPARTMENTTYPE NVARCHAR(128) ADD COLUMN CLOSED NUMERIC(1) ADD COLUMN CLOSEDATE TIMESTAMP ADD COLUMN BEGINDATE TIMESTAMP ADD COLUMN ENDDATE TIMESTAMP ADD COLUMN CREATEDATE TIMESTAMP ADD COLUMN UPDATEDATE TIMESTAMP");
		Map<String,Object> params = new HashMap<String ,Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		DBSql.update("UPDATE ORGDEPARTMENT SET CLOSED=0,DEPARTMENTTYPE='',EXT3='',EXT4='',EXT5='',CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE",params);
	}

	@Override
	public void forSybase() {
		// Sybase uses the same unparenthesized list and the same types as SQL Server.
		DBSql.update("ALTER TABLE ORGDEPARTMENT ADD EXT3 NVARCHAR(128),EXT4 NVARCHAR(128),EXT5 NVARCHAR(128),DEPARTMENTTYPE NVARCHAR(128),CLOSED NUMERIC(1),CLOSEDATE DATETIME,BEGINDATE DATETIME,ENDDATE DATETIME,CREATEDATE DATETIME,UPDATEDATE DATETIME");
		Map<String,Object> params = new HashMap<String ,Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		DBSql.update("UPDATE ORGDEPARTMENT SET CLOSED=0,DEPARTMENTTYPE='',EXT3='',EXT4='',EXT5='',CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE",params);
	}

}
