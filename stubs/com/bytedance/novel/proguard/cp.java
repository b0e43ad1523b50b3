// Stand-in for the reader engine's view lookup (com.bytedance.novel.proguard.cp): b(client) is the reader view
// the client drives, null once it is gone.
package com.bytedance.novel.proguard;

import com.bytedance.novel.reader.view.NovelReaderView;

public final class cp {
    public static NovelReaderView b(gt client) {
        return client.a().get();
    }
}
