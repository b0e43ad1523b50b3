package lib.base.core.util;

import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

import net.duohuo.magapp.rnw.MyApplication;

/** Tells the app's other screens that a post was liked or replied to, on the bus. */
public class PostSyncHelper {

    public static class LikeEvent {
        public final int targetId;
        public final boolean liked;

        LikeEvent(int targetId, boolean liked) {
            this.targetId = targetId;
            this.liked = liked;
        }
    }

    public static class ReplyEvent {
        public final int targetId;
        public final PaiReplyEntity reply;

        ReplyEvent(int targetId, PaiReplyEntity reply) {
            this.targetId = targetId;
            this.reply = reply;
        }
    }

    public static void syncLike(int targetId, boolean liked) {
        MyApplication.getBus().post(new LikeEvent(targetId, liked));
    }

    public static void syncReply(int targetId, PaiReplyEntity reply) {
        MyApplication.getBus().post(new ReplyEvent(targetId, reply));
    }
}
