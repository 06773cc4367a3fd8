/*
 * Sends add, update and remove logs through DataLogSender and reads each back from the data log
 * queue on an in-JVM broker. Each test checks the operation code, the numbers and strings passed
 * through, the user taken from the entity, and the before and after values of each labelled field.
 * The consumer is opened before any test runs, so messages wait on the queue for it. Each test
 * must leave exactly one message, because a leftover would be read by the next test.
 */
package com.normetix.log.business;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.core.type.TypeReference;
import com.normetix.framework.mq.activemq.ActiveMQObject;
import com.normetix.framework.util.JsonKit;
import com.normetix.log.bean.DataLogContentBean;
import com.normetix.log.bean.DataLogRequestBean;
import com.normetix.log.config.LogMQConfig;
import com.normetix.log.example.ContractBean;
import com.normetix.log.factory.LogMQFactory;

import jakarta.jms.Connection;
import jakarta.jms.JMSException;
import jakarta.jms.MessageConsumer;
import jakarta.jms.Session;
import jakarta.jms.TextMessage;

import java.sql.Timestamp;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DataLogSenderTest {

	/**
	 * The content expects this time back in the same yyyy-MM-dd HH:mm:ss form it is written in
	 * here.
	 */
	private static final Timestamp SIGN_TIME = Timestamp.valueOf("2026-12-01 09:30:00");
	private static Connection connection;
	private static MessageConsumer consumer;
	private final DataLogSender sender = new DataLogSender();

	@BeforeAll
	static void readQueue() throws JMSException {
		System.setProperty(LogMQConfig.BROKER_ID, "vm://localhost?broker.persistent=false&broker.useJmx=false");
		// The cast is needed because getMQObject returns MQObject; the connection comes back
		// started, so the consumer receives at once.
		connection = ((ActiveMQObject) new LogMQFactory().getMQObject()).createConnection();
		Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		consumer = session.createConsumer(session.createQueue(LogMQConfig.DATA_LOG_QUEUE_NAME));
	}

	@AfterAll
	static void closeQueue() throws JMSException {
		connection.close();
	}

	private static DataLogRequestBean receive() throws JMSException {
		// Waits at most five seconds; if nothing arrives, receive gives null and getText throws,
		// failing the test.
		return JsonKit.toBean(((TextMessage) consumer.receive(5000)).getText(), DataLogRequestBean.class);
	}

	private static String contentOf(DataLogRequestBean log) {
		return JsonKit.toBean(log.getLogContent(), new TypeReference<List<DataLogContentBean>>() {
		}).toString();
	}

	@Test
	void addLogCarriesEveryLabelledFieldButTheAuditFields() throws JMSException {
		// createUser is 5 and modifyUser is 6, so the log's user must be 5; the audit fields carry
		// no label and must not appear, and each before-value is empty.
		sender.sendAddLog(new ContractBean("供货合同", 1, SIGN_TIME, 5, 6), 3, 10, 11, 12, "a", "b", "c", "crm");
		DataLogRequestBean log = receive();
		assertEquals("CREATE", log.getOperationCode());
		assertEquals(List.of(3, 10, 11, 12, 5), List.of(log.getInfoType(), log.getInfoId1(), log.getInfoId2(), log.getInfoId3(), log.getCreateUser()));
		assertEquals(List.of("a", "b", "c", "crm"), List.of(log.getField1(), log.getField2(), log.getField3(), log.getAppCode()));
		assertEquals("[合同名称:修改前=, 修改后=供货合同, 状态:修改前=, 修改后=1, 签订时间:修改前=, 修改后=2026-12-01 09:30:00]", contentOf(log));
	}

	@Test
	void updateLogCarriesOnlyChangedFieldsAndNoneIsSentWithoutAChange() throws JMSException {
		ContractBean original = new ContractBean("供货合同", 1, SIGN_TIME, 5, 6);
		// Changes only modifyUser, which has no label, so no log should be sent.
		sender.sendUpdateLog(original, new ContractBean("供货合同", 1, SIGN_TIME, 5, 8), 3, 10, 0, 0, "", "", "", "crm");
		// Compared with an unrelated Object, so no log should be sent either; otherwise receive
		// would get it before the third.
		sender.sendUpdateLog(original, new Object(), 3, 10, 0, 0, "", "", "", "crm");
		sender.sendUpdateLog(original, new ContractBean("采购合同", 0, SIGN_TIME, 5, 8), 3, 10, 0, 0, "", "", "", "crm");
		DataLogRequestBean log = receive();
		// The user is the current bean's modifyUser, 8, and only the two changed labelled fields
		// are listed.
		assertEquals(List.of("UPDATE", 8), List.of(log.getOperationCode(), log.getCreateUser()));
		assertEquals("[合同名称:修改前=供货合同, 修改后=采购合同, 状态:修改前=1, 修改后=0]", contentOf(log));
	}

	@Test
	void removeLogCarriesEveryFieldAsItsOriginalValue() throws JMSException {
		sender.sendRemoveLog(new ContractBean("供货合同", 0, SIGN_TIME, 5, 6), 3, 10, 0, 0, "", "", "", "crm");
		DataLogRequestBean log = receive();
		assertEquals(List.of("REMOVE", 6), List.of(log.getOperationCode(), log.getCreateUser()));
		// Each labelled field keeps its value as the before-value with an empty after-value; the
		// user is modifyUser, 6.
		assertEquals("[合同名称:修改前=供货合同, 修改后=, 状态:修改前=0, 修改后=, 签订时间:修改前=2026-12-01 09:30:00, 修改后=]", contentOf(log));
	}

	@Test
	void failureIsLoggedAndTheCallerGoesOn() throws JMSException {
		// createUser is not a number here, so this send is expected to fail without throwing and
		// to put nothing on the queue; the next receive must therefore get the second log.
		sender.sendAddLog(new ContractBean("供货合同", 1, SIGN_TIME, "admin", 6), 3, 10, 0, 0, "", "", "", "crm");
		sender.sendAddLog(new ContractBean("供货合同", 1, SIGN_TIME, 5, 6), 3, 99, 0, 0, "", "", "", "crm");
		assertEquals(99, receive().getInfoId1());
	}
}
