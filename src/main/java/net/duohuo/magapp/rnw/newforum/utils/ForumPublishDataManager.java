package net.duohuo.magapp.rnw.newforum.utils;

import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;

/**
 * What the publish screens share: the init config of the forum the post goes to.
 */
public class ForumPublishDataManager {
    /**
     * One instance, created eagerly. publishInitConfig stays null until a screen sets it.
     */
    private static final ForumPublishDataManager instance = new ForumPublishDataManager();

    public PublishInitConfig publishInitConfig;

    public static ForumPublishDataManager getInstance() {
        return instance;
    }
}
