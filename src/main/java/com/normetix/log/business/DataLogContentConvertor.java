/*
 * Replaces the raw before and after values of change entries with display values from a per-field
 * lookup table, and can join an entry list into text. The table is either passed in directly or
 * read by reflection from a static field of a given class. That field is named CONFIG_VALUE_MAP
 * unless renamed, and renaming reads it again.
 */
package com.normetix.log.business;

import com.normetix.log.bean.DataLogContentBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataLogContentConvertor {
	private String configValueMapName="CONFIG_VALUE_MAP";
	/**
	 * Keyed by field name; each inner map translates a raw value to its display value.
	 */
	private Map<String,Map<?, ?>> configValueMap;
	private Class<?> configClazz;
	
	public DataLogContentConvertor(){
		
	}
	
	public DataLogContentConvertor(Map<String,Map<?, ?>> configValueMap){
		this.configValueMap=configValueMap;
	}
	
	public DataLogContentConvertor(Class<?> configClazz){
		this.configClazz=configClazz;
		this.configValueMap=this.getConfigValueMap();
	}
	
	public String getConfigValueMapName() {
		return configValueMapName;
	}
	public void setConfigValueMapName(String configValueMapName) {
		this.configValueMapName = configValueMapName;
		// A map read from a class is read again under the new name; a map given as it is stays.
		if(configClazz!=null){
			this.configValueMap=this.getConfigValueMap();
		}
	}
	
	@SuppressWarnings({"unchecked","rawtypes"})
	private Map<String,Map<?, ?>> getConfigValueMap(){
		try{
			// Any failure, such as a missing or non-static field, yields an empty map, so that no
			// field is translated.
			Field field = configClazz.getDeclaredField(getConfigValueMapName());
			return (Map)field.get(null);
		}catch(Exception ex){
			return new HashMap<>();
		}
	}
	
	@SuppressWarnings("unchecked")
	private DataLogContentBean convertLogContentBean(DataLogContentBean contentDto){
		
		Map<?, ?> map=this.configValueMap.get(contentDto.getFieldName());
		if(map!=null){
			// A value absent from the inner map becomes null: with map {1=A}, values 1 and 2 give
			// A and null.
			return new DataLogContentBean(contentDto.getFieldName(),map.get(contentDto.getOriginalValue()),map.get(contentDto.getCurrentValue()));
		}else{
			// Fields without a table come back as the same entry object, not a copy.
			return contentDto;
		}
	}
	
	public List<DataLogContentBean> convertLogContentList(List<DataLogContentBean> contentDtoList){
		List<DataLogContentBean> result = new ArrayList<>();
		for (DataLogContentBean content:contentDtoList) {
			result.add(this.convertLogContentBean(content));
		}
		
		return result;
	}
	
	public String convertLogContentList2String(List<DataLogContentBean> contentDtoList){
		StringBuffer result=new StringBuffer();	
		for (DataLogContentBean contentDto : contentDtoList) {
			// Each entry becomes one line from its toString, and the text ends with a newline.
			result.append(contentDto.toString()+"\n");
		}
		
		return result.toString();
	}
}
