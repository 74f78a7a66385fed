/*
 * Prepends a freshly built block of device and app details to every body passed to prefix.
 * buildDeviceInfo writes twelve fields through ByteCodec into a stream and ends it with a zero
 * byte. prefix then copies that block and the body, in that order, into a new array.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.ByteArrayOutputStream;

/**
 * 就是在待请求的数据上加上一些设备信息前缀
 */
public final class DeviceInfoPrefixer extends BaseInterceptor {

    public Context context;

    public DeviceInfoPrefixer(Context context, BaseInterceptor base) {
        super(base);
        this.context = context;
    }

    public static int minorVersion = 13;
    public static int buildVersion = 6;

    private static byte[] buildDeviceInfo(Context context) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] result = new byte[0];
        try {
            ByteCodec.writeField(stream, "1.2." + minorVersion + "." + buildVersion);
            ByteCodec.writeField(stream, "Android");
            ByteCodec.writeField(stream, DeviceUtils.getOsVersion());
            ByteCodec.writeField(stream, DeviceUtils.getModelName());
            ByteCodec.writeField(stream, DeviceUtils.getImei(context));
            ByteCodec.writeField(stream, Build.MANUFACTURER);
            ByteCodec.writeField(stream, Build.MODEL);
            ByteCodec.writeField(stream, Build.DEVICE);
            ByteCodec.writeField(stream, DeviceUtils.getSerial());
            ByteCodec.writeField(stream, SystemInfoUtils.getAppVersion(context));
            ByteCodec.writeField(stream, SystemInfoUtils.getChannel(context));
            ByteCodec.writeField(stream, SystemInfoUtils.getNetworkType(context));
            stream.write(new byte[]{0});
            result = stream.toByteArray();
        } catch (Throwable e) {
            // Any failure leaves result as the empty array because it is assigned only after the
            // last write, so prefix then returns a plain copy of body.
            CrashReporter.report(e, "sm", "gh");
        } finally {
            try {
                stream.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public final byte[] prefix(byte[] body) {
        byte[] preBody = buildDeviceInfo(context);
        // The device block is rebuilt on every call, not cached, and a null body throws
        // NullPointerException here.
        final byte[] result = new byte[preBody.length + body.length];
        System.arraycopy(preBody, 0, result, 0, preBody.length);
        System.arraycopy(body, 0, result, preBody.length, body.length);
        return result;
    }
}
