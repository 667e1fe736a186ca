/*
 * Plays one audio item through a bound AudioPlayerService and shows its cover, title, category,
 * collection state and a tabbed area that holds an introduction fragment and a sublist fragment.
 * initListener reads the starting item from the "detail" extra, binds the service and wires the
 * views. initPresenter asks the presenter for details, and showAudioDetail builds both fragments
 * once and starts playback if the service is already connected. The service reports back through
 * onDuration and onCompletion, a self-reposting runnable moves the SeekBar each second, and
 * play-time and study reports go to the presenter. EventBus events switch the track, reload the
 * details or show toasts.
 */
package com.lantafen.ghyb.audiocenter;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.presenter.AudioDetailPresenter;
import app.util.AppLog;
import app.util.StatusBarUtils;
import app.core.common.util.image.ImageLoader;
import app.holder.DataHolder;
import app.holder.ListHolder;
import app.holder.MediaHolder;
import app.holder.UserInfoHolder;
import app.view.AudioDetailView;
import app.util2.CollectionUtils;
import app.util2.DrawableUtils;
import app.util2.TimeFormatUtils;
import app.util2.UserUtils;

import com.lantafen.common.base.mvp.BaseMvpActivity;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.AudioDetailEntity;
import com.lantafen.ghyb.entity.BaseMediaEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 音频播放界面
 *
 */
