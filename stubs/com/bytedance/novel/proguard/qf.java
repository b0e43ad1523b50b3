// Stand-in for the reader engine's page data (com.bytedance.novel.proguard.qf): i() its chapter id, j() its
// index in the chapter, k() and l() the ad and end markers (-1 when unset).
package com.bytedance.novel.proguard;

public class qf {
    private final String chapterId;
    private final int index;
    private final int adMarker;
    private final int endMarker;

    public qf(String chapterId, int index, int adMarker, int endMarker) {
        this.chapterId = chapterId;
        this.index = index;
        this.adMarker = adMarker;
        this.endMarker = endMarker;
    }

    public String i() {
        return chapterId;
    }

    public int j() {
        return index;
    }

    public int k() {
        return adMarker;
    }

    public int l() {
        return endMarker;
    }
}
