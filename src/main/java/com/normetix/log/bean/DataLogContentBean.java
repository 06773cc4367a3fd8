/*
 * Holds one field's before-and-after values for a data change log, with a one-line text form that
 * the convertor joins into a multi-line summary.
 */
package com.normetix.log.bean;

public class DataLogContentBean {
	
	private String fieldName="";
	private Object originalValue="";
	private Object currentValue="";
	
	
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public Object getOriginalValue() {
		return originalValue;
	}
	public void setOriginalValue(Object originalValue) {
		this.originalValue = originalValue;
	}
	public Object getCurrentValue() {
		return currentValue;
	}
	public void setCurrentValue(Object currentValue) {
		this.currentValue = currentValue;
	}
	
	public DataLogContentBean(String fieldName, Object originalValue, Object currentValue){
		this.fieldName=fieldName;
		this.originalValue=originalValue;
		this.currentValue=currentValue;
	}
	
	public DataLogContentBean(){
		
	}
	
	 @Override 
	 public String toString() { 
		 // Null values print as "null", while a bean from the no-argument constructor prints blank
		 // values because its fields start as empty strings.
		 return fieldName+":修改前="+originalValue+", 修改后="+currentValue; 
	} 
}
