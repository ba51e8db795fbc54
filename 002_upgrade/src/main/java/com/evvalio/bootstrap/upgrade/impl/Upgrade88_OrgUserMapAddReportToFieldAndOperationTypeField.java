/*
 * Adds REPORTTO, a 36-character text column, and OPERATIONTYPE, a small numeric column defaulting
 * to 0, to ORGUSERMAP, then sets OPERATIONTYPE to 0 on every row. Each dialect method uses its own
 * ALTER syntax. Oracle adds both columns in one statement, while the others use one ALTER per
 * column. Every branch runs its ALTERs before the UPDATE that names the new column. REPORTTO gets
 * no backfill, so existing rows keep whatever the database gives a newly added column without a
 * default.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade88_OrgUserMapAddReportToFieldAndOperationTypeField extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "增加字段：ORGUSERMAP增加REPORTTO字段，用于存储汇报人账户；增加OPERATIONTYPE操作类型字段，用于标识平台创建还是API创建（平台：0，API：1）";
	}

	@Override
	public String getDate() {
		return "2019-04-29";
	}

	@Override
	public String getName() {
		return "修改表ORGUSERMAP，增加REPORTTO字段和OPERATIONTYPE字段";
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}

	@Override
	public void forDM() {
		DBSql.update("ALTER TABLE ORGUSERMAP ADD (REPORTTO VARCHAR(36));");
		DBSql.update("ALTER TABLE ORGUSERMAP ADD (OPERATIONTYPE NUMBER(1) DEFAULT 0);");
		DBSql.update("UPDATE ORGUSERMAP SET OPERATIONTYPE = 0  ");
	}

	@Override
	public void forOracle() {
		DBSql.update("ALTER TABLE ORGUSERMAP ADD (REPORTTO NVARCHAR2(36),OPERATIONTYPE NUMBER(1) DEFAULT 0)");
		DBSql.update("UPDATE ORGUSERMAP SET OPERATIONTYPE = 0  ");
	}

	@Override
	public void forOscar() {
		DBSql.update("ALTER TABLE ORGUSERMAP ADD (REPORTTO VARCHAR2(36));");
		DBSql.update("ALTER TABLE ORGUSERMAP ADD (OPERATIONTYPE VARCHAR2(36));");
		DBSql.update("UPDATE ORGUSERMAP SET OPERATIONTYPE = 0  ");
	}

	@Override
	public void forMySQL() {
		DBSql.update("ALTER TABLE ORGUSERMAP ADD (REPORTTO VARCHAR(36));");
		DBSql.update("ALTER TABLE ORGUSERMAP ADD (OPERATIONTYPE SMALLINT(1) DEFAULT 0);");
		DBSql.update("UPDATE ORGUSERMAP SET OPERATIONTYPE = 0  ");
	}

	@Override
	public void forSQLServer() {
		DBSql.update("ALTER TABLE ORGUSERMAP ADD REPORTTO NVARCHAR(36);");
		DBSql.update("ALTER TABLE ORGUSERMAP ADD OPERATIONTYPE SMALLINT DEFAULT 0;");
		DBSql.update("UPDATE ORGUSERMAP SET OPERATIONTYPE = 0  ");
	}

	@Override
	public void forPostgreSQL() {
		DBSql.update("ALTER TABLE ORGUSERMAP ADD REPORTTO VARCHAR(36);");
		DBSql.update("ALTER TABLE ORGUSERMAP ADD OPERATIONTYPE SMALLINT DEFAULT 0;");
		DBSql.update("UPDATE ORGUSERMAP SET OPERATIONTYPE = 0  ");
	}

	@Override
	public void forInformix() {
		// Informix runs exactly the SQL Server statements, so a change to forSQLServer changes
		// this dialect too.
		forSQLServer();
	}

	@Override
	public void forDB2() {
		DBSql.update("ALTER TABLE ORGUSERMAP ADD COLUMN REPORTTO NVARCHAR(36);");
		// DB2 reorganizes ORGUSERMAP between the two ALTERs and again after the UPDATE, so each
		// later step works on a reorganized table.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table ORGUSERMAP');");
		DBSql.update("ALTER TABLE ORGUSERMAP ADD COLUMN OPERATIONTYPE SMALLINT DEFAULT 0;");
		DBSql.update("UPDATE ORGUSERMAP SET OPERATIONTYPE = 0  ");
		DBSql.update("Call Sysproc.admin_cmd('reorg Table ORGUSERMAP');");
	}

	@Override
	public void forSybase() {
		DBSql.update("ALTER TABLE ORGUSERMAP ADD (REPORTTO NVARCHAR(36));");
		DBSql.update("ALTER TABLE ORGUSERMAP ADD (OPERATIONTYPE SMALLINT DEFAULT 0);");
		DBSql.update("UPDATE ORGUSERMAP SET OPERATIONTYPE = 0  ");
	}

}
