/*
 * Brings three single-column indexes on SYS_SESSION, SYS_SLA_ALARM and SYS_AUDIT_LOG in line with
 * the expected definition. For each table, forOracle reads the indexes that exist in the database
 * and leaves the table alone when an index with the same name and columns is found. If a
 * same-named index has other columns, it is dropped first; then the expected index is created.
 * Every other database method delegates to forOracle. A failed drop or create is printed to
 * standard error and does not stop work on the remaining tables.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.bo.design.dao.BODaoFactory;
import com.evvalio.bpms.bo.design.model.BOIndexModel;
import com.evvalio.bpms.bo.design.model.BOModel;
import com.evvalio.bpms.bo.design.util.BOManageUtil;

import java.util.List;

public class Upgrade82_IndexOptimize extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "为表优化索引";
	}

	@Override
	public String getDate() {
		return "2019-03-30";
	}

	@Override
	public String getName() {
		return "表索引优化";
	}

	@Override
	public void forOscar() {
		forOracle();
	}

	@Override
	public void forDM() {
		forOracle();
	}

	/**
	 * Compares names ignoring case, so a name the database reports in lowercase still matches. An
	 * empty list returns false, which makes forOracle skip the drop and go straight to create.
	 */
	private boolean existsByName(List<BOIndexModel> indexs, BOIndexModel model) {
		for (BOIndexModel t : indexs) {
			if (t.getName().equalsIgnoreCase(model.getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Name and column list must both match, ignoring case. boItems is compared as one whole
	 * string, so "STARTTIME" matches "starttime", but any other column text counts as a different
	 * index.
	 */
	private boolean existsByNameAndItems(List<BOIndexModel> indexs, BOIndexModel model) {
		for (BOIndexModel t : indexs) {
			if (t.getName().equalsIgnoreCase(model.getName()) && t.getBoItems().equalsIgnoreCase(model.getBoItems())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 索引变更（DROP & CREATE）：<br>
	 * 1、AWS_SYS_SESSION_IND1<br>
	 * 2、AWS_SYS_SLA_ALARM_IND1<br>
	 * 3、AWS_AUDIT_LOG_IND1<br>
	 * 
	 * @see com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst#forOracle()
	 */
	@Override
	public void forOracle() {
		// 1
		BOModel boModel = new BOModel();
		boModel.setName("SYS_SESSION");
		// 已存在的索引
		List<BOIndexModel> indexs = BOManageUtil.getIndexsFromDB(boModel);
		// 当前管理台中定义的索引
		BOIndexModel index = new BOIndexModel();
		index.setName("AWS_SYS_SESSION_IND1");
		index.setBoItems("STARTTIME");
		// Example: an existing AWS_SYS_SESSION_IND1 on STARTTIME fails this test, so nothing runs.
		// The same name on another column passes it, is dropped and is then recreated on
		// STARTTIME. No index of that name skips the drop and only creates it.
		if (!existsByNameAndItems(indexs, index)) { // 如果当前定义的索引不存在
			if (existsByName(indexs, index)) { // 如果原索引存在（升级后，属性boItems与管理台中定义的不一致，原索引不属于升级原索引）
				try {
					// The drop must come first because the new index reuses the same name. If the
					// drop throws, the error is printed and the create below is still attempted.
					BODaoFactory.createBOIndex().dropIndex(boModel, index);
				} catch (Exception e) {
					System.err.println(e);
				}
			}
			try {
				// Catching here keeps a failure on this table from skipping the two tables that
				// follow.
				BODaoFactory.createBOIndex().createIndex(boModel, index);
			} catch (Exception e) {
				System.err.println(e);
			}
		}
		// 2
		boModel = new BOModel();
		boModel.setName("SYS_SLA_ALARM");
		// 已存在的索引
		indexs = BOManageUtil.getIndexsFromDB(boModel);
		// 当前管理台中定义的索引
		index = new BOIndexModel();
		index.setName("AWS_SYS_SLA_ALARM_IND1");
		index.setBoItems("EVENTTIME");
		if (!existsByNameAndItems(indexs, index)) { // 如果当前定义的索引不存在
			if (existsByName(indexs, index)) { // 如果原索引存在（升级后，属性boItems与管理台中定义的不一致，原索引不属于升级原索引）
				try {
					BODaoFactory.createBOIndex().dropIndex(boModel, index);
				} catch (Exception e) {
					System.err.println(e);
				}
			}
			try {
				BODaoFactory.createBOIndex().createIndex(boModel, index);
			} catch (Exception e) {
				System.err.println(e);
			}
		}
		// 3
		boModel = new BOModel();
		boModel.setName("SYS_AUDIT_LOG");
		// 已存在的索引
		indexs = BOManageUtil.getIndexsFromDB(boModel);
		// 当前管理台中定义的索引
		index = new BOIndexModel();
		index.setName("AWS_AUDIT_LOG_IND1");
		index.setBoItems("OP_TIME");
		if (!existsByNameAndItems(indexs, index)) { // 如果当前定义的索引不存在
			if (existsByName(indexs, index)) { // 如果原索引存在（升级后，属性boItems与管理台中定义的不一致，原索引不属于升级原索引）
				try {
					BODaoFactory.createBOIndex().dropIndex(boModel, index);
				} catch (Exception e) {
					System.err.println(e);
				}
			}
			try {
				BODaoFactory.createBOIndex().createIndex(boModel, index);
			} catch (Exception e) {
				System.err.println(e);
			}
		}
	}

	@Override
	public void forMySQL() {
		forOracle();
	}

	@Override
	public void forInformix() {
		forOracle();
	}

	@Override
	public void forSQLServer() {
		forOracle();
	}

	@Override
	public void forPostgreSQL() {
		forOracle();
	}

	@Override
	public void forDB2() {
		forOracle();
	}

	@Override
	public void forSybase() {
		forOracle();
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}

}
