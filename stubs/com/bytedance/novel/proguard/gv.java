// Stand-in for the novel SDK's core module (com.bytedance.novel.proguard.gv), started first by NovelModuleLoader.
package com.bytedance.novel.proguard;

public class gv {
    public void onSDKInit() {
    }
}
