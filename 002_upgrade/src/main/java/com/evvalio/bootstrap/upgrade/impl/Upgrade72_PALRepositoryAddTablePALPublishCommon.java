/*
 * Creates SYS_COE_PAL_PUBLISH_COMMON, keyed by ID with WSID and PLVERSIONID columns, each 36
 * characters wide. forOracle serves Oracle directly and also DM, and Oscar reaches it through
 * forDM. forMySQL, with VARCHAR for WSID and PLVERSIONID, is shared by MySQL, Informix and
 * PostgreSQL. SQL Server, DB2 and Sybase each keep their own copy of the CHAR statement.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade72_PALRepositoryAddTablePALPublishCommon extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "新建数据库表SYS_COE_PAL_PUBLISH_COMMON，保存常用流程设置";
	}

	@Override
	public String getDate() {
		return "2018-08-31";
	}

	@Override
	public String getName() {
		return "新建数据库表SYS_COE_PAL_PUBLISH_COMMON";
	}

	@Override
	public void forDM() {
		this.forOracle();
	}

	@Override
	public void forInformix() {
		this.forMySQL();
	}

	@Override
	public void forOscar() {
		this.forDM();
	}

	@Override
	public void forOracle() {
		if(!isExistTable()){
			StringBuffer sql = new StringBuffer();
			// Oracle, DM and Oscar all run this statement. A change here therefore reaches all
			// three dialects.
			sql.append("CREATE TABLE SYS_COE_PAL_PUBLISH_COMMON (")
			.append("ID CHAR(36) NOT NULL, ")
			.append(" WSID CHAR(36), ")
			.append(" PLVERSIONID CHAR(36), ")
			.append(" CONSTRAINT SYS_COE_PAL_COMMON_PK PRIMARY KEY (ID))");
			DBSql.update(sql.toString());
		}
	}

	@Override
	public void forMySQL() {
		if(!isExistTable()){
			StringBuffer sql = new StringBuffer();
			// Informix and PostgreSQL also run this statement, so any edit must stay valid for all
			// three databases. ID remains CHAR(36) while the other two columns are VARCHAR(36).
			sql.append("CREATE TABLE SYS_COE_PAL_PUBLISH_COMMON (")
			.append("ID CHAR(36) NOT NULL, ")
			.append(" WSID VARCHAR(36), ")
			.append(" PLVERSIONID VARCHAR(36), ")
			.append(" CONSTRAINT SYS_COE_PAL_COMMON_PK PRIMARY KEY (ID))");
			DBSql.update(sql.toString());
		}
	}

	@Override
	public void forSQLServer() {
		if(!isExistTable()){
			StringBuffer sql = new StringBuffer();
			// This is the same text as forOracle but kept separate, so SQL Server is unaffected by
			// changes to the Oracle path.
			sql.append("CREATE TABLE SYS_COE_PAL_PUBLISH_COMMON (")
			.append("ID CHAR(36) NOT NULL, ")
			.append(" WSID CHAR(36), ")
			.append(" PLVERSIONID CHAR(36), ")
			.append(" CONSTRAINT SYS_COE_PAL_COMMON_PK PRIMARY KEY (ID))");
			DBSql.update(sql.toString());
		}
	}

	@Override
	public void forPostgreSQL() {
		this.forMySQL();
	}

	@Override
	public void forDB2() {
		if(!isExistTable()){
			StringBuffer sql = new StringBuffer();
			sql.append("CREATE TABLE SYS_COE_PAL_PUBLISH_COMMON (")
			.append("ID CHAR(36) NOT NULL, ")
			.append(" WSID CHAR(36), ")
			.append(" PLVERSIONID CHAR(36), ")
			.append(" CONSTRAINT SYS_COE_PAL_COMMON_PK PRIMARY KEY (ID))");
			DBSql.update(sql.toString());
		}
	}

	@Override
	public void forSybase() {
		if(!isExistTable()){
			StringBuffer sql = new StringBuffer();
			sql.append("CREATE TABLE SYS_COE_PAL_PUBLISH_COMMON (")
			.append("ID CHAR(36) NOT NULL, ")
			.append(" WSID CHAR(36), ")
			.append(" PLVERSIONID CHAR(36), ")
			.append(" CONSTRAINT SYS_COE_PAL_COMMON_PK PRIMARY KEY (ID))");
			DBSql.update(sql.toString());
		}
	}

	// always treats the table as missing, so it is created unconditionally
	private boolean isExistTable() {
		return false;
	}
}
