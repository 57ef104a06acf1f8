/*
 * Holds one chat message: sender, receiver and conversation fields, delivery and file state, and a
 * content string that for most non-text types holds a JSON object. Callers fill it through
 * setters, while the content getters parse that string again on each call and return null, -1 or a
 * default when parsing fails. generateKeyword combines msgType, the talk-with type and those
 * parsed values into a short preview text. Identity is msgId joined with the received flag, shared
 * by equals, hashCode and getMsgLoadId. The object travels as a Parcelable, so writeToParcel and
 * the Parcel constructor must keep one field order.
 */
package com.melvirex.sled.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taltavik.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息bean类
 */
public class BaseMessageModel implements Parcelable {

    /**
     * Log tag used by getAppInvokeType and getMsgTitle.
     */
    private static final String TAG = "BaseMessageModel";

    public static final int MESSAGE_TYPE_SYSTEM = 0;// 系统消息

    public static final int MESSAGE_TYPE_IM = 2;// IM消息

    public static final int MESSAGE_TYPE_PASS_THROUGH = 1;// 透传消息

    public static final int MSG_SEND_STATUS_SENDING = 1;// 发送中

    public static final int MSG_SEND_STATUS_FAIL = 2;// 发送失败

    public static final int MSG_SEND_STATUS_SUCCESS = 3;// 发送成功

    public static final int FALSE = 0;

    public static final int TRUE = 1;

    public static final int MSG_TYPE_UNKONW = -1;

    public static final int MSG_TYPE_CTRL = 0;// 控制类消息，非IM

    public static final int MSG_TYPE_TEXT = 1;// 文字类消息

    /**
     * The IM content types run 1 to 8 by chaining each constant to the one before, so IMAGE is 2
     * and EVENT is 8; generateKeyword switches on these values.
     */
    public static final int MSG_TYPE_IMAGE = MSG_TYPE_TEXT + 1;// 图片类消息

    public static final int MSG_TYPE_FILE = MSG_TYPE_IMAGE + 1;// 文件类消息

    public static final int MSG_TYPE_AUDIO = MSG_TYPE_FILE + 1;// 音频类消息

    public static final int MSG_TYPE_VIDEO = MSG_TYPE_AUDIO + 1;// 视频类消息

    public static final int MSG_TYPE_VOICE = MSG_TYPE_VIDEO + 1;// 语音类消息

    public static final int MSG_TYPE_LOCATION = MSG_TYPE_VOICE + 1;// 位置信息

    public static final int MSG_TYPE_EVENT = MSG_TYPE_LOCATION + 1;// 事件消息

    /**
     * A second block starts at 10: SHARED 10, COMMON_1 11, BULLETIN 12, EVENT_WITH_UI 13.
     */
    public static final int MSG_TYPE_SHARED = 10;// 分享消息

    public static final int MSG_TYPE_COMMON_1 = MSG_TYPE_SHARED + 1;// 普通消息-1

    public static final int MSG_TYPE_BULLETIN = MSG_TYPE_COMMON_1 + 1;// 公告通知消息

    public static final int MSG_TYPE_EVENT_WITH_UI = MSG_TYPE_BULLETIN + 1;// 带界面的事件消息

    public static final int MSG_TYPE_PULL_LOAD_DATA = 501;// 下拉加载

    public static final int MSG_TYPE_PULL_LOAD_DATA_END = 502;// 下拉加载结束

    public static final int MSG_TYPE_RPT = 97;// RPT消息

    public static final int MSG_TYPE_COMPLEX = 99;// 复合消息

    public static final int MSG_TYPE_ERROR = 98;// 错误消息

    public static final int MSG_TYPE_CANCEL = 66;// 消息撤销消息

    /**
     * Values of the "type" key inside content, as read by getAppMsgType; their numbers overlap the
     * MSG_TYPE_* values, so a comparison only means something against the field it was read from.
     */
    public static final int MSG_TYPE_APP_TXT = 0;

    public static final int MSG_TYPE_APP_HTML = 1;

    public static final int MSG_TYPE_APP_FORMAT = 2;

    public static final int MSG_TYPE_APP_LINEAR = 3;

    public static final int MSG_TYPE_APP_DISK_SHARED = 4;

