package com.normetix.framework.util;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the framework's BeanKit, with only the members this library calls.
 */
public class BeanKit {

	/** The non-static fields of clazz and its superclasses, the class's own first. */
	public static List<Field> getDeclaredFieldList(Class<?> clazz) {
		List<Field> result = new ArrayList<>();
		for (Class<?> current = clazz; current != null; current = current.getSuperclass()) {
			for (Field field : current.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers())) {
					result.add(field);
				}
			}
		}
		return result;
	}

	/** Copies each property of source onto the same-named property of target. */
	public static void copyBean(Object target, Object source) {
		try {
			PropertyDescriptor[] sourceProperties = Introspector.getBeanInfo(source.getClass()).getPropertyDescriptors();
			for (PropertyDescriptor property : Introspector.getBeanInfo(target.getClass()).getPropertyDescriptors()) {
				for (PropertyDescriptor sourceProperty : sourceProperties) {
					if (property.getWriteMethod() != null && sourceProperty.getReadMethod() != null && sourceProperty.getName().equals(property.getName())) {
						property.getWriteMethod().invoke(target, sourceProperty.getReadMethod().invoke(source));
					}
				}
			}
		} catch (IntrospectionException | ReflectiveOperationException ex) {
			throw new IllegalArgumentException(ex);
		}
	}
}
