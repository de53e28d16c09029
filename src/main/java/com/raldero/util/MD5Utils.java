/*
 * Hashes the UTF-8 bytes of the text with MD5 and returns the digest as 32 lowercase hex
 * characters.
 */
package com.raldero.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密，结果为小写十六进制
 */
public class MD5Utils {

	public static String getMD5(String text) {
		StringBuilder hex = new StringBuilder();
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			for (byte b : digest) {
				// b & 0xff turns a negative byte such as -1 into 255, printed as "ff", so every
				// byte gives exactly two digits.
				hex.append(String.format("%02x", b & 0xff));
			}
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return hex.toString();
	}
}
