/*
 * Supplies the log module's message objects and senders through the MQFactory contract, each
 * backed by ActiveMQ and bound to the broker LogMQConfig.BROKER_ID names.
 */
package com.normetix.log.factory;

import com.normetix.framework.mq.MQFactory;
import com.normetix.framework.mq.MQObject;
import com.normetix.framework.mq.MQSender;
import com.normetix.framework.mq.activemq.ActiveMQObject;
import com.normetix.framework.mq.activemq.ActiveMQSender;
import com.normetix.log.config.LogMQConfig;

public class LogMQFactory extends MQFactory{

	@Override
	public MQObject getMQObject() {
		// Each call builds a fresh instance; nothing is cached here.
		return new ActiveMQObject(LogMQConfig.BROKER_ID);
	}

	@Override
	public MQSender getMQSender() {
		return new ActiveMQSender(LogMQConfig.BROKER_ID);
	}

}
