/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.commons.mvc.dao;

import com.evvalio.bpms.commons.database.RowMapper;
import com.evvalio.bpms.util.DBSql;
import com.evvalio.exception.AWSDataAccessException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A table's data access object: entityName() is the table, rowMapper() reads its rows. */
public abstract class DaoObject<T> {

	public abstract int insert(T model) throws AWSDataAccessException;

	public abstract int update(T model) throws AWSDataAccessException;

	public abstract String entityName();

	public abstract RowMapper<T> rowMapper();

	/** UPDATE entityName() SET K=:K,... WHERE ID=:ID */
	public int update(String id, Map<String, Object> paraMap) throws AWSDataAccessException {
		List<String> sets = new ArrayList<>();
		for (String key : paraMap.keySet()) {
			sets.add(key + "=:" + key);
		}
		Map<String, Object> values = new LinkedHashMap<>(paraMap);
		values.put("ID", id);
		return DBSql.update("UPDATE " + entityName() + " SET " + String.join(",", sets) + " WHERE ID=:ID", values);
	}

	public Query query() {
		return new Query();
	}

	public class Query {

		/** Every row of the table. */
		public List<T> list() {
			return DBSql.query("SELECT * FROM " + entityName(), rowMapper());
		}
	}
}
