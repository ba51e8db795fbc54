/*
 * Stores the audit trail of bootstrap upgrades in SYS_PATCH_BOOTSTRAP. insert records a patch as
 * it starts, updateState later records its outcome and end time, and Mapper turns rows back into
 * models. Generic update is refused, so state changes go only through updateState.
 */
package com.evvalio.bootstrap.upgrade.core;

import com.evvalio.bpms.commons.database.RowMapper;
import com.evvalio.bpms.commons.mvc.dao.DaoObject;
import com.evvalio.bpms.server.conf.server.AWSServerConf;
import com.evvalio.bpms.util.DBSql;
import com.evvalio.bpms.util.UUIDGener;
import com.evvalio.bpms.util.UtilString;
import com.evvalio.exception.AWSDataAccessException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

public class UpgradeLogDao extends DaoObject<UpgradeLogModel> {
	/**
	 * Overwrites any ID and instance name the caller set with a fresh UUID and this server's
	 * instance name; ENDTIME and ERRLOG are not inserted and are left for updateState.
	 */
	@Override
	public int insert(UpgradeLogModel model) throws AWSDataAccessException {
		model.setId(UUIDGener.getUUID());
		model.setInstName(AWSServerConf.getInstanceName());
		String sql = "INSERT INTO " + entityName() + "(ID,CLASSNAME,PATCHNAME,PATCHDESC,PATCHDATE,BEGINTIME,PATCHSTATE,INSTNAME)VALUES(:ID,:CLASSNAME,:PATCHNAME,:PATCHDESC,:PATCHDATE,:BEGINTIME,:PATCHSTATE,:INSTNAME)";
		Map<String, Object> paraMap = new HashMap<>();
		paraMap.put("ID", model.getId());
		paraMap.put("CLASSNAME", model.getClassName());
		paraMap.put("PATCHNAME", model.getPatchName());
		paraMap.put("PATCHDESC", model.getPatchDesc());
		paraMap.put("PATCHDATE", model.getPatchDate());
		paraMap.put("BEGINTIME", model.getBeginTime());
		paraMap.put("PATCHSTATE", model.getState());
		paraMap.put("INSTNAME", model.getInstName());
		return DBSql.update(sql, paraMap);
	}

	@Override
	public int update(UpgradeLogModel model) throws AWSDataAccessException {
		throw new AWSDataAccessException("No Support");
	}

	/**
	 * ENDTIME is stamped with the current time; ERRLOG joins the update map only when errLog is
	 * non-empty, and otherwise it is left out of the map.
	 */
	public int updateState(String id, int state, String errLog) throws AWSDataAccessException {
		Map<String, Object> paraMap = new HashMap<>();
		paraMap.put("PATCHSTATE", state);
		paraMap.put("ENDTIME", new Timestamp(System.currentTimeMillis()));
		if (!UtilString.isEmpty(errLog)) {
			paraMap.put("ERRLOG", errLog);
		}
		return update(id, paraMap);
	}

	/**
	 * Counts all rows, whichever instance wrote them.
	 */
	public long count() {
		return DBSql.getLong("SELECT COUNT(ID) AS C FROM " + entityName(), "C");
	}

	public String entityName() {
		return "SYS_PATCH_BOOTSTRAP";
	}

	public RowMapper<UpgradeLogModel> rowMapper() {
		return new Mapper();
	}

	private class Mapper implements RowMapper<UpgradeLogModel> {
		@Override
		public UpgradeLogModel mapRow(ResultSet rset, int rowNum) throws SQLException {
			UpgradeLogModel model = new UpgradeLogModel();
			// Any exception while reading a column is printed, and the model is returned holding
			// only the fields read before the failure.
			try {
				model.setId(rset.getString("ID"));
				model.setClassName(rset.getString("CLASSNAME"));
				model.setPatchName(rset.getString("PATCHNAME"));
				model.setPatchDesc(rset.getString("PATCHDESC"));
				model.setPatchDate(rset.getString("PATCHDATE"));
				model.setBeginTime(rset.getTimestamp("BEGINTIME"));
				model.setEndTime(rset.getTimestamp("ENDTIME"));
				model.setState(rset.getInt("PATCHSTATE"));
				model.setErrLog(rset.getString("ERRLOG"));
				model.setInstName(rset.getString("INSTNAME"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return model;
		}
	}
}
