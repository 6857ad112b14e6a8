/*
 * Keeps a single loading dialog in a static field shared by every caller. createLoadingDialog
 * inflates the dialog layout, starts the spinner animation on its image, wraps the layout in a
 * styled Dialog and stores it in the field. showLoading builds and shows a dialog only while the
 * field is empty. dismissLoading cancels the dialog and clears the field so that the next
 * showLoading builds a fresh one.
 */
package com.selvirio.baselib.base.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvirio.baselib.R;

public class LoadingDialogUtil {
    /**
     * The one dialog that showLoading and dismissLoading share; showLoading relies on it staying
     * non-null until dismissLoading clears it, so that repeated calls never stack dialogs.
     */
    public static Dialog dialog;

    /**
     * Returns null for a null context. Every call overwrites the shared field, so a dialog made
     * here directly is also the one dismissLoading cancels.
     */
    public static Dialog createLoadingDialog(Context context) {
        if (context == null)
            return null;
        @SuppressLint("InflateParams")
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);// 得到加载view
        LinearLayout layout = v.findViewById(R.id.dialog_view);// 加载布局
        ImageView img = v.findViewById(R.id.img);
        TextView loadingTxt = v.findViewById(R.id.tipTextView);
        // 加载动画
        Animation am = AnimationUtils.loadAnimation(context, R.anim.anim_dialog_load);
        // 使用ImageView显示动画
        img.startAnimation(am);
        dialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        dialog.setCancelable(true); // 可以用“返回键”取消
        dialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局

        return dialog;
    }

    /**
     * cancel also fires any cancel listener before dismissing, and clearing the field lets
     * showLoading create again.
     */
    public static void dismissLoading() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * Does nothing while a dialog is held. Outside touches don't close the dialog, and any
     * exception from showing it is printed.
     */
    public static void showLoading(final Activity activity) {
        if (dialog == null && (dialog == null || !dialog.isShowing())) {
            dialog = createLoadingDialog(activity);
            try {
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
