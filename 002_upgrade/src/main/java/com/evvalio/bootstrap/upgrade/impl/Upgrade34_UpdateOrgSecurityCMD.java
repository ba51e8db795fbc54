/*
 * Rewrites SYS_NAV_FUNCTION links so the organisation and security entries use CONSOLE_M commands
 * instead of CONSOLE_P ones. Both UPDATEs are plain SQL, so every dialect ends in forOracle: Oscar
 * goes through forDM and Sybase through forSQLServer. Only rows whose LINKURL exactly equals an
 * old URL change, so a second run matches nothing.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade34_UpdateOrgSecurityCMD extends BootstrapDBUpgradeAbst{

	@Override
	public String getDesc() {
		return "调整组织服务，权限服务的CMD为CONSOLE_M开头";
	}

	@Override
	public String getDate() {
		return "2017-06-26";
	}

	@Override
	public String getName() {
		return "修改组织服务，权限服务的CMD";
	}

	@Override
	public void forOracle() {
		// The match is on the whole URL string, including the literal @sid placeholder. A link
		// with any other text around the command is not rewritten.
		DBSql.update("UPDATE SYS_NAV_FUNCTION SET LINKURL='./w?sid=@sid&cmd=CONSOLE_M_ORGANIZATION' WHERE LINKURL='./w?sid=@sid&cmd=CONSOLE_P_ORGANIZATION'");
		DBSql.update("UPDATE SYS_NAV_FUNCTION SET LINKURL='./w?sid=@sid&cmd=CONSOLE_M_SECURITY' WHERE LINKURL='./w?sid=@sid&cmd=CONSOLE_P_SECURITY'");
	}

	@Override
	public void forMySQL() {
		forOracle();
	}
	
	@Override
	public void forOscar() {
		// Oscar goes through forDM, which itself calls forOracle.
		forDM();
	}

	@Override
	public void forSQLServer() {
		forOracle();
	}

	@Override
	public void forInformix() {
		forOracle();
	}

	@Override
	public void forDB2() {
		forOracle();
	}

	@Override
	public void forDM() {
		forOracle();
	}

	@Override
	public void forSybase() {
		forSQLServer();
	}

	@Override
	public void forPostgreSQL() {
		forOracle();
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}
}
