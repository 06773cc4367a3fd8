package com.normetix.framework.component;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the framework's ComponentClient: finds the components registered in this JVM by
 * name, where the framework reaches them remotely.
 */
public class ComponentClient {

	private static final Map<String, Object> COMPONENT_MAP = new ConcurrentHashMap<>();

	public static void register(String name, Object component) {
		COMPONENT_MAP.put(name, component);
	}

	public Object getProxy(String name, Class<?> type) {
		return type.cast(COMPONENT_MAP.get(name));
	}
}
