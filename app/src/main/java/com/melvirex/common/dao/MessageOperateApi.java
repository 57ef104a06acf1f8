package com.melvirex.common.dao;

import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melvirex.common.model.MessageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessageOperateApi {
    private static final String TAG = "MessageOperateApi";
    /** 初始消息加载每页最多條數 */
    private static final int NUM_OF_INIT_ITEM = 10;
    /** 翻页消息加载每页最多條數 */
    private static final int NUM_OF_MORE_ITEM = 6 ;

    /**
     * Process-wide in-memory store behind every static method; contents are lost when the process
     * ends.
     */
    private static List<MessageModel> list = new ArrayList<MessageModel>();
    
    private MessageOperateApi instance;

    private MessageOperateApi() {
    }

    public MessageOperateApi getInstance() {
        if (instance == null) {
            instance = new MessageOperateApi();
        }
        return instance;
    }
	
    public static int getAllMessageCount() {
		return 0;
	}
	public static int getUnreadMessageCount() {
		return 0;
	}
	/**
	 * Returns a new list holding the first stored message of each talkWithId, one per conversation.
	 */
	public static List<MessageModel> getMessageDifferentTalkWidthId () {
		List<MessageModel> reList;
		try {
			reList = new ArrayList<MessageModel>();
			Set<String> talkWithIds = new HashSet<String>();
			for (MessageModel msg : list) {
				if (talkWithIds.add(msg.getTalkWithId())) {
					reList.add(msg);
				}
			}
		} catch (Exception e) {
			reList = new ArrayList<MessageModel>();
		}
		return reList;
	}

    /**
     * 保存消息
     */
    public static void saveMessage(MessageModel message) {
        // Null messages are ignored.
        if(message == null) {
            return;
        }
        try {
            // Messages are matched by msgId. A later message with a known id is dropped and the
            // first one kept.
            boolean isExsit = false;
            for (MessageModel msg : list) {
                // A null msgId on the new message throws; the exception is logged and nothing is
                // saved.
                if (message.getMsgId().equals(msg.getMsgId())) {
                    isExsit = true;
                    Log.d(TAG, "msg has exsit before.");
                    break;
                }
            }
            if(!isExsit) {
                list.add(message);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
    /**
     * 初始化聊天记录
     */
    public static List<MessageModel> getInitiateMessage(String groupId) {
        // Returns null for every groupId.
        Log.d(TAG, "get initiate messages, talk with id: "+groupId);
        List<MessageModel> result = null;
        if (groupId != null) {
            try {
                Collections.reverse(result);
            } catch (Exception e) {
            }
        }
        return result;
    }
    
    /**
     * 翻页查看聊天记录
     */
    public static List<MessageModel> getMoreMessage(String groupId, long lastMsgId) {
        // Returns null for every groupId and lastMsgId.
        Log.d(TAG, "get more messages, talk with id: " + groupId + "; sendTime: " + lastMsgId);
        List<MessageModel> result = null;
        if (groupId != null) {
            try {
                Collections.reverse(result);
            } catch (Exception e) {
            }
        }
        return result;
    }
    /**
     * 是否有这条数据
     * @param msgId
     * @return
     */
    public static boolean isMsgExist(String msgId) {
        // msgId must not be null, or this throws NullPointerException. Stored messages with a null
        // id never match.
        for (MessageModel msg : list) {
            if (msgId.equals(msg.getMsgId())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 获取该条数据
     * @param msgId
     * @return
     */
    public static MessageModel getMessageByMsgId(String msgId){
        // A null msgId throws inside the try and yields null.
        try {
            for (MessageModel msg : list) {
                if (msgId.equals(msg.getMsgId())) {
                    return msg;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
    /**
     * Every stored message with this id is updated. Unknown ids change nothing, and a null id is
     * swallowed by the catch.
     */
    public static void updateMsgSendStatus(String msgId,int sendStatus) {
    	try {
    		for (MessageModel msg : list) {
    			if (msgId.equals(msg.getMsgId())) {
    				msg.setSendStatus(sendStatus);
    			}
    		}
    	} catch (Exception e) {
    	}
    }
    /**
     * 更新文件名、id相关信息，用于更新本地路径
     * @param msgId
     * @param fileName
     */
    public static void updateLocFilePath(String msgId, String fileName){
        try {
            // A null file name is stored as an empty string.
            if (fileName == null) {
                fileName = "";
            }
            for (MessageModel msg : list) {
                if (msgId.equals(msg.getMsgId())) {
                    msg.setFilePath(fileName);
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * 更新文件名、id相关信息，用于更新本地路径
     * @param model
     */
    public static void updateLocFilePath(MessageModel model) {
        if (model != null) {
            updateLocFilePath(model.getMsgId(), model.getFilePath());
        }
    }
    /**
     * 获取文件本地路径
     * @param model
     */
    public static String getLocalPath(MessageModel model) {
        // Returns null for every model.
        return null;
    }
    /**
     * 获取缩略图路径
     * @param model
     */
    public static String getThumbnailPath(MessageModel model) {
        // Returns null for every model.
        return null;
    }
    /**
     * 更新本地缩略图和文件路径相关信息
     * @param model
     */
    public static void updateLocalPath(MessageModel model) {
        if (model == null) {
            return;
        }
        try {
            model.getFilePath();
        } catch (Exception e) {
        }
    }
    /**
     * 更新缩略图文件路径
     * @param model
     */
    public static void updateThumbnailPath(MessageModel model) {
        if (model == null) {
            return;
        }
        try {
            model.getThumbnailPath();
        } catch (Exception e) {
        }
    }
    /**
     * 查询消息
     */
    public static MessageModel getMsgByMsgId(String msgId) {
    	return null;
    }
    /**
     * 更新消息内容
     * @param msg
     */
    public static void updateMsgContent(MessageModel msg) {
    }
    /**
     * 更新消息关键字
     * @param msg
     */
    public static void updateMsgKeyword(MessageModel msg) {
    }
    /**
     * 更新语音消息的播放状态
     * @param msg
     */
    public static void updateVoicePlayStatus(MessageModel msg) {
        if (msg == null) {
            return;
        }
        try {
            msg.getIsVoicePlayed();
            
        } catch (Exception e) {
        }
    }
    /**
     * 更新消息发送时间
     * @param msg
     */
    public static void updateMsgSendTime(MessageModel msg) {
    }
    
    public static void updateMsgDiskUrl(String msgId, String url) {
    }
    /**
     * 更新消息中涉及文件路径的url
     * @param model
     */
    public static void updateMsgDiskUrl(MessageModel model) {
        if(model != null) {
            updateMsgDiskUrl(model.getMsgId(), model.getContent());
        }
    }
    /**
     * 更新消息发送状态,成功/失败/发送中
     * @param message
     */
    public static void updateMessageSendStatus(MessageModel message) {
    }
    /**
     * 设置加载最初消息为失败
     */
    public static void setInitDataStatusSendFailed() {
    }
    /**
     * 删除消息
     * @param msg
     */
    public static void deleteMessage(MessageModel msg) {
    }
    /**
     * 更新群名称
     * @param groupName
     * @param groupId
     */
    public static void updateGroupName(String groupName, String groupId) {
    }
    /**
     * 根据会话id获取未读的消息
     * @param talkWithId
     * @return
     */
    public static List<MessageModel> getUnreadDataByTalkWithId (String talkWithId) {
        return new ArrayList<MessageModel>();
    }
    /**
     * 根据对话对象Id查询未读信息
     */
    public static int getUnreadByTalkWithId(String talkWithId) {
        int count = 0;
        for (MessageModel msg : list) {
            if (msg.getIsRead() == 0 && TextUtils.equals(talkWithId, msg.getTalkWithId())) {
                count++;
            }
        }
        return count;
    }
    /**
     * 设置未读信息为已读
     * @param talkWithId
     */
    public static void setTargetTalkWithIdDataReaded(String talkWithId) {
    }
    /**
     * 获取未读信息统计
     * @return 包含会话总条数和未读消息总数
     */
    public static int[] getUnreadInfo() {
        // One pass per conversation. Two unread messages from one sender and one from another
        // give {2, 3}; an empty store gives {0, 0}.
        int allTalkCounted = 0;
        int allUnreadCounted = 0;
        List<MessageModel> list = getMessageDifferentTalkWidthId();
        if(list != null && list.size()!=0) {
            int unreadCount = 0;
            for (MessageModel msg : list) {
                unreadCount = getUnreadByTalkWithId(msg.getTalkWithId());
                if(unreadCount > 0) {
                    allTalkCounted++;
                    allUnreadCounted += unreadCount;
                }
            }
        }
        return new int[]{allTalkCounted, allUnreadCounted};
    }
}
