/*
 * Holds one data log's fields, each with a getter and setter and no logic of its own;
 * DataLogRequestBean extends it with the code of the sending application.
 */
package com.normetix.log.bean;

/**
 * One data log; logContent is the JSON list of its DataLogContentBeans.
 */
public class DataLogBean {

	private String logId;
	/**
	 * infoType and infoId1 to infoId3 are the four numbers a caller passes to the DataLogSender
	 * send methods, in that order, as DataLogSenderTest checks.
	 */
	private Integer infoType;
	private Integer infoId1;
	private Integer infoId2;
	private Integer infoId3;
	/**
	 * field1 to field3 are likewise the three strings passed to the send methods after those
	 * numbers.
	 */
	private String field1;
	private String field2;
	private String field3;
	/**
	 * The tests expect CREATE, UPDATE or REMOVE here, for add, update and remove logs.
	 */
	private String operationCode;
	private String logContent;
	/**
	 * In the tests an add log takes the entity's createUser, and update and remove logs take its
	 * modifyUser.
	 */
	private Integer createUser;

	public String getLogId() {
		return logId;
	}
	public void setLogId(String logId) {
		this.logId = logId;
	}
	public Integer getInfoType() {
		return infoType;
	}
	public void setInfoType(Integer infoType) {
		this.infoType = infoType;
	}
	public Integer getInfoId1() {
		return infoId1;
	}
	public void setInfoId1(Integer infoId1) {
		this.infoId1 = infoId1;
	}
	public Integer getInfoId2() {
		return infoId2;
	}
	public void setInfoId2(Integer infoId2) {
		this.infoId2 = infoId2;
	}
	public Integer getInfoId3() {
		return infoId3;
	}
	public void setInfoId3(Integer infoId3) {
		this.infoId3 = infoId3;
	}
	public String getField1() {
		return field1;
	}
	public void setField1(String field1) {
		this.field1 = field1;
	}
	public String getField2() {
		return field2;
	}
	public void setField2(String field2) {
		this.field2 = field2;
	}
	public String getField3() {
		return field3;
	}
	public void setField3(String field3) {
		this.field3 = field3;
	}
	public String getOperationCode() {
		return operationCode;
	}
	public void setOperationCode(String operationCode) {
		this.operationCode = operationCode;
	}
	public String getLogContent() {
		return logContent;
	}
	public void setLogContent(String logContent) {
		this.logContent = logContent;
	}
	public Integer getCreateUser() {
		return createUser;
	}
	public void setCreateUser(Integer createUser) {
		this.createUser = createUser;
	}
}
