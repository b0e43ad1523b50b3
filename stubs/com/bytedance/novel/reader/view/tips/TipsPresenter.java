// Stand-in for the novel SDK's tips presenter (com.bytedance.novel.reader.view.tips.TipsPresenter).
package com.bytedance.novel.reader.view.tips;

import com.bytedance.novel.view.BasePresenter;

import reader.tips.ReaderTipsView;

public class TipsPresenter extends BasePresenter {
    private final ReaderTipsView view;

    public TipsPresenter(ReaderTipsView view) {
        this.view = view;
    }
}
