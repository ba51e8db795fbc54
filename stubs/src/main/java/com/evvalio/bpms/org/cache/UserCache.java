/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.org.cache;

import com.evvalio.bpms.org.model.UserModel;

import java.util.Iterator;
import java.util.List;

/** The users, read from ORGUSER on each call. */
public class UserCache {

	/** The user with that user id (login name), or null when there is none. */
	public static UserModel getModel(String uid) {
		List<UserModel> users = OrgRows.list(UserModel::new, "SELECT DEPARTMENTID,ROLEID FROM ORGUSER WHERE USERID=?", uid);
		return users.isEmpty() ? null : users.get(0);
	}

	/** The users whose department is that one. */
	public static Iterator<UserModel> getUserListOfDepartment(String departmentId) {
		return OrgRows.list(UserModel::new, "SELECT DEPARTMENTID,ROLEID FROM ORGUSER WHERE DEPARTMENTID=? ORDER BY ID", departmentId).iterator();
	}
}
