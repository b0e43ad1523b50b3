/*
 * A serializable bag of parameters for opening a forum publish page: forum ids, tag, function
 * name, an optional draft, an entry source, extra text and attached files.
 */
package net.duohuo.magapp.rnw.newforum.entity;

import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;

import java.io.Serializable;
import java.util.List;

public class ForumPublishPageParmer implements Serializable {
    public String tag;
    public int forumId;
    public int fid;
    public String functionName;
    public boolean isGoToMain;
    /**
     * Starts at 0. ext starts as an empty string, and the reference fields start as null.
     */
    public int publishId = 0;
    public NewDraftEntity myDraftEntity;
    public int forumPublishEnterFrom;
    public String ext = "";
    public List<FileEntity> list;
}
