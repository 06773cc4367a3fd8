package com.normetix.log.bean;

/**
 * A data log as it goes on the data log queue, with the code of the application that sent it.
 */
public class DataLogRequestBean extends DataLogBean {

	private String appCode;

	public String getAppCode() {
		return appCode;
	}
	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}
}
