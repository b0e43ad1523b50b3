// Stand-in for the novel SDK's reader client (com.bytedance.novel.proguard.NovelReaderClient): a ReaderClient
// with the SDK's settings; sdkConfig().dataSourceName() names the book's data source.
package com.bytedance.novel.proguard;

import android.content.Context;

import app.reader.core.ReaderClient;

public class NovelReaderClient extends ReaderClient {

    public static class SdkConfig {
        private final String dataSourceName;

        public SdkConfig(String dataSourceName) {
            this.dataSourceName = dataSourceName;
        }

        public String dataSourceName() {
            return dataSourceName;
        }
    }

    private final SdkConfig sdkConfig;

    public NovelReaderClient(Context context, ReaderConfig readerConfig, String bookId, SdkConfig sdkConfig) {
        super(context, readerConfig, bookId);
        this.sdkConfig = sdkConfig;
    }

    public SdkConfig sdkConfig() {
        return sdkConfig;
    }
}
