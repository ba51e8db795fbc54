/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.dw.design.model;

import com.evvalio.bpms.dw.design.model.awsdw.DataViewModel;

import java.util.ArrayList;
import java.util.List;

/** A data-window model (a JSON file of its app). */
public class DWModel {

	/** The folder of the app that holds these models. */
	public static final String KIND = "dw";

	private String id;
	private String appId;
	private int dwType;
	private String processGroupId;
	private String processAdministrator;
	private String categoryName;
	private List<DataViewModel> dataView = new ArrayList<>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public int getDwType() {
		return dwType;
	}

	public void setDwType(int dwType) {
		this.dwType = dwType;
	}

	public String getProcessGroupId() {
		return processGroupId;
	}

	public void setProcessGroupId(String processGroupId) {
		this.processGroupId = processGroupId;
	}

	public String getProcessAdministrator() {
		return processAdministrator;
	}

	public void setProcessAdministrator(String processAdministrator) {
		this.processAdministrator = processAdministrator;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public List<DataViewModel> getDataView() {
		return dataView;
	}

	public void setDataView(List<DataViewModel> dataView) {
		this.dataView = dataView;
	}
}
