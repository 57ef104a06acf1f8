/*
 * Holds one command byte, one operate byte and an optional array of DataContent items. The string
 * constructor and setDataContent wrap a non-empty string as a single content, while
 * setDataContents replaces the whole array.
 */
package com.melvirex.sled;

/**
 * 一波数据，由一个命令+一个操作+多个数据内容组成
 */
public class DataPackage {
    protected byte commandCode; // 数据操作的数据类型,如具体的图片、头像等
    protected byte operateCode; // 数据接下来的操作，如获取、更新、删除等
    protected DataContent[] dataContents;

    public DataPackage(byte commandCode, byte operateCode) {
        this(commandCode, operateCode, null);
    }

    public DataPackage(byte commandCode, byte operateCode, String content) {
        this.commandCode = commandCode;
        this.operateCode = operateCode;
        setDataContent(content);
    }

    public byte getCommandCode() {
        return commandCode;
    }

    public DataContent[] getDataContents() {
        return dataContents;
    }

    /**
     * A null array counts as zero, which is the state after building with a null or empty string.
     */
    public int getDataCount() {
        return dataContents == null ? 0 : dataContents.length;
    }

    public byte getOperateCode() {
        return operateCode;
    }

    public void setCommandCode(byte commandCode) {
        this.commandCode = commandCode;
    }

    /**
     * 一个字符串就是一个内容
     */
    public void setDataContent(String content) {
        // A null or empty input leaves any existing array untouched instead of clearing it.
        // getBytes uses the platform default charset, not CHARSET_NAME.
        if (!"".equals(content) && null != content) {
            this.dataContents = new DataContent[]{
                    new DataContent(content.getBytes())
            };
        }
    }

    public void setDataContents(DataContent[] dataContents) {
        this.dataContents = dataContents;
    }

    public void setOperateCode(byte operateCode) {
        this.operateCode = operateCode;
    }
}
