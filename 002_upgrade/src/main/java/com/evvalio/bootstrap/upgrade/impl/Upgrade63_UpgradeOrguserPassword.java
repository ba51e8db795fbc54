/*
 * Rewrites every stored password in ORGUSER and ORGUSER_PWD_CYCLE by passing USERID plus the old
 * PASSWORD through Passwd.deepMD5. It then fills ORGUSER.USER_SUMMARY from USERID plus the new
 * value. Every dialect override ends in updatePWD, which does all reads and writes on one
 * connection with auto-commit off, so both tables commit together or roll back together. In
 * finally, on both paths, auto-commit is switched back on and the connection is closed.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.commons.database.RowMap;
import com.evvalio.bpms.server.Passwd;
import com.evvalio.bpms.util.DBSql;
import com.evvalio.bpms.util.MD5;
import com.evvalio.exception.AWSDataAccessException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public class Upgrade63_UpgradeOrguserPassword extends BootstrapDBUpgradeAbst {

	@Override
	public String getName() {
		return "修改表：ORGUSER表";
	}

	@Override
	public String getDesc() {
		return "初始化USER_SUMMARY字段属性；更新密码机制，操作需要等待一段时间，建议生产环境在执行该补丁前备份数据库。";
	}

	@Override
	public String getDate() {
		return "2018-4-24";
	}

	@Override
	public void forOscar() {
		forDM();
	}

	@Override
	public void forDM() {
		updatePWD();
	}

	@Override
	public void forOracle() {
		updatePWD();
	}

	@Override
	public void forMySQL() {
		updatePWD();
	}

	@Override
	public void forInformix() {
		updatePWD();
	}

	@Override
	public void forSQLServer() {
		updatePWD();
	}

	@Override
	public void forDB2() {
		updatePWD();		
	}

	@Override
	public void forSybase() {
		updatePWD();
	}

	@Override
	public void forPostgreSQL() {
		forSybase();
	}

	private void updatePWD() {
		Connection conn = DBSql.open();
		try {
			conn.setAutoCommit(false);
			String sql = "SELECT ID,USERID,PASSWORD FROM ORGUSER";
			List<RowMap> maps = DBSql.getMaps(conn, sql);
			for (RowMap map : maps) {
				// 循环遍历密码更新为新密码机制
				String id = map.getString("ID");
				String userId = map.getString("USERID");
				String password = map.getString("PASSWORD");
				// Java string concatenation joins the raw values, so USERID u1 with PASSWORD p
				// hashes "u1p", and a null PASSWORD becomes "u1null".
				String newPwd = new Passwd().deepMD5(userId + password);
				// 初始化USER_SUMMARY字段
				String summary = MD5.toDigestUTF8(userId + newPwd);
				// The same conn is passed so this write joins the open transaction instead of
				// committing on its own.
				DBSql.update(conn, "UPDATE ORGUSER SET PASSWORD=?,USER_SUMMARY=? WHERE ID=?", newPwd, summary, id);
			}
			// 循环遍历密码更新为新密码机制
			sql = "select ID,USERID,PASSWORD from ORGUSER_PWD_CYCLE";
			List<RowMap> maps2 = DBSql.getMaps(conn, sql);
			for (RowMap map : maps2) {
				String id = map.getString("ID");
				String userId = map.getString("USERID");
				String password = map.getString("PASSWORD");
				String newPwd = new Passwd().deepMD5(userId + password);
				DBSql.update(conn, "UPDATE ORGUSER_PWD_CYCLE SET PASSWORD=? WHERE ID=?", newPwd, id);
			}
			// Reached only after both loops, so one commit covers all rows; running the upgrade
			// over an already converted table would hash the converted values again.
			conn.commit();
		} catch (Exception e) {
			try {
				conn.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			// The failure is rethrown, so the upgrade is logged as failed, not as done.
			throw new AWSDataAccessException(e);
		} finally {
			try {
				conn.setAutoCommit(true);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			DBSql.close(conn);
		}
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}
}
