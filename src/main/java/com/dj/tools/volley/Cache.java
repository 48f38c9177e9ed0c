/*
 * Defines a string-keyed store of response entries, where each Entry carries the payload plus
 * validation and expiry data.
 */
package com.dj.tools.volley;

import java.util.Collections;
import java.util.Map;

public interface Cache {
    
    public Entry get(String key);


    public void put(String key, Entry entry);
    

    public void initialize();
    

    public void invalidate(String key, boolean fullExpire);

    public void remove(String key);
    

    public void clear();
    
    public static class Entry {
        public byte[] data;
        

        public String etag;
        

        public long serverDate;
        

        /**
         * ttl and softTtl are absolute epoch millisecond times compared against the current clock,
         * not durations.
         */
        public long ttl;
        

        public long softTtl;
        

        /**
         * Defaults to an immutable empty map, so it is non-null unless replaced.
         */
        public Map<String, String> responseHeaders = Collections.emptyMap();
        


        public boolean isExpired() {
            return this.ttl < System.currentTimeMillis();
        }
        

        public boolean refreshNeeded() {
            return this.softTtl < System.currentTimeMillis();
        }
    }

}
