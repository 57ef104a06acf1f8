/*
 * Holds one ANR report, filled field by field, and turns it into a positional JSON array for
 * harvest upload; clear() empties it so the object can be filled again.
 */
package com.taltavik.agent.android.anr;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.taltavik.agent.android.harvest.type.HarvestData;

public class AnrData extends HarvestData
{
	public String allTracesData;
	public String mainThreadData;
	public String otherThreadData;
	/**
	 * Both CPU percentages are boxed Doubles, so they stay null until set and after clear().
	 */
	public Double anringCPU;
	public String anringMemory;
	public Double anrBeforeCPU;
	public String availableExternalMemorySize; // 剩余的sd卡存储空间大小
	public String externalStorageAvailableSize; // 剩余的手机存储空间大小
	public String expInfo;//异常信息
	public String expTitle;//异常标题
	/**
	 * Boxed, so it stays null until set and after clear(); it is the first element of the JSON
	 * array.
	 */
	public Long occurTime;//发生异常时间
	public String networkType;//联网方式
	public String carrierInfo;//网络运营商信息
	public String accessPoint;//接入点名称
	public int curbattery;//当前电量
	public String curVertical;//当前横竖屏
	public Boolean isOpenGPS;//是否开启GPS
	public String sid;//SessionId
	
	@Override
	public JsonArray asJsonArray()
	{
		
		// Position carries the meaning: time, session id, all traces, main thread, other threads,
		// info, title, an always-empty array, then the status array, so inserting or reordering
		// entries shifts every later index.
		JsonArray ret = new JsonArray();
		ret.add(new JsonPrimitive(occurTime));
		ret.add(new JsonPrimitive(optional(sid)));
		ret.add(new JsonPrimitive(optional(allTracesData)));
		ret.add(new JsonPrimitive(optional(mainThreadData)));
		ret.add(new JsonPrimitive(optional(otherThreadData)));
		ret.add(new JsonPrimitive(optional(expInfo)));
		ret.add(new JsonPrimitive(optional(expTitle)));
		ret.add(new JsonArray());
		// Device status, again by position: CPU before and during, memory, storage, carrier,
		// access point, network type, battery, orientation, GPS flag.
		JsonArray status=new JsonArray();
		status.add(new JsonPrimitive(anrBeforeCPU));
		status.add(new JsonPrimitive(anringCPU));
		status.add(new JsonPrimitive(optional(anringMemory)));
		status.add(new JsonPrimitive(optional(availableExternalMemorySize)));
		status.add(new JsonPrimitive(optional(carrierInfo)));
		status.add(new JsonPrimitive(optional(accessPoint)));
		status.add(new JsonPrimitive(optional(networkType)));
		status.add(new JsonPrimitive(curbattery));
		status.add(new JsonPrimitive(optional(curVertical)));
		status.add(new JsonPrimitive(isOpenGPS));

		ret.add(status);
		return ret;
	}
	
	public void clear()
	{
		this.allTracesData = null;
		this.mainThreadData = null;
		this.otherThreadData = null;
		this.anringCPU = null;
		this.anringMemory = null;
		this.anrBeforeCPU = null;
		this.availableExternalMemorySize = null;
		this.externalStorageAvailableSize = null;
		this.expTitle = null;
		this.expInfo = null;
		this.occurTime = null;
		this.networkType = null;
		this.carrierInfo = null;
		this.accessPoint = null;
		this.sid = null;
	}
	
	/**
	 * Returns true only when trace text is present and non-empty.
	 */
	public boolean isNull()
	{
		return null != allTracesData && !allTracesData.equals("");
	}
	
}
