package com.normetix.log.component;

import com.fasterxml.jackson.core.type.TypeReference;
import com.normetix.framework.component.ComponentClient;
import com.normetix.framework.mq.activemq.ActiveMQObject;
import com.normetix.framework.page.PageResultBean;
import com.normetix.framework.util.JsonKit;
import com.normetix.framework.util.ReflectKit;
import com.normetix.log.bean.DataLogBean;
import com.normetix.log.bean.DataLogRequestBean;
import com.normetix.log.config.LogMQConfig;
import com.normetix.log.factory.LogMQFactory;

import jakarta.jms.Connection;
import jakarta.jms.JMSException;
import jakarta.jms.Message;
import jakarta.jms.MessageConsumer;
import jakarta.jms.Session;
import jakarta.jms.TextMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the "Log" component, which can't be had here. It takes in the logs on the data log
 * queue, keeps them in memory under ascending logIds, and answers LogServiceClient's queries.
 * Registers itself as "Log" when started; close stops it.
 */
public class LogService implements LogServicePrx, AutoCloseable {

	private final Connection connection;
	private final MessageConsumer consumer;
	private final Map<String, DataLogRequestBean> logMap = new LinkedHashMap<>();

	public LogService() throws JMSException {
		connection = ((ActiveMQObject) new LogMQFactory().getMQObject()).createConnection();
		Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		// With no prefetch, receiveNoWait asks the broker, so a query sees every log sent before it.
		consumer = session.createConsumer(session.createQueue(LogMQConfig.DATA_LOG_QUEUE_NAME + "?consumer.prefetchSize=0"));
		ComponentClient.register("Log", this);
	}

	@Override
	public synchronized String rpc(String funcName, String params) {
		try {
			for (Message message = consumer.receiveNoWait(); message != null; message = consumer.receiveNoWait()) {
				DataLogRequestBean log = JsonKit.toBean(((TextMessage) message).getText(), DataLogRequestBean.class);
				log.setLogId(String.valueOf(logMap.size() + 1));
				logMap.put(log.getLogId(), log);
			}
		} catch (JMSException ex) {
			throw new IllegalStateException(ex);
		}
		Map<String, String> paramMap = JsonKit.toBean(params, new TypeReference<Map<String, String>>() {
		});
		if (funcName.equals("getDataLogBeanByKey")) {
			return JsonKit.toJson(logMap.get(paramMap.get("logId")));
		} else if (!funcName.equals("getDataLogPageListByMap")) {
			throw new IllegalArgumentException("No such function: " + funcName);
		}
		int pageNum = Integer.parseInt(paramMap.remove("pageNum"));
		int pageSize = Integer.parseInt(paramMap.remove("pageSize"));
		List<DataLogBean> matchList = new ArrayList<>();
		for (DataLogRequestBean log : logMap.values()) {
			if (paramMap.entrySet().stream().allMatch(entry -> Objects.equals(entry.getValue(), Objects.toString(ReflectKit.getPropertyValue(log, entry.getKey()), null)))) {
				matchList.add(log);
			}
		}
		int from = Math.min((pageNum - 1) * pageSize, matchList.size());
		PageResultBean<DataLogBean> result = new PageResultBean<>();
		result.setRecordList(matchList.subList(from, Math.min(from + pageSize, matchList.size())));
		result.setTotalCount(matchList.size());
		return JsonKit.toJson(result);
	}

	@Override
	public void close() throws JMSException {
		connection.close();
	}
}
