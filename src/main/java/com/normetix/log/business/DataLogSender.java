/*
 * Builds data change log records from entity beans by reflection and sends them as JSON to a
 * message queue. For create, update and remove, a getSend...LogBean method walks the bean's
 * declared fields and skips the four audit fields. It labels each remaining value with its
 * FieldTag name and stores the list as JSON log content. The matching send...Log method then sets
 * ids, extra fields, operation code and info type, copies the record into a request bean with the
 * app code, and sends it. The send methods log and swallow any exception they catch, so callers
 * get no error.
 */
package com.normetix.log.business;

import com.normetix.framework.annotation.AnnotationKit;
import com.normetix.framework.annotation.FieldTag;
import com.normetix.framework.mq.activemq.ActiveMQSender;
import com.normetix.framework.util.BeanKit;
import com.normetix.framework.util.DateKit;
import com.normetix.framework.util.JsonKit;
import com.normetix.framework.util.ReflectKit;
import com.normetix.log.bean.DataLogBean;
import com.normetix.log.bean.DataLogContentBean;
import com.normetix.log.bean.DataLogRequestBean;
import com.normetix.log.config.LogMQConfig;
import com.normetix.log.factory.LogMQFactory;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataLogSender {

	private static Logger logger = LoggerFactory.getLogger(DataLogSender.class);
	
	/* 取得增加数据 */
	public DataLogBean getSendAddLogBean(Object bean) {
		List<DataLogContentBean> contentList = new ArrayList<DataLogContentBean>();
		// Labels are looked up by Java field name and become the fieldName of each entry.
		Map<String, String> fieldNameMap = AnnotationKit.getFieldTagValueMap(bean.getClass(), FieldTag.class, "name");
		// 取得全部属性
		List<Field> fieldList = BeanKit.getDeclaredFieldList(bean.getClass());
		for (Field field : fieldList) {
			if (this.isExcludeField(field)) {
				continue;
			} else {
				Object value = ReflectKit.getPropertyValue(bean, field.getName());
				// Create entries have an empty before value and the current value after, with
				// timestamps formatted.
				contentList.add(new DataLogContentBean(fieldNameMap.get(field.getName()), "", this.timestampConvert(value)));
			}

		}
		DataLogBean result = new DataLogBean();
		result.setLogContent(JsonKit.toJson(contentList));
		// The creator id is read from createUser, and the cast fails if that property holds a
		// non-Integer value.
		result.setCreateUser((Integer) ReflectKit.getPropertyValue(bean, "createUser"));
		return result;
	}

	@SuppressWarnings("rawtypes")
	public void sendAddLog(Object bean, int infoType, int infoId1, int infoId2, int infoId3, String field1, String field2, String field3, String appCode) {

		try {
			DataLogBean sendAddLogBean = this.getSendAddLogBean(bean);
			if (sendAddLogBean != null) {
				sendAddLogBean.setInfoId1(infoId1);
				sendAddLogBean.setInfoId2(infoId2);
				sendAddLogBean.setInfoId3(infoId3);
				sendAddLogBean.setField1(field1);
				sendAddLogBean.setField2(field2);
				sendAddLogBean.setField3(field3);
				sendAddLogBean.setOperationCode("CREATE");
				sendAddLogBean.setInfoType(infoType);

				DataLogRequestBean logRequestBean = new DataLogRequestBean();
				// The request carries the record's properties plus the app code set next.
				BeanKit.copyBean(logRequestBean, sendAddLogBean);
				logRequestBean.setAppCode(appCode);

				// A new factory and sender are obtained for each send, and the cast requires the
				// factory to return an ActiveMQSender.
				ActiveMQSender sender = (ActiveMQSender) new LogMQFactory().getMQSender();
				sender.send(LogMQConfig.DATA_LOG_QUEUE_NAME, JsonKit.toJson(logRequestBean));
			}
		} catch (Exception ex) {
			logger.error("", ex);
		}

	}

	/* 取得更新数据 */
	public DataLogBean getSendUptateLogBean(Object originalBean, Object currentBean) {
		// Beans of different classes are not compared, and the method returns null so that nothing
		// is logged.
		if(!originalBean.getClass().getName().equals(currentBean.getClass().getName())){
			return null;
		}
		//判断是否有修改
		Boolean sendFlag=false;
		List<DataLogContentBean> contentList = new ArrayList<DataLogContentBean>();
		Map<String, String> fieldNameMap = AnnotationKit.getFieldTagValueMap(originalBean.getClass(), FieldTag.class, "name");
		// 取得全部属性
		List<Field> fieldList = BeanKit.getDeclaredFieldList(originalBean.getClass());
		for (Field field : fieldList) {
			if (this.isExcludeField(field)) {
				continue;
			} else {
				Object originalValue = ReflectKit.getPropertyValue(originalBean, field.getName());
				Object currentValue = ReflectKit.getPropertyValue(currentBean, field.getName());
				//修改时新建值不为空并与原值不相同
				if((currentValue != null&&!currentValue.equals(originalValue)&&!currentValue.equals(""))||
						//删除时源数据不为空并与新值不相同
						originalValue!=null&&!originalValue.equals(currentValue)&&!originalValue.equals("")){
					sendFlag=true;
					contentList.add(new DataLogContentBean(fieldNameMap.get(field.getName()), this.timestampConvert(originalValue), this.timestampConvert(currentValue)));
				}
			}

		}
		// sendFlag is true exactly when at least one entry was added.
		if(sendFlag){
			DataLogBean result = new DataLogBean();
			result.setLogContent(JsonKit.toJson(contentList));
			// The update record's user comes from modifyUser of the current bean, not createUser.
			result.setCreateUser((Integer) ReflectKit.getPropertyValue(currentBean, "modifyUser"));
			return result;
		}
		else{
			//无修改不需要添加进日志表
			return null;
		}
	}

	@SuppressWarnings("rawtypes")
	public void sendUpdateLog(Object originalBean, Object currentBean, int infoType, int infoId1, int infoId2, int infoId3,
			String field1, String field2, String field3, String appCode) {

		try {
			DataLogBean sendUpdateLogBean = this.getSendUptateLogBean(originalBean, currentBean);

			// Null means either no field changed or the classes differ, and in both cases nothing
			// is sent.
			if (sendUpdateLogBean != null) {
				sendUpdateLogBean.setInfoId1(infoId1);
				sendUpdateLogBean.setInfoId2(infoId2);
				sendUpdateLogBean.setInfoId3(infoId3);
				sendUpdateLogBean.setField1(field1);
				sendUpdateLogBean.setField2(field2);
				sendUpdateLogBean.setField3(field3);
				sendUpdateLogBean.setOperationCode("UPDATE");
				sendUpdateLogBean.setInfoType(infoType);		
				
				DataLogRequestBean logRequestBean = new DataLogRequestBean();
				BeanKit.copyBean(logRequestBean, sendUpdateLogBean);
				logRequestBean.setAppCode(appCode);
				ActiveMQSender sender = (ActiveMQSender) new LogMQFactory().getMQSender();
				sender.send(LogMQConfig.DATA_LOG_QUEUE_NAME, JsonKit.toJson(logRequestBean));
			}
		} catch (Exception ex) {
			logger.error("", ex);
		}
	}
	
	/* 取得删除数据 */
	public DataLogBean getSendRemoveLogBean(Object bean) {
		List<DataLogContentBean> contentList = new ArrayList<DataLogContentBean>();
		Map<String, String> fieldNameMap = AnnotationKit.getFieldTagValueMap(bean.getClass(), FieldTag.class, "name");
		// 取得全部属性
		List<Field> fieldList = BeanKit.getDeclaredFieldList(bean.getClass());
		for (Field field : fieldList) {
			if (this.isExcludeField(field)) {
				continue;
			} else {
				Object value = ReflectKit.getPropertyValue(bean, field.getName());
				// Remove entries keep the old value before and an empty value after.
				contentList.add(new DataLogContentBean(fieldNameMap.get(field.getName()), this.timestampConvert(value), ""));
			}

		}
		DataLogBean result = new DataLogBean();
		result.setLogContent(JsonKit.toJson(contentList));
		// The user of a remove record is read from modifyUser of the removed bean.
		result.setCreateUser((Integer) ReflectKit.getPropertyValue(bean, "modifyUser"));
		return result;
	}

	@SuppressWarnings("rawtypes")
	public void sendRemoveLog(Object bean, int infoType, int infoId1, int infoId2, int infoId3, String field1, String field2, String field3, String appCode) {

		try {
			DataLogBean sendRemoveLogBean = this.getSendRemoveLogBean(bean);
			// No null check is needed here because getSendRemoveLogBean always builds a record,
			// even with empty content.
			sendRemoveLogBean.setInfoId1(infoId1);
			sendRemoveLogBean.setInfoId2(infoId2);
			sendRemoveLogBean.setInfoId3(infoId3);
			sendRemoveLogBean.setField1(field1);
			sendRemoveLogBean.setField2(field2);
			sendRemoveLogBean.setField3(field3);
			sendRemoveLogBean.setOperationCode("REMOVE");
			sendRemoveLogBean.setInfoType(infoType);

			DataLogRequestBean logRequestBean = new DataLogRequestBean();
			BeanKit.copyBean(logRequestBean, sendRemoveLogBean);
			logRequestBean.setAppCode(appCode);

			ActiveMQSender sender = (ActiveMQSender) new LogMQFactory().getMQSender();
			sender.send(LogMQConfig.DATA_LOG_QUEUE_NAME, JsonKit.toJson(logRequestBean));
		} catch (Exception ex) {
			logger.error("", ex);
		}
	}

	/* 是否是不需要记录的公共属性 */
	private Boolean isExcludeField(Field field) {
		
		// Audit fields are matched by exact Java name and left out of every log's content.
		// createUser and modifyUser are still read directly as the record's user.
		if (field.getName().equals("createTime") || 
				field.getName().equals("modifyTime") ||
				field.getName().equals("createUser") ||
				field.getName().equals("modifyUser")) {
			return true;
		} else {
			return false;
		}
	}
	
	/*将时间转换为统一格式字符串*/
	private Object timestampConvert(Object obj){
		// Timestamps become "yyyy-MM-dd HH:mm:ss" strings so create, update and remove logs share one
		// text format. Other values, and null, pass through unchanged.
		if(obj != null && obj instanceof Timestamp){
			return DateKit.formatTimestamp((Timestamp) obj, "yyyy-MM-dd HH:mm:ss");
		}else{
			return obj;
		}
	}

}
