/*
 * Base64 helpers over commons-codec. The String methods convert text to and from UTF-8, or GBK for
 * decodeHongPiao, and report failures by printing and returning "" or null, while the byte-array
 * decoders let exceptions reach the caller.
 */
package com.meltavan.qianzhang.util;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Base64;

/***
 * Base64工具类
 */
public class StringBase64Util {
	/** 字符串所用字符集 **/
	private static final String CHARSET = "UTF-8";
	private static final String GBK = "GBK";
	/** Base64编码 **/
	public static String encode(String res) {
		try {
			Base64 base = new Base64();
			// null and "" both give "" without encoding.
			if(res!=null && "".equals(res)==false){
				return new String(base.encode(res.getBytes(CHARSET))); 
			}else{
				System.out.println("即将解密串为null或者为“” ");
				return "";
			}
		} catch (Exception e) {
			System.out.println("未知：" + e);
			return "";
		}
		
	}

	/*
	 * 字节数组Base64编码
	 */
	public static byte[] encode(byte[] res) {
		try {
			Base64  base = new Base64();
			return base.encode(res);
		} catch (Exception e) {
			System.out.println("未知：" + e);
			return null;
		}
		
	}
	
	/**
     * Base64解码
     *
     * @param str 要解码的字符串
     * @return 解码结果
	 */
	public static String decode(String str) {
		try {
			// The Base64 text becomes bytes in the platform charset, and the decoded bytes are
			// read as UTF-8; null input or any failure yields null.
			return new String(new Base64().decode(str.getBytes()),CHARSET);
		} catch (Exception e) {
			System.out.println("未知：" + e);
			return null;
		}
	}
	
	public static String decodeHongPiao(String str) {
		try {
			// Same as decode but reads the result as GBK, matching the GBK invoice XML parsed in
			// QianZhangHandleDataUtil.
			return new String(new Base64().decode(str.getBytes()),GBK);
		} catch (Exception e) {
			System.out.println("未知：" + e);
			return null;
		}
	}
	
	/**
     * Base64解码
     *
     * @param str 要解码的字节数组
     * @return 解码结果
	 */
	public static byte[] decodeByte(byte[] str) {
		return  new Base64().decode(str);
	}

	/**
	 * 将Base64编码后的文本转换为BYTE格式
	 */
	public static byte[] decodeToByte(String str) {
		// commons-codec's decoder skips line breaks in the input.
		return new Base64().decode(str);
	}
	/**
	 * Base64解码
	 */
	public static byte[] decode(byte[] str) throws UnsupportedEncodingException {
			return new Base64().decode(str);
	}
	
}
