/*
 * Creates SYS_COE_PAL_SPECIAL_PROPERTY with ID, WSID, PLID, TYPE and VALUE columns and a primary
 * key constraint named SYS_COE_PAL_SPECIAL_PK on ID. Five dialect bodies hold their own CREATE
 * text behind an isExistTable check. DM, Informix and PostgreSQL run the MySQL body, and Oscar
 * reaches it through DM.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade65_PALRepositoryAddTablePALSpecialProperty extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "新建数据库表SYS_COE_PAL_SPECIAL_PROPERTY，保存流程文件的特殊类型的属性（类似列表属性）";
	}

	@Override
	public String getDate() {
		return "2018-07-18";
	}

	@Override
	public String getName() {
		return "新建数据库表SYS_COE_PAL_SPECIAL_PROPERTY";
	}

	@Override
	public void forDM() {
		forMySQL();

	}

	@Override
	public void forInformix() {
		forMySQL();
	}

	@Override
	public void forOscar() {
		// Oscar takes two hops, forDM then forMySQL, so it gets VARCHAR keys and a TEXT VALUE.
		forDM();
	}

	@Override
	public void forOracle() {
		if (!isExistTable()) {
			// CHAR(100) pads every TYPE value with spaces to 100 characters, and CHAR(36) does the
			// same for the three identifier columns.
			String sql = "CREATE TABLE SYS_COE_PAL_SPECIAL_PROPERTY " + "(" + 
					"ID CHAR(36) NOT NULL, " + 
					" WSID CHAR(36), " + 
					" PLID CHAR(36), " + 
					" TYPE CHAR(100), " + 
					" VALUE  NVARCHAR2(2000)  ," + 
					 "CONSTRAINT SYS_COE_PAL_SPECIAL_PK PRIMARY KEY (ID))";
			DBSql.update(sql);
		}
	}

	@Override
	public void forMySQL() {
		if (!isExistTable()) {
			// Keys are VARCHAR(36) here and VALUE is TEXT, which on MySQL holds up to 65,535 bytes
			// rather than a 2000-character bound.
			String sql = "CREATE TABLE SYS_COE_PAL_SPECIAL_PROPERTY " + "(" + 
					"ID VARCHAR(36) NOT NULL, " + 
					" WSID VARCHAR(36), " + 
					" PLID VARCHAR(36), " + 
					" TYPE VARCHAR(100), " + 
					" VALUE TEXT  ," + 
					 "CONSTRAINT SYS_COE_PAL_SPECIAL_PK PRIMARY KEY (ID))";
			DBSql.update(sql);
		}
	}

	@Override
	public void forSQLServer() {
		if (!isExistTable()) {
			String sql = "CREATE TABLE SYS_COE_PAL_SPECIAL_PROPERTY " + "(" + 
					"ID CHAR(36) NOT NULL, " + 
					" WSID CHAR(36), " + 
					" PLID CHAR(36), " + 
					" TYPE CHAR(100), " + 
					" VALUE NVARCHAR(2000)  ," + 
					 "CONSTRAINT SYS_COE_PAL_SPECIAL_PK PRIMARY KEY (ID))";
			DBSql.update(sql);
		}

	}

	@Override
	public void forPostgreSQL() {
		// PostgreSQL reads VARCHAR and TEXT natively, so the MySQL text runs there unchanged.
		forMySQL();
	}

	@Override
	public void forDB2() {
		if (!isExistTable()) {
			String sql = "CREATE TABLE SYS_COE_PAL_SPECIAL_PROPERTY " + "(" + 
					"ID CHAR(36) NOT NULL, " + 
					" WSID CHAR(36), " + 
					" PLID CHAR(36), " + 
					" TYPE CHAR(100), " + 
					" VALUE  NVARCHAR(2000)  ," + 
					 "CONSTRAINT SYS_COE_PAL_SPECIAL_PK PRIMARY KEY (ID))";
			DBSql.update(sql);
		}
	}

	@Override
	public void forSybase() {
		if (!isExistTable()) {
			String sql = "CREATE TABLE SYS_COE_PAL_SPECIAL_PROPERTY " + "(" + 
					"ID CHAR(36) NOT NULL, " + 
					" WSID CHAR(36), " + 
					" PLID CHAR(36), " + 
					" TYPE CHAR(100), " + 
					" VALUE  NVARCHAR(2000)  ," + 
					 "CONSTRAINT SYS_COE_PAL_SPECIAL_PK PRIMARY KEY (ID))";
			DBSql.update(sql);
		}
	}

	/**
	 * It always returns false, so every dialect's guard lets the CREATE run.
	 */
	private boolean isExistTable() {		
		
		return false;
	}

}
