package com.qianfanyun.base.entity.forum.newforum;

import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lib.core.util.StringUtils;
import net.duohuo.magapp.rnw.newforum.utils.ForumPublishDataManager;

/**
 * A post being written: where it goes (target_fid, its forum_name and types, the chosen type
 * target_sid), its title and blocks (items_data), and what goes with it: place, summary, cover
 * (attaches in the style show_type, -1: none), music and who may see it (show_range).
 * Saved whole as JSON in a draft, and sent whole when published.
 */
public class PublishForumPageData implements Serializable {
    public int target_type;
    public int target_id;
    public int target_fid;
    public int target_sid;
    public String forum_name = "";
    public ThemeTypeEntity themeTypeEntity;
    public String title = "";
    public List<ForumItemEntity> items_data = new ArrayList<>();
    public String latitude = "";
    public String longitude = "";
    public String address = "";
    public String summary = "";
    public List<CommonAttachEntity> attaches = new ArrayList<>();
    public int show_type = -1;
    public MusicModel music = new MusicModel();
    /**
     * This is a ShowRangeBean type kept as a string, and "0" is the default. getShow_range_Name
     * compares with equals, so it must be "0", never 0.
     */
    public String show_range = "0";

    /** The name of show_range among the forum's watch limits. */
    public String getShow_range_Name() {
        // This is the shared config of the publish page, null until it is loaded; the name is then
        // "".
        PublishInitConfig config = ForumPublishDataManager.getInstance().publishInitConfig;
        if (config != null && config.show_range != null) {
            for (ShowRangeBean bean : config.show_range) {
                if (bean.type.equals(show_range)) {
                    return bean.name;
                }
            }
        }
        // No config, no limits, or no type equal to show_range all give an empty name.
        return "";
    }

    /**
     * Whether the post may go out: it needs a forum (code 1 and up), a title and some text or a
     * picture (code 2 and up).
     */
    public boolean judgeIsPublishEnable(int code) {
        // Enabled exactly when the tip is empty, so the button state and the tip never disagree.
        return StringUtils.isEmpty(unablePublishTip(code));
    }

    /** Why the post may not go out yet, or "" when it may. */
    public String unablePublishTip(int code) {
        // A forum is needed at every code. A fid of 0 or below means none is chosen yet.
        if (target_fid <= 0) {
            return "请选择版块";
        }
        // Below 2 only the forum is checked. For example, code 1 passes with no title and no text.
        if (code >= 2) {
            // A title of only spaces counts as empty: "   " trims to "".
            if (StringUtils.isEmpty(title == null ? null : title.trim())) {
                return "请输入标题";
            }
            for (ForumItemEntity item : items_data) {
                // The first block with text or at least one picture is enough, and the blocks
                // after it are not read. Only content is checked here, never contentWithOutHtml.
                if (!StringUtils.isEmpty(item.content) || (item.attaches != null && item.attaches.size() > 0)) {
                    return "";
                }
            }
            // No blocks at all, or only empty ones, end here.
            return "请输入内容";
        }
        return "";
    }
}
