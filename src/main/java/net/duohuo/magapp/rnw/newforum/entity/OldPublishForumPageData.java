/*
 * Holds the mutable state of a forum publish page: init data, chosen theme and classification, an
 * anonymous flag, location, forum id and name, title, function name, and lists of classify info,
 * types and text-and-image blocks. Every field is public and is read or written directly. The
 * lists start empty and non-null, the coordinates start null, and several index fields start at -1
 * or 0.
 */
package net.duohuo.magapp.rnw.newforum.entity;

import com.qianfanyun.base.entity.forum.ForumInitEntity;
import com.qianfanyun.base.entity.forum.SortTypeEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.magapp.rnw.entity.forum.ClassifyInfoEntity;

public class OldPublishForumPageData {
    public ForumInitEntity.DataEntity mDataEntity;
    public int typePosition;
    public ThemeTypeEntity mThemeType;
    public int mThemeRequired = -1;
    public SortTypeEntity classifyEntity;
    /**
     * An int rather than a boolean, starting at 0.
     */
    public  int anonymous = 0;
    /**
     * Starts at -1, as does mThemeRequired.
     */
    public int mCurrentPosition = -1;   //默认为-1
    /**
     * Boxed Double, so both coordinates stay null until set.
     */
    public Double mLatitude;
    public Double mLongitude;

    public String fid = "";
    public String fname = "";
    public String publishTitle = "";
    public String tag = "";
    public String functionName = "";
    public boolean isWebviewPublishForum = false;

    public List<ClassifyInfoEntity> classifyInfoList = new ArrayList<>();
    public List<TypesBean> mList = new ArrayList<>();
    /**
     * Each entry is one text-and-images block. It starts as an empty list.
     */
    public List<NewAddImgTextEntity> mAddList = new ArrayList<>();
    public int typeId = 0;
    public int sortId = 0;


    @Override
    public String toString() {
        // Includes the nested lists, so each NewAddImgTextEntity in mAddList contributes its own
        // toString output.
        return "OldPublishForumPageData{" +
                "mDataEntity=" + mDataEntity +
                ", typePosition=" + typePosition +
                ", mThemeType=" + mThemeType +
                ", mThemeRequired=" + mThemeRequired +
                ", classifyEntity=" + classifyEntity +
                ", anonymous=" + anonymous +
                ", mCurrentPosition=" + mCurrentPosition +
                ", mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
                ", fid='" + fid + '\'' +
                ", fname='" + fname + '\'' +
                ", publishTitle='" + publishTitle + '\'' +
                ", tag='" + tag + '\'' +
                ", functionName='" + functionName + '\'' +
                ", isWebviewPublishForum=" + isWebviewPublishForum +
                ", classifyInfoList=" + classifyInfoList +
                ", mList=" + mList +
                ", mAddList=" + mAddList +
                ", typeId=" + typeId +
                ", sortId=" + sortId +
                '}';
    }
}
