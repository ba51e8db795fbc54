/*
 * Adds a small-integer ISTRASH column to WFC_PROCESS, WFC_TASK and WFH_TASK, with one method for
 * each database dialect. Each dialect method handles the three tables in the same way. It adds the
 * column with default 1, then sets every row to 0. Rows that already exist end at 0, while rows
 * inserted later without ISTRASH get 1. The dialects differ only in column type and ADD syntax. DM
 * and Oscar reuse the Informix statements, and PostgreSQL reuses the SQL Server ones.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade70_ProcessAddFields extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "增加字段：ISTRASH，可能运行时间较长请等待";
	}

	@Override
	public String getDate() {
		return "2018-08-25";
	}

	@Override
	public String getName() {
		return "修改表WFC_PROCESS,WFC_TASK,WFH_TASK";
	}

	@Override
	public void forDM() {
		forInformix();
	}

	@Override
	public void forOscar() {
		forInformix();
	}

	@Override
	public void forOracle() {
		// The order is required: the UPDATE can only run once the ALTER has created the column.
		// The ALTER first fills existing rows with the default 1, and the UPDATE then rewrites
		// every one of them to 0. The UPDATE touches every row, so its cost grows with table size.
		DBSql.update("ALTER TABLE WFC_PROCESS ADD (ISTRASH NUMBER(1) DEFAULT 1)");
		DBSql.update("UPDATE WFC_PROCESS SET ISTRASH=0");
		
		DBSql.update("ALTER TABLE WFC_TASK ADD (ISTRASH NUMBER(1) DEFAULT 1)");
		DBSql.update("UPDATE WFC_TASK SET ISTRASH=0");
		
		DBSql.update("ALTER TABLE WFH_TASK ADD (ISTRASH NUMBER(1) DEFAULT 1)");
		DBSql.update("UPDATE WFH_TASK SET ISTRASH=0");
		
	}

	@Override
	public void forInformix() {
		DBSql.update("ALTER TABLE WFC_PROCESS ADD (ISTRASH SMALLINT DEFAULT 1)");
		DBSql.update("UPDATE WFC_PROCESS SET ISTRASH=0");
		
		DBSql.update("ALTER TABLE WFC_TASK ADD (ISTRASH SMALLINT DEFAULT 1)");
		DBSql.update("UPDATE WFC_TASK SET ISTRASH=0");
		
		DBSql.update("ALTER TABLE WFH_TASK ADD (ISTRASH SMALLINT DEFAULT 1)");
		DBSql.update("UPDATE WFH_TASK SET ISTRASH=0");
	}

	@Override
	public void forMySQL() {
		// In MySQL, SMALLINT(1) only sets a display width, so the column still stores the full
		// SMALLINT range, not a single digit.
		DBSql.update("ALTER TABLE WFC_PROCESS ADD (ISTRASH SMALLINT(1) DEFAULT 1)");
		DBSql.update("UPDATE WFC_PROCESS SET ISTRASH=0");
		
		DBSql.update("ALTER TABLE WFC_TASK ADD (ISTRASH SMALLINT(1) DEFAULT 1)");
		DBSql.update("UPDATE WFC_TASK SET ISTRASH=0");
		
		DBSql.update("ALTER TABLE WFH_TASK ADD (ISTRASH SMALLINT(1) DEFAULT 1)");
		DBSql.update("UPDATE WFH_TASK SET ISTRASH=0");
	}

	@Override
	public void forSQLServer() {
		
		// SQL Server's ADD takes no parentheses around the column definition, and PostgreSQL
		// delegates to this method to run the same statements.
		DBSql.update("ALTER TABLE WFC_PROCESS ADD ISTRASH SMALLINT DEFAULT 1");
		DBSql.update("UPDATE WFC_PROCESS SET ISTRASH=0");
		
		DBSql.update("ALTER TABLE WFC_TASK ADD ISTRASH SMALLINT DEFAULT 1");
		DBSql.update("UPDATE WFC_TASK SET ISTRASH=0");
		
		DBSql.update("ALTER TABLE WFH_TASK ADD ISTRASH SMALLINT DEFAULT 1");
		DBSql.update("UPDATE WFH_TASK SET ISTRASH=0");
		
	}

	@Override
	public void forPostgreSQL() {
		forSQLServer();
	}

	@Override
	public void forDB2() {
		
		// DB2 can leave a table in reorg-pending state after ALTER TABLE. Each table is therefore
		// reorganized before its UPDATE runs and again after the full-table rewrite.
		DBSql.update("ALTER TABLE WFC_PROCESS ADD COLUMN ISTRASH SMALLINT DEFAULT 1");
        DBSql.update("Call Sysproc.admin_cmd('reorg Table WFC_PROCESS')");
        DBSql.update("UPDATE WFC_PROCESS SET ISTRASH=0");		
        DBSql.update("Call Sysproc.admin_cmd('reorg Table WFC_PROCESS')");
		
        DBSql.update("ALTER TABLE WFC_TASK ADD COLUMN ISTRASH SMALLINT DEFAULT 1");
        DBSql.update("Call Sysproc.admin_cmd('reorg Table WFC_TASK')");
        DBSql.update("UPDATE WFC_TASK SET ISTRASH=0");
        DBSql.update("Call Sysproc.admin_cmd('reorg Table WFC_TASK')");
		
        DBSql.update("ALTER TABLE WFH_TASK ADD COLUMN ISTRASH SMALLINT DEFAULT 1");
        DBSql.update("Call Sysproc.admin_cmd('reorg Table WFH_TASK')");
        DBSql.update("UPDATE WFH_TASK SET ISTRASH=0");	
        DBSql.update("Call Sysproc.admin_cmd('reorg Table WFH_TASK')");
		
	}

	@Override
	public void forSybase() {
			
		DBSql.update("ALTER TABLE WFC_PROCESS ADD (ISTRASH SMALLINT DEFAULT 1)");
		DBSql.update("UPDATE WFC_PROCESS SET ISTRASH=0");
		
		DBSql.update("ALTER TABLE WFC_TASK ADD (ISTRASH SMALLINT DEFAULT 1)");
		DBSql.update("UPDATE WFC_TASK SET ISTRASH=0");
		
		DBSql.update("ALTER TABLE WFH_TASK ADD (ISTRASH SMALLINT DEFAULT 1)");
		DBSql.update("UPDATE WFH_TASK SET ISTRASH=0");
		
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}

}
