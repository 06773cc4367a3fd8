package com.normetix.framework.mq.activemq;

import com.normetix.framework.mq.MQSender;

import jakarta.jms.Connection;
import jakarta.jms.JMSException;
import jakarta.jms.Session;

/**
 * Stand-in for the framework's ActiveMQSender.
 */
public class ActiveMQSender extends ActiveMQObject implements MQSender {

	public ActiveMQSender(String brokerId) {
		super(brokerId);
	}

	/** Puts one text message on the queue and closes the connection it opened. */
	public void send(String queueName, String text) throws JMSException {
		try (Connection connection = createConnection()) {
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			session.createProducer(session.createQueue(queueName)).send(session.createTextMessage(text));
		}
	}
}
