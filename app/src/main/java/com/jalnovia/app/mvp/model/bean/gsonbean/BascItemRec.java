/*
 * Holds the values for one item: eight int values, five text strings, four bitmaps, four URL
 * strings and bg_id, filled through one of three constructors or through setters. It implements
 * Android Parcelable so it can be passed in an Intent or Bundle: writeToParcel flattens the fields
 * in a fixed order, and CREATOR.createFromParcel reads them back in that same order into a new
 * instance through the setters. Only ints and strings are written; the Bitmap fields are left out
 * of the parcel, so a rebuilt copy has them null.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class BascItemRec implements Parcelable{
    /**
     * No constructor sets bg_id, so it stays 0 unless setBg_id is called; it is written last by
     * writeToParcel and read last by createFromParcel.
     */
    private int bg_id;
    private int imageView1_rec;
    private int imageView2_rec;
    private int imageView3_rec;
    private int imageView4_rec;
    private int textView1_rec;
    private int textView2_rec;
    private int textView3_rec;
    private int textView4_rec;

    private String textView1_String;
    private String textView2_String;
    private String textView3_String;
    private String textView4_String;
    /**
     * No constructor sets textView5_String; only setTextView5_String or a parcel read fills it.
     */
    private String textView5_String;
    /**
     * The bitmaps are held by reference and are never parcelled, so they exist only in the
     * instance that was given them.
     */
    private Bitmap imageView1_bitmap;
    private Bitmap imageView2_bitmap;
    private Bitmap imageView3_bitmap;
    private Bitmap imageView4_bitmap;
    private String  imageView1_url;
    private String  imageView2_url;
    private String  imageView3_url;
    private String  imageView4_url;

    /**
     * Leaves every int at 0 and every reference null; createFromParcel starts from this
     * constructor and then fills the fields through setters.
     */
    public BascItemRec() {
    }

    /**
     * Fills only the eight int fields; all strings, URLs and bitmaps stay null and bg_id stays 0.
     */
    public BascItemRec(int imageView1_rec, int imageView2_rec, int imageView3_rec, int imageView4_rec, int textView1_rec, int textView2_rec, int textView3_rec, int textView4_rec) {
        this.imageView1_rec = imageView1_rec;
        this.imageView2_rec = imageView2_rec;
        this.imageView3_rec = imageView3_rec;
        this.imageView4_rec = imageView4_rec;
        this.textView1_rec = textView1_rec;
        this.textView2_rec = textView2_rec;
        this.textView3_rec = textView3_rec;
        this.textView4_rec = textView4_rec;
    }

    /**
     * Fills the four bitmaps and four text strings; the URLs, the ints and textView5_String keep
     * their defaults.
     */
    public BascItemRec(Bitmap imageView1_bitmap, Bitmap imageView2_bitmap, Bitmap imageView3_bitmap, Bitmap imageView4_bitmap, String textView1_String, String textView2_String, String textView3_String, String textView4_String) {
    this.imageView1_bitmap=imageView1_bitmap;
    this.imageView2_bitmap=imageView2_bitmap;
    this.imageView3_bitmap=imageView3_bitmap;
    this.imageView4_bitmap=imageView4_bitmap;
    this.textView1_String=textView1_String;
    this.textView2_String=textView2_String;
    this.textView3_String=textView3_String;
    this.textView4_String=textView4_String;
    }
    /**
     * The URL parameters come in the order 1, 4, 3, 2, not 1 to 4, so a caller passing URLs a, b,
     * c, d gets imageView4_url = b and imageView2_url = d; keep this order in mind when calling or
     * changing the signature.
     */
    public BascItemRec(String textView1_String, String textView2_String, String textView3_String, String textView4_String, String imageView1_url, String imageView4_url, String imageView3_url, String imageView2_url) {
        this.textView1_String = textView1_String;
        this.textView2_String = textView2_String;
        this.textView3_String = textView3_String;
        this.textView4_String = textView4_String;
        this.imageView1_url = imageView1_url;
        this.imageView4_url = imageView4_url;
        this.imageView3_url = imageView3_url;
        this.imageView2_url = imageView2_url;
    }

    /**
     * Returns 0 because no value written to the parcel is a file descriptor, so no
     * special-contents flag is reported.
     */
    public int describeContents() {
        return 0;
    }

    public int getBg_id() {
        return this.bg_id;
    }

    public Bitmap getImageView1_bitmap() {
        return this.imageView1_bitmap;
    }

    public int getImageView1_rec() {
        return this.imageView1_rec;
    }

    public String getImageView1_url() {
        return this.imageView1_url;
    }

    public Bitmap getImageView2_bitmap() {
        return this.imageView2_bitmap;
    }

    public int getImageView2_rec() {
        return this.imageView2_rec;
    }

    public String getImageView2_url() {
        return this.imageView2_url;
    }

    public Bitmap getImageView3_bitmap() {
        return this.imageView3_bitmap;
    }

    public int getImageView3_rec() {
        return this.imageView3_rec;
    }

    public String getImageView3_url() {
        return this.imageView3_url;
    }

    public Bitmap getImageView4_bitmap() {
        return this.imageView4_bitmap;
    }

    public int getImageView4_rec() {
        return this.imageView4_rec;
    }

    public String getImageView4_url() {
        return this.imageView4_url;
    }

    public String getTextView1_String() {
        return this.textView1_String;
    }

    public int getTextView1_rec() {
        return this.textView1_rec;
    }

    public String getTextView2_String() {
        return this.textView2_String;
    }

    public int getTextView2_rec() {
        return this.textView2_rec;
    }

    public String getTextView3_String() {
        return this.textView3_String;
    }

    public int getTextView3_rec() {
        return this.textView3_rec;
    }

    public String getTextView4_String() {
        return this.textView4_String;
    }

    public int getTextView4_rec() {
        return this.textView4_rec;
    }

    public String getTextView5_String() {
        return this.textView5_String;
    }

    public void setBg_id(int bg_id) {
        this.bg_id = bg_id;
    }

    public void setImageView1_bitmap(Bitmap imageView1_bitmap) {
        this.imageView1_bitmap = imageView1_bitmap;
    }

    public void setImageView1_rec(int imageView1_rec) {
        this.imageView1_rec = imageView1_rec;
    }

    public void setImageView1_url(String imageView1_url) {
        this.imageView1_url = imageView1_url;
    }

    public void setImageView2_bitmap(Bitmap imageView2_bitmap) {
        this.imageView2_bitmap = imageView2_bitmap;
    }

    public void setImageView2_rec(int imageView2_rec) {
        this.imageView2_rec = imageView2_rec;
    }

    public void setImageView2_url(String imageView2_url) {
        this.imageView2_url = imageView2_url;
    }

    public void setImageView3_bitmap(Bitmap imageView3_bitmap) {
        this.imageView3_bitmap = imageView3_bitmap;
    }

    public void setImageView3_rec(int imageView3_rec) {
        this.imageView3_rec = imageView3_rec;
    }

    public void setImageView3_url(String imageView3_url) {
        this.imageView3_url = imageView3_url;
    }

    public void setImageView4_bitmap(Bitmap imageView4_bitmap) {
        this.imageView4_bitmap = imageView4_bitmap;
    }

    public void setImageView4_rec(int imageView4_rec) {
        this.imageView4_rec = imageView4_rec;
    }

    public void setImageView4_url(String imageView4_url) {
        this.imageView4_url = imageView4_url;
    }

    public void setTextView1_String(String textView1_String) {
        this.textView1_String = textView1_String;
    }

    public void setTextView1_rec(int textView1_rec) {
        this.textView1_rec = textView1_rec;
    }

    public void setTextView2_String(String textView2_String) {
        this.textView2_String = textView2_String;
    }

    public void setTextView2_rec(int textView2_rec) {
        this.textView2_rec = textView2_rec;
    }

    public void setTextView3_String(String textView3_String) {
        this.textView3_String = textView3_String;
    }

    public void setTextView3_rec(int textView3_rec) {
        this.textView3_rec = textView3_rec;
    }

    public void setTextView4_String(String textView4_String) {
        this.textView4_String = textView4_String;
    }

    public void setTextView4_rec(int textView4_rec) {
        this.textView4_rec = textView4_rec;
    }

    public void setTextView5_String(String textView5_String) {
        this.textView5_String = textView5_String;
    }

    /**
     * The write order here is the wire format: eight ints, five text strings, four URLs, then
     * bg_id. A Parcel carries no field names, so createFromParcel must read the same types in the
     * same order. Moving one line without the matching change shifts every later value into the
     * wrong field. The flags argument is not used.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.imageView1_rec);
        parcel.writeInt(this.imageView2_rec);
        parcel.writeInt(this.imageView3_rec);
        parcel.writeInt(this.imageView4_rec);
        parcel.writeInt(this.textView1_rec);
        parcel.writeInt(this.textView2_rec);
        parcel.writeInt(this.textView3_rec);
        parcel.writeInt(this.textView4_rec);
        // Parcel.writeString accepts null, so a string that was never set comes back as null after
        // readString.
        parcel.writeString(this.textView1_String);
        parcel.writeString(this.textView2_String);
        parcel.writeString(this.textView3_String);
        parcel.writeString(this.textView4_String);
        parcel.writeString(this.textView5_String);
        parcel.writeString(this.imageView1_url);
        parcel.writeString(this.imageView2_url);
        parcel.writeString(this.imageView3_url);
        parcel.writeString(this.imageView4_url);
        parcel.writeInt(this.bg_id);
    }

    /**
     * Android finds this public static field by name to rebuild instances from a parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<BascItemRec> CREATOR = new Creator<BascItemRec>(){
        @Override
        public BascItemRec createFromParcel(Parcel in) {
            // Starts from the no-argument constructor, so the bitmaps, which are not in the
            // parcel, come back null.
            BascItemRec entity=new BascItemRec();
            entity.setImageView1_rec(in.readInt());
            entity.setImageView2_rec(in.readInt());
            entity.setImageView3_rec(in.readInt());
            entity.setImageView4_rec(in.readInt());
            entity.setTextView1_rec(in.readInt());
            entity.setTextView2_rec(in.readInt());
            entity.setTextView3_rec(in.readInt());
            entity.setTextView4_rec(in.readInt());
            entity.setTextView1_String(in.readString());
            entity.setTextView2_String(in.readString());
            entity.setTextView3_String(in.readString());
            entity.setTextView4_String(in.readString());
            entity.setTextView5_String(in.readString());
            entity.setImageView1_url(in.readString());
            entity.setImageView2_url(in.readString());
            entity.setImageView3_url(in.readString());
            entity.setImageView4_url(in.readString());
            // bg_id is read last to match its last position in writeToParcel.
            entity.setBg_id(in.readInt());
            return entity;
        }
        @Override
        public BascItemRec[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new BascItemRec[size];
        }
    };
}
