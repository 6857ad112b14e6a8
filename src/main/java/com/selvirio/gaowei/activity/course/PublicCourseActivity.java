/*
 * Shows a public course page with a banner, a chat-style message feed, a comment list that scrolls
 * on its own and a comment box, and plays audio messages in place. initView asks the presenter for
 * the class detail. The showClassDetail callback fills allMessages, queues audio URLs, builds both
 * lists and starts the timers and a download thread. Messages are copied from allMessages into
 * shownMessages either one every ten seconds (state 1) or all at once (state 2). Audio playback
 * follows audioPositions, whose head is the item playing, and shares the current row views,
 * count-down timer and remaining time with the item click handler.
 */
package com.selvirio.gaowei.activity.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvirio.baselib.base.activity.BaseMvpActivity;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.course.PublicClassDetailBean;
import com.selvirio.baselib.base.entity.course.PublicMessageBean;
import com.selvirio.baselib.base.image.ImageLoader2;
import com.selvirio.baselib.base.utils.DensityUtils;
import com.selvirio.baselib.base.utils.PictureUtils;
import com.selvirio.baselib.base.view.AutoScrollRecyclerView;
import com.selvirio.baselib.base.view.LoadingDialogUtil;
import com.selvirio.baselib.base.view.audio.AudioPlayer;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.activity.login.LoginActivity;
import com.selvirio.gaowei.adapter.course.PublicCommentAdapter;
import com.selvirio.gaowei.adapter.course.PublicMessageAdapter;
import com.selvirio.gaowei.contract.course.PublicClassDetailContract;
import com.selvirio.gaowei.presenter.course.PublicClassPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * showResponse is empty, so of the two view callbacks only showClassDetail reacts to presenter
 * results.
 */
public class PublicCourseActivity extends BaseMvpActivity implements PublicClassDetailContract.PublicClassDetailView {


