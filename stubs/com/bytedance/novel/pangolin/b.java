// Stand-in for the novel SDK's bounded map (com.bytedance.novel.pangolin.b): keeps the last `max` entries.
package com.bytedance.novel.pangolin;

import java.util.LinkedHashMap;
import java.util.Map;

public class b<K, V> extends LinkedHashMap<K, V> {
    private final int max;

    public b(int max) {
        super(max, 0.75f, true);
        this.max = max;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > max;
    }
}
