// Stand-in for the novel SDK's ad flavour switch (com.bytedance.novel.proguard.ec): false = the TTAdSdk flavour.
package com.bytedance.novel.proguard;

public final class ec {
    public static boolean a() {
        return false;
    }
}
