// Stand-in for the novel SDK's chapter pay kinds (com.bytedance.novel.data.NeedPlay).
package com.bytedance.novel.data;

public enum NeedPlay {
    UNDEFINE(-1), FREE(0), PAY(1), LIMIT_FREE(2);

    private final int value;

    NeedPlay(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
