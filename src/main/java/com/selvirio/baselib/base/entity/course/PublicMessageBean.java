/*
 * One message of a public class; it implements the adapter library's MultiItemEntity, so a
 * multi-type list can choose a row layout from getItemType. The server's type string and the
 * itemType int are separate fields: itemType is never derived from type here and stays 0 until
 * setItemType is called, so callers must map type to itemType first.
 */
package com.selvirio.baselib.base.entity.course;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 公开课消息：type "0" 文字，"1" 图片，"2" 语音（url 为完整地址，audio_time 为秒数）
 */
public class PublicMessageBean implements MultiItemEntity, Serializable {

    private String type;
    private String text;
    private String url;
    private String photo;
    private String person;
    private String audio_time;
    private int itemType;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPerson() {
        return person;
    }

    public String getAudio_time() {
        return audio_time;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
