package com.normetix.framework.mq;

/** Stand-in for the framework's MQObject; callers cast it to ActiveMQObject. */
public interface MQObject {
}
