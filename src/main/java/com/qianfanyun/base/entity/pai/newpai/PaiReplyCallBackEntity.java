package com.qianfanyun.base.entity.pai.newpai;

/** The answer to a sent comment: the comment as a module and the content's comment count now. */
public class PaiReplyCallBackEntity {
    private ReplyModule reply;
    /**
     * A string here, while the feed keeps reply_num as an int; parse it before copying it over.
     */
    private String reply_num;

    public ReplyModule getReply() {
        return reply;
    }

    public String getReply_num() {
        return reply_num;
    }

    public static class ReplyModule {
        private int type;
        private PaiReplyEntity data;

        public int getType() {
            return type;
        }

        public PaiReplyEntity getData() {
            return data;
        }
    }
}
