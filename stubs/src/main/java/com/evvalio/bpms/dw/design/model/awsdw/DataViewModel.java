/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.dw.design.model.awsdw;

import com.evvalio.bpms.dw.design.model.awsdw.dataView.datagrid.DatagridModel;

/** A data view of a data-window model. */
public class DataViewModel {

	private String afterLoadEventScript;
	private String afterLoadEventCall;
	private DatagridModel datagrid;

	/** The after-load script, JavaScript-escaped. */
	public String getAfterLoadEventScript() {
		return afterLoadEventScript;
	}

	public void setAfterLoadEventScript(String afterLoadEventScript) {
		this.afterLoadEventScript = afterLoadEventScript;
	}

	public String getAfterLoadEventCall() {
		return afterLoadEventCall;
	}

	public void setAfterLoadEventCall(String afterLoadEventCall) {
		this.afterLoadEventCall = afterLoadEventCall;
	}

	public DatagridModel getDatagrid() {
		return datagrid;
	}

	public void setDatagrid(DatagridModel datagrid) {
		this.datagrid = datagrid;
	}
}
