/*
 * Checks that DataLogContentConvertor turns a content list into one line per field, with values
 * mapped to display text by the field's label. The map can be given directly, read from a config
 * class, or read from a field that setConfigValueMapName names.
 */
package com.normetix.log.business;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.normetix.log.bean.DataLogContentBean;
import com.normetix.log.example.ContractBean;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DataLogContentConvertorTest {

	/**
	 * Status 1 and 0 have entries in ContractBean.CONFIG_VALUE_MAP; the contract name has none, so
	 * its values pass through and the empty before-value stays empty.
	 */
	private static final List<DataLogContentBean> CONTENT_LIST = List.of(new DataLogContentBean("状态", 1, 0), new DataLogContentBean("合同名称", "", "供货合同"));
	private static final String CONVERTED = "状态:修改前=生效, 修改后=作废\n合同名称:修改前=, 修改后=供货合同\n";

	/**
	 * Holds the same map under another field name, so the convertor finds it only once that name
	 * is set.
	 */
	static class RenamedConfig {
		public static final Map<String, Map<?, ?>> STATUS_MAP = ContractBean.CONFIG_VALUE_MAP;
	}

	private static String convert(DataLogContentConvertor convertor) {
		return convertor.convertLogContentList2String(convertor.convertLogContentList(CONTENT_LIST));
	}

	@Test
	void convertsByFieldNameWithAMapOrAConfigClass() {
		assertEquals(CONVERTED, convert(new DataLogContentConvertor(ContractBean.CONFIG_VALUE_MAP)));
		assertEquals(CONVERTED, convert(new DataLogContentConvertor(ContractBean.class)));
		DataLogContentConvertor convertor = new DataLogContentConvertor(ContractBean.CONFIG_VALUE_MAP);
		convertor.setConfigValueMapName("STATUS_MAP");
		assertEquals(CONVERTED, convert(convertor));
	}

	@Test
	void leavesValuesAsTheyAreWhereTheConfigFieldIsMissing() {
		DataLogContentConvertor convertor = new DataLogContentConvertor(RenamedConfig.class);
		// Without the name set, no map is found and the raw 1 and 0 are printed.
		assertEquals("状态:修改前=1, 修改后=0\n合同名称:修改前=, 修改后=供货合同\n", convert(convertor));
		convertor.setConfigValueMapName("STATUS_MAP");
		assertEquals(CONVERTED, convert(convertor));
	}
}
