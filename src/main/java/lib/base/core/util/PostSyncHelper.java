package lib.base.core.util;

import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

/**
 * Would tell the app's other screens that a post was liked or replied to; no other screen here shows a
 * post's likes or replies while it is open, so there is no one to tell.
 */
public class PostSyncHelper {

    /**
     * Both methods do nothing with their arguments, so any value, null included, is accepted.
     */
    public static void syncLike(int targetId, boolean liked) {
    }

    public static void syncReply(int targetId, PaiReplyEntity reply) {
    }
}
