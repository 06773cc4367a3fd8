package com.normetix.framework.mq.activemq;

import com.normetix.framework.mq.MQObject;

import jakarta.jms.Connection;
import jakarta.jms.JMSException;

import org.apache.activemq.ActiveMQConnectionFactory;

/**
 * Stand-in for the framework's ActiveMQObject. The broker's URL is the system property named
 * after the broker id, tcp://localhost:61616 when it is unset.
 */
public class ActiveMQObject implements MQObject {

	private final ActiveMQConnectionFactory connectionFactory;

	public ActiveMQObject(String brokerId) {
		connectionFactory = new ActiveMQConnectionFactory(System.getProperty(brokerId, ActiveMQConnectionFactory.DEFAULT_BROKER_BIND_URL));
	}

	/** Opens and starts a connection; the caller closes it. */
	public Connection createConnection() throws JMSException {
		Connection connection = connectionFactory.createConnection();
		connection.start();
		return connection;
	}
}
