/*
 * Builds a parcelable message from a JSON string, orders messages newest first by send time, and
 * caches an unread count for display. parseJsonToMessage checks eleven required keys, copies the
 * values into the inherited setters and stamps a notification mark; a missing key or any parse
 * error yields null. updateForUI must run before getUnreadCountForUI returns a fresh count from
 * MessageOperateApi.
 */
package com.melvirex.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.melvirex.common.dao.MessageOperateApi;
import com.melvirex.sled.model.BaseMessageModel;
import com.taltavik.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

public class MessageModel extends BaseMessageModel implements Parcelable, Comparable<BaseMessageModel>
{
	private static final String TAG = "MessageModel";
	/**
	 * This is a display-only count that stays 0 until it is set or refreshed by updateForUI.
	 */
	private int unreadCountForUI;

	public MessageModel(){
    }
    
    public MessageModel(Parcel source) {
		super(source);
	}

	/**
	 * Android uses this to recreate instances from a Parcel; createFromParcel delegates to the
	 * Parcel constructor, which reads through the superclass.
	 */
	public static final Parcelable.Creator<MessageModel> CREATOR = new Parcelable.Creator<MessageModel>() {   
        public final MessageModel createFromParcel(Parcel in) {   
            return new MessageModel(in);   
        }   
  
        public final MessageModel[] newArray(int size) {   
            return new MessageModel[size];   
        }   
    };
	


    /**
     * json转化成MessageModel
     * @param json
     * @return 转换后的MessageModel的实体,只有当以下必需属性不存在或解析出错时返回null
     */
    public static MessageModel parseJsonToMessage(String json)
	{
		MessageModel result = null;
		// Any exception, such as malformed JSON or a non-integer value under an int key, is caught
		// below and turns the result into null.
		try {
			result = new MessageModel();
			JSONObject msgJson = JSONObjectInstrumentation.init(json);
			// Keys are checked in this fixed order, and the first missing one is logged and ends
			// parsing with null.
			if (!msgJson.has("content")){
				Log.d(TAG, "\u6d88\u606f\u7f3a\u5c11content");
				return null;
			}else if(!msgJson.has("msgId")){
				Log.d(TAG, "\u6d88\u606f\u7f3a\u5c11msgId");
				return null;
			}else if(!msgJson.has("fromId")){
				Log.d(TAG, "\u6d88\u606f\u7f3a\u5c11fromId");
				return null;
			}else if(!msgJson.has("fromName")){
				Log.d(TAG, "\u6d88\u606f\u7f3a\u5c11fromName");
				return null;
			}else if(!msgJson.has("fromType")){
				Log.d(TAG, "\u6d88\u606f\u7f3a\u5c11fromType");
				return null;
			}else if(!msgJson.has("toName")){
				Log.d(TAG, "\u6d88\u606f\u7f3a\u5c11toName");
				return null;
			}else if(!msgJson.has("toType")){
				Log.d(TAG, "\u6d88\u606f\u7f3a\u5c11toType");
				return null;
			}else if(!msgJson.has("msgType")){
				Log.d(TAG, "\u6d88\u606f\u7f3a\u5c11msgType");
				return null;
			}else if(!msgJson.has("contentType")){
				Log.d(TAG, "\u6d88\u606f\u7f3a\u5c11contentType");
				return null;
			}else if(!msgJson.has("fromAppId")){
				Log.d(TAG, "\u6d88\u606f\u7f3a\u5c11fromAppId");
				return null;
			}else if(!msgJson.has("toAppId")){
				Log.d(TAG, "\u6d88\u606f\u7f3a\u5c11toAppId");
				return null;
			}

			result.setMsgId(msgJson.getString("msgId"));
			result.setMsgType(msgJson.getInt("msgType"));
			result.setContent(msgJson.getString("content"));
			result.setContentType(msgJson.getInt("contentType"));
			result.setFromAppId(msgJson.getString("fromAppId"));
			// fromCid, fromCompany, toCid and toCompany are not checked above, but getString
			// throws when they are absent, so their absence also ends in null.
			result.setFromCid(msgJson.getString("fromCid"));
			result.setFromCompany(msgJson.getString("fromCompany"));
			result.setFromId(msgJson.getString("fromId"));
			result.setFromName(msgJson.getString("fromName"));
			result.setFromType(msgJson.getInt("fromType"));
			result.setToAppId(msgJson.getString("toAppId"));
			result.setToCid(msgJson.getString("toCid"));
			result.setToCompany(msgJson.getString("toCompany"));
			result.setToName(msgJson.getString("toName"));
			result.setToType(msgJson.getInt("toType"));
			// The mark is the current time in milliseconds modulo 1000000, plus contentType: when
			// the time ends in 123456 and contentType is 2, it is 123456 + 2 = 123458.
			result.setMarkNotification(((int)(System.currentTimeMillis() % 1000000)) + result.getContentType());
		} catch (Exception e) {
			result = null;
		}
		return result;
	}

	@Override
	public int compareTo(BaseMessageModel another) {
		long myLen=this.getSendTime();
		long otherLen=another.getSendTime();
		if(myLen>otherLen){
			return -1;
		}
		if(myLen<otherLen){
			return 1;
		}
		return 0;
	}
	
	/**
	 * 供UI层显示用
	 */
	public int getUnreadCountForUI(){
		return unreadCountForUI;
	}
	
	/**
	 * 供UI层显示用
	 * @param unreadCountForUI
	 */
	public void setUnreadCountForUI(int unreadCountForUI){
		this.unreadCountForUI=unreadCountForUI;
	}
	
	/**
	 * 更新供UI层显示用的属性值
	 */
	public void updateForUI(){
		this.unreadCountForUI=MessageOperateApi.getUnreadByTalkWithId(getTalkWithId());
	}

}
