/*
 * Screen for publishing a work: the user writes a description, picks up to nine images and submits
 * them through WorkUploadPresenter. selectedMedia backs the grid adapter and ends with an empty
 * LocalMedia that renders as the add button, so the picked count is size minus one and new picks
 * are inserted at the front. Gallery results come back through onActivityResult under request code
 * 188, and submit sends the compressed paths of the picked images. showResponse then clears the
 * picker cache, posts a FabuEvent and closes the screen.
 */
package com.selvirio.gaowei.activity.works;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.selvirio.baselib.base.activity.BaseMvpActivity;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.event.FabuEvent;
import com.selvirio.baselib.base.image.ImageLoader2;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.utils.CommonUtils;
import com.selvirio.baselib.base.utils.ToastUtils;
import com.selvirio.baselib.base.view.LoadingDialogUtil;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.activity.login.LoginActivity;
import com.selvirio.gaowei.contract.homework.HomeworkContract;
import com.selvirio.gaowei.works.WorkUploadPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：发布作品
 */
public class WorkFabuActivity extends BaseMvpActivity implements HomeworkContract.HomeworkView {

    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * Checked against the picked images, that is selectedMedia.size() without the trailing
     * add-button placeholder.
     */
    public static final int MAX_PICTURE_COUNT = 9;  // 上传图片最大数
    @BindView(R.id.rv_picture)
    RecyclerView rv_picture;
    @BindView(R.id.btn_img)
    ImageView btn_img;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private List<String> compressPaths = new ArrayList<>() ;
    FabuCoursePictureAdapter adapter;

