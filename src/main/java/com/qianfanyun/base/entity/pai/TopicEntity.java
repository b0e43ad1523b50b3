package com.qianfanyun.base.entity.pai;

/** Topics of posts. */
public class TopicEntity {

    /** One topic: its name and its page's address. */
    public static class DataEntity {
        private String name;
        /**
         * Read-only and filled from JSON. Either field may be null when the server leaves it out.
         */
        private String direct;

        public String getName() {
            return name;
        }

        public String getDirect() {
            return direct;
        }
    }
}
