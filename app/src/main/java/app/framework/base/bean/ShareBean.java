/*
 * Holds what is needed to share one item: title, content, image URL, link URL, a target string and
 * an int share type. Setters return this so the bean is built in one chain. The bean can be passed
 * in a Parcel: writeToParcel writes the six fields and the protected Parcel constructor, called by
 * CREATOR, reads them back in the same order.
 */
package app.framework.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareBean implements Parcelable {

    private String title;
    private String content;
    private String imageUrl;
    private String linkUrl;
    private String target;
    /**
     * 0 unless setShareType is called; the other fields start null.
     */
    private int shareType = 0;

    public ShareBean setShareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

    public ShareBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ShareBean setContent(String content) {
        this.content = content;
        return this;
    }

    public String getContent() {
        return content;
    }

    public ShareBean setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ShareBean setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
        return this;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public ShareBean setTarget(String target) {
        this.target = target;
        return this;
    }

    public String getTarget() {
        return target;
    }

    public int getShareType() {
        return shareType;
    }

    public ShareBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these six values in this exact order, five strings and then
        // the int. Changing the order or count here without changing it there makes every later
        // field read the wrong data.
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.imageUrl);
        dest.writeString(this.linkUrl);
        dest.writeString(this.target);
        dest.writeInt(this.shareType);
    }

    /**
     * Used by CREATOR in the shown code; writeString and readString carry a null string through as
     * null, so unset fields stay null after the round trip.
     */
    protected ShareBean(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.imageUrl = in.readString();
        this.linkUrl = in.readString();
        this.target = in.readString();
        this.shareType = in.readInt();
    }

    public static final Parcelable.Creator<ShareBean> CREATOR = new Parcelable.Creator<ShareBean>() {
        @Override
        public ShareBean createFromParcel(Parcel source) {
            return new ShareBean(source);
        }

        @Override
        public ShareBean[] newArray(int size) {
            // Lets Parcel build typed ShareBean arrays; every slot starts null.
            return new ShareBean[size];
        }
    };
}
