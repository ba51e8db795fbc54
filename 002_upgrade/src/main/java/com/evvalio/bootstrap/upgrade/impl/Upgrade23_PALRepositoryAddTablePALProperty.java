/*
 * Creates the SYS_COE_PAL_PROPERTY table when it is not already there, then fills it from existing
 * property settings. Each dialect method checks isExistTable, runs a CREATE TABLE with its own
 * column types, and calls insertData only after the create, so an existing table is neither
 * recreated nor refilled. Oscar reuses DM, and PostgreSQL reuses SQL Server. insertData reads the
 * properties whose key matches the pattern %_attr, parses each value as a JSON array and hands it
 * to PALRepositoryAPIManager under the id taken from the key.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.util.DBSql;
import com.evvalio.bpms.util.UtilString;
import com.evvalio.coe.pal.repository.PALRepositoryAPIManager;
import com.evvalio.coe.system.property.CoePropertyUtil;
import com.alibaba.fastjson.JSONArray;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.Map;

public class Upgrade23_PALRepositoryAddTablePALProperty extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "新建数据库表SYS_COE_PAL_PROPERTY，保存流程文件自定义属性";
	}

	@Override
	public String getDate() {
		return "2016-12-08";
	}

	@Override
	public String getName() {
		return "新建数据库表SYS_COE_PAL_PROPERTY";
	}

	@Override
	public void forDM() {
		if(!isExistTable()){
			String sql =  "CREATE TABLE SYS_COE_PAL_PROPERTY (" +
					"ID CHAR(36) NOT NULL, " +
					" PLID CHAR(36), " +
					" PROPERTYID VARCHAR(100), " +
					" PROPERTYNAME VARCHAR(100), " +
					" PROPERTYVALUE VARCHAR(2000), " +
					"ORDERINDEX NUMBER(3)," +
					"CONSTRAINT SYS_COE_PAL_PROPERTY_PK PRIMARY KEY (ID))";
			DBSql.update(sql);
			this.insertData();
		}
	}

	@Override
	public void forOracle() {
		if(!isExistTable()){
			String sql =  "CREATE TABLE SYS_COE_PAL_PROPERTY (" +
					"ID CHAR(36) NOT NULL, " +
					" PLID CHAR(36), " +
					" PROPERTYID NVARCHAR2(100), " +
					" PROPERTYNAME NVARCHAR2(100), " +
					" PROPERTYVALUE NVARCHAR2(2000), " +
					"ORDERINDEX NUMBER(3)," +
					"CONSTRAINT SYS_COE_PAL_PROPERTY_PK PRIMARY KEY (ID))";
			DBSql.update(sql);
			this.insertData();
		}
	}

	@Override
	public void forOscar() {
		forDM();
	}

	@Override
	public void forMySQL() {
		if(!isExistTable()){
			// MySQL uses VARCHAR for the id columns, where the other dialects use fixed-length
			// CHAR(36).
			String sql = "CREATE TABLE SYS_COE_PAL_PROPERTY (" +
					"ID VARCHAR(36) NOT NULL, " +
					" PLID VARCHAR(36), " +
					" PROPERTYID VARCHAR(100), " +
					" PROPERTYNAME VARCHAR(100), " +
					" PROPERTYVALUE VARCHAR(2000), " +
					"ORDERINDEX SMALLINT(3), " +
					"CONSTRAINT SYS_COE_PAL_PROPERTY_PK PRIMARY KEY (ID))";
			DBSql.update(sql);
			this.insertData();
		}
	}

	@Override
	public void forPostgreSQL() {
		forSQLServer();
	}

	@Override
	public void forInformix() {
		if(!isExistTable()){
			// Informix takes an unnamed PRIMARY KEY clause and LVARCHAR for the 2000-length value
			// column, unlike the named constraint used by the other dialects.
			String sql = "CREATE TABLE SYS_COE_PAL_PROPERTY (" +
					"ID CHAR(36) NOT NULL, " +
					" PLID CHAR(36), " +
					" PROPERTYID VARCHAR(100), " +
					" PROPERTYNAME VARCHAR(100), " +
					" PROPERTYVALUE LVARCHAR(2000), " +
					"ORDERINDEX SMALLINT," +
					"PRIMARY KEY (ID))";
			DBSql.update(sql);
			this.insertData();
		}
	}

	@Override
	public void forSQLServer() {
		if(!isExistTable()){
			String sql = "CREATE TABLE SYS_COE_PAL_PROPERTY (" +
					"ID CHAR(36) NOT NULL, " +
					" PLID CHAR(36), " +
					" PROPERTYID VARCHAR(100), " +
					" PROPERTYNAME VARCHAR(100), " +
					" PROPERTYVALUE VARCHAR(2000), " +
					"ORDERINDEX SMALLINT," +
					"CONSTRAINT SYS_COE_PAL_PROPERTY_PK PRIMARY KEY (ID))";
			DBSql.update(sql);
			this.insertData();
		}
	}

	@Override
	public void forDB2() {
		if(!isExistTable()){
			String sql = "CREATE TABLE SYS_COE_PAL_PROPERTY (" +
					"ID CHAR(36) NOT NULL, " +
					" PLID CHAR(36), " +
					" PROPERTYID NVARCHAR(100), " +
					" PROPERTYNAME NVARCHAR(100), " +
					" PROPERTYVALUE NVARCHAR(2000), " +
					"ORDERINDEX SMALLINT," +
					"CONSTRAINT SYS_COE_PAL_PROPERTY_PK PRIMARY KEY (ID))";
			// The reorg runs after the CREATE TABLE; before it the table does not exist yet.
			DBSql.update(sql);
			DBSql.update("Call Sysproc.admin_cmd('reorg Table SYS_COE_PAL_PROPERTY')");
			this.insertData();
		}
	}
	@Override
	public void forSybase() {
		if(!isExistTable()){
			String sql = "CREATE TABLE SYS_COE_PAL_PROPERTY (" +
					"ID CHAR(36) NOT NULL, " +
					" PLID CHAR(36), " +
					" PROPERTYID NVARCHAR(100), " +
					" PROPERTYNAME NVARCHAR(100), " +
					"PROPERTYVALUE NVARCHAR(2000), " +
					"ORDERINDEX SMALLINT," +
					"CONSTRAINT SYS_COE_PAL_PROPERTY_PK PRIMARY KEY (ID))";
			DBSql.update(sql);
			this.insertData();
		}
	}

	private void insertData() {
		// The filter is passed as a SQL condition string. In LIKE the underscore matches any
		// single character, so any key ending in one character followed by attr qualifies.
		Map<String, String> data = CoePropertyUtil.getPropertysValue(" PROPERTYKEY LIKE '%_attr'");
		if(data.size() > 0) {
			PALRepositoryAPIManager palApi = PALRepositoryAPIManager.getInstance();
			for(Map.Entry<String, String> entry : data.entrySet()){
				String key = entry.getKey();
				String value = entry.getValue();
				if(UtilString.isEmpty(value)) {
					continue;
				}
				// Every key must start with a 36-character id and be at least 36 characters long.
				// For example, a 36-character UUID followed by _attr yields just the UUID as plId.
				String plId = key.substring(0,36);
				// Parse or update failures are printed per entry, so one bad value does not stop
				// the remaining entries.
				try {
					JSONArray propertys = JSONArray.parseArray(value);
					palApi.updatePropertysByPLId(plId, propertys);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private boolean isExistTable(){
		Connection conn = DBSql.open();
		DatabaseMetaData dbmd = null;
		ResultSet rs = null;
		try {
			dbmd = conn.getMetaData();
			// Lists every table visible to the connection, with no catalog, schema or name filter,
			// and compares lowercased names, so the table is found in whatever case the database
			// stores it.
			rs = dbmd.getTables(null, null, null, new String[]{"TABLE"});
			boolean tableExist = false;
			while (rs.next()) {
				String tableName = rs.getString("TABLE_NAME");
				if(tableName.toLowerCase().equals("sys_coe_pal_property")) {
					tableExist = true;
					break;
				}
			}
			return tableExist;
		} catch (Exception ex) {
			ex.printStackTrace(System.err);
		}finally{
			DBSql.close(conn);
		}
		// Also returned when reading metadata throws, so the dialect methods then go on to create
		// the table.
		return false;
	}
}
