/*
 * Holds one push parsed by PushMessageHandler: the type string, the raw timestamp and one typed
 * payload. The parser fills only the payload that matches the type, so for a given message the
 * other three stay null. Dispatch checks the matching payload for null before using it.
 */
package app.framework.main.push;

import app.framework.base.bean.CounterBean;
import app.framework.base.bean.FormFieldBean;
import app.framework.base.bean.NameBean;
import app.framework.base.bean.TextSizeBean;

public class PushMessage {

    //"SEND"-数据推送类,"LOGOUT"-踢出类,"ORDERS"-O2O 抢单,"ONLINE_STATUS"-在线状态推送
    private String type;
    //数据时间
    private String timestamp;
    //数据-消息提示类
    private FormFieldBean pushMsg;
    //数据-订单计数推送
    private CounterBean orderCount;
    //数据-踢出类
    private NameBean logout;
    //数据-在线状态推送
    private TextSizeBean onlineStatus;

    /**
     * parseMessage sets this to 1, the same as the initializer.
     */
    private int version = 1;

    public String getType() {
        return type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setLogout(NameBean logout) {
        this.logout = logout;
    }

    public void setOnlineStatus(TextSizeBean onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setOrderCount(CounterBean orderCount) {
        this.orderCount = orderCount;
    }

    public void setPushMsg(FormFieldBean pushMsg) {
        this.pushMsg = pushMsg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public NameBean getLogout() {
        return logout;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public FormFieldBean getPushMsg() {
        return pushMsg;
    }

    public CounterBean getOrderCount() {
        return orderCount;
    }

    /**
     * The timestamp is the string taken from the JSON, kept unparsed.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public TextSizeBean getOnlineStatus() {
        return onlineStatus;
    }

}
