/*
 * Callback to show a reply for a comment id, or a list of image URLs with a position.
 */
package com.selvirio.gaowei.comment;

import com.selvirio.baselib.base.entity.works.CommentReplyBean;

import java.util.List;

public interface CommentCallback {

    void showReply(String commentId, CommentReplyBean commentReplyBean);

    void showImages(int position, List<String> imageUrls);
}
