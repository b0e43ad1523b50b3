/*
 * Header module data for a home page. Every field, including those of the nested User, has a
 * setter, so code can change it after parsing, for example is_followed.
 */
package com.qianfanyun.base.entity.my;

/** The header module of a home page: the user and their fans count. */
public class PersonHeadItemEntity {
    private User user;
    /**
     * Text, not a number: it cannot be incremented directly and must be parsed first if a count
     * has to change.
     */
    private String fans;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public static class User {
        private String avatar;
        /** 0: not set, 1: male, else female. */
        private int gender;
        /**
         * An int flag kept as sent; this class does not define which values mean followed.
         */
        private int is_followed;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getIs_followed() {
            return is_followed;
        }

        public void setIs_followed(int is_followed) {
            this.is_followed = is_followed;
        }
    }
}
