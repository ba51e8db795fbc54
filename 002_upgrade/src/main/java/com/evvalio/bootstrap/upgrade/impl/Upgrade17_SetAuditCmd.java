/*
 * Registers a navigation entry in SYS_NAV_FUNCTION whose LINKURL opens the CONSOLE_LOG_MAIN
 * command in mainFrame. Every dialect ends in resetCmd, either directly or through forOracle for
 * DM and Oscar and forSQLServer for PostgreSQL. resetCmd first tries an INSERT of the full row. If
 * that throws, it falls back to updating only LINKURL on the row with the same ID.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

import java.util.HashMap;
import java.util.Map;

public class Upgrade17_SetAuditCmd extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "";
	}

	@Override
	public String getDate() {
		return "2016-9-13";
	}

	@Override
	public String getName() {
		return "设置日志审计查询CMD";
	}

	@Override
	public void forDM() {
		forOracle();
	}

	@Override
	public void forOracle() {
		resetCmd();
	}

	@Override
	public void forOscar() {
		forOracle();
	}

	@Override
	public void forInformix() {
		resetCmd();
	}

	@Override
	public void forMySQL() {
		resetCmd();
	}

	@Override
	public void forSQLServer() {
		resetCmd();
	}

	@Override
	public void forDB2() {
		resetCmd();
	}

	@Override
	public void forSybase() {
		resetCmd();
	}

	@Override
	public void forPostgreSQL() {
		forSQLServer();
	}

	/**
	 * Tries the INSERT, built from paraMap and executed with that same map, and on any exception
	 * rewrites LINKURL instead.
	 */
	private void resetCmd() {
		Map<String, Object> paraMap = new HashMap<String, Object>();
		// ID and FUNCTIONNAME hold the same value, and the fallback UPDATE keys on that ID, so the
		// ID here and the one below must stay equal.
		paraMap.put("ID", "obj_72e15b8c226d4ba794360a90c38848c7");
		paraMap.put("DIRECTORYID", "obj_fead799c3a0883bf7421de14471d4232");
		paraMap.put("FUNCTIONNAME", "obj_72e15b8c226d4ba794360a90c38848c7");
		paraMap.put("LINKURL", "./w?sid=@sid&cmd=CONSOLE_LOG_MAIN");
		paraMap.put("LINKTARGET", "mainFrame");
		paraMap.put("ORDERINDEX", 4);
		paraMap.put("ISACTIVITY", 1);
		paraMap.put("EXT1", "logManage");
		String sql = DBSql.getInsertStatement("SYS_NAV_FUNCTION", paraMap);
		try {
			DBSql.update(sql, paraMap);
		} catch (Exception e) {
			// Only LINKURL is rewritten, so an existing row keeps its other columns. If no row has
			// this ID, the UPDATE changes nothing.
			String id = "obj_72e15b8c226d4ba794360a90c38848c7";
			String url = "./w?sid=@sid&cmd=CONSOLE_LOG_MAIN";
			DBSql.update("update  SYS_NAV_FUNCTION set LINKURL=? where id=?", new Object[] { url, id });
		}
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}
}
