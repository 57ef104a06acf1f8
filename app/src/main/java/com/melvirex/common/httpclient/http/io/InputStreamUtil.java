/*
 * Reads an input stream fully into a string, a file or a byte array. readToEnd peeks at the first
 * two bytes through getShort to decide whether to wrap the stream in a GZIPInputStream, then
 * decodes it line by line. readToEnd and saveToFile close the stream they are given, while toBytes
 * leaves it open for the caller.
 */
package com.melvirex.common.httpclient.http.io;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

/**
 * 输入流处理工具类，包含了把输入流转换为字符串，保存到文件中等方法
 */
public class InputStreamUtil {
	static final int BUFFER_SIZE = 4096;
	
	/**
	 * 将前2个字节转换为short型
	 * @param data
	 */
	protected static int getShort(byte[] data) {
		// The first byte is shifted and the second is masked to 0–255, so the bytes 0x1f and 0x8b
		// give 0x1f00 | 0x8b = 0x1f8b.
		return ((data[0] << 8) | data[1] & 0xff);
	}

	/**
	 * 将输入流转换为字符串
	 * @param is
	 * @throws IOException
	 */
	public static String readToEnd(InputStream is) throws IOException {
		return readToEnd(is, null);
	}
	/**
	 * 将输入流转换为字符串，自动识别gzip压缩的流
	 * @param is 输入流
	 * @param charsetName 编码名，如GBK, UTF-8
	 * @throws IOException
	 */
	public static String readToEnd(InputStream is, String charsetName) throws IOException {
		BufferedInputStream bin = new BufferedInputStream(is);
		// Marking before the peek and resetting after it lets the decoder read the two header
		// bytes again, so nothing is lost from the body.
		bin.mark(2);
		byte[] header = new byte[2];
		// If fewer than two bytes arrive, the unfilled slot stays 0 and cannot match the gzip
		// header; an empty stream returns -1 and is read as plain text.
		int result = bin.read(header);
		bin.reset();
		int headerData = getShort(header);
		// 0x1f8b 为gzip的文件头
		InputStream inputStream = (result != -1 && headerData == 0x1f8b) ?
                              new GZIPInputStream(bin) : bin;

		InputStreamReader isr = null;
		BufferedReader reader = null;
		StringBuilder builder = new StringBuilder();

		try {
		if (TextUtils.isEmpty(charsetName)) {
			isr = new InputStreamReader(inputStream);
		} else {
			isr = new InputStreamReader(inputStream, charsetName);
		}
		reader = new BufferedReader(isr);

		boolean isFirstinsert = true;
		// Lines are rejoined with \r\n and no trailing separator, so an empty stream yields an
		// empty string.
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			if (isFirstinsert) {
				builder.append(line);
				isFirstinsert = false;
			} else {
				builder.append("\r\n").append(line);
			}
		}
		
		} finally {
        // Closing the reader closes the whole chain; if the reader was never built, for example
        // because the charset name was rejected, the stream is closed directly.
        if (reader != null) {
            reader.close();
        } else {
            inputStream.close();
        }
		}
		return builder.toString();
	}
	/**
	 * 将输入流保存到文件中
	 * @param is 输入流
	 * @param filepath 文件绝对路径
	 * @throws IOException
	 */
	public static void saveToFile(InputStream is, String filepath) throws IOException {
		FileOutputStream fo = new FileOutputStream(filepath);
		try {
		int i;
		byte[] bytearray = new byte[1024];
		while ((i = is.read(bytearray)) > 0) {
			fo.write(bytearray, 0, i);			
		}
		} finally {
		try {
		is.close();
		} finally {
		// This nested finally closes the file even if closing the input throws.
		fo.close();
		}
		}
	}
	/**
	 * 将输入流转换为byte数组
	 * @param is 输入流
	 * @throws IOException
	 */
	public static byte[] toBytes(InputStream is) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte buffer[] = new byte[BUFFER_SIZE];
		while (true) {
			// The input stream is not closed here.
			int byteRead = is.read(buffer, 0, BUFFER_SIZE);
			if (byteRead == -1) {
				break;
			}
			output.write(buffer, 0, byteRead);
		}
		return output.toByteArray();
	}
}
