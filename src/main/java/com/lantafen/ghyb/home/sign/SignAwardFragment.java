/*
 * Shows a sign-in and daily-task reward screen. onCreateView inflates or reuses one root view,
 * binds every widget in initViews and then builds the presenter in initPresenter, which starts
 * loading a reward video ad and, for a logged-in user, requests user info and activity info. Data
 * comes back in two ways: main-thread EventBus subscribers fill in the user header and the task
 * rows, and RecordView callbacks hand over the ad loader or a sign result. The stored ad loader is
 * shared by the task five button and the points dialog's cancel callback. Event handlers write to
 * views, so initViews must have run before any event is delivered.
 */
package com.lantafen.ghyb.home.sign;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppLog;
import app.util.DensityUtils;
import app.util.SpUtils;
import app.util2.ActivityInfoUtils;
import app.util2.UserUtils;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.GiftDialog;
import app.ui.dialog.PointsDialog;
import app.holder.ActivityInfoHolder;
import app.holder.UserInfoHolder;
import app.view.RecordView;
import app.view.RewardAdView;
import app.presenter.SignAwardPresenter;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.lantafen.common.base.entity.NetEvent;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.activity.EditUserActivity;
import com.lantafen.ghyb.activity.IntegralListActivity;
import com.lantafen.ghyb.activity.LoginActivity;
import com.lantafen.ghyb.audiocenter.AudioCenterActivity;
import com.lantafen.ghyb.audiocenter.adapter.GridSpaceItemDecoration;
import com.lantafen.ghyb.entity.ActivityInfoEntity;
import com.lantafen.ghyb.entity.RecordEntity;
import com.lantafen.ghyb.entity.TaskEntity;
import com.lantafen.ghyb.entity.UserinfoEntity;
import com.lantafen.ghyb.home.sign.adapter.SignAdapter;
import com.lantafen.ghyb.lottery.LotteryActivity;
import com.lantafen.ghyb.newscenter.NewsCenterActivity;
import com.lantafen.ghyb.videocenter.VideoCenterActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class SignAwardFragment extends Fragment implements View.OnClickListener, RecordView, ConfirmListener {

    /**
     * Stays null until eventUserinfo receives a non-null user, and the avatar click uses that as
     * its gate. It is never cleared here, so it keeps the last user after logout.
     */
    public UserinfoEntity userInfo;
    /**
     * Kept across view recreations so that onCreateView can return the same inflated tree instead
     * of inflating again.
     */
    @Nullable
    public View rootView;

    /**
     * Made visible only when the user's type id is 2, in eventUserinfo.
     */
    public TextView typeBadge;//标识会员类型
    public Button signButton;
    public Button lotteryButton;
    public RecyclerView signRecycler;
    public SignAdapter signAdapter;
    /**
     * These strings are copied from the latest user info in eventUserinfo and sent as extras to
     * EditUserActivity. They stay null until the first user event arrives.
     */
    public String userName;
    public String userMobile;
    public String userTeam;
    public String userPhoto;
    public String typeName;
    /**
     * Replaced with a new SignAwardPresenter on every onCreateView, so each view creation starts a
     * fresh ad load.
     */
    public RewardAdView signPresenter;

    public TextView userNameView;
    public TextView integralView;
    public ImageView avatarView;

    /**
     * Shows the sign_day string filled in with the task's sign_day value.
     */
    public TextView signDayView;

    /**
     * For tasks two to four, the progress view shows "done/allowed" and also opens the matching
     * media center when tapped.
     */
    public TextView taskTwoReward;
    public TextView taskTwoName;
    public TextView taskTwoProgress;
    public TextView taskThreeReward;
    public TextView taskThreeName;
    public TextView taskThreeProgress;

    public TextView taskFourReward;
    public TextView taskFourName;
    public TextView taskFourProgress;

    // 视频任务
    public TextView taskFiveReward;
    public TextView taskFiveName;
    public Button taskFiveButton;

    /**
     * Null until showRecordAd supplies a loader. The loader is read by the task five button and by
     * onCancel.
     */
    public ATRewardVideoAd videoAdLoader;
    /**
     * Hidden or shown by the layout at first. bindTaskFive only ever makes it visible and nothing
     * here hides it again.
     */
    public RelativeLayout taskFiveLayout;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, so the kept rootView is detached from its old container
        // before being returned again. removeAllViewsInLayout also clears any other children left
        // in that container.
        if (this.rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
                parent.removeAllViewsInLayout();
            }
        }
        // A failed inflate is only printed, and rootView keeps whatever value it had.
        try {
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragment_sign_award, container, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both run on every call, even for a reused view. Listeners, the adapter and the presenter
        // are rebuilt, and the new adapter stays empty until the next activity info event.
        initViews();
        initPresenter();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment outlives its view, so a recreated view finds it still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // View.requestApplyInsets only exists from API 20 (KITKAT_WATCH), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            view.requestApplyInsets();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters at fragment destruction, pairing with the registration in onViewCreated. The
        // fragment therefore stays subscribed between its view being destroyed and onDestroy.
        super.onDestroy();
        //反注册EventBus
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Starts the ad load every time. User info and activity info are requested only with a login
     * token, and the presenter reports back through the RecordView methods below.
     */
    public final void initPresenter() {
        signPresenter = new SignAwardPresenter(this);
        signPresenter.loadRewardAd(getContext());
        if (UserUtils.isLoggedIn()) {
            UserUtils.getInstance().requestUserinfo(UserUtils.getToken());
            signPresenter.loadActivityInfo(UserUtils.getToken());
        }
    }

    /**
     * Needs a non-null rootView. Each findViewById result is stored in a field that the event
     * handlers later write to.
     */
    public final void initViews() {
        //视频广告
        taskFiveButton = rootView.findViewById(R.id.fragment_sign_award_task_five_button);
        typeBadge = rootView.findViewById(R.id.fragment_sign_award_type_text);
        signButton = rootView.findViewById(R.id.fragment_sign_award_sign_button);
        lotteryButton = rootView.findViewById(R.id.fragment_sign_award_lottery_button);
        taskFiveLayout = rootView.findViewById(R.id.sign_award_task_five_layout);
        taskFiveButton.setOnClickListener(this);

        taskThreeName = rootView.findViewById(R.id.fragment_sign_award_task_three_name);
        taskThreeReward = rootView.findViewById(R.id.fragment_sign_award_task_three_reward);
        taskThreeProgress = rootView.findViewById(R.id.fragment_sign_award_task_three_progress);
        taskThreeProgress.setOnClickListener(this);

        taskFourName = rootView.findViewById(R.id.fragment_sign_award_task_four_name);
        taskFourReward = rootView.findViewById(R.id.fragment_sign_award_task_four_reward);
        taskFourProgress = rootView.findViewById(R.id.fragment_sign_award_task_four_progress);
        taskFourProgress.setOnClickListener(this);

        taskTwoName = rootView.findViewById(R.id.fragment_sign_award_task_two_name);
        taskTwoReward = rootView.findViewById(R.id.fragment_sign_award_task_two_reward);
        taskTwoProgress = rootView.findViewById(R.id.fragment_sign_award_task_two_progress);

        taskTwoProgress.setOnClickListener(this);
        signButton.setOnClickListener(this);
        lotteryButton.setOnClickListener(this);

        signRecycler = rootView.findViewById(R.id.fragment_sign_award_recycler);
        // Seven columns. The decoration gets the same span count so its spacing matches the grid;
        // 5dp is converted to pixels for the screen density. The kept rootView keeps its
        // decoration, so it is added only once.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 7);
        signRecycler.setLayoutManager(manager);
        GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(7, 0, DensityUtils.dpToPx(getContext(), 5f));
        // Checking the count keeps repeated initViews calls on a reused view from stacking
        // spacing.
        if (signRecycler.getItemDecorationCount() == 0) {
            signRecycler.addItemDecoration(itemDecoration);
        }

        // Each call builds a new adapter, so sign-day items appear only after bindSignTask gives
        // it a task.
        signAdapter = new SignAdapter(getContext());
        signRecycler.setAdapter(signAdapter);

        // The icon id is also avatarView below, so tapping the avatar opens profile editing or
        // login.
        rootView.findViewById(R.id.fragment_sign_award_icon).setOnClickListener(this);
        rootView.findViewById(R.id.fragment_sign_award_hint).setOnClickListener(this);

        userNameView = rootView.findViewById(R.id.fragment_sign_award_user_name);
        integralView = rootView.findViewById(R.id.fragment_sign_award_integral);

        avatarView = rootView.findViewById(R.id.fragment_sign_award_icon);

        taskFiveName = rootView.findViewById(R.id.fragment_sign_task_five_name);
        taskFiveReward = rootView.findViewById(R.id.fragment_sign_task_five_reward);

        signDayView = rootView.findViewById(R.id.fragment_sign_award_day);
    }

    @Override
    public void onClick(View view) {
        // Stays null unless a case picks an activity to start.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.fragment_sign_award_icon:
                if (UserUtils.isLoggedIn()) {
                    // Until the user info event has arrived the tap is ignored.
                    if (userInfo == null) {
                        break;
                    }
                    intent = new Intent(getContext(), EditUserActivity.class);
                    intent.putExtra("user_mobile", userMobile);
                    intent.putExtra("user_name", userName);
                    intent.putExtra("user_team", userTeam);
                    intent.putExtra("user_icon", userPhoto);
                    intent.putExtra("type_name", typeName);
                    // Reads userInfo, which is only assigned in eventUserinfo after a non-null
                    // user arrives, together with the string extras above.
                    intent.putExtra("type_name_id", userInfo.getType_id());
                    intent.putExtra("user_team_id", userInfo.getTeam_id());
                } else {
                    intent = new Intent(getContext(), LoginActivity.class);
                }
                break;
            case R.id.fragment_sign_award_sign_button:
                // No login check here. The token and the type "1" go to doRecord, and a sign
                // result comes back through showRecord.
                String token = UserUtils.getToken();
                signPresenter.doRecord(token, String.valueOf(1));
                break;
            case R.id.fragment_sign_award_hint:
                if (UserUtils.isLoggedIn()) {
                    intent = new Intent(getContext(), IntegralListActivity.class);
                } else {
                    intent = null;
                    Toast.makeText(getContext(), R.string.please_login_first, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.fragment_sign_award_lottery_button:
                if (UserUtils.isLoggedIn()) {
                    intent = new Intent(getContext(), LotteryActivity.class);
                } else {
                    intent = null;
                    Toast.makeText(getContext(), R.string.please_login_first, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.fragment_sign_award_task_two_progress:
                intent = new Intent(getContext(), VideoCenterActivity.class);
                break;

            case R.id.fragment_sign_award_task_three_progress:
                intent = new Intent(getContext(), AudioCenterActivity.class);
                break;

            case R.id.fragment_sign_award_task_four_progress:
                intent = new Intent(getContext(), NewsCenterActivity.class);
                break;

            case R.id.fragment_sign_award_task_five_button:
                // The ad plays only after showRecordAd has supplied a loader and its isAdReady() check
                // passes. Otherwise the user is told to try again later.
                if (videoAdLoader != null && videoAdLoader.isAdReady()) {
                    videoAdLoader.show(getActivity());
                } else {
                    Toast.makeText(getContext(), "视频准备中，请稍后再试", Toast.LENGTH_SHORT).show();
                }
                break;
        }

        // Cases that leave intent null have already shown a toast, handled the click themselves or
        // ignore it.
        // Unknown ids start nothing.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUserinfo(UserInfoHolder holder) {
        // Every user info event also requests activity info, even when the holder carries no user.
        ActivityInfoUtils.getInstance().getActivityInfo(UserUtils.getToken());

        UserinfoEntity userinfo = holder.getUserInfo();
        if (userinfo != null) {
            userInfo = userinfo;
            userMobile = userinfo.getMobile();
            userName = userinfo.getName();
            userTeam = userinfo.getTeam_name();
            userPhoto = userinfo.getPhoto();
            typeName = userinfo.getType_name();
            // Appending "" turns the number into text. setText with an int would be treated as a
            // string resource id.
            integralView.setText(userinfo.getIntegral() + "");
            userNameView.setText(userName);
            // Type id 2 shows the badge, and any other value hides it.
            typeBadge.setVisibility(2 == userinfo.getType_id() ? View.VISIBLE : View.GONE);
            // Loads the photo as a circle, with default_round used both while loading and on
            // failure, for example with a null or broken URL.
            Glide.with(this).load(userPhoto).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                    .error(R.mipmap.default_round).placeholder(R.mipmap.default_round).into(avatarView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventActivityInfo(ActivityInfoHolder holder) {
        // Tasks are sent to a binder by id. Ids 1 to 5 and 7 are handled and any other id, such as
        // 6, is skipped. If a list repeats an id, the last entry wins for the view bindings, and
        // id 7 opens one dialog per entry.
        ActivityInfoEntity activityInfo = holder.getActivityInfo();
        if (activityInfo != null) {
            List<TaskEntity> tasks = activityInfo.getTask();
            if (tasks != null && !tasks.isEmpty()) {
                for (TaskEntity task : tasks) {
                    switch (task.getId()) {
                        case 1:
                            // 签到
                            bindSignTask(task);
                            break;
                        case 2:
                            // 视频
                            bindTaskTwo(task);
                            break;
                        case 3:
                            // 音频
                            bindTaskThree(task);
                            break;
                        case 4:
                            // 新闻
                            bindTaskFour(task);
                            break;
                        case 5:
                            // 视频广告
                            bindTaskFive(task);
                            break;
                        case 7:
                            showTaskSevenDialog(task);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Updates the day counter, gives the task to the grid adapter and refreshes it in full, then
     * sets the sign button state.
     */
    public void bindSignTask(TaskEntity signTask) {
        if (signTask != null) {
            String signDay = signTask.getSign_day();
            signDayView.setText(String.format(getString(R.string.sign_day), signDay));
            signAdapter.setTask(signTask);
            signAdapter.notifyDataSetChanged();
            updateSignButton(signTask);
        }
    }

    public final void updateSignButton(TaskEntity signTask) {
        // An is_count of exactly 1 disables the button and shows the signed text. Any other value,
        // including 0 or 2, enables it with the sign text.
        if (1 == signTask.getIs_count()) {
            signButton.setEnabled(false);
            signButton.setText(R.string.signed);
            // Context.getColor(int) requires API 23.
            signButton.setTextColor(getContext().getColor(R.color.textColor));
        } else {
            signButton.setEnabled(true);
            signButton.setText(R.string.sign);
            signButton.setTextColor(getContext().getColor(R.color.colorPrimary));
        }
    }

    public void bindTaskTwo(TaskEntity taskTwo) {
        if (taskTwo != null) {
            taskTwoName.setText(taskTwo.getName());
            // getString with the reward number fills in the task_two_reward text.
            taskTwoReward.setText(String.format(getContext().getString(R.string.task_two_reward, taskTwo.getNum())));
            // For example, is_count 2 and can_count 5 show "2/5".
            taskTwoProgress.setText(taskTwo.getIs_count() + "/" + taskTwo.getCan_count());
        }
    }

    public void bindTaskThree(TaskEntity taskThree) {
        if (taskThree != null) {
            taskThreeName.setText(taskThree.getName());
            taskThreeReward.setText(String.format(getContext().getString(R.string.task_three_reward, taskThree.getNum())));
            taskThreeProgress.setText(taskThree.getIs_count() + "/" + taskThree.getCan_count());
        }
    }

    public void bindTaskFour(TaskEntity taskFour) {
        if (taskFour != null) {
            taskFourName.setText(taskFour.getName());
            taskFourReward.setText(String.format(getContext().getString(R.string.task_four_reward, taskFour.getNum())));
            taskFourProgress.setText(taskFour.getIs_count() + "/" + taskFour.getCan_count());
        }
    }

    public void bindTaskFive(TaskEntity taskFive) {
        // Bound only when SpUtils.isEnabled() returns true. Otherwise the row is left untouched.
        if (taskFive != null && SpUtils.isEnabled()) {
            taskFiveLayout.setVisibility(View.VISIBLE);
            taskFiveName.setText(taskFive.getName());
            taskFiveReward.setText(String.format(getContext().getString(R.string.task_five_reward, taskFive.getNum())));
            // On this task the progress text goes on the button that plays the ad.
            taskFiveButton.setText(taskFive.getIs_count() + "/" + taskFive.getCan_count());
        }
    }

    /**
     * Builds a new GiftDialog from the task's num and description, so each activity info event
     * carrying id 7 shows the dialog again.
     */
    public void showTaskSevenDialog(TaskEntity task) {
        if (task != null) {
            GiftDialog dialog = new GiftDialog(getContext(), task.getNum(), task.getDescription());
            dialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetEvent netEvent) {
        Toast.makeText(getContext(), netEvent.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRecordEmpty() {
        AppLog.error("SignAwardFragment", "getVideoAdError");
    }

    @Override
    public void showRecordAd(ATRewardVideoAd videoAdLoader) {
        this.videoAdLoader = videoAdLoader;
    }

    @Override
    public void showRecord(RecordEntity recordEntity) {
        if (recordEntity != null) {
            PointsDialog pointsDialog = new PointsDialog(getContext(), recordEntity.getNum());
            pointsDialog.setListener(this);
            pointsDialog.show();
        }
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        if (videoAdLoader != null && videoAdLoader.isAdReady()) {
            videoAdLoader.show(getActivity());
        }
    }

    @Override
    public void onDetail() {

    }
}
