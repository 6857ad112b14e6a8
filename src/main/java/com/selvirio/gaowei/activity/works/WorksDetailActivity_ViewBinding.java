/*
 * Binds WorksDetailActivity's view fields and click handling to the views of a layout. The
 * constructor looks up each required id in the source view, casts it to the field's type and
 * stores it on the target. Five clickable views get a DebouncingOnClickListener that forwards to
 * target.onClick, and each of them is kept in a private field so unbind can detach it. unbind
 * nulls every bound field and listener, and a second call throws because target is already null.
 */
package com.selvirio.gaowei.activity.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirio.gaowei.R;

public class WorksDetailActivity_ViewBinding implements Unbinder {
    private WorksDetailActivity target;

    private View viewImgUser;

    private View viewBtnLike;

    private View viewBtnBack;

    private View viewBtnSend;

    private View viewBtnReplyDelete;

    @UiThread
    public WorksDetailActivity_ViewBinding(WorksDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorksDetailActivity_ViewBinding(final WorksDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.img_user, "field 'img_user' and method 'onClick'");
        target.img_user = Utils.castView(view, R.id.img_user, "field 'img_user'", ImageView.class);
        viewImgUser = view;
        // ButterKnife's debouncing listener filters rapid repeated clicks before forwarding to the
        // activity's single onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
        target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
        target.tv_ls = Utils.findRequiredViewAsType(source, R.id.tv_ls, "field 'tv_ls'", TextView.class);
        target.view_teacher = Utils.findRequiredView(source, R.id.view_teacher, "field 'view_teacher'");
        target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
        target.tv_all_like = Utils.findRequiredViewAsType(source, R.id.tv_all_like, "field 'tv_all_like'", TextView.class);
        target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.view_btn_like, "field 'view_btn_like' and method 'onClick'");
        target.view_btn_like = view;
        viewBtnLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
        target.view_pinglun_delete = Utils.findRequiredView(source, R.id.view_pinglun_delete, "field 'view_pinglun_delete'");
        target.tv_reply_name = Utils.findRequiredViewAsType(source, R.id.tv_reply_name, "field 'tv_reply_name'", TextView.class);
        // btn_back, btn_send and btn_reply_delete have no field on the activity, so these private
        // references are the only way unbind can reach them.
        viewBtnBack = view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewBtnSend = view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewBtnReplyDelete = view = Utils.findRequiredView(source, R.id.btn_reply_delete, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WorksDetailActivity target = this.target;
        // Guards against a double unbind, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_user = null;
        target.name_user = null;
        target.tv_date = null;
        target.tv_describe = null;
        target.rv_image = null;
        target.tv_ls = null;
        target.view_teacher = null;
        target.rv_comment = null;
        target.tv_all_like = null;
        target.et_comment = null;
        target.view_btn_like = null;
        target.img_like = null;
        target.view_pinglun_delete = null;
        target.tv_reply_name = null;

        // Removing each listener drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        viewImgUser.setOnClickListener(null);
        viewImgUser = null;
        viewBtnLike.setOnClickListener(null);
        viewBtnLike = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
        viewBtnReplyDelete.setOnClickListener(null);
        viewBtnReplyDelete = null;
    }
}
