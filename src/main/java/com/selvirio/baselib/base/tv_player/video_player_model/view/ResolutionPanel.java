/*
 * A panel of four buttons that lets the user pick a video bitrate, with the current pick shown in
 * red on a select background. setDataSource decides which buttons are visible. It shows one button
 * per TXBitrateItem, or only the second button when there are no items. A click moves the
 * highlight and reports the matching item's index to the ResolutionChangeListener. mSelectedButton
 * and lastSelectedButton point at the same button after each call, so the next change knows which
 * highlight to clear.
 */
package com.selvirio.baselib.base.tv_player.video_player_model.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.tencent.rtmp.TXBitrateItem;
import com.selvirio.baselib.R;

import java.util.ArrayList;

public class ResolutionPanel extends FrameLayout implements View.OnClickListener {
    private Context context;
    /**
     * Buttons in layout order; position i in this list pairs with position i in bitrateItems.
     */
    private ArrayList<Button> mResolutionButtons;
    private Button mSelectedButton;
    private Button lastSelectedButton;
    private ArrayList<TXBitrateItem> bitrateItems;
    /**
     * Set true once a click has been reported. From then on setDataSource keeps the user's
     * highlight instead of resetting it to the first button, and no method here sets it back.
     */
    private boolean userSelected = false;
    private int pendingIndex = 0;
    private ResolutionChangeListener resolutionListener;

    public interface ResolutionChangeListener {
        void onResolutionChanged(int index);
    }

    public ResolutionPanel(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public ResolutionPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initViews(context);
    }

    public ResolutionPanel(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.biz_video_media_resolution_panel, this);
        mResolutionButtons = new ArrayList<>();
        mResolutionButtons.add(findViewById(R.id.button_r1));
        mResolutionButtons.add(findViewById(R.id.button_r2));
        mResolutionButtons.add(findViewById(R.id.button_r3));
        mResolutionButtons.add(findViewById(R.id.button_r4));

        // All buttons start hidden until setDataSource decides how many to show.
        for(int i =0; i < mResolutionButtons.size(); i++) {
            mResolutionButtons.get(i).setVisibility(GONE);
            mResolutionButtons.get(i).setOnClickListener(this);
        }

        // 默认选中第一个按钮
        mSelectedButton = mResolutionButtons.get(0);
        mSelectedButton.setTextColor(getResources().getColor(R.color.colorTintRed));
        mSelectedButton.setBackground(getResources().getDrawable(R.drawable.ic_resolution_select_bg));
        // Lets the next selection clear this button's red text and background.
        lastSelectedButton = mSelectedButton;
    }


    @Override
    public void onClick(View v) {
        // Clicking the button that is already selected does nothing, so the listener is not called
        // twice for the same choice.
        if (mSelectedButton == v) {
            return;
        }

        if (lastSelectedButton != null) {
            lastSelectedButton.setBackground(null);
            lastSelectedButton.setTextColor(getResources().getColor(R.color.white));
        }


        mSelectedButton = (Button)v;
        mSelectedButton.setTextColor(getResources().getColor(R.color.colorTintRed));
        mSelectedButton.setBackground(getResources().getDrawable(R.drawable.ic_resolution_select_bg));
        mSelectedButton.getId();
        // The button's list position picks the item. For example, the third button (position 2)
        // reports bitrateItems.get(2).index, which is the item's own index and may differ from 2.
        if (resolutionListener != null && bitrateItems.size() > 0) {
            TXBitrateItem bitrateItem = bitrateItems.get(mResolutionButtons.indexOf(mSelectedButton));
            resolutionListener.onResolutionChanged(bitrateItem.index);
            userSelected = true;
        }


        // Remembered so the next click or data load can un-highlight it.
        lastSelectedButton = mSelectedButton;
    }

    public void setDataSource(ArrayList<TXBitrateItem> list) {
        if (list!=null && list.size() == 0) {

        }

        if (pendingIndex == 0) {

        } else {
            if (pendingIndex != 0) {

            }
        }

        // Hides everything first so a shorter list does not leave buttons from an earlier, longer
        // list visible.
        for(int i=0;i<mResolutionButtons.size();i++) {
            mResolutionButtons.get(i).setVisibility(GONE);
        }
        pendingIndex = 0;

        // For a null or empty list, only the second button is shown and selected.
        if (list == null || list.size() == 0) {
            // 没有码率列表时只显示并选中第二个按钮
            mResolutionButtons.get(1).setVisibility(VISIBLE);
            if (lastSelectedButton != null) {
                lastSelectedButton.setBackground(null);
                lastSelectedButton.setTextColor(getResources().getColor(R.color.white));
            }
            mSelectedButton = mResolutionButtons.get(1);
            mSelectedButton.setTextColor(getResources().getColor(R.color.colorTintRed));
            mSelectedButton.setBackground(getResources().getDrawable(R.drawable.ic_resolution_select_bg));
            lastSelectedButton = mSelectedButton;
        } else {
            // The panel keeps its own copy, so changes to the caller's list later do not shift the
            // button-to-item mapping.
            bitrateItems = new ArrayList<>(list);
            // Shows buttons in order; for example, 3 items show the first three buttons and leave
            // the fourth hidden.
            for (int i = 0; i < list.size(); i ++) {
                mResolutionButtons.get(i).setVisibility(VISIBLE);
            }

            // Resets the highlight to the first button only while the user has not made a choice.
            if (!userSelected) {
                if (lastSelectedButton != null) {
                    lastSelectedButton.setBackground(null);
                    lastSelectedButton.setTextColor(getResources().getColor(R.color.white));
                    mSelectedButton = mResolutionButtons.get(0);
                    mSelectedButton.setTextColor(getResources().getColor(R.color.colorTintRed));
                    mSelectedButton.setBackground(getResources().getDrawable(R.drawable.ic_resolution_select_bg));
                    lastSelectedButton = mSelectedButton;
                }

                userSelected = false;
            }

        }

    }

    public void setResolutionChangeListener(ResolutionChangeListener listener) {
        resolutionListener = listener;
    }
}
