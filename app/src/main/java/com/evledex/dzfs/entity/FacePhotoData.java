/*
 * Mutable holder for a success flag and three image address strings, each with a getter and
 * setter. Unset strings stay null, and success is false until set.
 */
package com.evledex.dzfs.entity;

/**
 * 人像照片查询结果(action=faceimages)：最多三张照片的地址
 */
public class FacePhotoData {
    private boolean success;
    private String imageA;
    private String imageB;
    private String imageC;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getImageA() {
        return imageA;
    }

    public void setImageA(String imageA) {
        this.imageA = imageA;
    }

    public String getImageB() {
        return imageB;
    }

    public void setImageB(String imageB) {
        this.imageB = imageB;
    }

    public String getImageC() {
        return imageC;
    }

    public void setImageC(String imageC) {
        this.imageC = imageC;
    }
}
