/*
 * Plain holder for one resolution choice: its name, url, type and index.
 */
package com.selvirio.baselib.base.tv_player.video_player_model.view;

public class ResolutionInfo {
    public String name;
    public String url;
    public String type;
    public int index;
}
