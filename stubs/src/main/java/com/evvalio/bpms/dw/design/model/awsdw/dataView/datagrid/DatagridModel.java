/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.bpms.dw.design.model.awsdw.dataView.datagrid;

import java.util.ArrayList;
import java.util.List;

/** The datagrid of a data view. */
public class DatagridModel {

	private List<ColumnModel> column = new ArrayList<>();

	public List<ColumnModel> getColumn() {
		return column;
	}

	public void setColumn(List<ColumnModel> column) {
		this.column = column;
	}
}