    /**
     * Makes sure the save folder on external storage exists, then opens an image-only picker
     * capped at count that compresses into that folder; request code 188 is what onActivityResult
     * matches.
     */
    private void openGallery( int count) {
        String PATH_externalImage = Environment.getExternalStorageDirectory()
                .toString() + File.separator + "newguoyuImage";
        File rootPath = new File(PATH_externalImage);
        if (!rootPath.exists()) {
            rootPath.mkdir();
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(count)
                .minSelectNum(0)
                .selectionMode(2)
                .previewImage(true)
                .compress(true)
                .compressSavePath(rootPath.getPath())
                .forResult(188);
    }

    /**
     * Starts this screen from any context, carrying the bundle's entries as intent extras.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, WorkFabuActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    @OnClick({R.id.btn_add, R.id.tv_right})
    public void onClick(View view) {
        // Dispatches by view id; btn_add and tv_right get their click wiring from the generated
        // binding.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.tv_right:
                submit();
                break;

            case R.id.btn_add:
                pickPictures();
                break;
        }
    }

    private void initViews() {
    }

    // 提交发布
    private void submit() {
        // Without a session token the user is sent to login and nothing is submitted.
        if (TextUtils.isEmpty(UserSession.token)) {
            LoginActivity.start(context, bundle);
            return;
        }
        String content = et_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            CommonUtils.showToast("请输入作业描述", true);
        }else {
            // The loading dialog is shown here; showResponse closes the screen once the presenter
            // reports back.
            LoadingDialogUtil.showLoading(this);
            collectCompressPaths();
            ((WorkUploadPresenter)presenter).submitHomework(UserSession.userId,content ,compressPaths);
        }
    }

    /**
     * Rebuilds compressPaths from scratch on each submit and skips the last entry, which is the
     * add-button placeholder. With only the placeholder present the list stays empty. For example,
     * 3 picks give size 4, and indexes 0 to 2 are copied.
     */
    private void collectCompressPaths() {
        compressPaths.clear();
        if (selectedMedia.size() > 1) {
            for (int i=0; i<selectedMedia.size()-1; i++) {
                LocalMedia media = selectedMedia.get(i);
                compressPaths.add(media.getCompressPath()) ;
            }
        }
    }

    // 选取图片
    private void pickPictures() {
        // On Android 6.0 and later, storage permission is requested at runtime before the gallery
        // opens; older versions go straight to the quota check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 动态权限处理
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            if (selectedMedia.size() - 1 < MAX_PICTURE_COUNT) {
                                // The remaining quota is the cap minus the picked images. For
                                // example, with 3 picks, up to 6 more can be picked.
                                openGallery(MAX_PICTURE_COUNT - (selectedMedia.size() - 1));
                            } else {
                                ToastUtils.showToast("最多添加" + MAX_PICTURE_COUNT + "张图片", true);
                            }
                        } else {
                            CommonUtils.showToast("没有获取相册权限，请在设置中打开授权", true);
                        }
                    });
        } else {

            // Same quota check as the permission branch: with 9 picks (size 10) the toast is shown
            // instead of the gallery.
            if (selectedMedia.size() - 1 < MAX_PICTURE_COUNT) {
                openGallery(MAX_PICTURE_COUNT - (selectedMedia.size() - 1));
            } else {
                ToastUtils.showToast("最多添加" + MAX_PICTURE_COUNT + "张图片", true);
            }
        }
    }

    // 初始化图片列表，末尾一项为添加按钮
    private void setupPictureList() {
        // The empty LocalMedia added before the adapter is built is the add-button placeholder,
        // and every size-minus-one count in this class relies on it staying last.
        LocalMedia media = new LocalMedia();
        selectedMedia.add(media);
        rv_picture.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new FabuCoursePictureAdapter(context, selectedMedia);
        rv_picture.setAdapter(adapter);
        rv_picture.setNestedScrollingEnabled(false) ;
        // 图片点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last position is the placeholder, so tapping it picks more images. Any other
                // position opens a preview of the picked images starting at that image.
                if (position == adapter.getItemCount()-1) {
                    pickPictures();
                } else {
                    // The list passed to the preview leaves out the placeholder, so position
                    // indexes the same image in both lists.
                    PictureSelector.create(WorkFabuActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .openExternalPreview(position, new ArrayList<>(selectedMedia.subList(0, selectedMedia.size() - 1)));
                }
            }
        });
        // 删除图片事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_delete:
                        // Only real images get a delete button, so position here points at a
                        // picked image. A full refresh rebinds every cell because the
                        // placeholder's position shifts.
                        selectedMedia.remove(position);
                        WorkFabuActivity.this.adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FabuEvent(FabuEvent event) {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_works_fabu;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        initTitleBar("作品发布");
        initViews();
        setupPictureList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> medias;
            switch (requestCode) {
                case 188:
                    medias = PictureSelector.obtainMultipleResult(data);
                    // Inserting at index 0 keeps the placeholder last. For example, 2 picks (size
                    // 3) plus 4 new ones give size 7 with the placeholder at index 6, which the
                    // scroll then brings into view.
                    selectedMedia.addAll(0,medias);
                    adapter.notifyDataSetChanged();
                    rv_picture.scrollToPosition(selectedMedia.size()-1);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {

    }


    @Override
    public void showResponse(BaseResponseBean baseResponseBean) {
        // The picker's cache is cleared, FabuEvent is posted and the screen closes whether or not
        // status is 200; only the toast text depends on it.
        PictureFileUtils.deleteCacheDirFile(context);

        if (baseResponseBean.getStatus() == 200) {
            ToastUtils.showToast("发布成功",true);
        }else {
            ToastUtils.showToast("发布失败",true);
        }
        EventBus.getDefault().post(new FabuEvent());
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        // submit casts presenter to WorkUploadPresenter, and the cast holds because this method
        // always returns one.
        return newPresenter();
    }
    public WorkUploadPresenter newPresenter() {
        return new WorkUploadPresenter();
    }


    /**
     * Grid adapter over the activity's own selectedMedia list, so changes the activity makes to
     * that list show up after notifyDataSetChanged.
     */
    public class FabuCoursePictureAdapter extends BaseQuickAdapter {
        private Context context;
        List<LocalMedia> media;

        public FabuCoursePictureAdapter(Context context, @Nullable List<LocalMedia> data) {
            super(R.layout.adapter_fabu_course_details_pic, data);
            this.context = context;
            media = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindMedia(helper, (LocalMedia) item);
        }

        protected void bindMedia(BaseViewHolder helper, LocalMedia item) {
            // The last position draws the add drawable with delete hidden. Other positions load
            // the compressed image and register btn_delete, so taps on it reach onItemChildClick.
            if (helper.getAdapterPosition() == media.size()-1) {
                helper.setImageDrawable(R.id.pic_course, mContext.getResources().getDrawable(R.drawable.add1));
                helper.getView(R.id.btn_delete).setVisibility(View.GONE);
            } else {
                ImageLoader2.getInstance().loadRoundImage(mContext, item.getCompressPath(), (ImageView) helper.getView(R.id.pic_course));
                helper.getView(R.id.btn_delete).setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.btn_delete);
            }

        }
    }
}
