/*
 * Plays one video and records how long it is watched. bindViews reads the media from the "detail"
 * intent extra, takes a screen wake lock and schedules a watch report. The presenter then loads
 * the detail: the first showVideoDetail builds the intro and list fragments and configures the
 * player, while later details only replace detailEntity. reportWatchTime is reached from the
 * delayed 10001 message, from player progress ticks and from onStop, and watchReported lets it
 * send once per playback. EventBus events reload the detail or switch to a media chosen in the
 * list and restart playback through replayVideo.
 */
package com.lantafen.ghyb.videocenter;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseApplication;
import app.holder.DataHolder;
import app.holder.IndexedMediaHolder;
import app.holder.ListHolder;
import app.holder.UserInfoHolder;
import app.presenter.VideoDetailPresenter;
import app.util.AppLog;
import app.util.StatusBarUtils;
import app.core.common.util.image.ImageLoader;
import app.util2.AudioFocusUtils;
import app.util2.CollectionUtils;
import app.util2.DrawableUtils;
import app.util2.UserUtils;
import app.view.VideoDetailView;

import com.lantafen.common.base.mvp.BaseMvpActivity;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.audiocenter.IntroduceFragment;
import com.lantafen.ghyb.entity.BaseMediaEntity;
import com.lantafen.ghyb.entity.VideoDetailEntity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频详情
 */
public class VideoDetailActivity extends BaseMvpActivity<VideoDetailPresenter> implements VideoDetailView, View.OnClickListener {
    /**
     * Log tag for the player setup messages.
     */
    public final String tag = VideoDetailActivity.class.getSimpleName();
    public PowerManager.WakeLock wakeLock;
    /**
     * 是否开始播放
     */
    public boolean isPrepared;
    /**
     * 是否加入任务
     */
    public boolean watchReported = false;
    /**
     * 是否已暂停
     */
    public boolean isPaused;
    /**
     * 讲义/列表Fragment容器
     */
    public FrameLayout fragmentContainer;
    /**采集的媒体时长**/
    public long mediaDuration;

    /**
     * The media being played, first from the intent and later from an IndexedMediaHolder event;
     * its id, url, image and title feed the detail request and the player.
     */
    public BaseMediaEntity media;
    /**
     * Start of the current watch span in seconds since the epoch; reset when a detail arrives and
     * when replayVideo starts a new media.
     */
    public long startTime;
    //播放器
    public StandardGSYVideoPlayer videoPlayer;
    public RelativeLayout playerContainer;
    public LinearLayoutCompat tabBar;
    public LinearLayout introTabLayout, listTabLayout;
    public TextView titleText, headerTitle, collectButton, introTab, listTab;
    public View introIndicator, listIndicator;

    public Fragment introFragment;
    public VideoSubListFragment subListFragment;

    /**
     * 当前显示的Fragment
     */
    public Fragment currentFragment;
    public OrientationUtils orientationUtils;
    public GSYVideoOptionBuilder videoOptionBuilder;
    /**
     * Created in bindViews; carries the delayed 10001 message that triggers reportWatchTime.
     */
    public WeakActivityHandler handler;
    /**
     * Null until the first detail arrives; it gates tab clicks, collection toggling, player
     * lifecycle calls and the one-time setup in showVideoDetail.
     */
    public VideoDetailEntity detailEntity;

    /**
     * Holds the activity through a weak reference so a queued message does not keep a finished
     * activity alive; once the activity is collected, messages are dropped.
     */
    public static class WeakActivityHandler extends Handler {
        public WeakReference<VideoDetailActivity> activityRef;

        public WeakActivityHandler(VideoDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * dispatchMessage itself is overridden, so every message lands here; only 10001 does
         * anything, the rest are ignored.
         */
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }

