/*
 * Interceptor that collects each written chunk as a {"log":"..."} object in a comma-separated
 * buffer; flushing encodes the buffer, stores it in outputBytes and resets.
 */
package unnamed;

/**
 * 封装JsonLog日志拦截器
 */
public final class JsonLogSink extends BaseInterceptor {

    public StringBuilder buffer = new StringBuilder();
    public boolean isFirstEntry = true;

    @Override
    public final void writeBytes(byte[] data) {
        String encString = ByteCodec.encode(data);
        if (this.isFirstEntry) {
            this.isFirstEntry = false;
        } else {
            this.buffer.append(",");
        }

        // Writes A then B give {"log":"A"},{"log":"B"}, with no enclosing brackets.
        this.buffer.append("{\"log\":").append("\"").append(encString).append("\"}");
    }

    @Override
    public final byte[] flushBytes(byte[] data) {
        byte[] result = this.outputBytes = ByteCodec.encode(this.buffer.toString());
        this.isFirstEntry = true;
        this.buffer.delete(0, this.buffer.length());
        return result;
    }

    public JsonLogSink(BaseInterceptor next) {
        super(next);
    }

    public JsonLogSink() {
    }

}
