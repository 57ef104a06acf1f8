/*
 * Keeps one process-wide list of ANR reports and serializes the whole list as a single JSON array
 * for harvest; clear() empties it once it has been used.
 */
package com.taltavik.agent.android.anr;

import com.google.gson.JsonArray;
import com.taltavik.agent.android.harvest.type.HarvestData;

import java.util.ArrayList;

public class AnrDataStore extends HarvestData
{
	private static AnrDataStore instance;
	private ArrayList<AnrData> anrDataList = new ArrayList<AnrData>();
	
	public static AnrDataStore getInstance(){
		if(null == instance){
			instance = new AnrDataStore();
		}
		return instance;
	}
	
	/**
	 * Rejects null reports and reports with empty trace text, returning false; accepted reports
	 * are appended in arrival order.
	 */
	public boolean add(AnrData anrData){
		if(null == anrData || anrData.allTracesData.equals("")){
		     return false;
		}else{
			if(null == instance){
				anrDataList = new ArrayList<AnrData>();
			}
			anrDataList.add(anrData);
			return true;
		}
	}
	
	@Override
	public JsonArray asJsonArray()
	{
		JsonArray ret = new JsonArray();
		for (AnrData data : anrDataList){
			ret.add(data.asJson());
		}
		return ret;
	}
	
	public void clear(){
		if(null != anrDataList){
			anrDataList.clear();
		}
	}
	
	
}
