package com.solnevia.channelassistant_sdk.httpbase;

/**
 * 网站请求返回实体类
 * 
 */
public class ResultObject<T> {

	/**
	 * Plain public fields with no checks; result stays null unless set.
	 */
	public boolean exp;// 是否错误
	public String message;// 错误内容
	public T result;// 其他信息

}
