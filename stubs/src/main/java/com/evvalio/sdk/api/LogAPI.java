/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.sdk.api;

import com.evvalio.bpms.commons.security.logging.model.Level;
import com.evvalio.bpms.util.DBSql;
import com.evvalio.bpms.util.UUIDGener;

import java.sql.Timestamp;

/** The audit log: one row of SYS_AUDIT_LOG per entry, stamped with the time it is written. */
public class LogAPI {

	public void audit(String channel, String category, String obj, String op, String objId, String info, String user, Level level) {
		DBSql.update("INSERT INTO SYS_AUDIT_LOG(ID,CHANNEL,CATEGORY,OBJ,OP,OBJ_ID,INFO,OP_USER,LOG_LEVEL,OP_TIME) VALUES(?,?,?,?,?,?,?,?,?,?)",
				UUIDGener.getUUID(), channel, category, obj, op, objId, info, user, level.name(), new Timestamp(System.currentTimeMillis()));
	}
}
