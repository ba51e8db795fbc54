/*
 * Adds a reminder counter to WFC_PROCESS, and reminder and delay counters to WFC_TASK and
 * WFH_TASK, then sets the new columns to 0 on every existing row. Each dialect method runs three
 * ALTER-then-UPDATE pairs in the same order. Each UPDATE must follow its ALTER because it writes
 * the column just added. DM and Oscar reuse the Oracle statements, while the other dialects differ
 * in type names and in how several columns are listed after ADD.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade10_ProcessEngineAddFields extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "增加字段：WFC_PROCESS增加REMINDTIMES字段，用于存储流程的总催办次数；WFC_TASK、WFH_TASK增加DELAYTIMES和REMINDTIMES字段，用于存储任务的总催办次数和延期时间(毫秒）";
	}

	@Override
	public String getDate() {
		return "2016-01-19";
	}

	@Override
	public String getName() {
		return "流程引擎控制数据增加DELAYTIMES、REMINDTIMES字段";
	}

	@Override
	public void forDM() {
		// DM runs the Oracle SQL unchanged, including the NUMBER types.
		forOracle();
	}

	@Override
	public void forOracle() {
		StringBuilder sql = new StringBuilder();
		// NUMBER(2) holds whole numbers of at most two digits, so REMINDTIMES is capped at 99 on
		// Oracle, DM and Oscar.
		sql.append("ALTER TABLE WFC_PROCESS ADD (REMINDTIMES NUMBER(2))");
		DBSql.update(sql.toString());
		sql = new StringBuilder();
		// With no WHERE clause, every existing process row gets 0, so older rows hold a count
		// rather than NULL.
		sql.append("UPDATE WFC_PROCESS SET REMINDTIMES=0");
		DBSql.update(sql.toString());
		
		sql = new StringBuilder();
		// NUMBER(12) with no scale keeps DELAYTIMES to whole numbers of at most 12 digits, up to
		// 999,999,999,999.
		sql.append("ALTER TABLE WFC_TASK ADD (REMINDTIMES NUMBER(2),DELAYTIMES NUMBER(12))");
		DBSql.update(sql.toString());
		sql = new StringBuilder();
		sql.append("UPDATE WFC_TASK SET REMINDTIMES=0,DELAYTIMES=0");
		DBSql.update(sql.toString());
		
		sql = new StringBuilder();
		sql.append("ALTER TABLE WFH_TASK ADD (REMINDTIMES NUMBER(2),DELAYTIMES NUMBER(12))");
		DBSql.update(sql.toString());
		sql = new StringBuilder();
		sql.append("UPDATE WFH_TASK SET REMINDTIMES=0,DELAYTIMES=0");
		DBSql.update(sql.toString());
	}

	@Override
	public void forOscar() {
		forOracle();
	}

	@Override
	public void forMySQL() {
		StringBuilder sql = new StringBuilder();
		// On MySQL, SMALLINT(2) only sets a display width, and the stored range is still the full
		// SMALLINT range, -32768 to 32767.
		sql.append("ALTER TABLE WFC_PROCESS ADD (REMINDTIMES SMALLINT(2))");
		DBSql.update(sql.toString());
		sql = new StringBuilder();
		sql.append("UPDATE WFC_PROCESS SET REMINDTIMES=0");
		DBSql.update(sql.toString());
		
		sql = new StringBuilder();
		// DECIMAL(12) defaults to scale 0, so it holds the same 12-digit integers as Oracle's
		// NUMBER(12).
		sql.append("ALTER TABLE WFC_TASK ADD (REMINDTIMES SMALLINT(2),DELAYTIMES DECIMAL(12))");
		DBSql.update(sql.toString());
		sql = new StringBuilder();
		sql.append("UPDATE WFC_TASK SET REMINDTIMES=0,DELAYTIMES=0");
		DBSql.update(sql.toString());
		
		sql = new StringBuilder();
		sql.append("ALTER TABLE WFH_TASK ADD (REMINDTIMES SMALLINT(2),DELAYTIMES DECIMAL(12))");
		DBSql.update(sql.toString());
		sql = new StringBuilder();
		sql.append("UPDATE WFH_TASK SET REMINDTIMES=0,DELAYTIMES=0");
		DBSql.update(sql.toString());
	}

	@Override
	public void forSQLServer() {
		StringBuilder sql = new StringBuilder();
		// A single added column takes no parentheses here, unlike the Oracle and MySQL form.
		sql.append("ALTER TABLE WFC_PROCESS ADD REMINDTIMES smallint");
		DBSql.update(sql.toString());
		sql = new StringBuilder();
		sql.append("UPDATE WFC_PROCESS SET REMINDTIMES=0");
		DBSql.update(sql.toString());
		
		sql = new StringBuilder();
		// SQL Server separates added columns with a comma after a single ADD.
		sql.append("ALTER TABLE WFC_TASK ADD REMINDTIMES smallint,DELAYTIMES numeric(12,0)");
		DBSql.update(sql.toString());
		sql = new StringBuilder();
		sql.append("UPDATE WFC_TASK SET REMINDTIMES=0,DELAYTIMES=0");
		DBSql.update(sql.toString());
		
		sql = new StringBuilder();
		sql.append("ALTER TABLE WFH_TASK ADD REMINDTIMES smallint,DELAYTIMES numeric(12,0)");
		DBSql.update(sql.toString());
		sql = new StringBuilder();
		sql.append("UPDATE WFH_TASK SET REMINDTIMES=0,DELAYTIMES=0");
		DBSql.update(sql.toString());
	}

	@Override
	public void forInformix() {
		StringBuilder sql = new StringBuilder();
		// Informix adds this one column without parentheses but wraps the two-column lists below
		// in them.
		sql.append("ALTER TABLE WFC_PROCESS ADD REMINDTIMES smallint");
		DBSql.update(sql.toString());
		sql = new StringBuilder();
		sql.append("UPDATE WFC_PROCESS SET REMINDTIMES=0");
		DBSql.update(sql.toString());
		
		sql = new StringBuilder();
		sql.append("ALTER TABLE WFC_TASK ADD (REMINDTIMES SMALLINT,DELAYTIMES NUMERIC(12,0))");
		DBSql.update(sql.toString());
		sql = new StringBuilder();
		sql.append("UPDATE WFC_TASK SET REMINDTIMES=0,DELAYTIMES=0");
		DBSql.update(sql.toString());
		
		sql = new StringBuilder();
		sql.append("ALTER TABLE WFH_TASK ADD (REMINDTIMES SMALLINT,DELAYTIMES NUMERIC(12,0))");
		DBSql.update(sql.toString());
		sql = new StringBuilder();
		sql.append("UPDATE WFH_TASK SET REMINDTIMES=0,DELAYTIMES=0");
		DBSql.update(sql.toString());
	}

	@Override
	public void forDB2() {
		StringBuilder sql = new StringBuilder();
		sql.append("ALTER TABLE WFC_PROCESS ADD REMINDTIMES SMALLINT");
		DBSql.update(sql.toString());
		sql = new StringBuilder();
		sql.append("UPDATE WFC_PROCESS SET REMINDTIMES=0");
		DBSql.update(sql.toString());
		
		sql = new StringBuilder();
		// DB2 repeats ADD for the second column with no comma between the clauses, and the
		// lowercase add is accepted because keywords are case-insensitive.
		sql.append("ALTER TABLE WFC_TASK ADD REMINDTIMES SMALLINT add DELAYTIMES NUMERIC(12,0)");
		DBSql.update(sql.toString());
		sql = new StringBuilder();
		sql.append("UPDATE WFC_TASK SET REMINDTIMES=0,DELAYTIMES=0");
		DBSql.update(sql.toString());
		
		sql = new StringBuilder();
		sql.append("ALTER TABLE WFH_TASK ADD REMINDTIMES SMALLINT add DELAYTIMES NUMERIC(12,0)");
		DBSql.update(sql.toString());
		sql = new StringBuilder();
		sql.append("UPDATE WFH_TASK SET REMINDTIMES=0,DELAYTIMES=0");
		DBSql.update(sql.toString());
		
	}

	@Override
	public void forSybase() {
		StringBuilder sql = new StringBuilder();
		// Sybase runs the same statements as MySQL: a parenthesized list with SMALLINT(2) and
		// DECIMAL(12).
		sql.append("ALTER TABLE WFC_PROCESS ADD (REMINDTIMES SMALLINT(2))");
		DBSql.update(sql.toString());
		sql = new StringBuilder();
		sql.append("UPDATE WFC_PROCESS SET REMINDTIMES=0");
		DBSql.update(sql.toString());
		
		sql = new StringBuilder();
		sql.append("ALTER TABLE WFC_TASK ADD (REMINDTIMES SMALLINT(2),DELAYTIMES DECIMAL(12))");
		DBSql.update(sql.toString());
		sql = new StringBuilder();
		sql.append("UPDATE WFC_TASK SET REMINDTIMES=0,DELAYTIMES=0");
		DBSql.update(sql.toString());
		
		sql = new StringBuilder();
		sql.append("ALTER TABLE WFH_TASK ADD (REMINDTIMES SMALLINT(2),DELAYTIMES DECIMAL(12))");
		DBSql.update(sql.toString());
		sql = new StringBuilder();
		sql.append("UPDATE WFH_TASK SET REMINDTIMES=0,DELAYTIMES=0");
		DBSql.update(sql.toString());
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}

	@Override
	public void forPostgreSQL() {
		// PostgreSQL repeats ADD for each column.
		DBSql.update("ALTER TABLE WFC_PROCESS ADD REMINDTIMES smallint");
		DBSql.update("UPDATE WFC_PROCESS SET REMINDTIMES=0");
		// numeric(12,0) gives DELAYTIMES the same 12-digit integer range as the other dialects.
		DBSql.update("ALTER TABLE WFC_TASK ADD REMINDTIMES smallint,ADD DELAYTIMES numeric(12,0)");
		DBSql.update("UPDATE WFC_TASK SET REMINDTIMES=0,DELAYTIMES=0");
		DBSql.update("ALTER TABLE WFH_TASK ADD REMINDTIMES smallint,ADD DELAYTIMES numeric(12,0)");
		DBSql.update("UPDATE WFH_TASK SET REMINDTIMES=0,DELAYTIMES=0");
	}

}