    public static final int MSG_TYPE_APP_RICHTTXT = 5;

    /**
     * Value 6, which generateKeyword compares with getMsgType(); that is also the number of
     * MSG_TYPE_VOICE, so account voice messages with a title take that branch as well.
     */
    public static final int MSG_TYPE_APP_AUTO_ANSWER = 6;// 自动回复类型消息


    public static final int RECEIPT_STATUS_NORMAL = 0;// 正常消息，不需要回执的消息

    /**
     * Receipt states chain from 0, so NORMAL, REQUIRE, SENDING and SENDED are 0, 1, 2 and 3.
     */
    public static final int RECEIPT_STATUS_REQUIRE = RECEIPT_STATUS_NORMAL + 1;// 要求回执的消息

    public static final int RECEIPT_STATUS_SENDING = RECEIPT_STATUS_REQUIRE + 1;// 回执信息发送中

    public static final int RECEIPT_STATUS_SENDED = RECEIPT_STATUS_SENDING + 1;// 回执信息发送完成

    /* talkwith类型 */
    public static final int TALK_WITH_TYPE_BUSINESS = 0;// 业务消息

    /**
     * getTalkWithTypeByFromAndToType assigns these literal values (0, 1, 2, 4, 5) from toType and
     * fromType.
     */
    public static final int TALK_WITH_TYPE_PRIVATE = 1;// 私聊消息

    public static final int TALK_WITH_TYPE_GROUP = 2;// 群组消息

    public static final int TALK_WITH_TYPE_ORG = 4;// 组织架构消息

    public static final int TALK_WITH_TYPE_ACCOUNT = 5;// 账号中心消息

    public static final String GRADE_MSG_ID_KEY = "GRADE_MSG_ID_KEY";

    public static final String LOCAL_SYS_MSG_ID = "MSG_CTR_LOCAL_SYS_MSG";

    /**
     * 消息编号
     */
    private String msgId;

    /**
     * 消息类型
     */
    private int msgType;

    /**
     * Written to the JSON by getSendJson and to the Parcel, but read by no logic in this class.
     */
    private int contentType;

    /**
     * 发送者身份类型
     */
    private int fromType;

    /**
     * 发送者ID
     */
    private String fromId;

    /**
     * 发送者名称
     */
    private String fromName;

    /**
     * 发送者公司
     */
    private String fromCompany;

    /**
     * 发送者应用ID
     */
    private String fromAppId;

    /**
     * 发送者客户端ID
     */
    private String fromCid;

    /**
     * 接收者ID
     */
    private String toId;

    /**
     * 接收者名称
     */
    private String toName;

    /**
     * 接收者身份类型
     */
    private int toType;

    /**
     * 接收者公司
     */
    private String toCompany;

    /**
     * 接收者应用ID
     */
    private String toAppId;

    /**
     * 接收者客户端ID
     */
    private String toCid;

    /**
     * 发送内容
     */
    private String content;

    /**
     * 发送时间
     */
    private long mSendTime;

    /**
     * 消息确认时间
     */
    private long mCreatedTime;

    /**
     * 会话发送公司
     */
    private String mTalkWithCompany;

    /**
     * 会话发送ID
     */
    private String mTalkWithId;

    /**
     * 会话发送名称
     */
    private String mTalkWithName;

    /**
     * 会话类型
     */
    private int mTalkWithType;

    /**
     * 是否已读
     */
    private int mIsRead = 0;

    /**
     * 发送状态
     */
    private int mSendStatus = MSG_SEND_STATUS_SENDING;

    /**
     * 收发状态
     */
    private int mIsReceived = 0;

    /**
     * 标记消息提示
     */
    private int markNotification = 0;//默认0 是为提示,1 已提示

    /**
     * 消息关键字
     */
    private String mKeyword;

    /**
     * Defaults to null, so a message carries no local file path until setFilePath is called.
     */
    private String mFilePath = null;// 文件或图片路径

    /**
     * 缩略图路径
     */
    private String mThumbnailPath;

    /**
     * 是否已听语音
     */
    private int mIsVoicePlayed = FALSE;

    /**
     * 回执状态
     */
    private int mReceiptStatus;

    /**
     * 是否同步消息
     */
    private int mIsSyncMsg = 0;

