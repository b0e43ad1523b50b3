/*
 * Read model for a home page response. DataEntity groups the three parts. ExtItemEntity carries
 * the owner, the viewer's relation flags, privacy, tabs and share data, and the nested UserInfo,
 * TabsBean and ShareBean are plain value holders. Every member has a getter only, except
 * DataEntity.setTop, so after parsing only the top modules can be replaced.
 */
package com.qianfanyun.base.entity.my;

import com.qianfanyun.base.entity.PrivacyEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

/**
 * A user's home page as the server sends it: the header modules (top), the modules above the tabs
 * (head) and the page's facts (ext: the user, the viewer's relation to them, the tabs, the share).
 */
public class CompanyActivityEntity {

    /**
     * No field here has a default, so a list or object the server omits stays null.
     */
    public static class DataEntity {
        private List<ModuleItemEntity> top;
        private List<ModuleItemEntity> head;
        private ExtItemEntity ext;

        public List<ModuleItemEntity> getTop() {
            return top;
        }

        /**
         * The only setter on the page, letting code swap in header modules after parsing,
         * including entities the app made rather than server JSON.
         */
        public void setTop(List<ModuleItemEntity> top) {
            this.top = top;
        }

        public List<ModuleItemEntity> getHead() {
            return head;
        }

        public ExtItemEntity getExt() {
            return ext;
        }
    }

    public static class ExtItemEntity {
        /** 1: a person's page, else a shop page shown from share.url. */
        private int is_user;
        /**
         * This and the relation and state flags below are raw ints with no mapping to booleans;
         * nothing in this class defines which values count as set, and values other than 0 and 1
         * pass through unchanged.
         */
        private int is_logoff;
        private int is_follow;
        private int is_be_followed;
        private int in_blacklist;
        private int in_her_blacklist;
        private int is_join_meet;
        private int is_service_account;
        private String remark_name;
        private UserInfo user;
        private PrivacyEntity home_page_privacy;
        private ShareBean share;
        private List<TabsBean> tabs;

        public int getIs_user() {
            return is_user;
        }

        public int getIs_logoff() {
            return is_logoff;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public int getIs_be_followed() {
            return is_be_followed;
        }

        public int getIn_blacklist() {
            return in_blacklist;
        }

        public int getIn_her_blacklist() {
            return in_her_blacklist;
        }

        public int getIs_join_meet() {
            return is_join_meet;
        }

        public int getIs_service_account() {
            return is_service_account;
        }

        public String getRemark_name() {
            return remark_name;
        }

        public UserInfo getUser() {
            return user;
        }

        public PrivacyEntity getHome_page_privacy() {
            return home_page_privacy;
        }

        public ShareBean getShare() {
            return share;
        }

        public List<TabsBean> getTabs() {
            return tabs;
        }

        /**
         * The page owner's identity; user_id is an int, while username, avatar and hx_id are
         * strings used as sent.
         */
        public static class UserInfo {
            private int user_id;
            private String username;
            private String avatar;
            private String hx_id;

            public int getUser_id() {
                return user_id;
            }

            public String getUsername() {
                return username;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getHx_id() {
                return hx_id;
            }
        }

        /** One tab of the page; type 1, 4, 5: mixed lists, 2: album, 3: data list, 6: a web page at url. */
        public static class TabsBean {
            /**
             * Not checked against the listed values, so an unknown number passes through unchanged
             * to whatever code builds the tabs.
             */
            private int type;
            private String name;
            private String url;

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Same idea as ForumPlateShareEntity, but the fields are named content and pic instead of
         * desc and image, so one cannot stand in for the other without mapping each field.
         */
        public static class ShareBean {
            private String title;
            private String content;
            private String pic;
            /**
             * Besides sharing, a shop page (is_user not 1) is shown from this address, so it is
             * read even when nothing is shared; it is null if the server omits it.
             */
            private String url;
            private String direct;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getPic() {
                return pic;
            }

            public String getUrl() {
                return url;
            }

            public String getDirect() {
                return direct;
            }
        }
    }
}
