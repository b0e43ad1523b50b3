// Stand-in for the novel SDK's plugin record (com.bytedance.novel.proguard.cq): a key and a value.
package com.bytedance.novel.proguard;

public class cq {
    private final String key;
    private final String value;

    public cq(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String a() {
        return key;
    }

    public String b() {
        return value;
    }
}
