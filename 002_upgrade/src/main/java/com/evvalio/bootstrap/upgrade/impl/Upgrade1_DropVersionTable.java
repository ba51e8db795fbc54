/*
 * Drops the PUB_VERSION table with a single DROP TABLE statement. Every database entry point
 * routes to forMySQL, forDM through forOracle first, so the same SQL runs on all supported
 * databases.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;

public class Upgrade1_DropVersionTable extends BootstrapDBUpgradeAbst {

	@Override
	public String getDate() {
		return "2015-09-15";
	}

	@Override
	public String getName() {
		return "删除PUB_VERSION表";
	}

	@Override
	public String getDesc() {
		return "该表被作废";
	}

	@Override
	public void forDM() {
		forOracle();
	}
	@Override
	public void forOracle() {
		forMySQL();
	}

	@Override
	public void forOscar() {
		forMySQL();
	}
	
	@Override
	public void forMySQL() {
		StringBuilder sql = new StringBuilder();
		// Plain SQL with no dialect-specific syntax, which is why one method can serve every
		// database.
		sql.append("DROP TABLE PUB_VERSION");
		DBSql.update(sql.toString());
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
		forMySQL();
	}

	@Override
	public void forSybase() {
		forMySQL();
	}
	
	@Override
	public void forPostgreSQL() {
		forMySQL();
	}
}
