package com.evledex.dzfs.communication.protocol;

/** 签字板需要上传的图片，结构与PhotoPacket相同 */
public class SignPacket extends PhotoPacket {
}
