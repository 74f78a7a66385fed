/*
 * Digests strings or byte arrays with the algorithm named by ByteCodec.decode("ETUQ1"), then
 * renders the bytes through ByteCodec as hex or in its encoded form. String input goes through
 * ByteCodec.toBytes before hashing. The helpers differ in how they handle a null message or a
 * failed digest.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密工具
 */
public final class Md5Util {
	
	public static String md5Hex(String message) {
		// Null input returns null without digesting. A failed digest passes the empty array from
		// md5Bytes to toHex.
		return message == null ? null : ByteCodec.toHex(md5Bytes(message));
	}
	
	public static String md5Encoded(String message) {
		// There is no null guard here: a null message yields a null digest, not the empty array.
		return ByteCodec.encode(md5BytesOrEmpty(message));
	}
	
	// 仅供内部调用
	private static byte[] md5Bytes(String message) {
		
		// The empty array is kept only when digesting throws, and the failure is reported under
		// the tags "MD5" and "gmb".
		byte[] key = new byte[0];
		
		try {
			
			key = digestUtf8Bytes(message);
			
		}catch(Throwable t){
	        
	        ErrorReporter.report(t, "MD5", "gmb");
		}
		
		return key;
	}
	
	private static byte[] md5BytesOrEmpty(String message) {
		
		byte[] key = new byte[0];
		
		try {
			
			key = digestUtf8Bytes(message);
			
		}catch(Throwable t){
	        
	        t.printStackTrace();
		}
		
		return key;
	}
	
	// 计算字符串的摘要，字符串为空时返回null
	private static byte[] digestUtf8Bytes(String message) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		
		if(message == null){
			
			return null;
		}
		
		MessageDigest algorithm = MessageDigest.getInstance(ByteCodec.decode("ETUQ1"));
		algorithm.update(ByteCodec.toBytes(message));
		return algorithm.digest();
	}
	
	// 用指定的摘要算法计算字节数组的摘要
	private static byte[] digest(byte[] input, String algorithm) {
		
		byte[] output = null;
		
		try {
			// 创建一个提供信息摘要算法的对象
			MessageDigest mdInst = MessageDigest.getInstance(algorithm);
			
			// 使用指定的字节数组更新摘要
			mdInst.update(input);
			
			// 获得摘要
			output = mdInst.digest();
			
		}catch(Throwable t){
	        
	        ErrorReporter.report(t, "MD5", "gmb");
		}
		
		return output;
	}
	
	public static String md5Hex(byte[] data){
		
		// digest returns null when it fails, and that null is passed on to ByteCodec.toHex.
		return ByteCodec.toHex(digest(data, ByteCodec.decode("ETUQ1")));
	}
}