    /**
     * 下载进度
     */
    private int mLoadProg = 0;

    /**
     * 是否需要显示时间
     */
    private boolean mNeedShowTime = true;

    /**
     * file文件下载状态
     */
    private int mFileStatus = FILE_STATUS_NULL;

    //file文件状态

    public static final int FILE_STATUS_DESTROY = 2;//下载中的文件，已经删除了或者下载任务停止了。

    /**
     * The default for mFileStatus; the file states are not ordered by progress, since NULL is 1
     * and DESTROY is 2.
     */
    public static final int FILE_STATUS_NULL = 1;//不存在文件

    public static final int FILE_STATUS_COMPLETED = 3;//存在已下载完成，或者上传成功文件

    public static final int FILE_STATUS_DOWNLOADING = 4;//文件下载中

    public static final int FILE_STATUS_UPLOADING = 5;//文件上传中

    public static final int FILE_STATUS_DOWNLOAD_FAILED = 6;// 下载失败

    public static final int FILE_STATUS_UPLOAD_FAILED = 7;// 上传失败

    public BaseMessageModel() {
    }

    /**
     * getter、setter方法
     */
    public int getMsgType() {
        return msgType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getContentType() {
        return contentType;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromCompany() {
        return fromCompany;
    }

    public void setFromCompany(String fromCompany) {
        this.fromCompany = fromCompany;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public int getToType() {
        return toType;
    }

    public void setToType(int toType) {
        this.toType = toType;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getToCompany() {
        return toCompany;
    }

    public void setToCompany(String toCompany) {
        this.toCompany = toCompany;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSendTime() {
        // Lazily fixes the send time: a zero field becomes the current time on the first read, and
        // later reads return that same value. writeToParcel writes the raw field, so a model never
        // read here still parcels 0.
        if (mSendTime == 0) {
            mSendTime = System.currentTimeMillis();
        }
        return mSendTime;
    }

    public void setSendTime(long sendTime) {
        mSendTime = sendTime;
    }

    public long getCreatedTime() {
        return mCreatedTime;
    }

    public void setCreatedTime(long createdTime) {
        mCreatedTime = createdTime;
    }

    public int getTalkWithType() {
        return mTalkWithType;
    }

    public String getTalkWithName() {
        return mTalkWithName;
    }

    public void setTalkWithName(String talkWithId) {
        mTalkWithName = talkWithId;
    }

    public String getTalkWithId() {
        return mTalkWithId;
    }

    public void setTalkWithId(String talkWithId) {
        mTalkWithId = talkWithId;
    }

    public String getTalkWithCompany() {
        return mTalkWithCompany;
    }

    public void setTalkWithCompany(String talkWithCompany) {
        this.mTalkWithCompany = talkWithCompany;
    }

    public void setTalkWithType(int talkWithType) {
        this.mTalkWithType = talkWithType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getIsRead() {
        return mIsRead;
    }

    public void setIsRead(int isRead) {
        this.mIsRead = isRead;
    }

    public int getSendStatus() {
        return mSendStatus;
    }

    public void setSendStatus(int sendStatus) {
        mSendStatus = sendStatus;
    }

    public String getFromAppId() {
        return fromAppId;
    }

    public void setFromAppId(String fromAppId) {
        this.fromAppId = fromAppId;
    }

    public String getFromCid() {
        return fromCid;
    }

    public void setFromCid(String fromCid) {
        this.fromCid = fromCid;
    }

    public String getToAppId() {
        return toAppId;
    }

    public void setToAppId(String toAppId) {
        this.toAppId = toAppId;
    }

    public String getToCid() {
        return toCid;
    }

    public void setToCid(String toCid) {
        this.toCid = toCid;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgLoadId() {
        // Joins the ID with the received flag through string concatenation, so "abc" received as 1
        // gives "abc1" and a null msgId gives "null1"; equals and hashCode build the same key.
        return msgId + mIsReceived;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getMarkNotification() {
        return markNotification;
    }

    public void setMarkNotification(int markNotification) {
        this.markNotification = markNotification;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    public int getIsReceived() {
        return mIsReceived;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public String getThumbnailPath() {
        return mThumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        mThumbnailPath = thumbnailPath;
    }

    public int getIsVoicePlayed() {
        // A value of 0 for mIsReceived makes this report TRUE whatever mIsVoicePlayed holds; only
        // other values return the stored flag.
        return mIsReceived == 0 ? TRUE : mIsVoicePlayed;
    }

    public void setIsVoicePlayed(int isVoicePlayed) {
        this.mIsVoicePlayed = isVoicePlayed;
    }

    public void setIsReceived(int isReceived) {
        this.mIsReceived = isReceived;
    }

    public int getReceiptStatus() {
        return mReceiptStatus;
    }

    public void setReceiptStatus(int receiptStatus) {
        this.mReceiptStatus = receiptStatus;
    }

    public int getIsSyncMsg() {
        return mIsSyncMsg;
    }

    public void setIsSyncMsg(int isSyncMsg) {
        this.mIsSyncMsg = isSyncMsg;
    }

    public int getLoadProg() {
        return mLoadProg;
    }

    public void setLoadProg(int loadProg) {
        this.mLoadProg = loadProg;
    }

    public boolean isNeedShowTime() {
        return mNeedShowTime;
    }

    public void setNeedShowTime(boolean needShowTime) {
        mNeedShowTime = needShowTime;
    }

    public int getFileStatus() {
        return mFileStatus;
    }

    public void setFileStatus(int fileStatus) {
        mFileStatus = fileStatus;
    }

    // -------------------复合类型消息内容解析部分

    /**
     * json数据组装方法
     */
    public String getSendJson() {
        // Serialises only the routing fields, the content and the types; app IDs, client IDs,
        // timestamps and state flags are left out. On Android's org.json, putting a null value
        // removes the key, so null string fields are absent from the output rather than written as
        // null.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("msgId", msgId);
            jsonObject.put("msgType", msgType);
            jsonObject.put("fromCompany", fromCompany);
            jsonObject.put("fromId", fromId);
            jsonObject.put("fromName", fromName);
            jsonObject.put("fromType", fromType);
            jsonObject.put("toCompany", toCompany);
            jsonObject.put("toId", toId);
            jsonObject.put("toName", toName);
            jsonObject.put("toType", toType);
            jsonObject.put("content", content);
            jsonObject.put("contentType", contentType);
        } catch (JSONException e) {
            // A JSONException here only aborts the remaining puts; the partly filled object is
            // still converted and returned.
            ThrowableExtension.printStackTrace(e);
        }
        return JSONObjectInstrumentation.toString(jsonObject);
    }


    /**
     * 生成消息关键字
     */
    public static String generateKeyword(BaseMessageModel msg) {
        // Stays null unless the private, group or account branch sets it, so organisation and
        // business conversations always get a null keyword.
        String keyword = null;
        int msgType = msg.getMsgType();
        int talkWithType = msg.getTalkWithType();

        // Only private, group and account conversations produce a keyword; inside them control and
        // event messages leave it null, text uses the raw content, media types get fixed bracket
        // labels, COMMON_1 and any unlisted type use the brief from content, and bulletins use its
        // title.
        switch (talkWithType) {
            case TALK_WITH_TYPE_PRIVATE:
            case TALK_WITH_TYPE_GROUP:
            case TALK_WITH_TYPE_ACCOUNT:
                switch (msgType) {
                    case MSG_TYPE_CTRL:
                    case MSG_TYPE_EVENT:
                        break;
                    case MSG_TYPE_TEXT:
                        keyword = msg.getContent();
                        break;
                    case MSG_TYPE_IMAGE:
                        keyword = "[图片]";
                        break;
                    case MSG_TYPE_AUDIO:
                        keyword = "[音频]";
                        break;
                    case MSG_TYPE_VIDEO:
                        keyword = "[视频]";
                        break;
                    case MSG_TYPE_VOICE:
                        keyword = "[语音]";
                        break;
                    case MSG_TYPE_FILE:
                        keyword = "[文件]";
                        break;
                    case MSG_TYPE_LOCATION:
                        keyword = "[位置信息]";
                        break;
                    case MSG_TYPE_SHARED:
                        keyword = "[分享]";
                        break;
                    case MSG_TYPE_COMMON_1:
                        keyword = msg.getAppBrief();
                        break;
                    case MSG_TYPE_BULLETIN:
                        keyword = msg.getTitle();
                        break;
                    default:
                        // Unlisted types, including 13 and the complex type 99, fall here; if
                        // content has no "brief", getAppBrief returns null and the keyword stays
                        // null.
                        keyword = msg.getAppBrief();
                        break;
                }
                break;
            case TALK_WITH_TYPE_ORG:
                break;
            case TALK_WITH_TYPE_BUSINESS:
                break;
            default:
                break;
        }
        // Prefixes the sender name, so a group text "hi" from sender X becomes "X: hi". An
        // organisation keyword is still null at this point, so in practice only group keywords get
        // the prefix; a null fromName becomes the literal "null: " through string concatenation.
        if (keyword != null && (msg.getTalkWithType() == TALK_WITH_TYPE_GROUP || msg.getTalkWithType() == TALK_WITH_TYPE_ORG)) {
            keyword = msg.getFromName() + ": " + keyword;
        }

        /**
         * 账号中心消息有标题时以标题作为关键字
         */
        if (msg.getTalkWithType() == TALK_WITH_TYPE_ACCOUNT && (msg.getMsgType() == MSG_TYPE_IMAGE || msg.getMsgType() == MSG_TYPE_APP_AUTO_ANSWER)) {
            // getMsgTitle returns "" rather than null when there is no title, so the isEmpty check
            // keeps the earlier keyword in that case.
            String title = msg.getMsgTitle();
            if (!TextUtils.isEmpty(title)) {
                keyword = title;
            }
        }
        return keyword;
    }

    public String getTitle() {
        try {
            // getString throws when "title" is missing or content is not JSON; the catch turns
            // either case into null.
            JSONObject json = JSONObjectInstrumentation.init(content);
            return json.getString("title");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }

    public int getAppInvokeType() {
        int type = -1;
        try {
            JSONObject json = JSONObjectInstrumentation.init(content);
            if (json.has("invokeType")) {
                // The value is read as a string and trimmed before parsing, so " 3 " gives 3; a
                // non-numeric value throws NumberFormatException, which the broad catch turns into
                // -1.
                type = Integer.valueOf(json.getString("invokeType").trim());
            } else {
                Log.d(TAG, "没有invokeType这个字段");
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return type;
    }

    public String getAppBrief() {
        try {
            JSONObject json = JSONObjectInstrumentation.init(content);
            return json.getString("brief");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }

    /**
     * 用于默认的关键字
     */
    public String getMsgTitle() {
        try {
            JSONObject jo = JSONObjectInstrumentation.init(getContent());
            // Only a present "title" key is returned; a missing key or a JSON parse error both
            // fall through to "", never null.
            if (jo.has("title")) {
                Log.d(TAG, "getMsgTitle:" + jo.getString("title"));
                return jo.getString("title");
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return "";
    }

    public int getAppMsgType() {
        int type = -1;
        try {
            JSONObject json = JSONObjectInstrumentation.init(content);
            // getInt throws if "type" is absent or not numeric, leaving type at -1; the file
            // getters below rely on this -1 to take their plain path.
            type = json.getInt("type");
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return type;
    }

    public String getActionType() {
        try {
            JSONObject json = JSONObjectInstrumentation.init(content);
            // Reads only the first element of the "contents" array; an empty array or missing key
            // throws and is turned into null.
            return json.getJSONArray("contents").getJSONObject(0)
                    .getString("action_type");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }

    public String getActionParam() {
        try {
            JSONObject json = JSONObjectInstrumentation.init(content);
            return json.getJSONArray("contents").getJSONObject(0)
                    .getString("action_param");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }

    public String getLocAddr() {
        String addr;
        try {
            JSONObject json = JSONObjectInstrumentation.init(content);
            if (json.has("addr")) {
                // Trimmed first, so an address made only of spaces is treated like a missing one
                // and gives null.
                addr = json.getString("addr").trim();
                if (addr != null && !addr.equals("")) {
                    return addr;
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    public String setLocAddr(String addr) {
        // The local variable shadows the field, so this returns the updated JSON without storing
        // it; the caller must pass the result to setContent to keep it. A parse error returns
        // null.
        String content = null;
        try {
            JSONObject json = JSONObjectInstrumentation.init(this.content);
            json.put("addr", addr);
            content = JSONObjectInstrumentation.toString(json);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return content;
    }

    public double getLocLongitude() {
        double longitude;
        try {
            JSONObject json = JSONObjectInstrumentation.init(content);
            // Missing or non-numeric coordinates give -1.0, which is also a valid coordinate
            // value.
            longitude = json.getDouble("longitude");
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
            longitude = -1.0d;
        }
        return longitude;
    }

    public double getLocLatitude() {
        double latitude;
        try {
            JSONObject json = JSONObjectInstrumentation.init(content);
            latitude = json.getDouble("latitude");
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
            latitude = -1.0d;
        }
        return latitude;
    }

    public String getLocFrom() {
        // Defaults to "location" when content has no "from" key or cannot be parsed.
        String from = "location";
        try {
            JSONObject json = JSONObjectInstrumentation.init(content);
            if (json.has("from")) {
                from = json.getString("from");
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return from;
    }

    public String getFileName() {
        try {
            String fileName = null;
            // Only complex messages whose app type is disk-shared nest the data, reading
            // contents[0].content.fileName; every other message reads fileName at the top level.
            // getAppMsgType parses content a second time for this check.
            if (msgType == MSG_TYPE_COMPLEX && getAppMsgType() == MSG_TYPE_APP_DISK_SHARED) {  //检查appMsgType
                JSONObject json = JSONObjectInstrumentation.init(content);
                fileName = json.getJSONArray("contents")
                        .getJSONObject(0).getJSONObject("content").getString("fileName");
            } else {
                JSONObject json = JSONObjectInstrumentation.init(content);
                fileName = json.getString("fileName");
            }
            return fileName;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }

    public long getFileLength() {
        // Stays -1 when any step fails; the empty catch below swallows the exception without
        // logging it.
        long length = -1;
        try {
            if (msgType == MSG_TYPE_COMPLEX && getAppMsgType() == MSG_TYPE_APP_DISK_SHARED) {
                JSONObject json = JSONObjectInstrumentation.init(content);
                length = json.getJSONArray("contents")
                        .getJSONObject(0).getJSONObject("content").getLong("size");
            } else {
                JSONObject json = JSONObjectInstrumentation.init(content);
                length = json.getLong("size");
            }
        } catch (Exception e) {
        }
        return length;
    }

    public String getDiskId() {
        try {
            String diskId = null;
            // Same nesting rule as getFileName, but it reads the "downloadUrl" key into diskId;
            // failure gives null.
            if (msgType == MSG_TYPE_COMPLEX && getAppMsgType() == MSG_TYPE_APP_DISK_SHARED) {
                JSONObject json = JSONObjectInstrumentation.init(content);
                diskId = json.getJSONArray("contents")
                        .getJSONObject(0).getJSONObject("content").getString("downloadUrl");
            } else {
                JSONObject json = JSONObjectInstrumentation.init(content);
                diskId = json.getString("downloadUrl");
            }
            return diskId;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }

    public void setDiskId(String diskId) {
        try {
            // Always writes downloadUrl at the top level, even for disk-shared complex messages
            // whose getter reads the nested value. On a JSONException content stays unchanged with
            // no log.
            JSONObject json = JSONObjectInstrumentation.init(content);
            json.put("downloadUrl", diskId);
            content = JSONObjectInstrumentation.toString(json);
        } catch (JSONException e) {
        }
    }

    /**
     * 以msgId与收发状态判断是否为同一条消息
     */
    @Override
    public boolean equals(Object obj) {
        // Two models are equal when their msgId plus received flag strings match, so a sent and a
        // received copy of the same ID are different messages, and two null IDs with the same flag
        // are equal.
        if (obj == null) {
            return false;
        }
        String id = msgId + mIsReceived;
        String objid = ((BaseMessageModel) obj).getMsgId() + ((BaseMessageModel) obj).getIsReceived();
        return id.equals(objid);
    }

    @Override
    public int hashCode() {
        // Uses the same concatenated key as equals, so the two stay consistent for hash-based
        // collections.
        return (msgId + mIsReceived).hashCode();
    }

    public int getTalkWithTypeByFromAndToType() {
        // Derives and stores the talk-with type from the raw routing types: toType 2 gives group,
        // toType 1 with fromType 1 private or 5 account, toType 5 account, 4 organisation, 0
        // business. Any other pair, such as toType 1 with fromType 2, leaves the previous
        // mTalkWithType in place and returns it.
        if (toType == 2) {
            mTalkWithType = 2;//群组chat
        } else if (toType == 1) {
            if (fromType == 1) {
                mTalkWithType = 1;//私聊chat
            } else if (fromType == 5) {
                mTalkWithType = 5;//账号推送chat
            }
        } else if (toType == 5) {
            mTalkWithType = 5;//账号推送chat
        } else if (toType == 4) {
            mTalkWithType = 4;//组织架构chat
        } else if (toType == 0) {
            mTalkWithType = 0;//业务推送chat
        }
        return mTalkWithType;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("msgId: " + msgId + "; ");
        buffer.append("content: " + content);
        return buffer.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, since a Parcel is read back
        // by position; adding a field means adding it at the same place in both.
        dest.writeString(msgId);
        dest.writeInt(msgType);
        dest.writeInt(contentType);
        dest.writeInt(fromType);
        dest.writeString(fromId);
        dest.writeString(fromName);
        dest.writeString(fromCompany);
        dest.writeString(fromAppId);
        dest.writeString(fromCid);
        dest.writeString(toId);
        dest.writeString(toName);
        dest.writeInt(toType);
        dest.writeString(toCompany);
        dest.writeString(toAppId);
        dest.writeString(toCid);
        dest.writeString(content);
        dest.writeLong(mSendTime);
        dest.writeLong(mCreatedTime);
        dest.writeString(mTalkWithCompany);
        dest.writeString(mTalkWithId);
        dest.writeString(mTalkWithName);
        dest.writeInt(mTalkWithType);
        dest.writeInt(mIsRead);
        dest.writeInt(mSendStatus);
        dest.writeInt(mIsReceived);
        dest.writeInt(markNotification);
        dest.writeString(mKeyword);
        dest.writeString(mFilePath);
        dest.writeString(mThumbnailPath);
        dest.writeInt(mIsVoicePlayed);
        dest.writeInt(mReceiptStatus);
        dest.writeInt(mIsSyncMsg);
        dest.writeInt(mLoadProg);
        // The boolean is written as one byte, 1 or 0, and the constructor reads it back as any
        // non-zero byte being true.
        dest.writeByte(mNeedShowTime ? (byte) 1 : (byte) 0);
        dest.writeInt(mFileStatus);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    protected BaseMessageModel(Parcel in) {
        msgId = in.readString();
        msgType = in.readInt();
        contentType = in.readInt();
        fromType = in.readInt();
        fromId = in.readString();
        fromName = in.readString();
        fromCompany = in.readString();
        fromAppId = in.readString();
        fromCid = in.readString();
        toId = in.readString();
        toName = in.readString();
        toType = in.readInt();
        toCompany = in.readString();
        toAppId = in.readString();
        toCid = in.readString();
        content = in.readString();
        mSendTime = in.readLong();
        mCreatedTime = in.readLong();
        mTalkWithCompany = in.readString();
        mTalkWithId = in.readString();
        mTalkWithName = in.readString();
        mTalkWithType = in.readInt();
        mIsRead = in.readInt();
        mSendStatus = in.readInt();
        mIsReceived = in.readInt();
        markNotification = in.readInt();
        mKeyword = in.readString();
        mFilePath = in.readString();
        mThumbnailPath = in.readString();
        mIsVoicePlayed = in.readInt();
        mReceiptStatus = in.readInt();
        mIsSyncMsg = in.readInt();
        mLoadProg = in.readInt();
        mNeedShowTime = in.readByte() != 0;
        mFileStatus = in.readInt();
    }

    /**
     * Required by the Parcelable contract; the platform calls createFromParcel to rebuild a model
     * and newArray to size arrays of them.
     */
    public static final Creator<BaseMessageModel> CREATOR = new Creator<BaseMessageModel>() {
        @Override
        public BaseMessageModel createFromParcel(Parcel in) {
            return new BaseMessageModel(in);
        }

        @Override
        public BaseMessageModel[] newArray(int size) {
            return new BaseMessageModel[size];
        }
    };

}
