/*
 * Points one SYS_NAV_FUNCTION row, chosen by a fixed ID, at a new LINKURL console command URL. The
 * UPDATE is plain SQL, so every dialect calls forMySQL. DB2 also wraps the call in table reorgs.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade78_UpgradeAmcNav extends BootstrapDBUpgradeAbst {

	@Override
	public String getName() {
		return "修改表：SYS_NAV_FUNCTION";
	}

	@Override
	public String getDesc() {
		return "修改字段:VALUE TO LINKURL";
	}

	@Override
	public String getDate() {
		return "2019-01-19";
	}
	
	@Override
	public void forDM() {
		forMySQL();
	}

	@Override
	public void forOscar() {
		forMySQL();
	}
	
	@Override
	public void forOracle() {
		forMySQL();
	}
	@Override
	public void forPostgreSQL() {
		forMySQL();
	}

	@Override
	public void forMySQL() {
		// The URL is stored exactly as written, placeholder and braces included. If no row has
		// this ID, zero rows change and no error is raised.
		String sql = "UPDATE SYS_NAV_FUNCTION SET LINKURL = './w?sid=@sid&cmd=CONSOLE_ADMIN_AMC_APPLICATION_DEVELOP&param={navIndex:2}' WHERE ID = 'obj_d6da5ecc355e460682e3d50f09eb8f47'";
		DBSql.update(sql);
	}

	@Override
	public void forInformix() {
		forMySQL();
	}

	@Override
	public void forSQLServer() {
		forMySQL();
	}

	@Override
	public void forDB2() {
		// The reorgs wrap the shared update in the same way the schema upgrades wrap their ALTERs.
		String sql = "Call Sysproc.admin_cmd('reorg Table SYS_NAV_FUNCTION')";
		DBSql.update(sql);
		forMySQL();
		sql = "Call Sysproc.admin_cmd('reorg Table SYS_NAV_FUNCTION')";
		DBSql.update(sql);
	}
	
	@Override
	public void forSybase() {
		forMySQL();
	}

}
