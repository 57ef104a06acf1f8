/*
 * Turns a raw push payload string into a PushMessage and forwards it to the rest of the app. parse
 * checks a fixed envelope: retcode 0, a non-empty pushType and timestamp, and a data object. It
 * then copies fields from the object named for the type into a bean. dispatch takes parse's result
 * and drops everything while no user is logged in. It posts message and online-status pushes on
 * HermesEventBus and only logs order pushes. Both steps go through one shared instance from
 * getInstance.
 */
package app.framework.main.push;

import android.text.TextUtils;

import app.framework.base.bean.CounterBean;
import app.framework.base.bean.FormFieldBean;
import app.framework.base.bean.NameBean;
import app.framework.base.bean.TextSizeBean;
import app.framework.base.bean2.ItemModel;
import app.framework.base.bean2.ItemWrapper;
import app.framework.base.util.Validator;

import com.app.jaf.log.Logger2;
import com.jalnovia.app.mvp.prefs.UserSession;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taltavik.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class PushMessageHandler {

    private static PushMessageHandler instance;

    private PushMessageHandler() {
    }

    public static PushMessageHandler getInstance() {
        if (instance == null) {
            synchronized (PushMessageHandler.class) {
                if (instance == null) {
                    instance = new PushMessageHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when the payload is empty or any envelope check fails. A JSONException is
     * caught and the message is returned as it stood when thrown. A non-numeric retcode gives a
     * PushMessage with no type, and a data value that is not an object gives one with type and
     * timestamp but no payload; dispatch ignores both.
     */
    private PushMessage parseMessage(String payload) {
        if (TextUtils.isEmpty(payload))
            return null;

        PushMessage message = new PushMessage();
        message.setVersion(1);
        try {
            JSONObject json = JSONObjectInstrumentation.init(payload);//原始字符串
            if (!json.has("retcode") || json.isNull("retcode") || json.getInt("retcode") != 0) {
                message = null;
            } else {
                if (!json.has("pushType") || json.isNull("pushType")) {
                    message = null;
                } else {
                    message.setType(json.getString("pushType"));//消息类型
                    if (TextUtils.isEmpty(message.getType())) {
                        message = null;
                    } else {
                        if (!json.has("timestamp") || json.isNull("timestamp")) {
                            message = null;
                        } else {
                            String timestamp = json.getString("timestamp");
                            if (TextUtils.isEmpty(timestamp)) {
                                message = null;
                            } else {
                                message.setTimestamp(timestamp);
                                if (!json.has("data") || json.isNull("data")) {
                                    message = null;
                                } else {
                                    JSONObject _data = json.getJSONObject("data");
                                    // A pushType other than the four handled below leaves message
                                    // non-null, with only type and timestamp set.
                                    if ("SEND".equals(message.getType())) {
                                        if (!_data.has("pushmsg") || _data.isNull("pushmsg")) {
                                            message = null;
                                        } else {
                                            JSONObject _msg = _data.getJSONObject("pushmsg");
                                            FormFieldBean bean = new FormFieldBean();
                                            // Each branch stores the whole data object as raw
                                            // JSON, not only the nested object it reads.
                                            bean.setRawJson(JSONObjectInstrumentation.toString(_data));
                                            bean.setTimestamp(timestamp);
                                            if (_msg.has("title") && !_msg.isNull("title")) {
                                                String title = _msg.getString("title");
                                                if (!TextUtils.isEmpty(title)) {
                                                    bean.setValue(title);
                                                }
                                            }
                                            // Ticker and text default to the title and are
                                            // replaced below only by non-empty values. Example:
                                            // title "Hi", ticker "", text "New order" gives value
                                            // "Hi", placeholder "Hi", error text "New order".
                                            // NotificationHelper shows these as title, ticker and
                                            // content.
                                            bean.setPlaceholder(bean.getValue());
                                            bean.setErrorText(bean.getValue());

                                            if (_msg.has("ticker") && !_msg.isNull("ticker")) {
                                                String ticker = _msg.getString("ticker");
                                                if (!TextUtils.isEmpty(ticker)) {
                                                    bean.setPlaceholder(ticker);
                                                }
                                            }

                                            if (_msg.has("text") && !_msg.isNull("text")) {
                                                String text = _msg.getString("text");
                                                if (!TextUtils.isEmpty(text)) {
                                                    bean.setErrorText(text);
                                                }
                                            }

                                            if (_msg.has("urltitle") && !_msg.isNull("urltitle")) {
                                                String urlTitle = _msg.getString("urltitle");
                                                // The URL title falls back to the title only when
                                                // the key is present but empty; when the key is
                                                // absent the regex is left unset. The click intent
                                                // carries it as MSG_TITLE.
                                                bean.setRegex(TextUtils.isEmpty(urlTitle) ? bean.getValue() : urlTitle);
                                            }

                                            if (_msg.has("url") && !_msg.isNull("url")) {
                                                String url = _msg.getString("url");
                                                // The URL stored in format becomes MSG_URL on the
                                                // click intent, and the receiver opens it only when
                                                // it is non-empty.
                                                bean.setFormat(TextUtils.isEmpty(url) ? "" : url);
                                            }

                                            if (_msg.has("soundtype") && !_msg.isNull("soundtype")) {
                                                // -1 is the fallback passed to
                                                // Validator.parseInteger. NotificationHelper uses a
                                                // custom sound only for values above 0, and
                                                // getSoundResId maps 1 to 13 to their own sounds.
                                                bean.setMaxLength(Validator.parseInteger(_msg.getString("soundtype"), -1));
                                            }
                                            // NotificationHelper.show looks for exactly "2" before
                                            // using a custom sound, so every bean built here meets
                                            // that half of its test.
                                            bean.setDefaultValue("2");

                                            message.setPushMsg(bean);//消息提示类型推送参数
                                        }
                                    } else if ("LOGOUT".equals(message.getType())) {
                                        if (!_data.has("logout") || _data.isNull("logout")) {
                                            message = null;
                                        } else {
                                            JSONObject _msg = _data.getJSONObject("logout");
                                            NameBean bean = new NameBean();
                                            bean.setRawJson(JSONObjectInstrumentation.toString(_data));
                                            bean.setTimestamp(timestamp);
                                            if (_msg.has("devicetoken") && !_msg.isNull("devicetoken")) {
                                                bean.setName(_msg.getString("devicetoken"));
                                            }
                                            message.setLogout(bean);//踢出类型推送参数
                                        }
                                    } else if ("ORDERS".equals(message.getType())) {
                                        if (!_data.has("ordercount") || _data.isNull("ordercount")) {
                                            message = null;
                                        } else {
                                            JSONObject _msg = _data.getJSONObject("ordercount");
                                            CounterBean bean = new CounterBean();
                                            bean.setRawJson(JSONObjectInstrumentation.toString(_data));
                                            bean.setTimestamp(timestamp);
                                            if (_msg.has("typeId") && !_msg.isNull("typeId")) {
                                                bean.setText(_msg.getString("typeId"));
                                            }
                                            if (_msg.has("orderNum") && !_msg.isNull("orderNum")) {
                                                // -111 is the fallback passed to
                                                // Validator.parseInteger for the order count.
                                                bean.setCount(Validator.parseInteger(_msg.getString("orderNum"), -111));
                                            }
                                            message.setOrderCount(bean);//订单计数推送参数
                                        }
                                    } else if ("ONLINE_STATUS".equals(message.getType())) {
                                        // Online-status pushes read the same "pushmsg" key as SEND
                                        // pushes but keep only text and soundtype.
                                        if (!_data.has("pushmsg") || _data.isNull("pushmsg")) {
                                            message = null;
                                        } else {
                                            JSONObject _msg = _data.getJSONObject("pushmsg");
                                            TextSizeBean bean = new TextSizeBean();
                                            bean.setRawJson(JSONObjectInstrumentation.toString(_data));
                                            bean.setTimestamp(timestamp);
                                            if (_msg.has("text") && !_msg.isNull("text")) {
                                                String text = _msg.getString("text");
                                                if (!TextUtils.isEmpty(text)) {
                                                    bean.setValue(text);
                                                }
                                            }

                                            if (_msg.has("soundtype") && !_msg.isNull("soundtype")) {
                                                // The sound type is stored as the text size here,
                                                // with 14 as the fallback passed to
                                                // Validator.parseInteger.
                                                bean.setTextSize(Validator.parseInteger(_msg.getString("soundtype"), 14));
                                            }
                                            message.setOnlineStatus(bean);//在线状态推送参数
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return message;
    }

    private void dispatchMessage(PushMessage message) {
        //1，接收到推送消息，判断用户是否在登录状态，如果是，则进行消息处理
        //2，带踢出参数的踢出类推送消息不进行处理
        if (message == null || !UserSession.getInstance().isLoggedIn())
            return;
        // Every LOGOUT message built by parse carries a logout bean, so this check drops each one.
        // A LOGOUT message without one would match none of the branches below either.
        if ("LOGOUT".equals(message.getType()) && message.getLogout() != null)
            return;
        if ("SEND".equals(message.getType())) {
            if (message.getPushMsg() != null) {
                Logger2.debug("==============您有1条新消息，请注意查看！=============" + message.getPushMsg().getValue());
                // Subscribers receive the FormFieldBean wrapped in ItemModel; this handler does
                // not call NotificationHelper itself.
                HermesEventBus.getDefault().post(new ItemModel(message.getPushMsg()));//自定义事件总线
            }
        } else if ("ORDERS".equals(message.getType())) {
            if (message.getOrderCount() != null) {
                // Order-count pushes are only logged; nothing is posted.
                Logger2.debug("=============O2O 抢单推送=============");
            }
        } else if ("ONLINE_STATUS".equals(message.getType())) {
            if (message.getOnlineStatus() != null) {
                Logger2.debug("=============在线状态推送=============");
                // The wrapper type differs from the SEND case's ItemModel, so bus subscribers tell
                // the two kinds of push apart by event class.
                HermesEventBus.getDefault().post(new ItemWrapper(message.getOnlineStatus()));//自定义事件总线
            }
        }
    }

    /**
     * Returns null for empty or rejected payloads, and the result can go straight to dispatch,
     * which accepts null.
     */
    public PushMessage parse(String payload) {
        return parseMessage(payload);
    }

    public void dispatch(PushMessage message) {
        dispatchMessage(message);
    }
}
