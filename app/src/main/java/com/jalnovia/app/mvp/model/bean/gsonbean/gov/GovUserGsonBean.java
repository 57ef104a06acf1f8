/*
 * Response holder for a photo-permission flag and a photo count, read and written only through
 * plain getters and setters on top of HttpResponse.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.gov;

import com.app.jaf.nohttp.HttpResponse;

/*
 *      ******实 体 类******
 * 用户关联等信息
 *
 */

public class GovUserGsonBean extends HttpResponse {
/*
{
	"isPhotoAllowed": "",
	"takePhotoTimes": "0"
}

*/
    /**
     * isPhotoAllowed :
     * takePhotoTimes : 0
     */

    private Boolean isPhotoAllowed;
    private Integer takePhotoTimes;

    /**
     * Returns the boxed Boolean as stored, so an unset flag comes back as null rather than false
     * and callers must check before unboxing.
     */
    public Boolean getPhotoAllowed() {
        return isPhotoAllowed;
    }

    public Integer getTakePhotoTimes() {
        return takePhotoTimes;
    }

    public void setPhotoAllowed(Boolean photoAllowed) {
        isPhotoAllowed = photoAllowed;
    }

    public void setTakePhotoTimes(Integer takePhotoTimes) {
        this.takePhotoTimes = takePhotoTimes;
    }
}
