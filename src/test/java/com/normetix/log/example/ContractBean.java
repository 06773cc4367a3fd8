/*
 * Serves as the entity sent by DataLogSender and as the config class for DataLogContentConvertor
 * in the tests. Its values are fixed at construction and read only through getters; createTime and
 * modifyTime are never set.
 */
package com.normetix.log.example;

import com.normetix.framework.annotation.FieldTag;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/**
 * An application's entity bean: labelled fields, a Timestamp, the audit fields, and the display
 * values of its status for DataLogContentConvertor.
 */
public class ContractBean {

	/**
	 * Keyed by a field's label, not its Java name. The convertor finds this map on the class under
	 * this field name, as the tests show.
	 */
	public static final Map<String, Map<?, ?>> CONFIG_VALUE_MAP = new HashMap<>(Map.of("状态", new HashMap<>(Map.of(1, "生效", 0, "作废"))));

	@FieldTag(name = "合同名称")
	private String contractName;
	@FieldTag(name = "状态")
	private Integer status;
	@FieldTag(name = "签订时间")
	private Timestamp signTime;
	private Timestamp createTime;
	private Timestamp modifyTime;
	/**
	 * An Object, unlike modifyUser, so a test can give a non-number and make sending fail.
	 */
	private Object createUser;
	private Integer modifyUser;

	public ContractBean(String contractName, Integer status, Timestamp signTime, Object createUser, Integer modifyUser) {
		this.contractName = contractName;
		this.status = status;
		this.signTime = signTime;
		this.createUser = createUser;
		this.modifyUser = modifyUser;
	}

	public String getContractName() {
		return contractName;
	}
	public Integer getStatus() {
		return status;
	}
	public Timestamp getSignTime() {
		return signTime;
	}
	public Object getCreateUser() {
		return createUser;
	}
	public Integer getModifyUser() {
		return modifyUser;
	}
}
