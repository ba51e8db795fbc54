/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.coe.system.property;

import com.evvalio.bpms.commons.database.RowMap;
import com.evvalio.bpms.util.DBSql;

import java.util.LinkedHashMap;
import java.util.Map;

/** The CoE properties: SYS_COE_PROPERTY, key to value. */
public class CoePropertyUtil {

	/** Key to value of the properties that meet the condition (an SQL WHERE clause). */
	public static Map<String, String> getPropertysValue(String where) {
		Map<String, String> values = new LinkedHashMap<>();
		for (RowMap row : DBSql.getMaps("SELECT PROPERTYKEY, PROPERTYVALUE FROM SYS_COE_PROPERTY WHERE " + where)) {
			values.put(row.getString("PROPERTYKEY"), row.getString("PROPERTYVALUE"));
		}
		return values;
	}
}
