/*
 * Keyed record holding a code, a token and an expiry time in epoch milliseconds, each set through
 * its own setter.
 */
package unnamed;

/**
 * 带过期时间的记录
 */
public class ExpirableRecord {
	public String key;
	public int code;
	public long expireTime;
	public String token;
	
	public ExpirableRecord(String key) {
		this.key = key;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}
	public void setToken(String token){ this.token = token; }
	/**
	 * The wall clock is read on every call, and a cleared expiry of 0 always reads as invalid.
	 */
	public boolean isValid() {
		return expireTime > System.currentTimeMillis();
		
	}
	public void clearExpireTime() {
		this.expireTime = 0;
	}
}
