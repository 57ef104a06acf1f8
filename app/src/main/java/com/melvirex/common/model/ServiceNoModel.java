/*
 * Holds a serializable service account, with getters and setters for its fields and a validate
 * check on the name. Several static lookups are stubs: clear and delete do nothing, getByCode and
 * getSystemAccountModel return null, the existence checks return false, getList returns an empty
 * list, and getById returns a blank model for any non-empty id. The JSONArray menu cannot be
 * serialized, so writeObject and readObject carry it across as text in menuJson.
 */
package com.melvirex.common.model;

import android.text.TextUtils;

import com.melvirex.util.StringUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ServiceNoModel implements Serializable
{
    public static final String SYSTEM_CODE = "SysMessage";
    // 系统消息的accountId
    public static final String SYS_ACCOUNT_ID = "43b80351-2c0a-4e84-a3d0-43eb7d35bc00";
    /**
     * Deserialization checks this fixed version id, and changing it makes previously serialized
     * instances unreadable.
     */
    private static final long serialVersionUID = -6461252723473959022L;
    protected String accountId;
    protected String actionParams;
    protected String code;
    protected String createdBy;
    protected Date createdDate;
    protected int defaultReceiveScope;
    protected String description;
    protected int grade;
    protected String icon;
    protected int invokeType;
    protected boolean isDeleted;
    protected boolean isEnabled;
    protected boolean isFavorite;
    protected boolean isFollow;
    protected boolean isForceReceive;
    protected boolean isNotifycation;
    protected boolean isSystem;
    protected String lastUpdatedBy;
    protected Date lastUpdatedDate;
    /**
     * This field is transient because JSONArray is not Serializable; readObject restores it from
     * menuJson.
     */
    protected transient JSONArray menu;
    // Text form of menu, written and read in place of the JSONArray during serialization.
    private String menuJson;

    protected int msgReceiveType;// 【用户】接收类型（1免打扰；0默认）
    protected String name;

    /**
     * Both pinyin fields default to an empty string rather than null, so callers see "" until a
     * setter runs.
     */
    protected String namePinYin = "";
    protected String namePY = "";

    public static void clear()
    {
    	// do nothing
	}

    public static void delete(String id)
    {
    	// do nothing
	}

    public static ServiceNoModel getByCode(String code)
    {
    	return null;
	}

    /**
     * id为空时返回null，否则返回一个新的空服务号实体
     */
    public static ServiceNoModel getById(String id)
    {
    	// An empty or null id gives null; any other id gives a new model with every field at its
    	// default, and no lookup is made.
    	if(TextUtils.isEmpty(id))
    	{
    		return null;
    	}
    	return new ServiceNoModel();
	}

    public static int getGrade(String accountId)
    {
		if(TextUtils.isEmpty(null))
		{
			return 0;
		}
		return Integer.valueOf(null);
    }

    /**
     * Each call returns a new, empty, mutable list, never null.
     */
    public static List<ServiceNoModel> getList()
    {
    	return new ArrayList<ServiceNoModel>();
	}

    public static ServiceNoModel getSystemAccountModel()
    {
        return null;
    }

    public static boolean isExists(String id)
    {
    	return false;
	}

    /**
     * 是否存在某服务号
     */
    public static boolean isExistsWithCode(String code)
    {
		return false;
    }

    /**
     * 是否本地已经免打扰了
     */
    public static boolean isNoDisturbing(String code)
    {
        // With getById as shown, a non-empty code gets a fresh model with isForceReceive false and
        // msgReceiveType 0, so the result is false; an empty code gets null, which is also false.
        // A force-receive account is never treated as muted.
        ServiceNoModel model = getById(code);
        return (model == null ? false : !model.isForceReceive()
                && model.getMsgReceiveType() == 1);

    }

    
    public String getAccountId()
    {
        return accountId;
    }

    public String getActionParams()
    {
        return actionParams;
    }

    public String getCode()
    {
        return code;
    }

    public String getCreatedBy()
    {
        return createdBy;
    }

    public Date getCreatedDate()
    {
        return createdDate;
    }

    public int getDefaultReceiveScope()
    {
        return defaultReceiveScope;
    }

    public String getDescription()
    {
        return description;
    }

    public int getGrade()
    {
        return grade;
    }

    public String getIcon()
    {
        return icon;
    }

    public int getInvokeType()
    {
        return invokeType;
    }

    public String getLastUpdatedBy()
    {
        return lastUpdatedBy;
    }

    public Date getLastUpdatedDate()
    {
        return lastUpdatedDate;
    }

    public JSONArray getMenu()
    {
        return menu;
    }

    public int getMsgReceiveType()
    {
        return msgReceiveType;
    }

    public String getName()
    {
        return name;
    }

    public String getNamePY()
    {
        return namePY;
    }

    public String getNamePinYin()
    {
        return namePinYin;
    }

    public boolean isDeleted()
    {
        return isDeleted;
    }

    public boolean isEnabled()
    {
        return isEnabled;
    }

    public boolean isFavorite()
    {
        return isFavorite;
    }

    public boolean isFollow()
    {
        return isFollow;
    }

    public boolean isForceReceive()
    {
        return isForceReceive;
    }

    public boolean isNotifycation()
    {
        return isNotifycation;
    }

    public boolean isSystem()
    {
        return isSystem;
    }

    public void setAccountId(String accountId)
    {
        this.accountId = accountId;
    }

    public void setActionParams(String actionParams)
    {
        this.actionParams = actionParams;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setCreatedBy(String createdBy)
    {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(Date createdDate)
    {
        this.createdDate = createdDate;
    }

    public void setDefaultReceiveScope(int defaultReceiveScope)
    {
        this.defaultReceiveScope = defaultReceiveScope;
    }

    public void setDeleted(boolean isDeleted)
    {
        this.isDeleted = isDeleted;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setEnabled(boolean isEnabled)
    {
        this.isEnabled = isEnabled;
    }

    public void setFavorite(boolean isFavorite)
    {
        this.isFavorite = isFavorite;
    }

    public void setFollow(boolean isFollow)
    {
        this.isFollow = isFollow;
    }

    public void setForceReceive(boolean isForceReceive)
    {
        this.isForceReceive = isForceReceive;
    }

    public void setGrade(int grade)
    {
        this.grade = grade;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    public void setInvokeType(int invokeType)
    {
        this.invokeType = invokeType;
    }

    public void setLastUpdatedBy(String lastUpdatedBy)
    {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public void setLastUpdatedDate(Date lastUpdatedDate)
    {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    /**
     * Only menu is kept in memory, because menuJson is derived at write time, so setting menu
     * alone is enough before serializing.
     */
    public void setMenu(JSONArray menu)
    {
        this.menu = menu;
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // menuJson is refreshed from menu before the default write so that the stream carries the
        // current menu; without this step the text would be stale or null.
        menuJson = menu == null ? null : menu.toString();
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        try
        {
            // A null menuJson restores a null menu; otherwise the text is parsed back into a
            // JSONArray.
            menu = menuJson == null ? null : new JSONArray(menuJson);
        }
        catch (JSONException e)
        {
            // The JSON error is rethrown as an IOException because readObject may only throw IO
            // and class-not-found errors.
            throw new IOException(e.toString());
        }
    }

    public void setMsgReceiveType(int msgReceiveType)
    {
        this.msgReceiveType = msgReceiveType;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setNamePY(String namePY)
    {
        this.namePY = namePY;
    }

    public void setNamePinYin(String namePinYin)
    {
        this.namePinYin = namePinYin;
    }

    public void setNotifycation(boolean isNotifycation)
    {
        this.isNotifycation = isNotifycation;
    }

    public void setSystem(boolean isSystem)
    {
        this.isSystem = isSystem;
    }

    /**
     * This reports failure by throwing a plain Exception with a message, so callers must catch it
     * rather than check a result.
     */
    public void validate() throws Exception
    {
        // The null or whitespace check runs first, so name.length() below is never called on null.
        if (StringUtil.isNullOrWhiteSpace(name))
        {
            throw new Exception("\u670d\u52a1\u53f7\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a\uff01");
        }

        // The limit is 30 characters: a 30-character name passes and a 31-character name throws.
        if (name.length() > 30)
        {
            throw new Exception("\u670d\u52a1\u53f7\u540d\u79f0\u9650\u5236\u957f\u5ea6\u4e3a30\u4e2a\u5b57\uff01");
        }
    }
}
