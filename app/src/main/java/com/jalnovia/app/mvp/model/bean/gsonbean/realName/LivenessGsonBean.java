/*
 * Holds the result of a liveness and face verification call as strings, with getters, setters and
 * a toString for logging. toString decodes the URL-encoded message as UTF-8 and appends the base
 * toString. It shows only the lengths of the two image strings, which keeps the output short.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.realName;

import com.app.jaf.nohttp.HttpResponse;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class LivenessGsonBean extends HttpResponse {

    private String result;
    private String message;
    private String transaction_id;
    private String user_check_result;
    private String user_check_photo;
    private String package_image;
    private String verify_result;
    /**
     * Kept as a String like every field here, so any numeric comparison of the similarity needs an
     * explicit parse by the caller.
     */
    private String verify_similarity;

    public String getMessage() {
        return message;
    }

    public String getPackage_image() {
        return package_image;
    }

    public String getResult() {
        return result;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getUser_check_photo() {
        return user_check_photo;
    }

    public String getUser_check_result() {
        return user_check_result;
    }

    public String getVerify_result() {
        return verify_result;
    }

    public String getVerify_similarity() {
        return verify_similarity;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPackage_image(String package_image) {
        this.package_image = package_image;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setUser_check_photo(String user_check_photo) {
        this.user_check_photo = user_check_photo;
    }

    public void setUser_check_result(String user_check_result) {
        this.user_check_result = user_check_result;
    }

    public void setVerify_result(String verify_result) {
        this.verify_result = verify_result;
    }

    public void setVerify_similarity(String verify_similarity) {
        this.verify_similarity = verify_similarity;
    }

    @Override
    public String toString() {
        // Requires message, user_check_photo and package_image to be non-null, because decode and
        // length() dereference them and the resulting exception is not caught here.
        // URLDecoder.decode also throws IllegalArgumentException for a malformed percent escape,
        // and that is not caught either.
        try {
            // photo and image are printed as lengths only
            return "LivenessGsonBean{" +
                    "result='" + result + '\'' +
                    ", message='" + URLDecoder.decode(message, "UTF-8") + '\'' +
                    ", transaction_id='" + transaction_id + '\'' +
                    ", user_check_result='" + user_check_result + '\'' +
                    ", user_check_photo='" + user_check_photo.length() + '\'' +
                    ", package_image='" + package_image.length() + '\'' +
                    ", verify_result='" + verify_result + '\'' +
                    ", verify_similarity='" + verify_similarity + '\'' +
                    "} " + super.toString();
        } catch (UnsupportedEncodingException e) {
            // Only UnsupportedEncodingException reaches this branch. After the stack trace is
            // printed, the method falls through and returns an empty string instead of the field
            // dump.
            ThrowableExtension.printStackTrace(e);
        }
        return "";
    }
}
