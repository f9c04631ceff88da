package com.android.volley;

import java.util.Collections;
import java.util.Map;

/**
 * 数据缓存接口
 */
public interface Cache {
    /**
     * 检索一个基于key的缓存条目，如果没有发现缓存，返回null。
     */
    public Entry get(String key);

    /**
     * Adds or replaces an entry to the cache.
     * @param key Cache key
     * @param entry Data to store and metadata for cache coherency, TTL, etc.
     */
    public void put(String key, Entry entry);

    /**
     * Performs any potentially long-running actions needed to initialize the cache.
     */
    public void initialize();

    /**
     * Invalidates an entry in the cache.
     * @param key Cache key
     * @param fullExpire True to fully expire the entry, false to soft expire
     */
    public void invalidate(String key, boolean fullExpire);

    /**
     * Removes an entry from the cache.
     * @param key Cache key
     */
    public void remove(String key);

    /**
     * Empties the cache.  将其清空
     */
    public void clear();

    /**
     * Data and metadata for an entry returned by the cache.
     *   元数据:关于数据的数据
     */
    public static class Entry {
        /** The data returned from cache.  来自缓存*/
        public byte[] data;

        /** ETag for cache coherence. */
        public String etag;

        /** Date of this response as reported by the server. */
        public long serverDate;

        /** TTL for this record. 记录的存活时间*/
        public long ttl;

        /** Soft TTL for this record. */
        public long softTtl;

        /** Response headers; empty by default. */
        public Map<String, String> responseHeaders = Collections.emptyMap();

        /** True if the entry is expired. 是否过期*/
        public boolean isExpired() {
            return this.ttl < System.currentTimeMillis();
        }

        /** True if a refresh is needed from the original data source. 是否需要从源数据刷新数据*/
        public boolean refreshNeeded() {
            return this.softTtl < System.currentTimeMillis();
        }
    }

}
