// Stand-in for the novel SDK's chapter info (com.bytedance.novel.data.item.NovelChapterInfo): title, whether it
// is paid (NeedPlay values) and its purchase state (PurchaseStatus values).
package com.bytedance.novel.data.item;

public class NovelChapterInfo {
    private final String title;
    private final int needPay;
    private final int purchaseStatus;

    public NovelChapterInfo(String title, int needPay, int purchaseStatus) {
        this.title = title;
        this.needPay = needPay;
        this.purchaseStatus = purchaseStatus;
    }

    public String getTitle() {
        return title;
    }

    public int getNeedPay() {
        return needPay;
    }

    public int getPurchaseStatus() {
        return purchaseStatus;
    }
}
