/*
 * Deletes log files whose names start with error, access or console from the directory named by
 * the logs.path server property, and does nothing when that directory does not exist. Every
 * database entry point ends in execute, some through forOracle, so the cleanup is the same
 * whatever database is configured.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.server.conf.server.AWSServerConf;

import java.io.File;

public class Upgrade19_RemoveOldLogFiles extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "日志系统升级，删除旧的日志文件";
	}

	@Override
	public String getDate() {
		return "2016-10-08";
	}

	@Override
	public String getName() {
		return "删除旧的日志文件";
	}

	@Override
	public void execute() {
		File logPath=new File(AWSServerConf.getProperty("logs.path"));
		if(!logPath.exists()) return;
		File oldFiles[]=logPath.listFiles();
		for(File file:oldFiles){
			// Matching is by name prefix, so, for example, error.log.1 is removed while server.log
			// stays.
			if(file.getName().startsWith("error")||file.getName().startsWith("access")||file.getName().startsWith("console")){
				file.delete();
			}
		}
	}

	@Override
	public boolean isAppLaunched() {
		return false;
	}
	@Override
	public void forDM() {
		forOracle();
	}
	@Override
	public void forPostgreSQL() {
		forOracle();
	}
	@Override
	public void forOracle() {
		execute();
	}

	@Override
	public void forOscar() {
		execute();
	}
	@Override
	public void forMySQL() {
		execute();
	}

	@Override
	public void forSQLServer() {
		execute();
	}

	@Override
	public void forInformix() {
		execute();
	}

	@Override
	public void forDB2() {
		execute();

	}

	@Override
	public void forSybase() {
		execute();
	}

}
