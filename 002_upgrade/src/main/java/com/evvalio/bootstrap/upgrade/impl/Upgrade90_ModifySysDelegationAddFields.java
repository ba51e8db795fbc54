/*
 * Adds six 128-character identifier columns for applicant and delegate company, department and
 * role to SYS_DELEGATION, in a single ALTER per dialect. Only the type and clause syntax differ:
 * NVARCHAR2 for Oracle, VARCHAR for MySQL and PostgreSQL, and NVARCHAR for the rest. DM calls
 * forMySQL and Oscar calls forDM, so both run the MySQL statement. No existing rows are updated.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

/**
 * 修改SYS_DELEGATION表字段
 *
 */
public class Upgrade90_ModifySysDelegationAddFields extends BootstrapDBUpgradeAbst {

	@Override
	public String getName() {
		return "修改SYS_DELEGATION表，添加字段APPLICANTCOMPANYID,APPLICANTDEPTID,APPLICANTROLEID,DELEGATECOMPANYID,DELEGATEDEPTID,DELEGATEROLEID";
	}

	@Override
	public String getDesc() {
		return "修改SYS_DELEGATION表,添加字段";
	}

	@Override
	public String getDate() {
		return "2018-05-16";
	}

	@Override
	public void forInformix() {
		// The statement is assembled from string fragments, and each fragment must keep its comma
		// or trailing space, or adjacent column definitions would run together.
		DBSql.update(""
				+ "ALTER TABLE SYS_DELEGATION ADD "
				+ "(APPLICANTCOMPANYID NVARCHAR(128),"
				+ "APPLICANTDEPTID NVARCHAR(128),"
				+ "APPLICANTROLEID NVARCHAR(128),"
				+ "DELEGATECOMPANYID NVARCHAR(128),"
				+ "DELEGATEDEPTID NVARCHAR(128),"
				+ "DELEGATEROLEID NVARCHAR(128))");
	}

	@Override
	public void forOscar() {
		forDM();
	}

	@Override
	public void forPostgreSQL() {
		// PostgreSQL needs ADD repeated before each column, with commas between the ADD clauses.
		DBSql.update(""
				+ "ALTER TABLE SYS_DELEGATION ADD "
				+ "APPLICANTCOMPANYID VARCHAR(128),"
				+ "ADD APPLICANTDEPTID VARCHAR(128), "
				+ "ADD APPLICANTROLEID VARCHAR(128),"
				+ "ADD DELEGATECOMPANYID VARCHAR(128),"
				+ "ADD DELEGATEDEPTID VARCHAR(128), "
				+ "ADD DELEGATEROLEID VARCHAR(128)");
	}

	@Override
	public void forOracle() {
		DBSql.update(""
				+ "ALTER TABLE SYS_DELEGATION ADD "
				+ "(APPLICANTCOMPANYID NVARCHAR2(128),"
				+ "APPLICANTDEPTID NVARCHAR2(128),"
				+ "APPLICANTROLEID NVARCHAR2(128),"
				+ "DELEGATECOMPANYID NVARCHAR2(128),"
				+ "DELEGATEDEPTID NVARCHAR2(128),"
				+ "DELEGATEROLEID NVARCHAR2(128))");
	}

	@Override
	public void forMySQL() {
		DBSql.update(""
				+ "ALTER TABLE SYS_DELEGATION ADD "
				+ "(APPLICANTCOMPANYID VARCHAR(128),"
				+ "APPLICANTDEPTID VARCHAR(128),"
				+ "APPLICANTROLEID VARCHAR(128),"
				+ "DELEGATECOMPANYID VARCHAR(128),"
				+ "DELEGATEDEPTID VARCHAR(128),"
				+ "DELEGATEROLEID VARCHAR(128))");
	}

	@Override
	public void forDM() {
		forMySQL();
	}

	@Override
	public void forSQLServer() {
		// SQL Server lists all columns after one ADD, separated by commas and without parentheses.
		DBSql.update(""
				+ "ALTER TABLE SYS_DELEGATION ADD "
				+ "APPLICANTCOMPANYID NVARCHAR(128),"
				+ "APPLICANTDEPTID NVARCHAR(128),"
				+ "APPLICANTROLEID NVARCHAR(128),"
				+ "DELEGATECOMPANYID NVARCHAR(128),"
				+ "DELEGATEDEPTID NVARCHAR(128),"
				+ "DELEGATEROLEID NVARCHAR(128)");
	}

	@Override
	public void forDB2() {
		// DB2 repeats ADD COLUMN with no comma, so the trailing space on each fragment is what
		// separates one column's type from the next ADD.
		DBSql.update(""
				+ "ALTER TABLE SYS_DELEGATION ADD "
				+ "COLUMN APPLICANTCOMPANYID NVARCHAR(128) "
				+ "ADD COLUMN APPLICANTDEPTID NVARCHAR(128) "
				+ "ADD COLUMN APPLICANTROLEID NVARCHAR(128) "
				+ "ADD COLUMN DELEGATECOMPANYID NVARCHAR(128) "
				+ "ADD COLUMN DELEGATEDEPTID NVARCHAR(128) "
				+ "ADD COLUMN DELEGATEROLEID NVARCHAR(128)");
		// Reorganizes SYS_DELEGATION through SYSPROC.ADMIN_CMD after the column additions.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_DELEGATION')");
	}

	@Override
	public void forSybase() {
		DBSql.update(""
				+ "ALTER TABLE SYS_DELEGATION ADD "
				+ "APPLICANTCOMPANYID NVARCHAR(128),"
				+ "APPLICANTDEPTID NVARCHAR(128),"
				+ "APPLICANTROLEID NVARCHAR(128),"
				+ "DELEGATECOMPANYID NVARCHAR(128),"
				+ "DELEGATEDEPTID NVARCHAR(128),"
				+ "DELEGATEROLEID NVARCHAR(128)");
	}
}
