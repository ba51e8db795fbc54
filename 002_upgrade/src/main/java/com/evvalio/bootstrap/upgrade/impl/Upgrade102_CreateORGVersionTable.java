/*
 * Creates the ORGVERSION table through one dialect-specific CREATE TABLE per database family and
 * then seeds it with a single row. Every dialect defines the same columns: ID as primary key;
 * VERSIONNO and REMARKS; ORDERINDEX and VERSIONSTATE, both NOT NULL; three EXT columns; and
 * CREATEDATE and ARCHIVEDATE. Each for-method runs its DDL first and then calls insertReleaseData,
 * because the insert needs the table to exist. isIgnoreException returns false.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

/**
 * 创建归档表
 */
public class Upgrade102_CreateORGVersionTable extends BootstrapDBUpgradeAbst {
	@Override
	public String getDate() {
		return "2019-12-06";
	}

	@Override
	public String getDesc() {
		return "创建组织结构归档表";
	}

	@Override
	public String getName() {
		return "创建组织结构归档表";
	}

	@Override
	public void forOscar() {
		// In the Oscar form, REMARKS is sized 2000 instead of the 1200 used by the other dialects,
		// and the numeric columns are DECIMAL.
		DBSql.update("create table ORGVERSION(ID  VARCHAR(36) NOT NULL ,VERSIONNO  VARCHAR(100),REMARKS  VARCHAR(2000) ,ORDERINDEX  DECIMAL(6) NOT NULL ,VERSIONSTATE  DECIMAL(6) NOT NULL ,EXT1  VARCHAR(64),EXT2  VARCHAR(128),EXT3  VARCHAR(128),CREATEDATE  DATE ,ARCHIVEDATE  DATE ,CONSTRAINT AWS_ORGVERSION_PK PRIMARY KEY (ID))");
		insertReleaseData();
	}

	@Override
	public void forOracle() {
		// Oracle uses NVARCHAR2 for text and NUMBER for ORDERINDEX and VERSIONSTATE.
		DBSql.update("CREATE TABLE ORGVERSION(ID  NVARCHAR2(36) NOT NULL ,VERSIONNO  NVARCHAR2(100),REMARKS  NVARCHAR2(1200)  ,ORDERINDEX  NUMBER(6) NOT NULL ,VERSIONSTATE  NUMBER(6) NOT NULL ,EXT1  NVARCHAR2(64),EXT2  NVARCHAR2(128),EXT3  NVARCHAR2(128),CREATEDATE  DATE ,ARCHIVEDATE  DATE ,CONSTRAINT AWS_ORGVERSION_PK PRIMARY KEY (ID))");
		insertReleaseData();
	}

	@Override
	public void forInformix() {
		// The Informix form stores dates as DATETIME YEAR TO SECOND and declares an unnamed
		// primary key instead of AWS_ORGVERSION_PK.
		DBSql.update("CREATE TABLE ORGVERSION(ID  VARCHAR(36) NOT NULL ,VERSIONNO  VARCHAR(100),REMARKS  VARCHAR(1200),ORDERINDEX  DECIMAL(6,0) NOT NULL ,VERSIONSTATE  DECIMAL(6,0) NOT NULL ,EXT1  VARCHAR(64),EXT2  VARCHAR(128),EXT3  VARCHAR(128),CREATEDATE   DATETIME YEAR TO SECOND ,ARCHIVEDATE   DATETIME YEAR TO SECOND , PRIMARY KEY (ID))");
		insertReleaseData();
	}

	@Override
	public void forDM() {
		// In the DM form the text sizes are doubled: ID 72, VERSIONNO 200, and EXT columns 128 and
		// 256.
		DBSql.update("CREATE TABLE ORGVERSION(ID  VARCHAR2(72) NOT NULL ,VERSIONNO  VARCHAR2(200),REMARKS  VARCHAR2(1200),ORDERINDEX  NUMBER(6) NOT NULL ,VERSIONSTATE  NUMBER(6) NOT NULL ,EXT1  VARCHAR2(128),EXT2  VARCHAR2(256),EXT3  VARCHAR2(256),CREATEDATE  DATETIME ,ARCHIVEDATE  DATETIME ,CONSTRAINT AWS_ORGVERSION_PK PRIMARY KEY (ID))");
		insertReleaseData();
	}

