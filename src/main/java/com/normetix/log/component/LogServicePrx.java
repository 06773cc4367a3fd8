package com.normetix.log.component;

/**
 * The "Log" component: answers a named function with JSON, given its parameters as JSON.
 */
public interface LogServicePrx {

	String rpc(String funcName, String params);
}
