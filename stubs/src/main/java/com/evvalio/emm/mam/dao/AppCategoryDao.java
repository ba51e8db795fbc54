/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.emm.mam.dao;

import com.evvalio.bpms.commons.database.RowMapper;
import com.evvalio.bpms.commons.mvc.dao.DaoObject;
import com.evvalio.bpms.util.DBSql;
import com.evvalio.bpms.util.UUIDGener;
import com.evvalio.emm.mam.model.AppCategoryModel;
import com.evvalio.exception.AWSDataAccessException;

/** MAM_APP_CATEGORY (ID, APPID, CATEGORY). */
public class AppCategoryDao extends DaoObject<AppCategoryModel> {

	/** Inserts the row; a model without an id gets a new UUID. */
	@Override
	public int insert(AppCategoryModel model) throws AWSDataAccessException {
		if (model.getId() == null) {
			model.setId(UUIDGener.getUUID());
		}
		return DBSql.update("INSERT INTO " + entityName() + "(ID,APPID,CATEGORY) VALUES(?,?,?)", model.getId(), model.getAppId(), model.getCategory());
	}

	@Override
	public int update(AppCategoryModel model) throws AWSDataAccessException {
		return DBSql.update("UPDATE " + entityName() + " SET APPID=?,CATEGORY=? WHERE ID=?", model.getAppId(), model.getCategory(), model.getId());
	}

	@Override
	public String entityName() {
		return "MAM_APP_CATEGORY";
	}

	@Override
	public RowMapper<AppCategoryModel> rowMapper() {
		return (rset, rowNum) -> {
			AppCategoryModel model = new AppCategoryModel();
			model.setId(rset.getString("ID"));
			model.setAppId(rset.getString("APPID"));
			model.setCategory(rset.getString("CATEGORY"));
			return model;
		};
	}
}
