/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.commons.security.ac;

import com.evvalio.bpms.org.cache.UserCache;
import com.evvalio.bpms.org.model.UserModel;
import com.evvalio.bpms.util.DBSql;
import com.evvalio.bpms.util.UUIDGener;

/**
 * Access-control grants, one row of SYS_AC each: an access mode on a resource (type and id) given to
 * an assignee (type and id: a user, department or role).
 */
public class AccessControlAPI {

	private static final AccessControlAPI INSTANCE = new AccessControlAPI();

	public static AccessControlAPI getInstance() {
		return INSTANCE;
	}

	/**
	 * Whether the user (user id) holds that access mode on the resource. With userOnly only grants
	 * made to the user count; without, grants to the user's department and role count too.
	 */
	public boolean havingPermission(String uid, String resourceType, String resourceId, int accessMode, boolean userOnly) {
		UserModel user = userOnly ? null : UserCache.getModel(uid);
		String deptId = user == null ? null : user.getDepartmentId();
		String roleId = user == null ? null : user.getRoleId();
		return DBSql.getLong("SELECT COUNT(*) C FROM SYS_AC WHERE RESOURCETYPE=? AND RESOURCEID=? AND ACCESSMODE=?"
				+ " AND (ASSIGNMENTTYPE=? AND ASSIGNMENTID=? OR ASSIGNMENTTYPE=? AND ASSIGNMENTID=? OR ASSIGNMENTTYPE=? AND ASSIGNMENTID=?)", "C",
				resourceType, resourceId, accessMode, "user", uid, "department", deptId, "role", roleId) > 0;
	}

	/** Grants the access mode on the resource to the assignee. */
	public void appendACResource(String resourceId, String resourceType, int accessMode, String assignmentId, String assignmentType) {
		DBSql.update("INSERT INTO SYS_AC(ID,RESOURCEID,RESOURCETYPE,ACCESSMODE,ASSIGNMENTID,ASSIGNMENTTYPE) VALUES(?,?,?,?,?,?)",
				UUIDGener.getUUID(), resourceId, resourceType, accessMode, assignmentId, assignmentType);
	}
}
