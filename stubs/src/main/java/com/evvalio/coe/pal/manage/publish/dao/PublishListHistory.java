/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.coe.pal.manage.publish.dao;

import com.alibaba.fastjson.JSONObject;
import com.evvalio.bpms.util.DBSql;

import java.util.List;

/** The publish records of the PAL models: SYS_COE_PAL_PUBLISH (when) and its SYS_COE_PAL_PUBLISH_LIST (which model, how). */
public class PublishListHistory {

	/**
	 * The model's latest publish record as {"type": ACTIONTYPE (N publish, C change, S stop), "date":
	 * the record's PUBLISHDATE}, or null when it has none.
	 */
	public JSONObject getLastPublishDataByModelId(String modelId) {
		List<JSONObject> records = DBSql.query("SELECT L.ACTIONTYPE, P.PUBLISHDATE FROM SYS_COE_PAL_PUBLISH_LIST L, SYS_COE_PAL_PUBLISH P"
				+ " WHERE P.ID=L.PID AND L.PALREPOSITORYID=? ORDER BY P.PUBLISHDATE DESC",
				(rs, rowNum) -> {
					JSONObject record = new JSONObject();
					record.put("type", rs.getString("ACTIONTYPE"));
					record.put("date", rs.getTimestamp("PUBLISHDATE"));
					return record;
				}, modelId);
		return records.isEmpty() ? null : records.get(0);
	}
}
