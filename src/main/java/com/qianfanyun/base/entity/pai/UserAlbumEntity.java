package com.qianfanyun.base.entity.pai;

import com.qianfanyun.base.entity.AttachesEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A user's album: each entry is one post's pictures (attaches) with the post's link (direct).
 */
public class UserAlbumEntity {

    /**
     * Only the entry is serializable, so entries can be passed on but the outer class cannot.
     */
    public static class DataEntity implements Serializable {
        private String direct;
        /**
         * AttachesEntity must be serializable for an entry to be written out.
         */
        private List<AttachesEntity> attaches;

        public String getDirect() {
            return direct;
        }

        public List<AttachesEntity> getAttaches() {
            return attaches;
        }
    }
}
