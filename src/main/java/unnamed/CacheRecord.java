package unnamed;

import java.util.List;
import java.util.Map;

/**
 * 缓存的数据：HTTP响应结果
 */
public final class CacheRecord {

    /**
     * 响应头
     */
    public Map<String, List<String>> headers;

    /**
     * 响应数据
     */
    public byte[] body;

    /**
     * 缓存计算的大小
     */
    public int size;

}
