package com.normetix.log.config;

/** The broker, whose URL is the system property named BROKER_ID, and queue of the data logs. */
public class LogMQConfig {

	public static final String BROKER_ID = "log.mq.broker";

	public static final String DATA_LOG_QUEUE_NAME = "DATA_LOG_QUEUE";
}
