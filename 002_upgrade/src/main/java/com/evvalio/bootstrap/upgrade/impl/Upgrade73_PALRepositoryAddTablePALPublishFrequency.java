/*
 * Creates SYS_COE_PAL_PUBLISH_FREQUENCY, keyed by ID with WSID, PLVERSIONID and a numeric COUNT
 * column. forOracle serves Oracle, DM and Oscar, with Oscar going through forDM. forSQLServer
 * serves SQL Server, Informix and PostgreSQL. MySQL, DB2 and Sybase have their own methods, and
 * the statements differ mainly in the type chosen for COUNT.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade73_PALRepositoryAddTablePALPublishFrequency extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "新建数据库表SYS_COE_PAL_PUBLISH_FREQUENCY，保存流程查看次数统计";
	}

	@Override
	public String getDate() {
		return "2018-08-31";
	}

	@Override
	public String getName() {
		return "新建数据库表SYS_COE_PAL_PUBLISH_FREQUENCY";
	}

	@Override
	public void forDM() {
		this.forOracle();
	}

	@Override
	public void forInformix() {
		this.forSQLServer();
	}

	@Override
	public void forOscar() {
		this.forDM();
	}

	@Override
	public void forOracle() {
		if(!isExistTable()){
			StringBuffer sql = new StringBuffer();
			// NUMBER(16) allows up to 16 decimal digits, which is far above the 32-bit INT used by
			// the other dialects (at most 2,147,483,647).
			sql.append("CREATE TABLE SYS_COE_PAL_PUBLISH_FREQUENCY (")
			.append("ID CHAR(36) NOT NULL, ")
			.append(" WSID CHAR(36), ")
			.append(" PLVERSIONID CHAR(36), ")
			.append(" COUNT NUMBER(16), ")
			.append(" CONSTRAINT SYS_COE_PAL_FREQUENCY_PK PRIMARY KEY (ID))");
			DBSql.update(sql.toString());
		}
	}

	@Override
	public void forMySQL() {
		if(!isExistTable()){
			StringBuffer sql = new StringBuffer();
			// MySQL alone makes ID a VARCHAR(36) in this table. INT(16) is only a display width,
			// so COUNT is still a 32-bit INT.
			sql.append("CREATE TABLE SYS_COE_PAL_PUBLISH_FREQUENCY (")
			.append("ID VARCHAR(36) NOT NULL, ")
			.append(" WSID VARCHAR(36), ")
			.append(" PLVERSIONID VARCHAR(36), ")
			.append(" COUNT INT(16), ")
			.append(" CONSTRAINT SYS_COE_PAL_FREQUENCY_PK PRIMARY KEY (ID))");
			DBSql.update(sql.toString());
		}
	}

	@Override
	public void forSQLServer() {
		if(!isExistTable()){
			StringBuffer sql = new StringBuffer();
			// Informix and PostgreSQL delegate to this method, so the statement must parse on all
			// three databases.
			sql.append("CREATE TABLE SYS_COE_PAL_PUBLISH_FREQUENCY (")
			.append("ID CHAR(36) NOT NULL, ")
			.append(" WSID CHAR(36), ")
			.append(" PLVERSIONID CHAR(36), ")
			.append(" COUNT INT, ")
			.append(" CONSTRAINT SYS_COE_PAL_FREQUENCY_PK PRIMARY KEY (ID))");
			DBSql.update(sql.toString());
		}
	}

	@Override
	public void forPostgreSQL() {
		this.forSQLServer();
	}

	@Override
	public void forDB2() {
		if(!isExistTable()){
			StringBuffer sql = new StringBuffer();
			sql.append("CREATE TABLE SYS_COE_PAL_PUBLISH_FREQUENCY (")
			.append("ID CHAR(36) NOT NULL, ")
			.append(" WSID CHAR(36), ")
			.append(" PLVERSIONID CHAR(36), ")
			.append(" COUNT INT, ")
			.append(" CONSTRAINT SYS_COE_PAL_FREQUENCY_PK PRIMARY KEY (ID))");
			DBSql.update(sql.toString());
		}
	}

	@Override
	public void forSybase() {
		if(!isExistTable()){
			StringBuffer sql = new StringBuffer();
			sql.append("CREATE TABLE SYS_COE_PAL_PUBLISH_FREQUENCY (")
			.append("ID CHAR(36) NOT NULL, ")
			.append(" WSID CHAR(36), ")
			.append(" PLVERSIONID CHAR(36), ")
			.append(" COUNT INT, ")
			.append(" CONSTRAINT SYS_COE_PAL_FREQUENCY_PK PRIMARY KEY (ID))");
			DBSql.update(sql.toString());
		}
	}

	// always treats the table as missing, so it is created unconditionally
	private boolean isExistTable() {
		return false;
	}
}
