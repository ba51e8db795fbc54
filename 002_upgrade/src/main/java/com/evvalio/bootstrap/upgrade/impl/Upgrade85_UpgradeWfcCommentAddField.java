/*
 * Adds two 512-character columns, DIGITALSIGNATURE and SIGNKEY, to the comment table WFC_COMMENT,
 * its temporary table WFC_COMMENTTEMP and its history table WFH_COMMENT. It then sets both columns
 * to an empty string in every existing row. Each database method repeats these steps for the three
 * tables with its own column type; forOscar runs forDM's statements and forPostgreSQL runs
 * forInformix's. Statements go one at a time through DBSql.update in a fixed order, so each UPDATE
 * depends on an earlier ALTER having added its column.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade85_UpgradeWfcCommentAddField extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "增加字段：数字签名 DIGITALSIGNATURE,签名证书 SIGNKEY";
	}

	@Override
	public String getDate() {
		return "2019-03-20";
	}

	@Override
	public String getName() {
		return "修改表：WFC_COMMENT";
	}

	@Override
	public void forDM() {
		// Each column is added and then filled. The UPDATE has to follow its own ALTER, because
		// the column does not exist before it.
		DBSql.update("ALTER TABLE WFC_COMMENT ADD DIGITALSIGNATURE VARCHAR(512)");
		// The ALTER gives no default, so this UPDATE is what puts a value into the new column for
		// rows that were already in the table.
		DBSql.update("UPDATE WFC_COMMENT SET DIGITALSIGNATURE = ''");
		DBSql.update("ALTER TABLE WFC_COMMENT ADD SIGNKEY VARCHAR(512)");
		DBSql.update("UPDATE WFC_COMMENT SET SIGNKEY = ''");
		// 临时
		DBSql.update("ALTER TABLE WFC_COMMENTTEMP ADD DIGITALSIGNATURE VARCHAR(512)");
		DBSql.update("UPDATE WFC_COMMENTTEMP SET DIGITALSIGNATURE = ''");
		DBSql.update("ALTER TABLE WFC_COMMENTTEMP ADD SIGNKEY VARCHAR(512)");
		DBSql.update("UPDATE WFC_COMMENTTEMP SET SIGNKEY = ''");
		// 历史
		DBSql.update("ALTER TABLE WFH_COMMENT ADD DIGITALSIGNATURE VARCHAR(512)");
		DBSql.update("UPDATE WFH_COMMENT SET DIGITALSIGNATURE = ''");
		DBSql.update("ALTER TABLE WFH_COMMENT ADD SIGNKEY VARCHAR(512)");
		DBSql.update("UPDATE WFH_COMMENT SET SIGNKEY = ''");
	}

	@Override
	public void forOscar() {
		forDM();
	}

	@Override
	public void forOracle() {
		// Uses NVARCHAR2 instead of forDM's VARCHAR, with the same 512 length and the same order
		// of statements.
		DBSql.update("ALTER TABLE WFC_COMMENT ADD DIGITALSIGNATURE NVARCHAR2(512)");
		DBSql.update("UPDATE WFC_COMMENT SET DIGITALSIGNATURE = ''");
		DBSql.update("ALTER TABLE WFC_COMMENT ADD SIGNKEY NVARCHAR2(512)");
		DBSql.update("UPDATE WFC_COMMENT SET SIGNKEY = ''");
		// 临时
		DBSql.update("ALTER TABLE WFC_COMMENTTEMP ADD DIGITALSIGNATURE NVARCHAR2(512)");
		DBSql.update("UPDATE WFC_COMMENTTEMP SET DIGITALSIGNATURE = ''");
		DBSql.update("ALTER TABLE WFC_COMMENTTEMP ADD SIGNKEY NVARCHAR2(512)");
		DBSql.update("UPDATE WFC_COMMENTTEMP SET SIGNKEY = ''");

		// 历史
		DBSql.update("ALTER TABLE WFH_COMMENT ADD DIGITALSIGNATURE NVARCHAR2(512)");
		DBSql.update("UPDATE WFH_COMMENT SET DIGITALSIGNATURE = ''");
		DBSql.update("ALTER TABLE WFH_COMMENT ADD SIGNKEY NVARCHAR2(512)");
		DBSql.update("UPDATE WFH_COMMENT SET SIGNKEY = ''");
	}

	@Override
	public void forMySQL() {
		// Same plain VARCHAR(512) statements as forDM, in the same order.
		DBSql.update("ALTER TABLE WFC_COMMENT ADD DIGITALSIGNATURE VARCHAR(512)");
		DBSql.update("UPDATE WFC_COMMENT SET DIGITALSIGNATURE = ''");
		DBSql.update("ALTER TABLE WFC_COMMENT ADD SIGNKEY VARCHAR(512)");
		DBSql.update("UPDATE WFC_COMMENT SET SIGNKEY = ''");
		// 临时
		DBSql.update("ALTER TABLE WFC_COMMENTTEMP ADD DIGITALSIGNATURE VARCHAR(512)");
		DBSql.update("UPDATE WFC_COMMENTTEMP SET DIGITALSIGNATURE = ''");
		DBSql.update("ALTER TABLE WFC_COMMENTTEMP ADD SIGNKEY VARCHAR(512)");
		DBSql.update("UPDATE WFC_COMMENTTEMP SET SIGNKEY = ''");

		// 历史
		DBSql.update("ALTER TABLE WFH_COMMENT ADD DIGITALSIGNATURE VARCHAR(512)");
		DBSql.update("UPDATE WFH_COMMENT SET DIGITALSIGNATURE = ''");
		DBSql.update("ALTER TABLE WFH_COMMENT ADD SIGNKEY VARCHAR(512)");
		DBSql.update("UPDATE WFH_COMMENT SET SIGNKEY = ''");
	}

	@Override
	public void forInformix() {
		// These plain VARCHAR statements also serve PostgreSQL, because forPostgreSQL calls this
		// method.
		DBSql.update("ALTER TABLE WFC_COMMENT ADD DIGITALSIGNATURE VARCHAR(512)");
		DBSql.update("UPDATE WFC_COMMENT SET DIGITALSIGNATURE = ''");
		DBSql.update("ALTER TABLE WFC_COMMENT ADD SIGNKEY VARCHAR(512)");
		DBSql.update("UPDATE WFC_COMMENT SET SIGNKEY = ''");
		// 临时
		DBSql.update("ALTER TABLE WFC_COMMENTTEMP ADD DIGITALSIGNATURE VARCHAR(512)");
		DBSql.update("UPDATE WFC_COMMENTTEMP SET DIGITALSIGNATURE = ''");
		DBSql.update("ALTER TABLE WFC_COMMENTTEMP ADD SIGNKEY VARCHAR(512)");
		DBSql.update("UPDATE WFC_COMMENTTEMP SET SIGNKEY = ''");

		// 历史
		DBSql.update("ALTER TABLE WFH_COMMENT ADD DIGITALSIGNATURE VARCHAR(512)");
		DBSql.update("UPDATE WFH_COMMENT SET DIGITALSIGNATURE = ''");
		DBSql.update("ALTER TABLE WFH_COMMENT ADD SIGNKEY VARCHAR(512)");
		DBSql.update("UPDATE WFH_COMMENT SET SIGNKEY = ''");
	}

	@Override
	public void forSQLServer() {
		// Uses NVARCHAR(512); forSybase below repeats exactly these statements.
		DBSql.update("ALTER TABLE WFC_COMMENT ADD DIGITALSIGNATURE NVARCHAR(512)");
		DBSql.update("UPDATE WFC_COMMENT SET DIGITALSIGNATURE = ''");
		DBSql.update("ALTER TABLE WFC_COMMENT ADD SIGNKEY NVARCHAR(512)");
		DBSql.update("UPDATE WFC_COMMENT SET SIGNKEY = ''");
		// 临时
		DBSql.update("ALTER TABLE WFC_COMMENTTEMP ADD DIGITALSIGNATURE NVARCHAR(512)");
		DBSql.update("UPDATE WFC_COMMENTTEMP SET DIGITALSIGNATURE = ''");
		DBSql.update("ALTER TABLE WFC_COMMENTTEMP ADD SIGNKEY NVARCHAR(512)");
		DBSql.update("UPDATE WFC_COMMENTTEMP SET SIGNKEY = ''");

		// 历史
		DBSql.update("ALTER TABLE WFH_COMMENT ADD DIGITALSIGNATURE NVARCHAR(512)");
		DBSql.update("UPDATE WFH_COMMENT SET DIGITALSIGNATURE = ''");
		DBSql.update("ALTER TABLE WFH_COMMENT ADD SIGNKEY NVARCHAR(512)");
		DBSql.update("UPDATE WFH_COMMENT SET SIGNKEY = ''");
	}

	@Override
	public void forPostgreSQL() {
		forInformix();
	}

	@Override
	public void forDB2() {
		// Unlike the other methods, both columns are added before either is filled, using the ADD
		// COLUMN form. Each table then ends with a reorg.
		DBSql.update("ALTER TABLE WFC_COMMENT ADD COLUMN DIGITALSIGNATURE NVARCHAR(512)");
		DBSql.update("ALTER TABLE WFC_COMMENT ADD COLUMN SIGNKEY NVARCHAR(512)");
		DBSql.update("UPDATE WFC_COMMENT SET DIGITALSIGNATURE = ''");
		DBSql.update("UPDATE WFC_COMMENT SET SIGNKEY = ''");
		// The reorg runs after this table's UPDATEs and before the next table's ALTER, so each
		// table is reorganized once, after all its changes.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table WFC_COMMENT')");

		// 临时
		DBSql.update("ALTER TABLE WFC_COMMENTTEMP ADD COLUMN DIGITALSIGNATURE NVARCHAR(512)");
		DBSql.update("ALTER TABLE WFC_COMMENTTEMP ADD COLUMN SIGNKEY NVARCHAR(512)");
		DBSql.update("UPDATE WFC_COMMENTTEMP SET DIGITALSIGNATURE = ''");
		DBSql.update("UPDATE WFC_COMMENTTEMP SET SIGNKEY = ''");
		DBSql.update("Call Sysproc.admin_cmd('reorg Table WFC_COMMENTTEMP')");

		// 历史
		DBSql.update("ALTER TABLE WFH_COMMENT ADD COLUMN DIGITALSIGNATURE NVARCHAR(512)");
		DBSql.update("ALTER TABLE WFH_COMMENT ADD COLUMN SIGNKEY NVARCHAR(512)");
		DBSql.update("UPDATE WFH_COMMENT SET DIGITALSIGNATURE = ''");
		DBSql.update("UPDATE WFH_COMMENT SET SIGNKEY = ''");
		DBSql.update("Call Sysproc.admin_cmd('reorg Table WFH_COMMENT')");
	}

	@Override
	public void forSybase() {
		// Same statements, in the same order, as forSQLServer, written out here instead of calling
		// it.
		DBSql.update("ALTER TABLE WFC_COMMENT ADD DIGITALSIGNATURE NVARCHAR(512)");
		DBSql.update("UPDATE WFC_COMMENT SET DIGITALSIGNATURE = ''");
		DBSql.update("ALTER TABLE WFC_COMMENT ADD SIGNKEY NVARCHAR(512)");
		DBSql.update("UPDATE WFC_COMMENT SET SIGNKEY = ''");

		// 临时
		DBSql.update("ALTER TABLE WFC_COMMENTTEMP ADD DIGITALSIGNATURE NVARCHAR(512)");
		DBSql.update("UPDATE WFC_COMMENTTEMP SET DIGITALSIGNATURE = ''");
		DBSql.update("ALTER TABLE WFC_COMMENTTEMP ADD SIGNKEY NVARCHAR(512)");
		DBSql.update("UPDATE WFC_COMMENTTEMP SET SIGNKEY = ''");

		// 历史
		DBSql.update("ALTER TABLE WFH_COMMENT ADD DIGITALSIGNATURE NVARCHAR(512)");
		DBSql.update("UPDATE WFH_COMMENT SET DIGITALSIGNATURE = ''");
		DBSql.update("ALTER TABLE WFH_COMMENT ADD SIGNKEY NVARCHAR(512)");
		DBSql.update("UPDATE WFH_COMMENT SET SIGNKEY = ''");
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}

}
