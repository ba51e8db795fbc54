/*
 * Adds two columns to SYS_COE_PAL_REPOSITORY: PLDUTYDEPT of length 36 and PLDUTYPERSON of length
 * 128. Each dialect method first calls isColumnMissing and issues its ALTER only when that returns
 * true, so rerunning the step after the columns exist does nothing. DM, Oscar and Informix reuse
 * the MySQL statement. Oracle, PostgreSQL, SQL Server, DB2 and Sybase each have their own syntax
 * and types.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;

public class Upgrade22_PALRepositoryAddPLRDAndPLRP extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "PAL流程属性增加平台组织的责任人和责任部门";
	}

	@Override
	public String getDate() {
		return "2016-12-08";
	}

	@Override
	public String getName() {
		return "修改表SYS_COE_PAL_REPOSITORY";
	}

	@Override
	public void forDM() {
		forMySQL();
	}

	@Override
	public void forOracle() {
		if(isColumnMissing()){
			StringBuilder sql = new StringBuilder();
			sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD (PLDUTYDEPT NVARCHAR2(36), PLDUTYPERSON NVARCHAR2(128))");
			DBSql.update(sql.toString());
		}
	}

	@Override
	public void forOscar() {
		forDM();
	}

	@Override
	public void forMySQL() {
		if(isColumnMissing()){
			StringBuilder sql = new StringBuilder();
			sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD (PLDUTYDEPT VARCHAR(36), PLDUTYPERSON VARCHAR(128))");
			DBSql.update(sql.toString());
		}
	}

	@Override
	public void forPostgreSQL() {
		if(isColumnMissing()){
			StringBuilder sql = new StringBuilder();
			sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD COLUMN PLDUTYDEPT VARCHAR(36), ADD COLUMN PLDUTYPERSON VARCHAR(128)");
			DBSql.update(sql.toString());
		}
	}

	@Override
	public void forInformix() {
		forMySQL();
	}

	@Override
	public void forSQLServer() {
		if(isColumnMissing()){
			StringBuilder sql = new StringBuilder();
			sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD PLDUTYDEPT NVARCHAR(36), PLDUTYPERSON NVARCHAR(128)");
			DBSql.update(sql.toString());
		}
	}

	@Override
	public void forDB2() {
		if(isColumnMissing()){
			StringBuilder sql = new StringBuilder();
			// In DB2 the two ADD COLUMN clauses follow each other without a comma. Reorgs run
			// before and after the ALTER, as in the other DB2 steps.
			sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD COLUMN PLDUTYDEPT NVARCHAR(36) ADD COLUMN PLDUTYPERSON NVARCHAR(128)");
			DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_REPOSITORY')");
			DBSql.update(sql.toString());
			DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_REPOSITORY')");
		}
	}

	@Override
	public void forSybase() {
		if(isColumnMissing()){
			StringBuilder sql = new StringBuilder();
			sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY ADD (PLDUTYDEPT NVARCHAR(36), PLDUTYPERSON NVARCHAR(128))");
			DBSql.update(sql.toString());
		}
	}

	/**
	 * 表存在且尚无PLDUTYDEPT列时返回true
	 */
	private boolean isColumnMissing(){
		// Opens its own connection for the metadata lookup and closes it in finally, which also
		// runs on the early returns below.
		Connection conn = DBSql.open();
		DatabaseMetaData dbmd = null;
		ResultSet rs = null;
		try {
			dbmd = conn.getMetaData();
			rs = dbmd.getTables(null, null, null, new String[]{"TABLE"});
			boolean tableExist = false;
			while (rs.next()) {
				String tableName = rs.getString("TABLE_NAME");
				// Names are lowercased before the match, so the table counts in whatever case it
				// is stored.
				if(tableName.toLowerCase().equals("sys_coe_pal_repository")) {
					tableExist = true;
					break;
				}
			}
			if(tableExist) {
				// Only PLDUTYDEPT is checked. If it already exists, both columns are treated as
				// present and neither is added.
				if(DBSql.isExists("SYS_COE_PAL_REPOSITORY", "PLDUTYDEPT")) {
					return false;
				}
				return true;
			}
		} catch (Exception ex) {
			ex.printStackTrace(System.err);
		}finally{
			DBSql.close(conn);
		}
		// Reached when the table is absent or when reading metadata threw, so in both cases no
		// ALTER is attempted.
		return false;
	}
}
