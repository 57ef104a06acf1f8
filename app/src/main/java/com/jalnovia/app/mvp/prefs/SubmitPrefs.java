/*
 * Persists a small set of submit and query values (return code, tip activity type, query time
 * range, work id, work name and sequence id) as single entries in one named preference file
 * through the shared PreferenceStore. Each setter writes one key, and its matching getter reads
 * that same key back. A value written here stays visible to any later reader in the app until
 * clearAll wipes the whole file. For a key that was never written, a getter returns whatever
 * PreferenceStore gives for a missing entry.
 */
package com.jalnovia.app.mvp.prefs;

import app.framework.base.util.PreferenceStore;

public class SubmitPrefs {
    /**
     * This key and the tip activity type key hold ints and are read with getInt, while the
     * remaining keys hold strings and are read with getString, so each key must keep the same type
     * on both sides.
     */
    public static void setSubmitReturnCode(int value){
        PreferenceStore.getInstance().put("SP_ZHENGQI_INFO", "KEY_SP_SUBMIT_RETURN_CODE", value);
    }

    public static void setTipActivityType(int value){
        PreferenceStore.getInstance().put("SP_ZHENGQI_INFO", "KEY_SP_TIP_ACTIVITY_TYPE", value);
    }

    public static void setQueryTimeBegin(String value){
        PreferenceStore.getInstance().put("SP_ZHENGQI_INFO", "KEY_SP_QUERY_TIME_BEGIN", value);
    }

    public static void setQueryTimeEnd(String value){
        PreferenceStore.getInstance().put("SP_ZHENGQI_INFO", "KEY_SP_QUERY_TIME_END", value);
    }

    public static void setQueryWorkId(String value){
        PreferenceStore.getInstance().put("SP_ZHENGQI_INFO", "KEY_SP_QUERY_WORK_ID", value);
    }

    public static void setQueryWorkName(String value){
        PreferenceStore.getInstance().put("SP_ZHENGQI_INFO", "KEY_SP_QUERY_WORK_NAME", value);
    }

    public static int getTipActivityType(){
        return PreferenceStore.getInstance().getInt("SP_ZHENGQI_INFO", "KEY_SP_TIP_ACTIVITY_TYPE");
    }

    public static int getSubmitReturnCode(){
        return PreferenceStore.getInstance().getInt("SP_ZHENGQI_INFO", "KEY_SP_SUBMIT_RETURN_CODE");
    }

    public static String getQueryTimeBegin(){
        return PreferenceStore.getInstance().getString("SP_ZHENGQI_INFO", "KEY_SP_QUERY_TIME_BEGIN");
    }

    public static String getQueryTimeEnd(){
        return PreferenceStore.getInstance().getString("SP_ZHENGQI_INFO", "KEY_SP_QUERY_TIME_END");
    }

    public static String getQueryWorkId(){
        return PreferenceStore.getInstance().getString("SP_ZHENGQI_INFO", "KEY_SP_QUERY_WORK_ID");
    }

    public static String getQueryWorkName(){
        return PreferenceStore.getInstance().getString("SP_ZHENGQI_INFO", "KEY_SP_QUERY_WORK_NAME");
    }

    public static String getSeqId(){
        return PreferenceStore.getInstance().getString("SP_ZHENGQI_INFO", "KEY_SP_SEQ_ID");
    }

    public static void setSeqId(String value){
        PreferenceStore.getInstance().put("SP_ZHENGQI_INFO", "KEY_SP_SEQ_ID", value);
    }

    /**
     * Removes every key in this file in one call, including the sequence id and the query range,
     * not just the submit values.
     */
    public static void clearAll(){
        PreferenceStore.getInstance().clear("SP_ZHENGQI_INFO");
    }
}
