package com.normetix.framework.mq;

/**
 * Stand-in for the framework's MQFactory: makes the objects that reach one broker.
 */
public abstract class MQFactory {

	public abstract MQObject getMQObject();

	public abstract MQSender getMQSender();
}