    /**
     * The extras must carry the course id under "could_id" and the feed mode under "state", which
     * initData reads.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PublicCourseActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * messageTimer feeds the message list and commentTimer scrolls the comment list. Both are
     * created only in showClassDetail and are cancelled in onDestroy.
     */
    Timer messageTimer;
    Timer commentTimer;
    @BindView(R.id.top_banner)
    ImageView top_banner;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.rv_message)
    RecyclerView rv_message;
    @BindView(R.id.rv_comment)
    AutoScrollRecyclerView rv_comment;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.view_topp)
    View view_topp;
 
    PublicCommentAdapter commentAdapter;
    PublicMessageAdapter messageAdapter;
    /**
     * Counts down the play time of the current audio and writes it to timeText. It is replaced on
     * each start or resume.
     */
    CountDownTimer countDownTimer;
    String courseId;
    String audioPath;
    /**
     * Milliseconds left of the current audio. Each tick updates it, so a resume after a pause
     * restarts the count-down from where the pause left it.
     */
    long remainingMillis = 0;
    /**
     * Length of the current audio in seconds. The label shows it again when the count-down ends or
     * playback moves to another item.
     */
    int audioDuration = 0;
    AnimationDrawable playAnimation;
    /**
     * These are the row views of the audio now playing, found through the adapter. They stay null
     * until the first playback.
     */
    ImageButton currentPlayButton;
    TextView timeText;
    View readView;
    List<PublicMessageBean> allMessages = new ArrayList<>(); //总消息
    List<PublicMessageBean> shownMessages = new ArrayList<>(); //展示的消息
    List<PublicClassDetailBean.CommentsBean> comments = new ArrayList<>();
    List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Index of the next message in allMessages to copy into shownMessages. Only the message timer
     * advances it.
     */
    int feedIndex = 0; //喂消息的索引
    /**
     * 1 feeds messages over time and 2 shows them all at once. Any other value leaves
     * shownMessages empty.
     */
    int state;
    /**
     * URLs of type "2" messages still to be cached. The head is removed once it is saved, found
     * already on disk, or has failed.
     */
    List<String> audioUrlQueue=new ArrayList<>();
    /**
     * onDestroy sets this to end the download thread's loop.
     */
    boolean isDestroyed=false;

    /**
     * 从第一条音频开始，后面的都下载
     */
    private void downloadAudio(String url) {
        // Saves the audio at url into the cache folder, drops the queue head, then calls itself on
        // the new head, so one call can work through the whole queue. A file that already exists
        // is skipped. On an exception the head is dropped without recursing, and the download
        // thread's loop takes the next one.
        InputStream is = null;
        OutputStream os = null;
        try {
            URL imageUrl = new URL(url);
            // The connection is opened before the cache check, so even an already-cached URL makes
            // a request.
            URLConnection conn = imageUrl.openConnection();
            is = conn.getInputStream();
            conn.getContentLength();
            // "publicmp3" is appended directly to the external files path. playCurrentAudio builds
            // the same path and must stay in step with this.
            File folder = new File(context.getExternalFilesDir(null).getPath() + "publicmp3");
            if (!folder.exists()) { //判断文件夹是否存在
                folder.mkdir(); //不存在就创建这个文件夹
            }
            // The file is named after the last URL segment, e.g. ".../a/b/x.mp3" is cached as
            // "x.mp3". Two URLs ending in the same name therefore share one file.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            String filePath = folder + File.separator + fileName;
            File file = new File(filePath);
            if (file.exists()) {
                //已经下载过了，就不再下载
                audioUrlQueue.remove(0);
                if (audioUrlQueue.size() > 0) {
                    downloadAudio(audioUrlQueue.get(0));
                }
                return;
            }
            int len = 0;
            byte[] data = new byte[1024];
            // Data is written to a ".tmp" file and renamed only after the stream ends, so the
            // final name appears only once the whole body has been read.
            os = new FileOutputStream(filePath + ".tmp");
            while ((len = is.read(data)) != -1) {
                os.write(data, 0, len);
            }
            new File(filePath + ".tmp").renameTo(file);
            Log.e(PublicCourseActivity.class.getSimpleName(), "下载成功");
            audioUrlQueue.remove(0);
            if (audioUrlQueue.size() > 0) {
                downloadAudio(audioUrlQueue.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(PublicCourseActivity.class.getSimpleName(), "下载失败");
            // A failed URL is removed, not retried.
            audioUrlQueue.remove(0);
        } finally {
            try {
                is.close();
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_course;
    }

    private List<Integer> audioPositions = new ArrayList<>();

    /**
     * Appends the index of every type "2" message from position to the end of allMessages. For
     * example, types [1, 2, 0, 2] from position 1 give [1, 3].
     */
    public void collectAudioIndexes(int position) {
        for (int i = position; i < allMessages.size(); i++) {
            if (allMessages.get(i).getType().equals("2")) {
                audioPositions.add(i);
            }
        }
    }


    @Override
    protected void initData(Bundle bundle) {

        // The course id is read under the key "could_id", so callers must use that key.
        courseId = bundle.getString("could_id");
        state = bundle.getInt("state");
        initTitleBar("晨星家长公开课");
        // Touches on the comment list are passed to the outer scroll view, so a drag there scrolls
        // the page.
        rv_comment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return scrollview.onTouchEvent(event);
            }
        });

    }

    @Override
    public void showResponse(BaseResponseBean baseResponse) {

    }

    @Override
    public void showClassDetail(PublicClassDetailBean bean) {
        if(bean!=null){
            ImageLoader2.getInstance().loadRoundImage(context, AppConfig.serverUrl("http://203.0.113.10:8004") + bean.getBanner(), top_banner);
            tv_person.setText(bean.getAudio() + "");
        }

        // Types "0" and "1" become item type 1. Type "2" becomes item type 2 and its URL is queued
        // for caching. Other types keep their default item type but are still added.
        if (bean != null && bean.getData() != null) {
            for (PublicMessageBean messageBean : bean.getData()) {
                if (messageBean.getType().equals("0") || messageBean.getType().equals("1")) { //1图片
                    messageBean.setItemType(1);
                } else if (messageBean.getType().equals("2")) {
                    messageBean.setItemType(2);
                    audioUrlQueue.add(messageBean.getUrl());
                }
                allMessages.add(messageBean);
            }
        }
        // Nested scrolling is off so that the message list moves with the page's scroll view.
        rv_message.setNestedScrollingEnabled(false);
        rv_message.setLayoutManager(new LinearLayoutManager(context));
        messageAdapter = new PublicMessageAdapter(context, shownMessages);
        rv_message.setAdapter(messageAdapter);
        // Binding to the RecyclerView lets getViewByPosition find row views later in
        // playCurrentAudio.
        messageAdapter.bindToRecyclerView(rv_message);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is a row in shownMessages but is read from allMessages. The two agree
                // because shownMessages is always a prefix of allMessages.
                if (allMessages.get(position).getType().equals("1")) {
                    mediaList.clear();
                    LocalMedia media = new LocalMedia();
                    media.setPath(allMessages.get(position).getUrl());
                    mediaList.add(media);
                    PictureUtils.previewMedia(PublicCourseActivity.this, 0, mediaList);
                } else if (allMessages.get(position).getType().equals("2")) {
                    // The tapped item counts as the current one when audioPath, a cache path or a
                    // URL, contains the item's file name. For example, a playing
                    // ".../publicmp3/x.mp3" matches a tapped URL ending in "/x.mp3".
                    if (!TextUtils.isEmpty(audioPath) && audioPath.contains(allMessages.get(position).getUrl().substring(allMessages.get(position).getUrl().lastIndexOf("/") + 1))) {
                        //如果是当前正在播放的item
                        if (AudioPlayer.isPlaying()) { //正在播放，暂停
                            AudioPlayer.pause();
                            playAnimation.stop();
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                        } else { //暂停了，开始播放
                            AudioPlayer.resume();
                            playAnimation.start();
                            // On resume a new count-down is built from remainingMillis, the value
                            // the last tick stored. This step is skipped when no timer exists yet.
                            if (countDownTimer != null) {
                                countDownTimer = null;
                                countDownTimer = new CountDownTimer(remainingMillis, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        remainingMillis = millisUntilFinished;
                                        timeText.setText(messageAdapter.formatDuration(((int) (millisUntilFinished / 1000))));
                                    }

                                    @Override
                                    public void onFinish() {
                                        timeText.setText(messageAdapter.formatDuration(audioDuration));
                                    }
                                }.start();
                            }
                        }
                    } else {
                        // Tapping any other audio item rebuilds audioPositions from that item and
                        // starts the chain there.
                        audioPositions.clear();
                        collectAudioIndexes(position);
                        playCurrentAudio();
                    }
                }
            }
        });

        // For example, with 5 messages the timer posts one each at 0, 10, 20, 30 and 40 seconds,
        // then cancels itself on its sixth run.
        if (state == 1) { //间隔一定时间喂一条聊天记录
            messageTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (feedIndex < allMessages.size()) {
                        // The message is taken and feedIndex advanced on the timer thread. Only
                        // the list change and the adapter update run on the UI thread.
                        final PublicMessageBean message = allMessages.get(feedIndex);
                        feedIndex++;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                shownMessages.add(message);
                                messageAdapter.notifyDataSetChanged();
                                // Posted so it runs after the new row is laid out; scrollTo clamps
                                // to the content, so this reaches the bottom.
                                scrollview.post(() -> scrollview.scrollTo(0, scrollview.getChildAt(0).getHeight()));
                            }
                        });
                    } else {
                        messageTimer.cancel();
                    }
                }
            };
            messageTimer.schedule(timerTask, 0, 10 * 1000); //10秒发一条
        } else if (state == 2) {
            // In state 2 the full history is shown at once and no timer is started.
            shownMessages.addAll(allMessages);
            messageAdapter.notifyDataSetChanged();
        }

        if (bean != null && bean.getComments() != null) {
            comments.addAll(bean.getComments());
            rv_comment.setLayoutManager(new LinearLayoutManager(context));
            commentAdapter = new PublicCommentAdapter(context, comments);
            rv_comment.setNestedScrollingEnabled(false);
            rv_comment.setAdapter(commentAdapter);
            // After a first 3-second wait, the comment list scrolls by 86 dp every 3 seconds. The
            // dp value is converted to pixels for the screen.
            commentTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> rv_comment.smoothScrollBy(0, DensityUtils.dp2px(context, 86)));
                }
            };
            commentTimer.schedule(timerTask, 3 * 1000, 3 * 1000);
        }
        // A background thread loops until isDestroyed is set and calls downloadAudio whenever the
        // queue is not empty. audioUrlQueue is shared between this thread and the UI thread that
        // fills it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isDestroyed){
                    if(audioUrlQueue.size()>0){
                        downloadAudio(audioUrlQueue.get(0));
                    }
                }


            }
        }).start();

    }

    @Override
    public BasePresenter createPresenter() {
        // initView casts the presenter built here to PublicClassPresenter.
        return buildPresenter();
    }

    @Override
    protected void initView() {
        // Shows a loading dialog, then asks the presenter for the detail of courseId. The result
        // arrives in showClassDetail.
        LoadingDialogUtil.showLoading(this);
        ((PublicClassPresenter) presenter).loadClassDetail(courseId);
    }

    public PublicClassPresenter buildPresenter() {
        return new PublicClassPresenter();
    }


    /**
     * 播放当前音频，并且自动播放后面的音频
     */
    public void playCurrentAudio() {
        // Before a new item starts, the previous row's button gets its static icon back, its label
        // shows its full duration again and its count-down is stopped.
        if (currentPlayButton != null) {
            currentPlayButton.setBackgroundResource(R.drawable.ic_audio_bofang);
            currentPlayButton = null;
            timeText.setText(messageAdapter.formatDuration(audioDuration));
            timeText = null;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = null;
        }
        // Row views are looked up by the head of audioPositions, and that row's read marker is
        // hidden once it plays.
        currentPlayButton = (ImageButton) messageAdapter.getViewByPosition(audioPositions.get(0), R.id.btn_bf);
        readView = messageAdapter.getViewByPosition(audioPositions.get(0), R.id.view_read);
        readView.setVisibility(View.GONE);
        timeText = (TextView) messageAdapter.getViewByPosition(audioPositions.get(0), R.id.tv_time);
        // audio_time holds whole seconds as text. For example, "75" gives audioDuration 75 and
        // remainingMillis 75000.
        audioDuration = Integer.parseInt(allMessages.get(audioPositions.get(0)).getAudio_time());
        remainingMillis = Integer.parseInt(allMessages.get(audioPositions.get(0)).getAudio_time()) * 1000;
        currentPlayButton.setBackgroundResource(R.drawable.audio_play_animation);
        // The animated background is kept in playAnimation so that pause and resume can stop and
        // restart it.
        playAnimation = (AnimationDrawable) currentPlayButton.getBackground();
        playAnimation.start();
        String url = allMessages.get(audioPositions.get(0)).getUrl();
        String currentPath = context.getExternalFilesDir(null).getPath() + "publicmp3" + File.separator + url.substring(url.lastIndexOf("/") + 1);
        File file = new File(currentPath);
        // The cached file is used only if it exists and is non-empty. Otherwise the player streams
        // from the URL.
        if (file.exists() && file.length() > 0) {
            audioPath = currentPath;
        } else {
            audioPath = allMessages.get(audioPositions.get(0)).getUrl();
        }
        AudioPlayer.play(audioPath, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Drops the finished head and chains to the next queued audio if its row is shown
                // yet. The player is released after the last one.
                currentPlayButton.setBackgroundResource(R.drawable.ic_audio_bofang);
                audioPositions.remove(0);
                audioPath = "";
                countDownTimer.cancel();
                countDownTimer = null;
                // The next item plays only if its row is already in shownMessages. For example, in
                // state 1 with 3 messages shown, a queued index of 5 ends the chain.
                if (audioPositions.size() > 0 && audioPositions.get(0) < shownMessages.size()) {
                    playCurrentAudio();
                } else {
                    AudioPlayer.release();
                }
            }
        }, new AudioPlayer.PlaybackCallback() {
            @Override
            public void onStart() {
                // The count-down starts when the player reports it has started, not when play is
                // called, so the label follows actual playback.
                countDownTimer = new CountDownTimer(audioDuration * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        remainingMillis = millisUntilFinished;
                        timeText.setText(messageAdapter.formatDuration((int) (millisUntilFinished / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        timeText.setText(messageAdapter.formatDuration(audioDuration));
                    }
                }.start();
            }
        });
    }


    @OnClick({R.id.btn_send})
    @Override
    public void onClick(View view) {
        // In this activity only btn_send is bound to this method.
        switch (view.getId()) {
            case R.id.btn_send:
                // Empty input is ignored. A user with an empty token is sent to login and nothing
                // is posted.
                if (TextUtils.isEmpty(et_content.getText())) {
                    return;
                }
                if (TextUtils.isEmpty(UserSession.token)) {
                    LoginActivity.start(context, bundle);
                    return;
                }
                String content = et_content.getText().toString();
                // The local entry holds only the text and the user's photo.
                PublicClassDetailBean.CommentsBean bean = new PublicClassDetailBean.CommentsBean();
                bean.setContent(content);
                bean.setPhoto(UserSession.userInfo.getPhoto());
                ((PublicClassPresenter) presenter).addComment(courseId, content);
                // The comment is appended locally right after addComment is called, without
                // waiting for its result.
                comments.add(bean);
                if (commentAdapter != null) {
                    commentAdapter.notifyDataSetChanged();
                }
                et_content.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released, and isDestroyed ends the download loop at its next check. The
        // timers are cancelled so their tasks stop posting to views.
        super.onDestroy();
        AudioPlayer.release();
        isDestroyed=true;
        if (messageTimer != null) {
            messageTimer.cancel();
        }
        if (commentTimer != null) {
            commentTimer.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        messageTimer = null;
        commentTimer = null;

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
