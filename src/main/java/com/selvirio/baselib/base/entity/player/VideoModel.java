/*
 * Describes one playable video through public fields, including a list of alternative URLs, each
 * paired with a title.
 */
package com.selvirio.baselib.base.entity.player;

import java.util.List;

public class VideoModel {
    /**
     * 视频标题
     */
    public String title;
    /**
     * 视频链接地址
     */
    public String videoURL;

    /**
     * 默认图片
     */
    public String placeholderImage;
    /**
     * 视频fileid
     */
    public String fileid;
    /**
     * 视频appid
     */
    public int appid;

    /**
     * 多分辨率列表
     */
    public List<VideoPlayerURL> multiVideoURLs;

    /**
     * 视频时长
     */
    public int duration;

    /**
     * Pairs a title with a URL; the no-argument constructor leaves both null.
     */
    public static class VideoPlayerURL {
        public String title;
        public String url;

        public VideoPlayerURL() {
        }

        public VideoPlayerURL(String title, String url) {
            this.title = title;
            this.url = url;
        }


        /**
         * Builds a debug string; title "HD" and url "u" give SuperPlayerUrl{title='HD', url='u'},
         * and null fields print as null.
         */
        @Override
        public String toString() {
            return "SuperPlayerUrl{" +
                    "title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
