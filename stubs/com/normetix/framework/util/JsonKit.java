package com.normetix.framework.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.UncheckedIOException;

/**
 * Stand-in for the framework's JsonKit, on Jackson. Properties the target class lacks are
 * ignored.
 */
public class JsonKit {

	private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	public static String toJson(Object object) {
		try {
			return MAPPER.writeValueAsString(object);
		} catch (JsonProcessingException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	public static <T> T toBean(String text, Class<T> clazz) {
		try {
			return MAPPER.readValue(text, clazz);
		} catch (JsonProcessingException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	public static <T> T toBean(String text, TypeReference<T> type) {
		try {
			return MAPPER.readValue(text, type);
		} catch (JsonProcessingException ex) {
			throw new UncheckedIOException(ex);
		}
	}
}