public class AudioDetailActivity extends BaseMvpActivity<AudioDetailPresenter> implements AudioDetailView, SeekBar.OnSeekBarChangeListener,
        AudioPlayerService.PlaybackListener {
    private final static String logTag = AudioDetailActivity.class.getSimpleName();
    private ImageView backBt;
    private ImageView rivCover;
    private TextView playBt;
    private TextView title;
    private TextView subtitle;
    private TextView catalog;
    private TextView favBt;
    private TextView introBt;
    private TextView listBt;
    private LinearLayout introLl;
    private LinearLayout listLl;
    private LinearLayout bottomLl;
    private TextView startT;
    private TextView endT;
    private View introIndicator;
    private View listIndicator;
    private SeekBar seekBar;
    private AudioPlayerService playerService;
    /**
     * Starts true and is set true again after bindService; onDestroy unbinds only while it is true
     * and then clears it.
     */
    private boolean isBound = true;
    private AudioDetailEntity detailEntity;
    private BaseMediaEntity mediaEntity;
    private Fragment introFragment;
    private AudioSubListFragment subListFragment;
    private Fragment mCurrentFragment;
    private WeakActivityHandler handler;
    /**
     * Seconds since the epoch. It is reset when details arrive and when a track starts, and
     * reportPlayTime and onDestroy measure elapsed time from it.
     */
    private long startTime;
    private boolean serviceConnected = false;
    /**
     * Set once play has been requested; a tap on flPlay shows the controls only after this.
     */
    private boolean playbackStarted = false;
    // Set when onPause paused a playing track, so onResume plays on only then.
    private boolean pausedOnLeave = false;
    private long mcurrentPosition;
    private long seekTo;

    /**
     * Relative layout container for playback controls
     */
    private RelativeLayout rlControllers;

    /**
     * Track length in seconds, from the onDuration value divided by 1000. It stays 0 until a
     * positive duration arrives, and while it is 0 the duration branch in reportPlayTime cannot
     * match.
     */
    private long duration;

    private FrameLayout flPlay;

    /**
     * False until the first onDuration; the play button ignores taps before then.
     */
    private boolean durationReady = false;
    /**
     * Reposts itself on startT every 1000 ms whether or not audio is playing, but reads the
     * position only while the service plays. Only stopProgressUpdates removes it.
     */
    private Runnable progressRunnable = new Runnable() {

        public void run() {
            if (playerService != null && playerService.isPlaying()) {
                updatePosition(playerService.getPosition());
            }
            startT.postDelayed(progressRunnable, 1000);
        }
    };

    /**
     * Holds the activity weakly so a delayed message does not keep a finished activity reachable.
     * It overrides dispatchMessage, so messages are handled there and not in handleMessage.
     */
    private static class WeakActivityHandler extends Handler {

        WeakReference<AudioDetailActivity> reference;

        WeakActivityHandler(AudioDetailActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void dispatchMessage(@NonNull Message msg) {

            // Drops the message once the activity has been collected; only what 10002 has an
            // action.
            if (reference != null && reference.get() != null) {
                switch (msg.what) {
                    case 10002:
                        reference.get().reportPlayTime();
                        break;
                }
            }
        }
    }

    /**
     * Limits doRecord to one call per track; startPlayback clears it for the next track.
     */
    private boolean playReported = false;


    @Override
    public void showAudioDetail(AudioDetailEntity entity) {
        {
            if (entity == null) {
                return;
            }
            try {
                startTime = System.currentTimeMillis() / 1000;
                introBt.setEnabled(true);
                listBt.setEnabled(true);

                // A collect value of 1 shows the collected state on favBt.
                DrawableUtils.setIndicatorDrawable(favBt, entity.getCollect() == 1);
                // With a non-empty list and a count of 5, the tab reads the catalog string
                // formatted with 5. A count of 1 or an empty list falls back to catalog2.
                if (entity.getList() != null && !entity.getList().isEmpty() && entity.getCount() > 1) {
                    listBt.setText(String.format(getString(R.string.catalog),
                            entity.getCount()));
                    AppLog.error(logTag, "CataLog:" + String.format(getString(R.string.catalog),
                            entity.getCount()));
                } else {
                    listBt.setText(getString(R.string.catalog2));
                }
                catalog.setText(entity.getCateInfo().getCate_name());
                // True only on the first call, because the block below sets all three fields.
                if (detailEntity == null && introFragment == null && subListFragment == null) {
                    detailEntity = entity;
                    introFragment = new IntroduceFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("catalog", detailEntity.getCateInfo());
                    introFragment.setArguments(bundle);
                    introIndicator.setVisibility(View.INVISIBLE);
                    subListFragment = new AudioSubListFragment();
                    bundle = new Bundle();
                    // Passes the current item id so the sublist can mark it.
                    bundle.putInt("id", mediaEntity.getId());
                    bundle.putParcelableArrayList("list", detailEntity.getList());
                    subListFragment.setArguments(bundle);
                    listBt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    listBt.setTextColor(getResources().getColor(R.color.bkgRed));
                    listIndicator.setVisibility(View.VISIBLE);
                    switchFragment(subListFragment, R.id.flContent);
                    // Plays only if onServiceConnected has already run; otherwise nothing is
                    // started here.
                    resumePlayback();
                } else {
                    // The fragments keep the arguments from the first call, so a later list is not
                    // passed to them.
                    detailEntity = entity;
                }

            } catch (Exception e) {
                // Any exception, for example from a null category, is printed, and the remaining
                // UI updates are skipped.
                e.printStackTrace();
            }
        }
    }

    @Override
    public AudioDetailPresenter createPresenter() {
        return new AudioDetailPresenter();
    }

    /**
     * Chooses cancel or collect from the loaded collect flag and passes type 2 with the item id.
     * The result comes back as a ListHolder event, and errno 0 reloads the details, which redraws
     * favBt.
     */
    private void toggleCollect() {
        if (detailEntity == null || mediaEntity == null) {
            return;
        }

        if (1 == detailEntity.getCollect()) {
            //取消收藏
            CollectionUtils.getInstance().cancelCollection(2, mediaEntity.getId());
        } else {
            //收藏
            CollectionUtils.getInstance().doCollection(2, mediaEntity.getId());
        }
    }

    /**
     * Called from the 5 s handler message, from every progress update and from onDestroy.
     */
    private void reportPlayTime() {

        if (playReported) {
            return;
        }
        long time = System.currentTimeMillis() / 1000;
        long t = time - startTime;
        // With startTime 100 and a current time of 104, t is 4, which is over 3, so it reports. At
        // t ≤ 3 it waits for a later call.
        if ((t > 0 && duration > 0 && t >= duration)
                || t > 3) {
            playReported = true;

            mvpPresenter.doRecord(UserUtils.getToken(), String.valueOf(3));
        }
    }

    /**
     * Used when the track changes. It pauses the current audio before playing the new URL.
     */
    private void startPlayback() {
        try {
            if (serviceConnected) {
                playerService.pause();
                playBt.setBackgroundResource(R.drawable.ic_playing);
                playerService.play(mediaEntity.getUrl());
                playbackStarted = true;
                seekBar.setEnabled(true);
                startProgressUpdates();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs even without a service: it drops any pending report message, clears the guard,
        // restarts the timer and arms a new check 5 s later.
        handler.removeMessages(10002);
        playReported = false;
        startTime = System.currentTimeMillis() / 1000;
        handler.sendEmptyMessageDelayed(10002, 5000);
    }

    /**
     * Needs subListFragment, which showAudioDetail creates, to select the new item.
     */
    private void bindMediaInfo() {
        title.setText(mediaEntity.getTitle());
        ImageLoader.loadImage(this, mediaEntity.getImage(), rivCover);
        subListFragment.selectItem(mediaEntity.getId());
    }

    private void requestDetail() {
        // Fetches only while no details are loaded.
        if (detailEntity == null) {
            mvpPresenter.loadAudioDetail(mediaEntity.getId(), 0);
        }
    }

    /**
     * Keeps one fragment shown in the container. For example, switching from the sublist to the
     * intro hides the sublist, then adds the intro the first time or shows it later.
     */
    private void switchFragment(Fragment fragment, int containerViewId) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Does nothing for a null fragment or one already visible; returns when asked for the
            // current one.
            if (fragment != null && !fragment.isVisible()) {
                if (mCurrentFragment != null) {
                    if (mCurrentFragment == fragment) {
                        return;
                    }
                    transaction.hide(mCurrentFragment);
                }

                if (!fragment.isAdded()) { // 如果当前fragment未被添加，则添加到Fragment管理器中
                    transaction.add(containerViewId, fragment);
                } else {
                    transaction.show(fragment);
                }
                mCurrentFragment = fragment;

                // The commit is skipped while finishing, although mCurrentFragment has already
                // been updated. executePendingTransactions applies the change at once instead of
                // later.
                if (!isFinishing()) {
                    transaction.commitAllowingStateLoss();
                    getSupportFragmentManager().executePendingTransactions();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        // Registers with EventBus as a side effect; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        return R.layout.activity_audio_detail;
    }

    /**
     * Start the periodic SeekBar updates
     */
    private void startProgressUpdates() {
        // Resets the shown position and posts the runnable at once.
        mcurrentPosition = 0L;
        startT.post(progressRunnable);
    }

    /**
     * Same as startPlayback without the pause and without resetting the play-time report.
     */
    private void resumePlayback() {
        try {
            if (serviceConnected) {
                playBt.setBackgroundResource(R.drawable.ic_playing);

                playerService.play(mediaEntity.getUrl());
                playbackStarted = true;
                seekBar.setEnabled(true);
                startProgressUpdates();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopProgressUpdates() {
        startT.removeCallbacks(progressRunnable);
    }

    /**
     * Shows ic_play while paused and ic_pause while playing. It needs playerService set; the play
     * button checks serviceConnected first.
     */
    private void togglePlayPause() {
        if (playerService.isPlaying()) {
            playerService.pause();
            playBt.setBackgroundResource(R.drawable.ic_play);
        } else {
            playerService.start();
            playBt.setBackgroundResource(R.drawable.ic_pause);
        }
    }

    /**
     * Fed by the runnable and by the SeekBar, and also drives the play-time check.
     */
    private void updatePosition(long position) {
        AppLog.error(logTag, "updatePos:" + position);
        mcurrentPosition = position;
        startT.setText(TimeFormatUtils.formatDuration(mcurrentPosition));
        seekBar.setProgress((int) mcurrentPosition);
        reportPlayTime();
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void complete() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUserinfo(UserInfoHolder holder) {
        if (holder.getUserInfo() != null) {
            requestDetail();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        //设置白色状态栏
        StatusBarUtils.setDarkStatusBar(this);
        flPlay = findViewById(R.id.flPlay);
        rivCover = findViewById(R.id.rivCover);
        introLl = findViewById(R.id.introLl);
        title = findViewById(R.id.catalog);
        listLl = findViewById(R.id.listLl);
        bottomLl = findViewById(R.id.bottomLl);
        backBt = findViewById(R.id.backBt);
        catalog = findViewById(R.id.title);
        subtitle = findViewById(R.id.subtitle);
        favBt = findViewById(R.id.favourBt);
        playBt = findViewById(R.id.playBt);
        introBt = findViewById(R.id.intro);
        listBt = findViewById(R.id.subList);
        rlControllers = findViewById(R.id.rlControllers);
        introIndicator = findViewById(R.id.introIndicator);
        listIndicator = findViewById(R.id.listIndicator);
        startT = findViewById(R.id.startT);
        endT = findViewById(R.id.endT);
        seekBar = findViewById(R.id.sb);
        seekBar.setOnSeekBarChangeListener(this);
        // Stays disabled until playback starts.
        seekBar.setEnabled(false);
        handler = new WeakActivityHandler(this);
        startTime = System.currentTimeMillis() / 1000;
        serviceConnected = false;
        playbackStarted = false;
        // mediaEntity is set only when the extra exists, yet the lines below and initPresenter
        // dereference it.
        if (getIntent() != null && getIntent().hasExtra("detail")) {
            mediaEntity = getIntent().getParcelableExtra("detail");
        }
        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioDetailActivity.this.finish();
            }
        });
        title.setText(mediaEntity.getTitle());
        ImageLoader.loadImage(this, mediaEntity.getImage(), rivCover);
        Intent serviceIntent = new Intent(this, AudioPlayerService.class);
        // BIND_AUTO_CREATE creates the service if needed; playerService is filled later in
        // onServiceConnected.
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
        isBound = true;
        // The tabs stay disabled until showAudioDetail enables them.
        introBt.setEnabled(false);
        listBt.setEnabled(false);
        introLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailEntity != null) {
                    introIndicator.setVisibility(View.VISIBLE);
                    listIndicator.setVisibility(View.INVISIBLE);
                    introBt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    introBt.setTextColor(getResources().getColor(R.color.bkgRed));
                    listBt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    listBt.setTextColor(getResources().getColor(R.color.tcGray));
                    switchFragment(introFragment, R.id.flContent);
                }
            }
        });
        listLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (detailEntity != null) {
                    introIndicator.setVisibility(View.INVISIBLE);
                    listIndicator.setVisibility(View.VISIBLE);
                    introBt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    introBt.setTextColor(getResources().getColor(R.color.tcGray));
                    listBt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    listBt.setTextColor(getResources().getColor(R.color.bkgRed));
                    switchFragment(subListFragment, R.id.flContent);
                }

            }
        });
        favBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailEntity != null) {
                    toggleCollect();
                }
            }
        });
        // First play-time check 5 s after setup.
        handler.sendEmptyMessageDelayed(10002, 5000);
        playBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailEntity != null) {
                    if (!serviceConnected) {
                        return;
                    }
                    if (detailEntity == null) {
                        return;
                    }
                    // Taps are ignored until the service is connected, details exist and a
                    // duration has arrived.
                    if (!durationReady) {
                        return;
                    }
                    togglePlayPause();
                }
            }
        });

        flPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playbackStarted) {
                    // Shows the controls for 3 s. Only a hidden state reacts, so repeated taps do
                    // not queue extra hide runnables.
                    if (rlControllers.getVisibility() != View.VISIBLE) {
                        rlControllers.setVisibility(View.VISIBLE);
                        bottomLl.setVisibility(View.VISIBLE);
                        rlControllers.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rlControllers.setVisibility(View.GONE);
                                bottomLl.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // The same request that reloads the details after collection events.
        mvpPresenter.loadAudioDetail(mediaEntity.getId(), 0);
    }

    /**
     * Service connection for binding to AudioPlayerService
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            serviceConnected = true;
            // Registers this activity as listener so onDuration and onCompletion reach it.
            playerService = ((AudioPlayerService.PlayerBinder) service).getService();
            playerService.setListener(AudioDetailActivity.this);
            playerService.setPendingSeek((int) seekTo);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
        }
    };

    @Override
    public void onCompletion() {
        // Shows the play icon once the track ends.
        playBt.setBackgroundResource(R.drawable.ic_play);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the EventBus registration made in getLayoutId.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null) {
            // Drops the pending 10002 report message.
            handler.removeCallbacksAndMessages(null);
        }
        try {
            long time = System.currentTimeMillis() / 1000;
            // Sends type 2, the start and end seconds and the item id.
            mvpPresenter.reportStudy(2, startTime, time, mediaEntity.getId());

            //终止前检测是否掩盖过积分时间
            reportPlayTime();
            stopProgressUpdates();
            if (playerService != null) {
                // The listener is cleared before stop so no callback reaches the destroyed
                // activity.
                playerService.setListener(null);
                playerService.stop();
            }
            if (isBound) {
                unbindService(serviceConnection);
                isBound = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError() {

    }

    /**
     * 切换书籍或切换音频 的更新
     *
     * @param holder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MediaHolder holder) {
        /**
         * 根据EventBus添加参数可以区分不同事件
         */
        if (holder.getIndex() == 200) {
            mediaEntity = holder.getMedia();
            bindMediaInfo();
            startPlayback();
        }
    }

    /**
     * 取消收藏返回
     *
     * @param holder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ListHolder holder) {

        /**
         * 根据EventBus添加参数可以区分不同事件
         */
        if (holder == null) {
            return;
        }
        // getList() must not be null. Errno 0 reloads the details so the collect state refreshes;
        // 40028 and 40029 show collectSucc; any other value is ignored.
        switch (holder.getList().getErrno()) {


            case 0:
                mvpPresenter.loadAudioDetail(mediaEntity.getId(), 0);
                break;
            case 40028:
            case 40029:
                Toast.makeText(this, R.string.collectSucc, Toast.LENGTH_SHORT).show();
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataHolder holder) {
        // Any DataHolder event shows this toast.
        Toast.makeText(this, "任务已完成", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pauses only when playing; onResume starts the player again only in that case, so a
            // pause the user made before leaving stays.
            if (playerService != null && playerService.isPlaying()) {
                playerService.pause();
                pausedOnLeave = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (playerService == null) return;
        AppLog.error(logTag, "onProgressChanged:" + progress);
        if (fromUser) {
            playerService.seekTo(progress);
        }
        updatePosition(progress);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Starts again only if onPause paused the track and the service is still connected.
            if (playerService != null && serviceConnected && pausedOnLeave) {
                pausedOnLeave = false;
                playerService.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDuration(long duration) {
        AppLog.error(logTag, "Media Duration:" + duration);
        endT.setText(TimeFormatUtils.formatDuration(duration));
        playBt.setBackgroundResource(R.drawable.ic_pause);
        durationReady = true;
        seekBar.setProgress(0);
        seekBar.setMax((int) duration);
        startT.setText("00:00");
        // Divided by 1000 so it compares with the second counts in reportPlayTime; for example,
        // 180000 becomes 180.
        if (duration > 0) this.duration = duration / 1000;

        rlControllers.setVisibility(View.VISIBLE);
        bottomLl.setVisibility(View.VISIBLE);
        rlControllers.postDelayed(new Runnable() {
            @Override
            public void run() {
                rlControllers.setVisibility(View.GONE);
                bottomLl.setVisibility(View.GONE);
            }
        }, 3000);
    }
}
