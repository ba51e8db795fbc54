/*
 * Base for table-level upgrades that choose an SQL dialect at run time. execute checks the
 * configured database and calls the matching forXxx method, and every subclass must implement each
 * of those methods. getAddSql builds a per-database ALTER TABLE statement for one string column,
 * and execSQL runs a statement through DBSql. isIgnoreException returns true and isAppLaunched
 * returns false unless a subclass overrides them.
 */
package com.evvalio.bootstrap.upgrade.core;

import com.evvalio.bpms.server.conf.server.AWSServerConf;
import com.evvalio.bpms.util.DBSql;

/**
 * 数据表级升级
 */
public abstract class BootstrapDBUpgradeAbst implements BootstrapUpgradeInterface
{
	/**
	 * Type marker that getAddSql treats as the string-column type; it is also the type used when
	 * the field array has no third element.
	 */
	public static final String TYPE_STRING = "";

	@Override
	abstract public String getName();

	/**
	 * Checks run in this order and only the first match executes; when none matches, no statement
	 * runs.
	 */
	@Override
	public void execute()
	{
		if (AWSServerConf.isDM())
		{
			forDM();
		}
		else if (AWSServerConf.isOracle())
		{
			forOracle();
		}
		else if (AWSServerConf.isMySQL())
		{
			forMySQL();
		}
		else if (AWSServerConf.isSQLServer())
		{
			forSQLServer();
		}
		else if (AWSServerConf.isDB2())
		{
			forDB2();
		}
		else if (AWSServerConf.isSybase())
		{
			forSybase();
		}
		else if (AWSServerConf.isInformix()) {
			forInformix();
		}
		else if (AWSServerConf.isPostgreSQL()) {
			forPostgreSQL();
		}
		else if (AWSServerConf.isOscar()) {
			forOscar();
		}
	}

	protected void execSQL(String sql, Object...args)
	{
		DBSql.update(sql, args);
	}

	/**
	 * f holds the column name, the length and an optional type, so it needs at least two elements.
	 * With table T and f = {"NOTE","64"}, MySQL gives ALTER TABLE T ADD (NOTE VARCHAR(64)) and SQL
	 * Server gives ALTER TABLE T ADD NOTE NVARCHAR(64). Any other type, or a database with no
	 * branch here, yields an empty string.
	 */
	protected String getAddSql(String table,String[] f)
	{
		StringBuilder sql=new StringBuilder();
		String fn=f[0];
		String lenth=f[1];
		String type= f.length>2?f[2]:TYPE_STRING;
		if (TYPE_STRING.equals(type)){
			if (AWSServerConf.isDM())
			{
				sql.append("ALTER TABLE "+table+" ADD ("+fn+" VARCHAR("+lenth+"))");
			}
			else if (AWSServerConf.isOracle())
			{
				sql.append("ALTER TABLE "+table+" ADD ("+fn+" NVARCHAR2("+lenth+"))");
				//nvarchar2 (size ) 根据要输入的字符串的大小创建字符串。
			}
			else if (AWSServerConf.isMySQL())
			{
				sql.append("ALTER TABLE "+table+" ADD ("+fn+" VARCHAR("+lenth+"))"); ///添加单个字段用括号"()"包含，添加多个字段不需要括号。
			}
			else if (AWSServerConf.isOscar())
			{
				sql.append("ALTER TABLE "+table+" ADD ("+fn+" VARCHAR("+lenth+"))");
			}
			else if (AWSServerConf.isSQLServer())
			{
				sql.append("ALTER TABLE "+table+" ADD "+fn+" NVARCHAR("+lenth+")");
			}
			else if (AWSServerConf.isDB2())
			{
				sql.append("ALTER TABLE "+table+" ADD COLUMN "+fn+" NVARCHAR("+lenth+")");
			}
			else if (AWSServerConf.isSybase())
			{
				sql.append("ALTER TABLE "+table+" ADD "+fn+" NVARCHAR("+lenth+")");
			}
			else if (AWSServerConf.isInformix()) {
				sql.append("ALTER TABLE "+table+" ADD ("+fn+" VARCHAR("+lenth+"))");
			}
			else if (AWSServerConf.isPostgreSQL()) {
				sql.append("ALTER TABLE "+table+" ADD "+fn+" VARCHAR("+lenth+")");
			}
		}
		return sql.toString();
	}

	abstract public void forInformix();

	abstract public void forOscar();

	abstract public void forPostgreSQL();

	abstract public void forOracle();

	abstract public void forMySQL();

	abstract public void forDM();

	abstract public void forSQLServer();

	abstract public void forDB2();

	abstract public void forSybase();

	public void forOther()
	{

	}

	@Override
	public boolean isIgnoreException()
	{
		return true;
	}

	@Override
	public boolean isAppLaunched()
	{
		return false;
	}

}
