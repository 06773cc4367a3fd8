package com.normetix.framework.mq;

/** Stand-in for the framework's MQSender; callers cast it to ActiveMQSender. */
public interface MQSender {
}
