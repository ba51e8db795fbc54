/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.commons.database;

import java.util.HashMap;

/** One result row: column label (case-insensitive) to value. */
public class RowMap extends HashMap<String, Object> {

	@Override
	public Object put(String key, Object value) {
		return super.put(key.toUpperCase(), value);
	}

	@Override
	public Object get(Object key) {
		return super.get(key.toString().toUpperCase());
	}

	public String getString(String key) {
		Object value = get(key);
		return value == null ? null : value.toString();
	}
}
