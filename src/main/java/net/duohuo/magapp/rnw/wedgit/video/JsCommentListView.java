package net.duohuo.magapp.rnw.wedgit.video;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.module.main.core.util.FileOpenUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A post's comments as the site's web page gives them (its reply_url), opened in the app's web view. */
public class JsCommentListView {
    private final Context context;
    private final String replyUrl;
    private Function0<Unit> onReplySuccess;

    public JsCommentListView(Context context, FragmentManager manager, int replyNum, int targetId, String sourceTag, String replyUrl) {
        this.context = context;
        this.replyUrl = replyUrl;
    }

    public void setForumId(int forumId) {
    }

    public void setOnReplySuccess(Function0<Unit> onReplySuccess) {
        this.onReplySuccess = onReplySuccess;
    }

    /**
     * Each call opens replyUrl again through FileOpenUtils. The comments come from that page, not
     * from this object.
     */
    public void show() {
        FileOpenUtils.open(context, replyUrl, false);
    }
}
