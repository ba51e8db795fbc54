/*
 * Migration step that adds CREATEDATE and UPDATEDATE date-time columns to three navigation tables:
 * SYS_NAV_FUNCTION, SYS_NAV_DIRECTORY and SYS_NAV_SYSTEM. It then stamps every existing row with
 * the time of the upgrade. Each database method alters a table and fills it with an unconditional
 * UPDATE. Each method builds one parameter map, and all three UPDATEs reuse it, so the three
 * tables get identical values. The methods differ in column type (DATETIME, DATE or TIMESTAMP), in
 * the ALTER syntax for adding two columns, and in the order of the steps.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

public class Upgrade68_NavAddFields extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "为SYS_NAV_FUNCTION,SYS_NAV_DIRECTORY,SYS_NAV_SYSTEM三个表增加CREATEDATE、UPDATEDATE字段";
	}

	@Override
	public String getDate() {
		return "2018-08-13";
	}

	@Override
	public String getName() {
		return "修改导航菜单表，增加创建日期和最后修改日期";
	}

	@Override
	public void forOscar() {
		// Oscar uses the Oracle method, so it gets DATE columns rather than the DATETIME used by
		// DM.
		forOracle();
	}

	@Override
	public void forDM() {
		// The parenthesised list adds both columns in one ALTER; MySQL, Informix and Sybase use
		// the same form.
		DBSql.update("ALTER TABLE SYS_NAV_FUNCTION ADD (CREATEDATE DATETIME,UPDATEDATE DATETIME)");
		Map<String, Object> params = new HashMap<String, Object>();
		// The two Timestamps come from separate currentTimeMillis calls, so UPDATEDATE can be a
		// millisecond or so later than CREATEDATE.
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		// There is no WHERE clause, so every row already in the table gets the upgrade time. The
		// map keys CREATEDATE and UPDATEDATE match the named placeholders.
		DBSql.update("UPDATE SYS_NAV_FUNCTION SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);

		// The same params map is reused here, so this table gets exactly the timestamps written to
		// SYS_NAV_FUNCTION.
		DBSql.update("ALTER TABLE SYS_NAV_DIRECTORY ADD (CREATEDATE DATETIME,UPDATEDATE DATETIME)");
		DBSql.update("UPDATE SYS_NAV_DIRECTORY SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);

		DBSql.update("ALTER TABLE SYS_NAV_SYSTEM ADD (CREATEDATE DATETIME,UPDATEDATE DATETIME)");
		DBSql.update("UPDATE SYS_NAV_SYSTEM SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);
	}

	@Override
	public void forOracle() {
		// Oracle stores both columns as DATE. The Timestamp values are still bound as parameters.
		DBSql.update("ALTER TABLE SYS_NAV_FUNCTION ADD (CREATEDATE DATE,UPDATEDATE DATE)");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		DBSql.update("UPDATE SYS_NAV_FUNCTION SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);

		DBSql.update("ALTER TABLE SYS_NAV_DIRECTORY ADD (CREATEDATE DATE,UPDATEDATE DATE)");
		DBSql.update("UPDATE SYS_NAV_DIRECTORY SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);

		DBSql.update("ALTER TABLE SYS_NAV_SYSTEM ADD (CREATEDATE DATE,UPDATEDATE DATE)");
		DBSql.update("UPDATE SYS_NAV_SYSTEM SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);
	}

	@Override
	public void forMySQL() {
		// MySQL follows the same alter-then-update pattern as DM, table by table.
		DBSql.update("ALTER TABLE SYS_NAV_FUNCTION ADD (CREATEDATE DATETIME,UPDATEDATE DATETIME)");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		DBSql.update("UPDATE SYS_NAV_FUNCTION SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);

		DBSql.update("ALTER TABLE SYS_NAV_DIRECTORY ADD (CREATEDATE DATETIME,UPDATEDATE DATETIME)");
		DBSql.update("UPDATE SYS_NAV_DIRECTORY SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);

		DBSql.update("ALTER TABLE SYS_NAV_SYSTEM ADD (CREATEDATE DATETIME,UPDATEDATE DATETIME)");
		DBSql.update("UPDATE SYS_NAV_SYSTEM SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);

	}

	@Override
	public void forInformix() {
		// Informix uses the same DATETIME columns and parenthesised ADD as MySQL.
		DBSql.update("ALTER TABLE SYS_NAV_FUNCTION ADD (CREATEDATE DATETIME,UPDATEDATE DATETIME)");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		DBSql.update("UPDATE SYS_NAV_FUNCTION SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);

		DBSql.update("ALTER TABLE SYS_NAV_DIRECTORY ADD (CREATEDATE DATETIME,UPDATEDATE DATETIME)");
		DBSql.update("UPDATE SYS_NAV_DIRECTORY SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);

		DBSql.update("ALTER TABLE SYS_NAV_SYSTEM ADD (CREATEDATE DATETIME,UPDATEDATE DATETIME)");
		DBSql.update("UPDATE SYS_NAV_SYSTEM SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);

	}

	@Override
	public void forSQLServer() {
		// SQL Server lists both columns after a single ADD, with no parentheses.
		DBSql.update("ALTER TABLE SYS_NAV_FUNCTION ADD CREATEDATE DATETIME,UPDATEDATE DATETIME");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		DBSql.update("UPDATE SYS_NAV_FUNCTION SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);

		DBSql.update("ALTER TABLE SYS_NAV_DIRECTORY ADD CREATEDATE DATETIME,UPDATEDATE DATETIME");
		DBSql.update("UPDATE SYS_NAV_DIRECTORY SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);

		DBSql.update("ALTER TABLE SYS_NAV_SYSTEM ADD CREATEDATE DATETIME,UPDATEDATE DATETIME");
		DBSql.update("UPDATE SYS_NAV_SYSTEM SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);
	}

	@Override
	public void forPostgreSQL() {
        // PostgreSQL needs a separate ADD clause for each column. It alters all three tables first
        // and only then runs the three UPDATEs.
        DBSql.update("ALTER TABLE SYS_NAV_FUNCTION ADD CREATEDATE TIMESTAMP, ADD UPDATEDATE TIMESTAMP");
        DBSql.update("ALTER TABLE SYS_NAV_DIRECTORY ADD CREATEDATE TIMESTAMP, ADD UPDATEDATE TIMESTAMP");
        DBSql.update("ALTER TABLE SYS_NAV_SYSTEM ADD CREATEDATE TIMESTAMP, ADD UPDATEDATE TIMESTAMP");

        // One map serves all three UPDATE statements below, so the three tables share one pair of
        // timestamps.
        Map<String, Object> params = new HashMap<>();
        params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
        params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
        DBSql.update("UPDATE SYS_NAV_FUNCTION SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);
        DBSql.update("UPDATE SYS_NAV_DIRECTORY SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);
        DBSql.update("UPDATE SYS_NAV_SYSTEM SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);
	}

	@Override
	public void forDB2() {
		// DB2 adds the columns with two ADD COLUMN clauses and no comma between them.
		DBSql.update("ALTER TABLE SYS_NAV_FUNCTION ADD COLUMN CREATEDATE TIMESTAMP ADD COLUMN UPDATEDATE TIMESTAMP");
		// Each DB2 table is reorganised through SYSPROC.ADMIN_CMD twice: right after its ALTER and
		// again after its UPDATE.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_NAV_FUNCTION')");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		DBSql.update("UPDATE SYS_NAV_FUNCTION SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);
		// This second REORG follows the data change on SYS_NAV_FUNCTION. The same ALTER, REORG,
		// UPDATE, REORG sequence repeats for the other two tables.
		DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_NAV_FUNCTION')");

		DBSql.update("ALTER TABLE SYS_NAV_DIRECTORY ADD COLUMN CREATEDATE TIMESTAMP ADD COLUMN UPDATEDATE TIMESTAMP");
		DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_NAV_DIRECTORY')");
		DBSql.update("UPDATE SYS_NAV_DIRECTORY SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);
		DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_NAV_DIRECTORY')");

		DBSql.update("ALTER TABLE SYS_NAV_SYSTEM ADD COLUMN CREATEDATE TIMESTAMP ADD COLUMN UPDATEDATE TIMESTAMP");
		DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_NAV_SYSTEM')");
		DBSql.update("UPDATE SYS_NAV_SYSTEM SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);
		DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_NAV_SYSTEM')");

	}

	@Override
	public void forSybase() {
		// Sybase uses the same DATETIME columns and statement order as MySQL.
		DBSql.update("ALTER TABLE SYS_NAV_FUNCTION ADD (CREATEDATE DATETIME,UPDATEDATE DATETIME)");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CREATEDATE", new Timestamp(System.currentTimeMillis()));
		params.put("UPDATEDATE", new Timestamp(System.currentTimeMillis()));
		DBSql.update("UPDATE SYS_NAV_FUNCTION SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);

		DBSql.update("ALTER TABLE SYS_NAV_DIRECTORY ADD (CREATEDATE DATETIME,UPDATEDATE DATETIME)");
		DBSql.update("UPDATE SYS_NAV_DIRECTORY SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);

		DBSql.update("ALTER TABLE SYS_NAV_SYSTEM ADD (CREATEDATE DATETIME,UPDATEDATE DATETIME)");
		DBSql.update("UPDATE SYS_NAV_SYSTEM SET CREATEDATE=:CREATEDATE,UPDATEDATE=:UPDATEDATE", params);
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}

}
