// Stand-in for the novel SDK's callback registry part (com.bytedance.novel.proguard.bh).
package com.bytedance.novel.proguard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class bh {
    public abstract void a(Function1<? super String, Unit> function1);
}
