package com.normetix.framework.page;

/**
 * Stand-in for the framework's PageBean: which page to fetch, counted from 1, and its size.
 */
public class PageBean {

	private int currentPageNumber;
	private int pageSize;

	public int getCurrentPageNumber() {
		return currentPageNumber;
	}
	public void setCurrentPageNumber(int currentPageNumber) {
		this.currentPageNumber = currentPageNumber;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
