// Stand-in for the novel SDK's encryption types (com.bytedance.novel.encrypt.b): a() is the type's number as
// the server's "c" header carries it.
package com.bytedance.novel.encrypt;

public enum b {
    NONE(0),
    NORMAL(1);

    private final int type;

    b(int type) {
        this.type = type;
    }

    public int a() {
        return type;
    }
}
