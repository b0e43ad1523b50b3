// Stand-in for the novel SDK's logger part (com.bytedance.novel.proguard.bt).
package com.bytedance.novel.proguard;

public abstract class bt {
    public abstract void a(String msg, String obj);

    public abstract void b(String msg, String obj);

    public abstract void c(String msg, String obj);
}
