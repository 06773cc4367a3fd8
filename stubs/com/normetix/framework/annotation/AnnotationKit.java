package com.normetix.framework.annotation;

import com.normetix.framework.util.BeanKit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the framework's AnnotationKit, with only the member this library calls.
 */
public class AnnotationKit {

	/** Field name to the attribute's value, for the fields of clazz that carry the annotation. */
	public static Map<String, String> getFieldTagValueMap(Class<?> clazz, Class<? extends Annotation> annotationClass, String attributeName) {
		Map<String, String> result = new HashMap<>();
		for (Field field : BeanKit.getDeclaredFieldList(clazz)) {
			Annotation annotation = field.getAnnotation(annotationClass);
			if (annotation != null) {
				try {
					result.put(field.getName(), String.valueOf(annotationClass.getMethod(attributeName).invoke(annotation)));
				} catch (ReflectiveOperationException ex) {
					throw new IllegalArgumentException(ex);
				}
			}
		}
		return result;
	}
}
