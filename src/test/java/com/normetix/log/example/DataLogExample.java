/*
 * Runs the whole path once. With LogService listening on an in-memory broker, it sends three logs
 * for one contract, finds them by appCode and infoId1, fetches each by key, and prints its
 * operation and field changes with status shown as display text. The try-with-resources closes the
 * service's connection even when a step throws.
 */
package com.normetix.log.example;

import com.fasterxml.jackson.core.type.TypeReference;
import com.normetix.framework.page.PageBean;
import com.normetix.framework.util.JsonKit;
import com.normetix.log.bean.DataLogBean;
import com.normetix.log.bean.DataLogContentBean;
import com.normetix.log.business.DataLogContentConvertor;
import com.normetix.log.business.DataLogSender;
import com.normetix.log.client.LogServiceClient;
import com.normetix.log.component.LogService;
import com.normetix.log.config.LogMQConfig;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends a create, an update and a remove log through an in-JVM broker and prints them read back.
 */
public class DataLogExample {

	public static void main(String[] args) throws Exception {
		// Must be set before LogService is built, since it connects in its constructor.
		System.setProperty(LogMQConfig.BROKER_ID, "vm://localhost?broker.persistent=false&broker.useJmx=false");
		try (LogService logService = new LogService()) {
			Timestamp signTime = Timestamp.valueOf("2026-12-01 09:30:00");
			ContractBean original = new ContractBean("供货合同", 1, signTime, 5, 5);
			// Only status and modifyUser differ from original, so the update log carries status
			// alone.
			ContractBean current = new ContractBean("供货合同", 0, signTime, 5, 7);
			DataLogSender sender = new DataLogSender();
			sender.sendAddLog(original, 1, 100, 0, 0, "", "", "", "demo");
			sender.sendUpdateLog(original, current, 1, 100, 0, 0, "", "", "", "demo");
			// Removes current, so the before-value of status is the changed 0.
			sender.sendRemoveLog(current, 1, 100, 0, 0, "", "", "", "demo");

			LogServiceClient client = new LogServiceClient();
			PageBean pageBean = new PageBean();
			pageBean.setCurrentPageNumber(1);
			pageBean.setPageSize(10);
			// Built from the class, it reads CONFIG_VALUE_MAP, so status prints as display text.
			DataLogContentConvertor convertor = new DataLogContentConvertor(ContractBean.class);
			// A page size of 10 holds all three logs in one page.
			for (DataLogBean found : client.getDataLogPageListByMap(new HashMap<>(Map.of("appCode", "demo", "infoId1", "100")), pageBean).getRecordList()) {
				// Fetches each log again by its logId through getDataLogBeanByKey.
				DataLogBean log = client.getDataLogBeanByKey(found.getLogId());
				List<DataLogContentBean> contentList = JsonKit.toBean(log.getLogContent(), new TypeReference<List<DataLogContentBean>>() {
				});
				System.out.println(log.getOperationCode() + " logId=" + log.getLogId());
				System.out.print(convertor.convertLogContentList2String(convertor.convertLogContentList(contentList)));
			}
		}
	}
}
