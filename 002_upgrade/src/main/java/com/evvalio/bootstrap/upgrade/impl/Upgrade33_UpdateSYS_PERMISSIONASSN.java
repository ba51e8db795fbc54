/*
 * Widens SYS_PERMISSIONASSN.ASSIGNMENTID to 128 characters with one ALTER statement per database
 * dialect. Oscar reuses the DM form and Sybase reuses the SQL Server form. Oracle, MySQL, SQL
 * Server and DB2 switch to national-character types. DM and PostgreSQL use VARCHAR, and Informix
 * uses LVARCHAR. isIgnoreException returns false.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade33_UpdateSYS_PERMISSIONASSN extends BootstrapDBUpgradeAbst{

	@Override
	public String getDesc() {
		return "为组织角色授权，更改ASSIGNMENTID长度为128";
	}

	@Override
	public String getDate() {
		return "2017-06-20";
	}

	@Override
	public String getName() {
		return "修改表SYS_PERMISSIONASSN";
	}

	@Override
	public void forDM() {
		DBSql.update("ALTER TABLE SYS_PERMISSIONASSN MODIFY  ASSIGNMENTID VARCHAR(128)");
	}
	
	@Override
	public void forOracle() {
		DBSql.update("ALTER TABLE SYS_PERMISSIONASSN MODIFY  ASSIGNMENTID NVARCHAR2(128)");
	}
	
	@Override
	public void forOscar() {
		forDM();
	}
	
	@Override
	public void forMySQL() {
		DBSql.update("ALTER TABLE SYS_PERMISSIONASSN MODIFY COLUMN ASSIGNMENTID NVARCHAR(128)");
	}
	
	@Override
	public void forSQLServer() {
		// SQL Server requires ALTER COLUMN instead of MODIFY, and Sybase runs this same statement.
		DBSql.update("ALTER TABLE SYS_PERMISSIONASSN ALTER COLUMN ASSIGNMENTID NVARCHAR(128)");
	}
	
	@Override
	public void forPostgreSQL() {
		// PostgreSQL needs the TYPE keyword to change a column type.
		DBSql.update("ALTER TABLE SYS_PERMISSIONASSN ALTER COLUMN ASSIGNMENTID TYPE VARCHAR(128)");
	}
	
	@Override
	public void forInformix() {
		DBSql.update("ALTER TABLE SYS_PERMISSIONASSN MODIFY  ASSIGNMENTID LVARCHAR(128)");
	} 
	
	@Override
	public void forDB2() {
		DBSql.update("ALTER TABLE SYS_PERMISSIONASSN ALTER ASSIGNMENTID SET DATA TYPE  NVARCHAR(128)");
		// After SET DATA TYPE, DB2 can leave the table in reorg-pending state. The REORG run
		// through SYSPROC.ADMIN_CMD restores normal access to it.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_PERMISSIONASSN')");
	}  
	
	@Override
	public void forSybase() {
		forSQLServer();
	}
	
	@Override
	public boolean isIgnoreException() {
		return false;
	}
}
