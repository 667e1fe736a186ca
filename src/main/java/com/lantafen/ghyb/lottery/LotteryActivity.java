/*
 * Runs a nine-cell prize wheel: the draw list, with a placeholder inserted at the centre, fills a
 * 3-column grid, and a background thread moves one selection clockwise around the eight outer
 * cells until it lands on the drawn prize. Tapping the adapter's action starts spinLoop on a new
 * thread and asks the presenter to draw; showDraw stores the result and, 1.5 s later through
 * LotteryHandler, mapDrawToIndex turns its id into a stop step. The loop and the main thread share
 * isScrolling, stepCount, targetIndex and the entities' selected flags, and the loop's redraws go
 * through the handler. After the stop, handlePrizeAction shows a dialog whose buttons come back to
 * onDetail, which rearms the wheel, or onConfirm, which closes the screen.
 */
package com.lantafen.ghyb.lottery;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ActionCallback;
import app.ui.dialog.ActionDialog;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.PrizeDialog;
import app.presenter.UserCenterPresenter;
import app.view.DrawView;
import app.base.BaseApplication;
import app.util.AppLog;
import app.util.DensityUtils;
import lib.core.common.widget.LoadingSpinnerDrawable;

import com.lantafen.common.base.entity.DrawEntity;
import com.lantafen.common.base.mvp.BaseMvpActivity;
import com.lantafen.common.widget.LotterySwitchView;
import com.lantafen.ghyb.GhybApplication;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.audiocenter.adapter.GridSpaceItemDecoration;
import com.lantafen.ghyb.entity.UserinfoEntity;
import com.lantafen.ghyb.lottery.adapter.LotteryPrizeAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * desc ：抽奖界面
 */
public class LotteryActivity extends BaseMvpActivity<UserCenterPresenter> implements DrawView, ConfirmListener {

    public final String TAG = LotteryActivity.class.getSimpleName();

    /**
     * Message codes for LotteryHandler: redraw the grid, map the result to a stop step, and show
     * the prize dialog.
     */
    private static final int MSG_CHECK_BUTTON = 1001;
    private static final int MSG_MAP_RESULT = 1002;
    private static final int MSG_SHOW_DIALOG = 1003;
    public ProgressBar loadingBar;
    public RecyclerView prizeRecycler;
    public LotterySwitchView switchView;
    //可抽奖次数
    public int count = 0;
    public LoadingSpinnerDrawable loadingDrawable;
    //目标定位
    public int targetIndex = 9;
    /**
     * Volatile because the spin thread reads it while onDestroy and onDetail write it; it starts
     * true so the first spin runs.
     */
    public volatile boolean isScrolling = true;
    public List<DrawEntity> mDrawList;
    public LotteryPrizeAdapter prizeAdapter;
    public UserinfoEntity userinfo;
    /**
     * Total steps taken across all spins; never reset, so a later spin resumes from the cell after
     * the last stop.
     */
    public volatile int stepCount = 0;
    public PrizeDialog prizeDialog;
    public ActionDialog actionDialog;
    public LotteryHandler handler;
    public TextView countView;