	@Override
	public void forMySQL() {
		DBSql.update("CREATE TABLE ORGVERSION(ID  VARCHAR(36) NOT NULL ,VERSIONNO  VARCHAR(100),REMARKS  VARCHAR(1200)  ,ORDERINDEX  NUMERIC(6) NOT NULL ,VERSIONSTATE  NUMERIC(6) NOT NULL ,EXT1  VARCHAR(64),EXT2  VARCHAR(128),EXT3  VARCHAR(128),CREATEDATE  DATETIME ,ARCHIVEDATE  DATETIME ,CONSTRAINT AWS_ORGVERSION_PK PRIMARY KEY (ID))");
		insertReleaseData();
	}

	@Override
	public void forSQLServer() {
		DBSql.update("CREATE TABLE ORGVERSION(ID  NVARCHAR(36) NOT NULL ,VERSIONNO  NVARCHAR(100),REMARKS  NVARCHAR(1200)  ,ORDERINDEX  NUMERIC(6) NOT NULL ,VERSIONSTATE  NUMERIC(6) NOT NULL ,EXT1  NVARCHAR(64),EXT2  NVARCHAR(128),EXT3  NVARCHAR(128),CREATEDATE  DATETIME ,ARCHIVEDATE  DATETIME ,CONSTRAINT AWS_ORGVERSION_PK PRIMARY KEY (ID))");
		insertReleaseData();
	}

	@Override
	public void forPostgreSQL() {
		// PostgreSQL uses TIMESTAMP for both date columns.
		DBSql.update("create table ORGVERSION(ID  VARCHAR(36) NOT NULL ,VERSIONNO  VARCHAR(100),REMARKS  VARCHAR(1200),ORDERINDEX  DECIMAL(6) NOT NULL ,VERSIONSTATE  DECIMAL(6) NOT NULL ,EXT1  VARCHAR(64),EXT2  VARCHAR(128),EXT3  VARCHAR(128),CREATEDATE  TIMESTAMP ,ARCHIVEDATE  TIMESTAMP ,CONSTRAINT AWS_ORGVERSION_PK PRIMARY KEY (ID))");
		insertReleaseData();
	}

	@Override
	public void forDB2() {
		// DB2 pairs NVARCHAR text columns with TIMESTAMP dates.
		DBSql.update("CREATE TABLE ORGVERSION(ID  NVARCHAR(36) NOT NULL ,VERSIONNO  NVARCHAR(100),REMARKS  NVARCHAR(1200)  ,ORDERINDEX  NUMERIC(6) NOT NULL ,VERSIONSTATE  NUMERIC(6) NOT NULL ,EXT1  NVARCHAR(64),EXT2  NVARCHAR(128),EXT3  NVARCHAR(128),CREATEDATE  TIMESTAMP ,ARCHIVEDATE  TIMESTAMP ,CONSTRAINT AWS_ORGVERSION_PK PRIMARY KEY (ID))");
		insertReleaseData();
	}

	@Override
	public void forSybase() {
		// Sybase marks each nullable column explicitly with NULL, while the other dialects leave
		// nullability at their default.
		DBSql.update("CREATE TABLE ORGVERSION(ID  NVARCHAR(36) NOT NULL ,VERSIONNO  NVARCHAR(100) NULL ,REMARKS  NVARCHAR(1200)  NULL ,ORDERINDEX  NUMERIC(6) NOT NULL ,VERSIONSTATE  NUMERIC(6) NOT NULL ,EXT1  NVARCHAR(64) NULL ,EXT2  NVARCHAR(128) NULL ,EXT3  NVARCHAR(128) NULL ,CREATEDATE  DATETIME  NULL ,ARCHIVEDATE  DATETIME  NULL ,CONSTRAINT AWS_ORGVERSION_PK PRIMARY KEY (ID))");
		insertReleaseData();
	}
	
	/**
	 * The seed row sets VERSIONNO '0' and both ORDERINDEX and VERSIONSTATE to 0, which fills the
	 * two NOT NULL numeric columns. The EXT columns and both dates stay null. Its ID is fixed, so
	 * a second insert into the same table would violate the primary key.
	 */
	private void insertReleaseData(){
		DBSql.update("INSERT INTO ORGVERSION (ID, VERSIONNO, REMARKS, ORDERINDEX, VERSIONSTATE) VALUES ('6c27afc3-f665-41de-b51e-113001232306', '0', '正式版本', 0, 0)");
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}
}
