/*
 * Holds SDK settings, keeping several values both in plain form and as a CodecUtil-encoded copy;
 * only the encoded fields and enabled carry DbField annotations. The Builder-based constructor
 * fills both forms. The getters for device id, serial, mode and packages decode the stored copy
 * when the plain field is empty and cache the result in that field. An instance filled only
 * through its annotated fields can therefore still return plain values.
 */
package unnamed;

import android.text.TextUtils;

/**
 * sdk的配置
 */
@DbTable(name = "a")
public final class SdkConfig {

	/**
	 * Stored encoded as one string, with each package followed by a semicolon.
	 */
	public String[] packages = null;

	/** app的key */
	public String appKey;
	public String deviceId;
	public String serial;
	/** 渠道 */
	public String channel;
	public String mode;
	/** 是否启用 */
	@DbField(name = "a6", type = 2)
	public int enabled = 1;// 如果没有值则为启用（0为禁用，1为启用）

	@DbField(name = "a2", type = 6)
	public String encodedDeviceId;
	@DbField(name = "a1", type = 6)
	public String encodedSerial;
	@DbField(name = "a3", type = 6)
	public String encodedChannel;
	@DbField(name = "a4", type = 6)
	public String encodedPackages;
	@DbField(name = "a5", type = 6)
	public String encodedMode;

	private SdkConfig() {
	}

	private SdkConfig(Builder builder) {
		appKey = builder.appKey;
		deviceId = builder.deviceId;
		serial = builder.serial;
		channel = builder.channel;
		enabled = builder.enabled ? 1 : 0;
		mode = builder.mode;
		packages = builder.packages;

		// Encoding runs after the plain fields are copied, so both forms hold the same values.
		encodedDeviceId = CodecUtil.encode(deviceId);
		encodedSerial = CodecUtil.encode(serial);
		encodedChannel = CodecUtil.encode(channel);
		encodedPackages = CodecUtil.encode(joinPackages(packages));
		encodedMode = CodecUtil.encode(mode);
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled ? 1 : 0;
	}

	public final boolean isEnabled() {
		// Any stored value other than 1 counts as disabled.
		return this.enabled == 1;
	}

	public final String getAppKey() {
		return appKey;
	}

	public final String getDeviceId() {
		if (TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(encodedDeviceId)) {
			deviceId = CodecUtil.decode(encodedDeviceId);
		}
		return deviceId;
	}

	public final String getSerial() {
		if (TextUtils.isEmpty(serial) && !TextUtils.isEmpty(encodedSerial)) {
			serial = CodecUtil.decode(encodedSerial);
		}
		return serial;
	}

	public final String getMode() {
		if (TextUtils.isEmpty(mode) && !TextUtils.isEmpty(encodedMode)) {
			mode = CodecUtil.decode(encodedMode);
		}
		if (TextUtils.isEmpty(mode)) {
			// The "standard" default is cached into the field, so later calls skip decoding.
			mode = "standard";
		}
		return mode;
	}

	@Override
	@SuppressWarnings("ConstantConditions")
	public final boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o == this) {
			return true;
		}
		if (SdkConfig.class != o.getClass()) {
			return false;
		}
		try {
			SdkConfig sd = (SdkConfig) o;
			// Only serial, appKey and deviceId are compared. A null in any of them on this object
			// throws, and the catch below turns that into false.
			return serial.equals(sd.serial) && appKey.equals(sd.appKey) && deviceId.equals(sd.deviceId);
		} catch (Throwable e) {

		}
		return false;
	}

	public final String[] getPackages() {
		if (packages == null || packages.length == 0) {
			if (!TextUtils.isEmpty(encodedPackages)) {
				packages = splitPackages(CodecUtil.decode(encodedPackages));
			}
		}
		return packages.clone();
	}

	/**
	 * 分割子包的packages字符串
	 */
	private static String[] splitPackages(String source) {
		try {
			// Example: "a;b;" splits to {"a","b"}, because split drops trailing empty strings.
			return source.split(";");
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 合并多个子包
	 */
	private static String joinPackages(String[] packages) {
		if (packages == null) {
			return null;
		}
		try {
			StringBuilder result = new StringBuilder();
			for (String pac : packages) {
				// Example: {"a","b"} gives "a;b;", with a trailing separator; an empty array gives
				// "".
				result.append(pac).append(";");
			}
			return result.toString();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}


	public static final class Builder {

		private String appKey;
		private String deviceId;
		private String serial;
		private String channel;
		private String mode = "standard";
		private boolean enabled = true;
		private String[] packages = null;

		public Builder(String serial, String appKey, String channel) {
			this.appKey = appKey;
			// The device id defaults to appKey until setDeviceId is called.
			this.deviceId = appKey;
			this.channel = channel;
			this.serial = serial;
		}

		public final Builder setPackages(String[] packages) {
			if (packages != null) {
				// Copies the array; a null argument leaves the current value unchanged.
				this.packages = packages.clone();
			}
			return this;
		}

		public final Builder setDeviceId(String deviceId) {
			this.deviceId = deviceId;
			return this;
		}

		public final SdkConfig build() throws com.amap.api.col._3nl.jf {
			// build requires setPackages to have been called with a non-null array.
			if (packages == null) {
				throw new com.amap.api.col._3nl.jf("sdk packages is null");
			}
			return new SdkConfig(this);
		}
	}
}
