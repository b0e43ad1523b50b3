// Stand-in for the Pangolin novel SDK's entry (com.bytedance.novel.pangolin.NovelSDK): NovelSDK.b.a(docker, app)
// starts the reader engine (NovelReaderSdk) with the docker as its environment.
package com.bytedance.novel.pangolin;

import android.app.Application;

import novel.reader.NovelReaderSdk;

public final class NovelSDK {

    public static final NovelSDK b = new NovelSDK();

    public void a(PangolinDocker docker, Application application) {
        NovelReaderSdk.INSTANCE.init(docker, application);
    }
}
