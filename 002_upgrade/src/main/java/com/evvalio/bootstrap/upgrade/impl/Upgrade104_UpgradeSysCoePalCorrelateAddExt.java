/*
 * Adds four optional text columns, EXT1 to EXT4, to SYS_COE_PAL_CORRELATE as a structure upgrade
 * step. The base class picks one forXxx method by database type. Each method builds a single ALTER
 * statement in that dialect's syntax and runs it through DBSql.update. Oscar has no SQL of its
 * own: it calls forDM, which calls forMySQL, so all three run the MySQL statement.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade104_UpgradeSysCoePalCorrelateAddExt extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "增加扩展字段:EXT1,EXT2,EXT3,EXT4";
	}

	@Override
	public String getDate() {
		return "2019-12-11";
	}

	@Override
	public String getName() {
		return "修改表：SYS_COE_PAL_CORRELATE";
	}

	@Override
	public void forInformix() {
		StringBuilder sql = new StringBuilder();
        // Informix takes the new columns as one parenthesized, comma-separated list after a single
        // ADD.
        sql.append("ALTER TABLE SYS_COE_PAL_CORRELATE ADD (");
        sql.append("EXT1 NVARCHAR(64),");
        sql.append("EXT2 NVARCHAR(128),");
        sql.append("EXT3 NVARCHAR(255),");
        sql.append("EXT4 NVARCHAR(255)");
        sql.append(")");
        DBSql.update(sql.toString());
	}

	@Override
	public void forOscar() {
		forDM();
	}

	@Override
	public void forPostgreSQL() {
		StringBuilder sql = new StringBuilder();
        // The leading ADD covers EXT1 only, and each later column repeats ADD, giving "ADD EXT1
        // ..., ADD EXT2 ...".
        sql.append("ALTER TABLE SYS_COE_PAL_CORRELATE ADD ");
        sql.append("EXT1 VARCHAR(64), ");
        sql.append("ADD EXT2 VARCHAR(128),");
        sql.append("ADD EXT3 VARCHAR(255),");
        sql.append("ADD EXT4 VARCHAR(255)");
        DBSql.update(sql.toString());
	}

	@Override
	public void forOracle() {
		StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_COE_PAL_CORRELATE ADD (");
        // NVARCHAR2 is Oracle's Unicode variable-length type, with the lengths 64, 128, 255 and
        // 255 used by the Informix, MySQL and SQL Server statements.
        sql.append("EXT1 NVARCHAR2(64),");
        sql.append("EXT2 NVARCHAR2(128),");
        sql.append("EXT3 NVARCHAR2(255),");
        sql.append("EXT4 NVARCHAR2(255)");
        sql.append(")");
        DBSql.update(sql.toString());
	}

	@Override
	public void forMySQL() {
		StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_COE_PAL_CORRELATE ADD (");
        sql.append("EXT1 VARCHAR(64),");
        sql.append("EXT2 VARCHAR(128),");
        sql.append("EXT3 VARCHAR(255),");
        sql.append("EXT4 VARCHAR(255)");
        sql.append(")");
        DBSql.update(sql.toString());
	}

	@Override
	public void forDM() {
        forMySQL();
	}

	@Override
	public void forSQLServer() {
		StringBuilder sql = new StringBuilder();
        // SQL Server lists all four columns after one ADD, with no parentheses.
        sql.append("ALTER TABLE SYS_COE_PAL_CORRELATE ADD ");
        sql.append("EXT1 NVARCHAR(64),");
        sql.append("EXT2 NVARCHAR(128),");
        sql.append("EXT3 NVARCHAR(255),");
        sql.append("EXT4 NVARCHAR(255)");
        DBSql.update(sql.toString());
	}

	@Override
	public void forDB2() {
		StringBuilder sql = new StringBuilder();
        // DB2 repeats ADD COLUMN for each column with no commas between them, and each appended
        // piece starts with a space so the words stay apart.
        sql.append("ALTER TABLE SYS_COE_PAL_CORRELATE");
        sql.append(" ADD COLUMN EXT1 NVARCHAR(64)");
        sql.append(" ADD COLUMN EXT2 NVARCHAR(128)");
        sql.append(" ADD COLUMN EXT3 NVARCHAR(255)");
        sql.append(" ADD COLUMN EXT4 NVARCHAR(255)");
        DBSql.update(sql.toString());
        // REORG is a DB2 command rather than an SQL statement, so it goes through the
        // SYSPROC.ADMIN_CMD procedure as a separate call after the ALTER.
        DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_CORRELATE')");
	}

	@Override
	public void forSybase() {
		StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE SYS_COE_PAL_CORRELATE ADD ");
        sql.append("EXT1 NVARCHAR(64),");
        sql.append("EXT2 NVARCHAR(128),");
        // Sybase gets 128 for EXT3 and EXT4, where the other dialects use 255.
        sql.append("EXT3 NVARCHAR(128),");
        sql.append("EXT4 NVARCHAR(128)");
        DBSql.update(sql.toString());
	}

}
