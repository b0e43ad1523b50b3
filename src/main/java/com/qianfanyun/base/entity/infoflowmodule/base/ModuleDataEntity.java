/*
 * The outer class only groups DataEntity and ExtEntity. DataEntity splits a page into head modules
 * and feed modules, both lists of ModuleItemEntity whose raw data each caller parses by the
 * module's type. ExtEntity adds the hot replies, also as modules, and the share card.
 */
package com.qianfanyun.base.entity.infoflowmodule.base;

import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;

import java.util.List;

/** A page made of modules: its head modules, its feed, the page's extras and the cursor of the next page. */
public class ModuleDataEntity {

    public static class DataEntity {
        private List<ModuleItemEntity> head;
        private List<ModuleItemEntity> feed;
        private ExtEntity ext;
        /**
         * Opaque text passed back when asking for the next page; this class neither parses nor
         * checks it.
         */
        private String cursors;

        public List<ModuleItemEntity> getHead() {
            return head;
        }

        public List<ModuleItemEntity> getFeed() {
            return feed;
        }

        public ExtEntity getExt() {
            return ext;
        }

        public String getCursors() {
            return cursors;
        }
    }

    public static class ExtEntity {
        private List<ModuleItemEntity> hot_reply;
        private ForumPlateShareEntity share;

        public List<ModuleItemEntity> getHot_reply() {
            return hot_reply;
        }

        public ForumPlateShareEntity getShare() {
            return share;
        }
    }
}
