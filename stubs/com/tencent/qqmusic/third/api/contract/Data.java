// Stand-in for the QQ Music OpenAPI (com.tencent.qqmusic.third.api.contract): the data classes that the API's JSON answers are read into (with Gson).
package com.tencent.qqmusic.third.api.contract;

public class Data {

    /** One song of a search or play-list answer. */
    public static class Song {
        /** The song's id in QQ Music; play requests name songs by it. */
        private String mid;
        private String title;
        private String singer;

        public String getMid() {
            return mid;
        }

        public String getTitle() {
            return title;
        }

        public String getSinger() {
            return singer;
        }

        @Override
        public String toString() {
            return "Song{mid=" + mid + ", title=" + title + ", singer=" + singer + "}";
        }
    }
}
