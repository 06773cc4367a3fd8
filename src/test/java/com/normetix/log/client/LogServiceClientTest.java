/*
 * Runs LogServiceClient's two queries against a LogService started in this JVM, after six add
 * logs: one each from crm and erp for infoId 1 to 3, in that order. It checks paging with a page
 * size of two, lookup by logId, and empty pages.
 */
package com.normetix.log.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.normetix.framework.page.PageBean;
import com.normetix.framework.page.PageResultBean;
import com.normetix.log.bean.DataLogBean;
import com.normetix.log.business.DataLogSender;
import com.normetix.log.component.LogService;
import com.normetix.log.config.LogMQConfig;
import com.normetix.log.example.ContractBean;

import jakarta.jms.JMSException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LogServiceClientTest {

	private static LogService logService;
	private final LogServiceClient client = new LogServiceClient();

	@BeforeAll
	static void startLogService() throws JMSException {
		// Must be set before LogService is built, since it connects to the broker in its
		// constructor.
		System.setProperty(LogMQConfig.BROKER_ID, "vm://localhost?broker.persistent=false&broker.useJmx=false");
		logService = new LogService();
		for (int infoId = 1; infoId <= 3; infoId++) {
			for (String appCode : List.of("crm", "erp")) {
				// Sent in this order, the logs get logIds 1 to 6; erp's logs are 2, 4 and 6, and
				// logId 3 is crm's contract 合同2.
				new DataLogSender().sendAddLog(new ContractBean("合同" + infoId, 1, null, 5, 6), 3, infoId, 0, 0, "", "", "", appCode);
			}
		}
	}

	@AfterAll
	static void stopLogService() throws JMSException {
		logService.close();
	}

	private PageResultBean<DataLogBean> query(Map<String, String> contMap, int pageNumber) {
		PageBean pageBean = new PageBean();
		pageBean.setCurrentPageNumber(pageNumber);
		pageBean.setPageSize(2);
		return client.getDataLogPageListByMap(contMap, pageBean);
	}

	private static List<String> logIdAndInfoId1List(PageResultBean<DataLogBean> page) {
		return page.getRecordList().stream().map(log -> log.getLogId() + ":" + log.getInfoId1()).toList();
	}

	@Test
	void pagesThroughTheLogsThatMatch() {
		// A mutable copy, so the next check can see whether the client altered the caller's map;
		// it must not.
		Map<String, String> contMap = new HashMap<>(Map.of("appCode", "erp", "infoType", "3"));
		PageResultBean<DataLogBean> page = query(contMap, 1);
		assertEquals(Map.of("appCode", "erp", "infoType", "3"), contMap);
		assertEquals(3, page.getTotalCount());
		// Page 1 of size 2 holds the first two erp logs in logId order, and page 2 holds the
		// third.
		assertEquals(List.of("2:1", "4:2"), logIdAndInfoId1List(page));
		assertEquals(List.of("6:3"), logIdAndInfoId1List(query(contMap, 2)));
	}

	@Test
	void findsOneLogByKey() {
		DataLogBean log = client.getDataLogBeanByKey("3");
		// The stored content must equal what the sender builds for the same entity.
		assertEquals(new DataLogSender().getSendAddLogBean(new ContractBean("合同2", 1, null, 5, 6)).getLogContent(), log.getLogContent());
		// An unknown key gives null, not an error.
		assertNull(client.getDataLogBeanByKey("99"));
	}

	@Test
	void answersAnEmptyPageWhereNothingMatchesOrPastTheLast() {
		PageResultBean<DataLogBean> none = query(new HashMap<>(Map.of("appCode", "hr")), 1);
		// Page 3 starts at (3 - 1) * 2 = 4, past the three erp logs, so it is empty while the
		// total still counts three.
		PageResultBean<DataLogBean> pastTheLast = query(new HashMap<>(Map.of("appCode", "erp")), 3);
		assertEquals(List.of(0, 3), List.of(none.getTotalCount(), pastTheLast.getTotalCount()));
		assertEquals(List.of(), logIdAndInfoId1List(none));
		assertEquals(List.of(), logIdAndInfoId1List(pastTheLast));
	}
}
