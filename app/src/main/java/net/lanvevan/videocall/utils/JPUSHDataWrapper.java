/*
 * Gson-mapped response envelope holding a success flag, a payload read from the JSON key "object",
 * an error code and a message. The payload type comes from the type parameter. @Keep stops code
 * shrinking from removing the class that Gson fills by reflection.
 */
package net.lanvevan.videocall.utils;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class JPUSHDataWrapper<Result> {

	@SerializedName("success")
	private Boolean success;

	/**
	 * Mapped from "object" rather than "data", so the JSON key and the field name differ.
	 */
	@SerializedName("object")
	private Result data;

	@SerializedName("errCode")
	private Integer errCode;

	@SerializedName("message")
	private String message;

	/**
	 * Returns the raw flag, which is null when the JSON omitted it; isSuccess treats null as
	 * false.
	 */
	public Boolean getSuccess() {
		return success;
	}

	/**
	 * A boolean indicating if the API server reports request success.
	 * @return whether the API server reports success or not
	 */
    public boolean isSuccess() {
        return success != null && success;
    }

	public void setSuccess(Boolean success) {
		this.success = success;
	}

    public Result getData() {
        return data;
    }

    public void setData(Result data) {
        this.data = data;
    }

    public Integer getErrCode() {
        return errCode;
    }

    public void setErrCode(Integer errCode) {
        this.errCode = errCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
