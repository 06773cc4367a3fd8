/*
 * Calls the remote Log component through one generic rpc(funcName, jsonParams) proxy call and
 * parses the JSON replies into log beans. Each call builds a new ComponentClient and proxy, logs
 * the raw reply at info level and returns it.
 */
package com.normetix.log.client;

import com.fasterxml.jackson.core.type.TypeReference;
import com.normetix.framework.component.ComponentClient;
import com.normetix.framework.page.PageBean;
import com.normetix.framework.page.PageResultBean;
import com.normetix.framework.util.JsonKit;
import com.normetix.log.bean.DataLogBean;
import com.normetix.log.component.LogServicePrx;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogServiceClient {

	private static Logger log = LoggerFactory.getLogger(LogServiceClient.class);

	private String rpc(String funcName, String params) {
		ComponentClient client = new ComponentClient();
		LogServicePrx logService = (LogServicePrx) client.getProxy("Log", LogServicePrx.class);
		String result = logService.rpc(funcName, params);
		log.info("result : {}", result);
		return result;
	}

	@SuppressWarnings("unchecked")
	public PageResultBean<DataLogBean> getDataLogPageListByMap(Map<String, String> contMap, PageBean pageBean) {
		// pageNum and pageSize are added as strings to the caller's own map for the request. They
		// are removed afterwards, including any values the caller had set, but they remain if the
		// call throws.
		contMap.put("pageNum", pageBean.getCurrentPageNumber()+"");
		contMap.put("pageSize", pageBean.getPageSize()+"");
		String remoteResult = this.rpc("getDataLogPageListByMap", JsonKit.toJson(contMap));
		contMap.remove("pageNum");
		contMap.remove("pageSize");
		return (PageResultBean<DataLogBean>) JsonKit.toBean(remoteResult, new TypeReference<PageResultBean<DataLogBean>>() {
		});
		
	}

	public DataLogBean getDataLogBeanByKey(String logId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("logId", logId);
		String remoteResult = rpc("getDataLogBeanByKey", JsonKit.toJson(params));
		// The reply is parsed straight into a single DataLogBean.
		return (DataLogBean) JsonKit.toBean(remoteResult, DataLogBean.class);
	}
}