    /**
     * Set by showDraw; mapDrawToIndex and handlePrizeAction read it, so it must be set before
     * their messages run.
     */
    public DrawEntity result;
    //在矩阵中的顺序
    public int[] matrixPosition = {0, 1, 2, 5, 8, 7, 6, 3};

    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery;
    }

    @Override
    public void initListener() {
        super.initListener();
        setContentView(R.layout.activity_lottery);
        if (getIntent() != null && getIntent().hasExtra("lottery_counts")) {
            count = getIntent().getIntExtra("lottery_counts", 0);
        }
        findViewById(R.id.nav_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        prizeRecycler = findViewById(R.id.prize_recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        prizeRecycler.setLayoutManager(layoutManager);
        //设置item间的间隙
        prizeRecycler.addItemDecoration(new GridSpaceItemDecoration(3, DensityUtils.dpToPx(BaseApplication.getContext(), 5.0F),
                DensityUtils.dpToPx(BaseApplication.getContext(), 5.0F)));
        loadingBar = findViewById(R.id.loading);
        countView = findViewById(R.id.lottery_count);
        switchView = findViewById(R.id.left_right_animator);
        switchView.setTextStyle(R.color.colorAccent, 16);
        switchView.setDataList(GhybApplication.getBroadcastList());
        //设置圈圈的颜色
        loadingDrawable = new LoadingSpinnerDrawable();
        loadingDrawable.setBounds(0, 0, 100, 100);
        loadingDrawable.setColor(Color.WHITE);
        loadingBar.setIndeterminateDrawable(loadingDrawable);
        countView.setText(String.format(getString(R.string.lottery_account), count));
        actionDialog = new ActionDialog(this);
        // LotteryHandler holds the activity weakly, so delayed messages still pending do not keep
        // it alive.
        handler = new LotteryHandler(this);
    }

    public boolean firstRun = true;

    @Override
    public void initPresenter() {
        super.initPresenter();
        mvpPresenter.refreshUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends a running spin loop, which otherwise circles until a result is mapped.
        isScrolling = false;
        if (loadingDrawable != null) {
            loadingDrawable.stop();
            loadingDrawable = null;
        }
        if (handler != null) {
            // Drops pending redraw, map and dialog messages so none of them run on a destroyed
            // screen.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public UserCenterPresenter createPresenter() {
        return new UserCenterPresenter();
    }


    @Override
    public void showDraw(DrawEntity drawEntity) {
        AppLog.error(TAG, "showDrawResult:" + drawEntity);
        this.result = drawEntity;
        mvpPresenter.loadUserInfo();
        // The stop target is applied 1500 ms later, so the wheel keeps circling for about 7 or 8
        // steps at 200 ms each before it can look for the prize cell.
        handler.sendEmptyMessageDelayed(MSG_MAP_RESULT, 1500);
    }


    @Override
    public void onMessage(String msg) {}

    @Override
    public void complete() {}

    @Override
    public void onDetail() {
        // Resets to the no-stop value so the next spin circles until its own result is mapped.
        targetIndex = 9;
        if (actionDialog != null) {
            actionDialog.dismiss();
        }
        if (prizeDialog != null) {
            prizeDialog.dismiss();
        }
        if (prizeAdapter != null) {
            // Rearms the loop, which left isScrolling false when it stopped; without this the next
            // spinLoop would exit at once.
            isScrolling = true;
            prizeAdapter.clearSelection();
        }
    }

    @Override
    public void showUserInfo(UserinfoEntity userinfo) {
        this.userinfo = userinfo;
        if (prizeAdapter != null) {
            prizeAdapter.setDrawsLeft(userinfo.getChange());
        }
        //输出抽奖的次数
        countView.setText(String.format(getString(R.string.lottery_account), this.userinfo.getChange()));
        // showDrawList reads userinfo, so the draw list is requested only here, after userinfo is
        // stored.
        mvpPresenter.loadDrawList();
    }

    @Override
    public void showEditedUserInfo(UserinfoEntity userinfo) {
        this.userinfo = userinfo;
        if (prizeAdapter != null) {
            prizeAdapter.setDrawsLeft(userinfo.getChange());
        }
        //输出抽奖的次数
        countView.setText(String.format(getString(R.string.lottery_account), this.userinfo.getChange()));
    }

    /**
     * 映射奖项和相对应的id
     */
    public final void mapDrawToIndex() {
        // Turns the prize id into the step at which the spin stops; for example id 4 gives step 7,
        // and matrixPosition[7] is grid cell 3, the left cell of the middle row. Ids outside 1 to
        // 8 give 9, which no step reaches, so the wheel keeps circling.
        switch (result.getId()) {
            case 1:
                targetIndex = 0;
                break;
            case 2:
                targetIndex = 1;
                break;
            case 3:
                targetIndex = 2;
                break;
            case 4:
                targetIndex = 7;
                break;
            case 5:
                targetIndex = 3;
                break;
            case 6:
                targetIndex = 6;
                break;
            case 7:
                targetIndex = 5;
                break;
            case 8:
                targetIndex = 4;
                break;
            default:
                targetIndex = 9;
                break;
        }
    }

    /**
     * 生成用于占位的特殊数据
     */
    public final DrawEntity createPlaceholderDraw() {
        // Id 100 lies outside the ids mapDrawToIndex knows; this entity fills the centre cell,
        // index 4, which matrixPosition never visits, so it is never selected.
        DrawEntity drawEntity = new DrawEntity();
        drawEntity.setId(100);
        drawEntity.setName("buttion");
        return drawEntity;
    }

    /**
     * 振荡和滚动
     */
    public final synchronized void spinLoop() {
        // Runs on the spin thread and is synchronized on the activity, so a loop started by
        // another action waits until the current one exits. Each 200 ms step clears the previous
        // cell, selects matrixPosition[step] and posts a redraw; matrixPosition walks the 3x3 grid
        // clockwise around its border (0, 1, 2, 5, 8, 7, 6, 3), skipping centre 4, so mDrawList
        // must hold at least 9 entries.
        AppLog.error(TAG, "mDrawList Size:" + mDrawList.size());
        try {
            while (isScrolling) {
                Thread.sleep(200);
                int step = stepCount % matrixPosition.length;
                AppLog.error(TAG, "stepCount:" + stepCount + " , step=" + step + "Result:" + targetIndex);
                //判断前一个是否是前一圈的数据
                DrawEntity entity;
                // At step 0 the cell to clear is the last one of the previous lap,
                // matrixPosition[7], which is grid cell 3.
                if (step == 0) {
                    entity = mDrawList.get(matrixPosition[matrixPosition.length - 1]);
                } else {
                    entity = mDrawList.get(matrixPosition[step - 1]);
                }
                entity.setSelected(0);
                AppLog.error(TAG, "select id:" + matrixPosition[step]);
                mDrawList.get(matrixPosition[step]).setSelected(1);

                //振荡和滚动
                handler.sendEmptyMessage(MSG_CHECK_BUTTON);
                // Incremented before the stop check, so stepCount already points past the stopped
                // cell.
                stepCount++;
                // Stops on the step, not the cell: with targetIndex 7 the loop halts once grid
                // cell 3 is selected, and the prize is shown 1500 ms later.
                if (step == targetIndex) {
                    isScrolling = false;
                    handler.sendEmptyMessageDelayed(MSG_SHOW_DIALOG, 1500);
                }
            }
        } catch (Exception e) {
            // Any exception, including an interrupt during sleep, ends the loop and leaves
            // isScrolling as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void showDrawList(List<DrawEntity> mDrawList) {
        this.mDrawList = mDrawList;
        //生成一个用于占位的特殊数据
        DrawEntity placeholder = createPlaceholderDraw();
        // Inserts into the list the presenter passed, at index 4, the centre of the 3-column grid;
        // this needs at least 4 entries, and spinLoop needs 9 after the insert.
        this.mDrawList.add(4, placeholder);
        AppLog.error(TAG, "showDrawList:" + this.mDrawList);
        prizeAdapter = new LotteryPrizeAdapter(this, mDrawList);
        // Reads userinfo, which showUserInfo must already have set.
        prizeAdapter.setDrawsLeft(userinfo.getChange());
        prizeAdapter.setListener(new ActionCallback() {
            @Override
            public void onAction() {
                // The loop sleeps between steps, so it runs on its own thread; the draw request
                // goes out at the same time and its result arrives later in showDraw.
                Thread t = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        spinLoop();
                    }
                };
                t.start();
                mvpPresenter.draw();
            }
        });
        prizeRecycler.setAdapter(prizeAdapter);
        //去除图标
        loadingDrawable.stop();
        // Nulled so the null check in onDestroy skips stopping it again.
        loadingDrawable = null;
        loadingBar.setVisibility(View.GONE);
        prizeRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * 抽奖结果处理
     */
    public final void handlePrizeAction() {
        // Type 4 results reuse the single actionDialog, shown only if it is not already visible;
        // any other type gets a new PrizeDialog for this result. Both report back to this activity
        // through ConfirmListener.
        if (result.getType() != 4) {
            prizeDialog = new PrizeDialog(LotteryActivity.this, result);
            prizeDialog.setListener(LotteryActivity.this);
            prizeDialog.show();
        } else {
            actionDialog.setListener(LotteryActivity.this);
            if (!actionDialog.isShowing()) {
                actionDialog.show();
            }
        }
    }

    /**
     * 处理抽奖过程中的界面消息
     */
    public static class LotteryHandler extends Handler {

        public WeakReference<LotteryActivity> activityRef;

        public LotteryHandler(LotteryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void dispatchMessage(@NonNull Message msg) {
            // Messages that arrive after the activity has been collected are dropped.
            if (activityRef == null || activityRef.get() == null) {
                return;
            }

            // dispatchMessage runs on the handler's looper thread, so redraw requests posted by
            // the spin thread are handled there rather than on the spin thread.
            switch (msg.what) {
                case MSG_CHECK_BUTTON:
                    activityRef.get().refreshPrizes();
                    break;
                case MSG_MAP_RESULT:
                    activityRef.get().mapDrawToIndex();
                    break;
                case MSG_SHOW_DIALOG:
                    activityRef.get().handlePrizeAction();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 刷新列表
     */
    public final void refreshPrizes() {
        // Full refresh, since each step changes two cells.
        prizeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConfirm() {
        if (actionDialog != null) {
            actionDialog.dismiss();
        }
        if (prizeDialog != null) {
            prizeDialog.dismiss();
        }
        // Confirming closes the whole screen after dismissing whichever dialog is open.
        finish();
    }

    @Override
    public void onCancel() {
    }
}
