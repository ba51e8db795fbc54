/*
 * Creates SYS_COE_TEAMMEMBER_PERM_EXTEND, a table keyed by ID with two further columns, BINDID and
 * RESOURCEID, each 36 characters wide. There are two DDL forms. The CHAR form is in forOracle,
 * which DM, Oscar, Informix and SQL Server reuse. The VARCHAR form is in forMySQL, which
 * PostgreSQL reuses. forDB2 and forSybase hold their own copies of the CHAR text.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade71_PALRepositoryAddTablePALTeamNumberPermExtend extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "新建数据库表SYS_COE_TEAMMEMBER_PERM_EXTEND，保存流程团队中成员与流程的关联关系";
	}

	@Override
	public String getDate() {
		return "2018-08-31";
	}

	@Override
	public String getName() {
		return "新建数据库表SYS_COE_TEAMMEMBER_PERM_EXTEND";
	}

	@Override
	public void forDM() {
		this.forOracle();
	}

	@Override
	public void forOscar() {
		this.forOracle();
	}

	@Override
	public void forInformix() {
		this.forOracle();
	}

	@Override
	public void forOracle() {
		if(!isExistTable()){
			StringBuffer sql = new StringBuffer();
			// The constraint name SYS_COE_PAL_EXTEND_PK is the same in every dialect, so the
			// statements differ only in column types.
			sql.append("CREATE TABLE SYS_COE_TEAMMEMBER_PERM_EXTEND (")
			.append("ID CHAR(36) NOT NULL, ")
			.append(" BINDID CHAR(36), ")
			.append(" RESOURCEID CHAR(36), ")
			.append(" CONSTRAINT SYS_COE_PAL_EXTEND_PK PRIMARY KEY (ID))");
			DBSql.update(sql.toString());
		}
	}

	@Override
	public void forMySQL() {
		if(!isExistTable()){
			StringBuffer sql = new StringBuffer();
			// Only BINDID and RESOURCEID switch to VARCHAR here. ID stays CHAR(36), matching the
			// other dialects.
			sql.append("CREATE TABLE SYS_COE_TEAMMEMBER_PERM_EXTEND (")
			.append("ID CHAR(36) NOT NULL, ")
			.append(" BINDID VARCHAR(36), ")
			.append(" RESOURCEID VARCHAR(36), ")
			.append(" CONSTRAINT SYS_COE_PAL_EXTEND_PK PRIMARY KEY (ID))");
			DBSql.update(sql.toString());
		}
	}

	@Override
	public void forSQLServer() {
		this.forOracle();
	}

	@Override
	public void forPostgreSQL() {
		this.forMySQL();
	}

	@Override
	public void forDB2() {
		if(!isExistTable()){
			StringBuffer sql = new StringBuffer();
			// This is the same text as forOracle but kept as a separate copy, so an edit to one
			// method does not reach the other.
			sql.append("CREATE TABLE SYS_COE_TEAMMEMBER_PERM_EXTEND (")
			.append("ID CHAR(36) NOT NULL, ")
			.append(" BINDID CHAR(36), ")
			.append(" RESOURCEID CHAR(36), ")
			.append(" CONSTRAINT SYS_COE_PAL_EXTEND_PK PRIMARY KEY (ID))");
			DBSql.update(sql.toString());
		}
	}

	@Override
	public void forSybase() {
		if(!isExistTable()){
			StringBuffer sql = new StringBuffer();
			sql.append("CREATE TABLE SYS_COE_TEAMMEMBER_PERM_EXTEND (")
			.append("ID CHAR(36) NOT NULL, ")
			.append(" BINDID CHAR(36), ")
			.append(" RESOURCEID CHAR(36), ")
			.append(" CONSTRAINT SYS_COE_PAL_EXTEND_PK PRIMARY KEY (ID))");
			DBSql.update(sql.toString());
		}
	}
	
	// always treats the table as missing, so it is created unconditionally
	private boolean isExistTable(){
		return false;
	}
}
