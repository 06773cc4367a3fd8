package com.normetix.framework.util;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

/**
 * Stand-in for the framework's ReflectKit, with only the member this library calls.
 */
public class ReflectKit {

	/** The property's value through its getter; null where the bean has no such property. */
	public static Object getPropertyValue(Object bean, String propertyName) {
		try {
			for (PropertyDescriptor property : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
				if (property.getName().equals(propertyName) && property.getReadMethod() != null) {
					return property.getReadMethod().invoke(bean);
				}
			}
			return null;
		} catch (IntrospectionException | ReflectiveOperationException ex) {
			throw new IllegalArgumentException(ex);
		}
	}
}
