package com.normetix.framework.page;

import java.util.List;

/**
 * Stand-in for the framework's PageResultBean: one page of records and the count of all records
 * that match.
 */
public class PageResultBean<T> {

	private List<T> recordList;
	private int totalCount;

	public List<T> getRecordList() {
		return recordList;
	}
	public void setRecordList(List<T> recordList) {
		this.recordList = recordList;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
