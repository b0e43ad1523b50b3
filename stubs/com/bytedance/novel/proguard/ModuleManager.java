// Stand-in for the novel SDK's module table (com.bytedance.novel.proguard.ModuleManager): "BUSINESS" is the
// business module.
package com.bytedance.novel.proguard;

public final class ModuleManager {
    private static final BusinessModule business = new BusinessModule();

    public static Object getModule(String name) {
        return "BUSINESS".equals(name) ? business : null;
    }
}