            switch (msg.what) {
                case 10001:
                    activityRef.get().reportWatchTime();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public VideoDetailPresenter createPresenter() {
        return new VideoDetailPresenter();
    }

    /**
     * Unregisters the EventBus subscription made in getLayoutId and drops any pending 10001, so
     * reportWatchTime cannot run after destruction. The wake lock is let go. The player is
     * released only if it reached onPrepared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != wakeLock) {
            wakeLock.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        // Player cleanup sits inside this check because the player and orientationUtils are only
        // set up after a detail arrives.
        if (detailEntity != null) {
            if (isPrepared) {
                videoPlayer.getCurrentPlayer().release();
            }
            if (null != orientationUtils) {
                orientationUtils.releaseListener();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (null != orientationUtils) {
            orientationUtils.backToProtVideo();
        }

        // backFromWindowFull returns true when it leaves the player's window full screen; the back
        // press is then consumed and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }

        if (null != wakeLock) {
            wakeLock.release();
        }

        super.onBackPressed();
    }

    /**
     * Player calls are guarded by detailEntity because the player is configured only after the
     * first detail arrives. The wake lock is let go here and taken again in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (detailEntity != null) {
            videoPlayer.getCurrentPlayer().onVideoPause();
            isPaused = true;
            wakeLock.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (detailEntity != null) {
            videoPlayer.getCurrentPlayer().onVideoResume(false);
            isPaused = false;
            AudioFocusUtils.setAudioFocus(BaseApplication.getContext(), false);
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPrepared && !isPaused) {
            // Forwarded only while the video is prepared and not paused, so a rotation before
            // onPrepared or during a pause is not passed to the player.
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUserinfo(UserInfoHolder data) {//用户信息变更
        // A user info change reloads the detail only when none has loaded yet, because loadDetail
        // checks detailEntity.
        if (data.getUserInfo() != null) {
            loadDetail();
        }
    }

    @Override
    public void onMessage(String content) {

    }

    @Override
    public void complete() {
    }

    @Override
    public int getLayoutId() {
        // The subscription is made when the base class asks for the layout, and onDestroy undoes
        // it. EventBus throws if the same object registers twice, so this must run once per
        // instance.
        EventBus.getDefault().register(this);
        return R.layout.activity_video_detail;
    }

    @Override
    public void initListener() {
        super.initListener();
        bindViews();
    }


    @Override
    public void initPresenter() {
        super.initPresenter();
        // media is set from the intent in bindViews, which initListener calls, so initListener
        // must run first and the "detail" extra must be present; the 0 is passed unchanged.
        mvpPresenter.loadVideoDetail(media.getId(), 0);
    }

    /**
     * Sends the watch record at most once per playback; called by the 10001 message, by each
     * progress tick and by onStop.
     */
    public final void reportWatchTime() {
        if (watchReported) {
            return;
        }

        // Seconds since startTime. The check below returns early only when the span is 3 seconds
        // or less and has not reached the known duration: with mediaDuration 60, a span of 2
        // returns and a span of 4 sends; with mediaDuration 2, a span of 2 already sends. While
        // mediaDuration is 0, only the over-3-seconds rule applies.
        long useTime = System.currentTimeMillis() / 1000 - startTime;
        /**
         * 做逻辑检查
         */
        if (!(useTime > 0 && mediaDuration > 0 && useTime >= mediaDuration)
                && useTime <= 3) {
            return;
        }
        // Set before the request, so later progress ticks return at once instead of sending again.
        watchReported = true;
        // The user token goes with 2, passed as a string.
        mvpPresenter.doRecord(UserUtils.getToken(), String.valueOf(2));
    }

    @SuppressLint("InvalidWakeLockTag")
    public final void bindViews() {
        StatusBarUtils.setDarkStatusBar(this);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Keeps the screen on during playback. Not reference counted, so the acquire in onResume
        // adds no second hold and one release lets it go (onPause, onBackPressed, onDestroy).
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
        // The handler must exist before the delayed message below is sent.
        handler = new WeakActivityHandler(this);
        fragmentContainer = findViewById(R.id.fragmentContainer);
        playerContainer = findViewById(R.id.playerContainer);
        tabBar = findViewById(R.id.tabBar);
        titleText = findViewById(R.id.titleText);
        headerTitle = findViewById(R.id.headerTitle);
        collectButton = findViewById(R.id.tvCollect);
        videoPlayer = findViewById(R.id.videoPlayer);
        introTabLayout = findViewById(R.id.introTabLayout);
        listTabLayout = findViewById(R.id.listTabLayout);
        introTab = findViewById(R.id.introTab);
        listTab = findViewById(R.id.listTab);
        introIndicator = findViewById(R.id.introPlaceholder);
        listIndicator = findViewById(R.id.listIndicator);
        startTime = System.currentTimeMillis() / 1000;
        // Without this extra, media stays null and initPresenter fails reading its id.
        if (getIntent() != null && getIntent().hasExtra("detail")) {
            media = getIntent().getParcelableExtra("detail");
        }
        collectButton.setOnClickListener(this);
        // 30 * 1000 / 6 is 5000 ms; after 5 seconds the span is above 3 seconds, so
        // reportWatchTime sends unless it already has.
        handler.sendEmptyMessageDelayed(10001, 30 * 1000 / 6);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both tabs stay disabled until showVideoDetail enables them, and clicks on the tab
        // layouts do nothing while detailEntity is null.
        introTab.setEnabled(false);
        listTab.setEnabled(false);
        introTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailEntity != null) {
                    // The chosen tab gets the visible indicator, bold text and the darker color,
                    // and the other tab normal text and the lighter color; the list branch mirrors
                    // this.
                    introIndicator.setVisibility(View.VISIBLE);
                    listIndicator.setVisibility(View.INVISIBLE);
                    introTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    introTab.setTextColor(getResources().getColor(R.color.common_text_666666));
                    listTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    listTab.setTextColor(getResources().getColor(R.color.common_text_999999));
                    switchFragment(introFragment, R.id.fragmentContainer);
                }
            }
        });
        listTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailEntity != null) {
                    introIndicator.setVisibility(View.INVISIBLE);
                    listIndicator.setVisibility(View.VISIBLE);
                    introTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    introTab.setTextColor(getResources().getColor(R.color.common_text_999999));
                    listTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    listTab.setTextColor(getResources().getColor(R.color.common_text_666666));
                    switchFragment(subListFragment, R.id.fragmentContainer);
                }
            }
        });
    }

    /**
     * 初始化视频播放器
     */
    public final void setupPlayer() {
        // Needs media set; called once, from the first showVideoDetail.
        AppLog.error(tag, "Video Path:" + media.getUrl());
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // Rotation stays off until onPrepared, so turning the device before the video is ready
        // does not switch to landscape.
        orientationUtils.setEnable(false);
        videoOptionBuilder = new GSYVideoOptionBuilder();
        // A new ImageView carries the cover image as the player's thumbnail.
        ImageView imageView = new ImageView(this);
        ImageLoader.loadImage(this, media.getImage(), imageView);
        videoOptionBuilder.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(media.getUrl())
                .setCacheWithPlay(false)
                .setVideoTitle(media.getTitle())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Turns rotation on and marks the player prepared, so onDestroy releases
                        // it and rotation goes to full screen. It stores the length in seconds: a
                        // getDuration of 125000 ms gives 125.
                        orientationUtils.setEnable(true);
                        isPrepared = true;
                        if (videoPlayer.getDuration() > 0) {
                            mediaDuration = videoPlayer.getDuration() / 1000;
                            AppLog.error(tag, "Media time:" + mediaDuration);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // The callback must supply at least two extras; objects[0] and objects[1]
                        // are only logged.
                        AppLog.debug(tag, "***** onQuitFullscreen **** " + objects[0]);
                        AppLog.debug(tag, "***** onQuitFullscreen **** " + objects[1]);
                        if (orientationUtils != null) {
                            // Leaving full screen puts the screen back to portrait.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    // Locking the player turns rotation off; unlocking turns it back on.
                    orientationUtils.setEnable(!lock);
                }
            }
        })
                .build(videoPlayer);
        // Full screen is driven by hand: orientationUtils rotates first, then the player enters
        // window full screen.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                videoPlayer.startWindowFullscreen(VideoDetailActivity.this, true, true);
            }
        });
        videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Runs on every progress tick; after the first send, watchReported makes each call
                // return at once.
                reportWatchTime();
            }
        });
        // Playback starts as soon as setup ends.
        videoPlayer.startPlayLogic();
    }

    /**
     * Switches the already configured player to the current media. It reuses videoOptionBuilder
     * from setupPlayer, so it must only run after the first detail has been shown.
     */
    public final void replayVideo() {
        if (videoPlayer != null) {
            // Pauses the old media before the builder is rebuilt onto the same player.
            videoPlayer.getCurrentPlayer().onVideoPause();
        }
        ImageView imageView = new ImageView(this);
        ImageLoader.loadImage(this, media.getImage(), imageView);
        // Same options as setupPlayer; only the url, title and thumbnail change, through media.
        videoOptionBuilder.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(media.getUrl())
                .setCacheWithPlay(false)
                .setVideoTitle(media.getTitle())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        orientationUtils.setEnable(true);
                        isPrepared = true;
                        if (videoPlayer.getDuration() > 0) {
                            mediaDuration = videoPlayer.getDuration() / 1000;
                            AppLog.error(tag, "Replay Media time:" + mediaDuration);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        AppLog.debug(tag, "***** onQuitFullscreen **** " + objects[0]);
                        AppLog.debug(tag, "***** onQuitFullscreen **** " + objects[1]);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        })
                .build(videoPlayer);
        videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                reportWatchTime();
            }
        });
        videoPlayer.startPlayLogic();
        // Watch tracking restarts for the new media. The pending 10001 is dropped first so only
        // one timer is queued, the flag is cleared so one more record can be sent, and then the
        // clock and the 5-second timer start again.
        handler.removeMessages(10001);
        watchReported = false;
        startTime = System.currentTimeMillis() / 1000;
        handler.sendEmptyMessageDelayed(10001, 30 * 1000 / 6);
    }

    @Override
    public void showVideoDetail(VideoDetailEntity detail) {
        // A null detail is ignored and leaves the screen as it was.
        if (detail == null) {
            return;
        }
        try {
            // The watch clock restarts on each detail, including reloads after events.
            startTime = System.currentTimeMillis() / 1000;
            introTab.setEnabled(true);
            listTab.setEnabled(true);
            // The collect icon shows the collected state when getCollect() is 1.
            DrawableUtils.setIndicatorDrawable(collectButton, detail.getCollect() == 1);
            // The list tab shows a count only when the list has items and the count is above 1: a
            // count of 3 gives the formatted text with 3, and a count of 1 gives the single-item
            // text.
            listTab.setText(detail.getList() != null && !detail.getList().isEmpty()
                    && detail.getCount() > 1 ? String.format(getString(R.string.video_detail_tab_center),
                    detail.getCount()) : getString(R.string.video_detail_tab_single));
            // Falls back to the media title when the category name is empty.
            titleText.setText(TextUtils.isEmpty(detail.getCateInfo().getCate_name()) ? media.getTitle() : detail.getCateInfo().getCate_name());
            // One-time setup runs only on the first detail, while the entity and both fragments
            // are still null. Later calls only swap in the new entity, which keeps the collect
            // state current for toggleCollect.
            if (detailEntity == null && introFragment == null && subListFragment == null) {
                detailEntity = detail;
                //讲义
                introFragment = new IntroduceFragment();
                Bundle introArgs = new Bundle();
                // The intro fragment gets the category info under "catalog"; the list fragment
                // gets the media id under "id" and the item list under "list".
                introArgs.putParcelable("catalog", detailEntity.getCateInfo());
                introFragment.setArguments(introArgs);
                introIndicator.setVisibility(View.INVISIBLE);
                //课程列表
                subListFragment = new VideoSubListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", media.getId());
                bundle.putParcelableArrayList("list", detailEntity.getList());
                subListFragment.setArguments(bundle);
                listTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                listTab.setTextColor(getResources().getColor(R.color.common_text_666666));
                listIndicator.setVisibility(View.VISIBLE);
                // The list tab starts selected: its style is set and its fragment shown before the
                // player is configured.
                switchFragment(subListFragment, R.id.fragmentContainer);
                setupPlayer();
            } else {
                detailEntity = detail;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Collection can be toggled only after a detail has loaded.
        if (id == R.id.tvCollect && detailEntity != null) {
            toggleCollect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        long endTime = System.currentTimeMillis() / 1000;
        // Each stop reports the span from startTime to now in seconds, with the media id and 1,
        // then tries the watch record too.
        mvpPresenter.reportStudy(1, startTime, endTime, media.getId());
        reportWatchTime();
    }

    /**
     * The choice follows the last loaded detail: 1 cancels the collection, and any other value
     * collects. detailEntity itself is not changed here.
     */
    public final void toggleCollect() {
        if (detailEntity != null && media != null) {
            if (1 == detailEntity.getCollect()) {
                CollectionUtils.getInstance().cancelCollection(1, media.getId());
            } else {
                CollectionUtils.getInstance().doCollection(1, media.getId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ListHolder holder) {
        if (holder != null) {
            // Error numbers 40028 and 40029 show the same toast, 0 reloads the detail, and any
            // other number is ignored.
            switch (holder.getList().getErrno()) {
                case 40028:
                case 40029:
                    Toast.makeText(this, R.string.video_detail_toast_un_challenge, Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    mvpPresenter.loadVideoDetail(media.getId(), 0);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataHolder holder) {
        // Shows a fixed long toast for each DataHolder event, whatever it carries.
        Toast.makeText(this, "\u4efb\u52a1\u5df2\u5b8c\u6210", Toast.LENGTH_LONG).show();
    }

    public final void loadDetail() {
        if (detailEntity == null) {
            mvpPresenter.loadVideoDetail(media.getId(), 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IndexedMediaHolder holder) {
        // Only index 300 switches media. The new media is stored first because refreshSubList and
        // replayVideo both read it.
        if (holder.getIndex() == 300) {
            media = holder.getMedia();
            refreshSubList();
            replayVideo();
        }
    }

    public final void refreshSubList() {
        // subListFragment exists only after the first detail, so this needs that detail to have
        // arrived.
        subListFragment.selectItem(media.getId());
    }

    /**
     * 切换fragment --使用hide和show方法不会重新加载adapter
     */
    public final void switchFragment(Fragment target, int resId) {
        try {
            if (target == null) {
                return;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The transaction is begun but left uncommitted when there is nothing to do: a null,
            // visible or already current target.
            if (target.isVisible()) {
                return;
            }
            if (currentFragment != null) {
                if (currentFragment == target) {
                    return;
                }
                transaction.hide(currentFragment);
            }
            if (!target.isAdded()) {
                transaction.add(resId, target);
            } else {
                transaction.show(target);
            }
            // currentFragment is updated even when the commit below is skipped because the
            // activity is finishing.
            currentFragment = target;
            // 提交事务
            if (!isFinishing()) {
                // commitAllowingStateLoss lets the switch go through after state has been saved,
                // and executePendingTransactions applies it at once, so isVisible and isAdded
                // reflect it on the next call.
                transaction.commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
