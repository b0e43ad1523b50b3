// Stand-in for the class the novel SDK's build generates from @NovelModule("novelchannel")
// (com.bytedance.novel.compile_module.novelchannelImpl): hands the module calls on to NovelChannelModule.
package com.bytedance.novel.compile_module;

import app.host.ui.NovelChannelModule;
import app.novel.module.ModuleCreateContext;

public class novelchannelImpl {
    private static final NovelChannelModule module = new NovelChannelModule();

    public void onSDKInit() {
        module.onSDKInit();
    }

    public void onNovelModuleCreate(ModuleCreateContext context) {
        module.onNovelModuleCreate(context);
    }
}
