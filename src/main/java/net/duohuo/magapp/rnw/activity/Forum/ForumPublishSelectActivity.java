/*
 * Lists parent forums with their child forums so the user can pick the forum a post goes to.
 * loadChoices uses the list held in MyApplication.getParentForumsList() when it is not empty.
 * Otherwise it shows the loading view, fetches the parent forums and appends them to that shared
 * list, then shows them. showForums adds a header row for each parent and a tappable row for each
 * child forum, marking the one whose fid matches the extra. A tap posts a ForumChangeEvent on the
 * app bus and closes the page. A failed load shows the loading view's failure state.
 */
package net.duohuo.magapp.rnw.activity.Forum;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.ParentForumEntity;

import java.util.List;

import app.bus.event.core.model.forum.ForumChangeEvent;
import common.base.core.api.ForumApi;
import common.base.core.network.rx.HttpCallback;
import common.base.core.network.rx.SchedulerTransformers;
import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.newforum.activity.ChooseListActivity;

/**
 * Chooses the forum a post goes to: the site's parent forums (loaded once into
 * MyApplication.getParentForumsList()) with their forums; a tap on a forum posts a ForumChangeEvent.
 * The extra "fid" marks the forum chosen now.
 */
public class ForumPublishSelectActivity extends ChooseListActivity {

    @Override
    protected String getTitleText() {
        return "选择版块";
    }

    @Override
    protected void loadChoices() {
        // A non-empty list means an earlier load filled it, so no request is made. An empty server
        // answer leaves the list empty, so the next open fetches again.
        if (!MyApplication.getParentForumsList().isEmpty()) {
            showForums();
            return;
        }
        mLoadingView.showLoading(true);
        HttpClient.getInstance().create(ForumApi.class).getParentForums()
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(new HttpCallback<List<ParentForumEntity>>() {
                    @Override
                    public void onSuccess(List<ParentForumEntity> parentForums) {
                        // Appended to the app-wide list, so later opens of this page reuse it
                        // without a request.
                        MyApplication.getParentForumsList().addAll(parentForums);
                        showForums();
                    }

                    @Override
                    public void onOtherRet(BaseEntity baseEntity, int ret) {
                        // ret is the server's result code for an answer that is not a success; it
                        // is shown as the failure.
                        mLoadingView.showFailed(ret);
                    }

                    @Override
                    public void onFail(Throwable e, int httpCode) {
                        mLoadingView.showFailed(httpCode);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    private void showForums() {
        mLoadingView.dismissLoadingView();
        // A missing extra gives 0, so no row is marked unless a forum's fid is 0.
        int chosen = getIntent().getIntExtra("fid", 0);
        for (ParentForumEntity parent : MyApplication.getParentForumsList()) {
            // A null click handler leaves the parent rows as plain headers that cannot be chosen.
            addRow(parent.name, null);
            for (ParentForumEntity forum : parent.forums) {
                // With "fid" 12, the forum with fid 12 reads "✓ name"; the others are indented by
                // four spaces instead.
                addRow((forum.fid == chosen ? "✓ " : "    ") + forum.name, v -> {
                    // The fid is sent as a string and the third event argument is null. The page
                    // closes right after, so only one choice is sent.
                    MyApplication.getBus().post(new ForumChangeEvent(String.valueOf(forum.fid), forum.name, null));
                    finish();
                });
            }
        }
    }
}
