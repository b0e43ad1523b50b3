// Stand-in for the novel SDK's view presenter base (com.bytedance.novel.view.BasePresenter): a() releases it.
package com.bytedance.novel.view;

public class BasePresenter {
    public void a() {
    }
}
