/*
 * Creates SYS_PATCH_BOOTSTRAP, the table UpgradeLogDao reads and writes, so its column names must
 * match the SQL in that DAO. execute in the base class picks one forXxx method for the configured
 * database, and each issues a single CREATE TABLE with that dialect's types; DM reuses the Oracle
 * statement. Each row records one patch run: class and descriptive text, start and end times, a
 * state code, error text and the instance that ran it.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade0_InstallBootStrapTable extends BootstrapDBUpgradeAbst
{

	@Override
	public String getDate() {
		return "2015-09-15";
	}

	@Override
	public String getName()
	{
		return "增加SYS_PATCH_BOOTSTRAP表";
	}

	@Override
	public String getDesc()
	{
		return "用于记录和控制当前AWS服务的程序自动升级包的安装和错误审计";
	}

	@Override
	public void forInformix() {
		// Informix keys the table with an unnamed PRIMARY KEY clause, unlike the named
		// AWS_SYS_PATCH_BOOTSTRAP_PK constraint used by the other dialects.
		String sql = "CREATE TABLE SYS_PATCH_BOOTSTRAP ("
					+ "ID CHAR(36) NOT NULL,"
					+ "CLASSNAME NVARCHAR(250) NULL,"      //类名
					+ "PATCHNAME NVARCHAR(128) NULL,"      //补丁名称
					+ "PATCHDESC NVARCHAR(250) NULL,"      //补丁说明
					+ "PATCHDATE NVARCHAR(32) NULL,"       //补丁日期
					+ "BEGINTIME DATE NULL,"  			   //开始执行时间
					+ "ENDTIME DATE NULL,"                  //结束执行时间
					+ "PATCHSTATE SMALLINT,"                //当前补丁状态
					+ "ERRLOG NVARCHAR NULL,"				//详细错误信息
					+ "INSTNAME NVARCHAR(90) NULL,"			//被执行服务实例名称
					+ "PRIMARY KEY (ID)"
					+ ")";
		DBSql.update(sql);
	}

	@Override
	public void forDM()
	{
		// DM takes the Oracle column types, NVARCHAR2 and NUMBER included.
		forOracle();
	}

	@Override
	public void forOracle()
	{
		// PATCHSTATE is NUMBER(1), a single decimal digit, so any state code passed to
		// UpgradeLogDao.updateState must fit in one digit; ERRLOG is capped at 2000 characters
		// here.
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE SYS_PATCH_BOOTSTRAP (");
		sql.append("ID CHAR(36) NOT NULL,");
		sql.append("CLASSNAME NVARCHAR2(250),");      //类名
		sql.append("PATCHNAME NVARCHAR2(128),");      //补丁名称
		sql.append("PATCHDESC NVARCHAR2(250),");      //补丁说明
		sql.append("PATCHDATE NVARCHAR2(32),");       //补丁日期
		sql.append("BEGINTIME DATE,");   			   //开始执行时间
		sql.append("ENDTIME DATE,");                   //结束执行时间
		sql.append("PATCHSTATE NUMBER(1),");          //当前补丁状态
		sql.append("ERRLOG NVARCHAR2(2000),");        //详细错误信息
		sql.append("INSTNAME NVARCHAR2(90),");			//被执行服务实例名称
		sql.append("CONSTRAINT AWS_SYS_PATCH_BOOTSTRAP_PK PRIMARY KEY (ID))");   //主键
		DBSql.update(sql.toString());
	}


	@Override
	public void forOscar() {
		// Same layout as Oracle but with VARCHAR2 instead of NVARCHAR2 for the text columns.
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE SYS_PATCH_BOOTSTRAP (");
		sql.append("ID CHAR(36) NOT NULL,");
		sql.append("CLASSNAME VARCHAR2(250),");      //类名
		sql.append("PATCHNAME VARCHAR2(128),");      //补丁名称
		sql.append("PATCHDESC VARCHAR2(250),");      //补丁说明
		sql.append("PATCHDATE VARCHAR2(32),");       //补丁日期
		sql.append("BEGINTIME DATE,");   			   //开始执行时间
		sql.append("ENDTIME DATE,");                   //结束执行时间
		sql.append("PATCHSTATE NUMBER(1),");          //当前补丁状态
		sql.append("ERRLOG VARCHAR2(2000),");        //详细错误信息
		sql.append("INSTNAME VARCHAR2(90),");			//被执行服务实例名称
		sql.append("CONSTRAINT AWS_SYS_PATCH_BOOTSTRAP_PK PRIMARY KEY (ID))");   //主键
		DBSql.update(sql.toString());
	}

	@Override
	public void forMySQL()
	{
		// Names are quoted with backticks, ERRLOG is TEXT with no declared length, and PATCHSTATE
		// is DECIMAL(1), one digit as in Oracle.
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE `SYS_PATCH_BOOTSTRAP` (");
		sql.append(" `ID` CHAR(36) NOT NULL,");
		sql.append("`CLASSNAME` VARCHAR(250) NULL,");
		sql.append("`PATCHNAME` VARCHAR(128) NULL,");
		sql.append("`PATCHDESC` VARCHAR(250) NULL,");
		sql.append("`PATCHDATE` VARCHAR(32) NULL,");
		sql.append("`BEGINTIME` DATETIME NULL,");  	    //开始执行时间
		sql.append(" `ENDTIME` DATETIME NULL,");                 //结束执行时间
		sql.append(" `PATCHSTATE` DECIMAL(1) NULL,");                   //当前补丁状态
		sql.append("`ERRLOG` TEXT NULL,");
		sql.append("`INSTNAME` VARCHAR(90) NULL,");			//被执行服务实例名称
		sql.append("CONSTRAINT AWS_SYS_PATCH_BOOTSTRAP_PK PRIMARY KEY (`ID`))");
		DBSql.update(sql.toString());
	}

	@Override
	public void forSQLServer()
	{
		// Times use DATETIME and PATCHSTATE uses SMALLINT, which allows wider state codes than the
		// one-digit columns of Oracle, MySQL or PostgreSQL.
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE SYS_PATCH_BOOTSTRAP (");
		sql.append("ID CHAR(36) NOT NULL,");
		sql.append("CLASSNAME NVARCHAR(250) NULL,");
		sql.append("PATCHNAME NVARCHAR(128) NULL,");
		sql.append("PATCHDESC NVARCHAR(250) NULL,");
		sql.append("PATCHDATE NVARCHAR(32) NULL,");
		sql.append("BEGINTIME DATETIME NULL,");  			   // 开始执行时间
		sql.append("ENDTIME DATETIME NULL,");                  // 结束执行时间
		sql.append("PATCHSTATE SMALLINT,");             // 当前补丁状态
		sql.append("ERRLOG NVARCHAR NULL,");
		sql.append("INSTNAME NVARCHAR(90) NULL,");			//被执行服务实例名称
		sql.append("CONSTRAINT AWS_SYS_PATCH_BOOTSTRAP_PK PRIMARY KEY (ID))");
		DBSql.update(sql.toString());
	}

	@Override
	public void forDB2()
	{
		// DB2 stores times as TIMESTAMP and gives ERRLOG the largest declared limit among these
		// dialects, 5000.
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE SYS_PATCH_BOOTSTRAP (");
		sql.append("ID CHAR(36) NOT NULL,");
		sql.append("CLASSNAME NVARCHAR(250),");      //类名
		sql.append("PATCHNAME NVARCHAR(128),");      //补丁名称
		sql.append("PATCHDESC NVARCHAR(250),");      //补丁说明
		sql.append("PATCHDATE NVARCHAR(32),");       //补丁日期
		sql.append("BEGINTIME TIMESTAMP,");   			   //开始执行时间
		sql.append("ENDTIME TIMESTAMP,");                   //结束执行时间
		sql.append("PATCHSTATE SMALLINT,");          //当前补丁状态
		sql.append("ERRLOG NVARCHAR(5000),");        //详细错误信息
		sql.append("INSTNAME NVARCHAR(90),");			//被执行服务实例名称
		sql.append("CONSTRAINT AWS_SYS_PATCH_BOOTSTRAP_PK PRIMARY KEY (ID))");   //主键
		DBSql.update(sql.toString());
	}

	@Override
	public void forSybase()
	{
		// Same shape as SQL Server, with DATETIME times and a SMALLINT state.
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE SYS_PATCH_BOOTSTRAP (");
		sql.append("ID CHAR(36) NOT NULL,");
		sql.append("CLASSNAME NVARCHAR(250),");      //类名
		sql.append("PATCHNAME NVARCHAR(128),");      //补丁名称
		sql.append("PATCHDESC NVARCHAR(250),");      //补丁说明
		sql.append("PATCHDATE NVARCHAR(32),");       //补丁日期
		sql.append("BEGINTIME DATETIME,");   			   //开始执行时间
		sql.append("ENDTIME DATETIME,");                   //结束执行时间
		sql.append("PATCHSTATE SMALLINT,");          //当前补丁状态
		sql.append("ERRLOG NVARCHAR,");        //详细错误信息
		sql.append("INSTNAME NVARCHAR(90),");			//被执行服务实例名称
		sql.append("CONSTRAINT AWS_SYS_PATCH_BOOTSTRAP_PK PRIMARY KEY (ID))");   //主键
		DBSql.update(sql.toString());
	}

	@Override
	public void forPostgreSQL() {
		// Uses TIMESTAMP times, NUMERIC(1) state and TEXT for ERRLOG with no declared length.
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE SYS_PATCH_BOOTSTRAP (");
		sql.append(" ID CHAR(36) NOT NULL,");
		sql.append("CLASSNAME VARCHAR(250) NULL,");
		sql.append("PATCHNAME VARCHAR(128) NULL,");
		sql.append("PATCHDESC VARCHAR(250) NULL,");
		sql.append("PATCHDATE VARCHAR(32) NULL,");
		sql.append("BEGINTIME TIMESTAMP NULL,");  	    //开始执行时间
		sql.append(" ENDTIME TIMESTAMP NULL,");                 //结束执行时间
		sql.append(" PATCHSTATE NUMERIC(1) NULL,");                   //当前补丁状态
		sql.append("ERRLOG TEXT NULL,");
		sql.append("INSTNAME VARCHAR(90) NULL,");			//被执行服务实例名称
		sql.append("CONSTRAINT AWS_SYS_PATCH_BOOTSTRAP_PK PRIMARY KEY (ID))");
		DBSql.update(sql.toString());
	}
}
