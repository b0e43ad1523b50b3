// Stand-in for the Pangolin novel SDK's docker (com.bytedance.novel.pangolin.PangolinDocker): the host
// environment built from NovelInitConfig; its parts are the app's DefaultNovelEnvironment ones.
package com.bytedance.novel.pangolin;

import com.bytedance.novel.proguard.bc;
import com.bytedance.novel.proguard.bd;
import com.bytedance.novel.proguard.bh;
import com.bytedance.novel.proguard.bt;
import com.bytedance.novel.proguard.bv;
import com.bytedance.novel.proguard.cb;
import com.bytedance.novel.proguard.dd;

import app.host.ui.HostBridge;
import app.novel.core.DefaultNovelEnvironment;
import app.novel.manager.NovelInitConfig;

public class PangolinDocker extends HostBridge {
    private final NovelInitConfig config;
    private final DefaultNovelEnvironment parts = new DefaultNovelEnvironment();
    private final bc networkConfig = new bc();

    public PangolinDocker(NovelInitConfig config) {
        this.config = config;
    }

    @Override
    public bc getNetworkConfig() {
        return networkConfig;
    }

    @Override
    public bd createAppInfo() {
        return parts.createAppInfo();
    }

    @Override
    public bh createCallbackRegistry() {
        return parts.createCallbackRegistry();
    }

    @Override
    public bt createLogger() {
        return parts.createLogger();
    }

    @Override
    public dd createEventTracker() {
        return parts.createEventTracker();
    }

    @Override
    public bv createResourceLoader() {
        return parts.createResourceLoader();
    }

    @Override
    public cb createEventReporter() {
        return parts.createEventReporter();
    }
}
