// Stand-in for the novel SDK's named data sources (com.bytedance.novel.data.source.NovelDataSource): none is
// configured here, so getDataSource answers null.
package com.bytedance.novel.data.source;

public class NovelDataSource extends DataSource {
    private String bookUrl;

    public static NovelDataSource getDataSource(String name) {
        return null;
    }

    public String getBookUrl() {
        return bookUrl;
    }
}
