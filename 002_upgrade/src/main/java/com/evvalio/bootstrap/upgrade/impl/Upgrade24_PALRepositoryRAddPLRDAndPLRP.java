/*
 * Adds the columns PLDUTYDEPT (up to 36 characters) and PLDUTYPERSON (up to 128 characters) to
 * table SYS_COE_PAL_REPOSITORY_R, with one ALTER statement per database dialect. Every dialect
 * method that issues SQL first calls isColumnMissing, so the ALTER runs only when the table exists
 * and still lacks PLDUTYDEPT. A repeat run after a successful one changes nothing. DM uses the
 * MySQL statement, and Oscar reaches it through forDM.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;

/**
 * 为PAL流程的业务模型增加平台组织的责任人和责任部门
 */
public class Upgrade24_PALRepositoryRAddPLRDAndPLRP extends BootstrapDBUpgradeAbst {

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
		return "修改表SYS_COE_PAL_REPOSITORY_R";
	}

	@Override
	public void forDM() {
		forMySQL();
	}

	@Override
	public void forOracle() {
		// Only PLDUTYDEPT is checked: if it exists, neither column is added, even when
		// PLDUTYPERSON is absent.
		if (isColumnMissing()) {
			StringBuilder sql = new StringBuilder();
			sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY_R ADD (PLDUTYDEPT NVARCHAR2(36), PLDUTYPERSON NVARCHAR2(128))");
			DBSql.update(sql.toString());
		}
	}

	@Override
	public void forMySQL() {
		if (isColumnMissing()) {
			StringBuilder sql = new StringBuilder();
			sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY_R ADD (PLDUTYDEPT VARCHAR(36), PLDUTYPERSON VARCHAR(128))");
			DBSql.update(sql.toString());
		}
	}

	@Override
	public void forOscar() {
		forDM();
	}

	@Override
	public void forInformix() {
		if (isColumnMissing()) {
			StringBuilder sql = new StringBuilder();
			sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY_R ADD (PLDUTYDEPT VARCHAR(36), PLDUTYPERSON VARCHAR(128))");
			DBSql.update(sql.toString());
		}
	}

	@Override
	public void forSQLServer() {
		if (isColumnMissing()) {
			StringBuilder sql = new StringBuilder();
			// SQL Server takes one ADD with comma-separated columns and no parentheses.
			sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY_R ADD PLDUTYDEPT NVARCHAR(36), PLDUTYPERSON NVARCHAR(128)");
			DBSql.update(sql.toString());
		}
	}

	@Override
	public void forPostgreSQL() {
		if (isColumnMissing()) {
			StringBuilder sql = new StringBuilder();
			// PostgreSQL needs a separate ADD COLUMN clause for each column.
			sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY_R ADD COLUMN PLDUTYDEPT VARCHAR(36), ADD COLUMN  PLDUTYPERSON VARCHAR(128)");
			DBSql.update(sql.toString());
		}
	}

	@Override
	public void forDB2() {
		if (isColumnMissing()) {
			StringBuilder sql = new StringBuilder();
			sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY_R ADD COLUMN PLDUTYDEPT NVARCHAR(36) ADD COLUMN PLDUTYPERSON NVARCHAR(128)");
			// The table is reorganized before and after the ALTER, since DB2 can leave an altered
			// table in reorg-pending state, which blocks later access.
			DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_REPOSITORY_R')");
			DBSql.update(sql.toString());
			DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_REPOSITORY_R')");
		}
	}

	@Override
	public void forSybase() {
		if (isColumnMissing()) {
			StringBuilder sql = new StringBuilder();
			sql.append("ALTER TABLE SYS_COE_PAL_REPOSITORY_R ADD (PLDUTYDEPT NVARCHAR(36), PLDUTYPERSON NVARCHAR(128))");
			DBSql.update(sql.toString());
		}
	}

	/**
	 * Scans every table the JDBC metadata reports rather than querying by name, then asks DBSql
	 * whether PLDUTYDEPT exists. Returns true only when the table is found and the column is not;
	 * a missing table, an existing column or any exception gives false, so a failed check skips
	 * the upgrade.
	 */
	private boolean isColumnMissing() {
		Connection conn = DBSql.open();
		DatabaseMetaData dbmd = null;
		ResultSet rs = null;
		try {
			dbmd = conn.getMetaData();	
			// Null catalog, schema and name pattern mean no filtering, so all tables of type TABLE
			// come back.
			rs = dbmd.getTables(null, null, null,
					new String[] { "TABLE" });
			boolean tableExist = false;
			while (rs.next()) {
				String tableName = rs.getString("TABLE_NAME");
				// The match is case-insensitive.
				if (tableName.toLowerCase().equals(
						"sys_coe_pal_repository_r")) {
					tableExist = true;
					break;
				}
			}
			//判断字段是否存在
            if (tableExist) {
                if (DBSql.isExists("SYS_COE_PAL_REPOSITORY_R", "PLDUTYDEPT")) {
                    //存在
                    return false;
                } else {
                    //不存在
                    return true;
                }
            } else {
                //表都不存在
                return false;
            }
		} catch (Exception ex) {
			ex.printStackTrace(System.err);
		} finally {
            DBSql.close(conn);
		}
		return false;
	}

}
