/*
 * Fetches the user's team statistics once on creation and shows study time, member count and
 * sign-in count. initViews must run first, because the subscriber writes into the views it looks
 * up. getMyTeam is called with the user token and subscribed through an ApiSubscriber. A failure
 * and an empty response both lead to showLoadError, while a full response makes the three rows
 * visible and fills them in.
 */
package com.lantafen.ghyb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.util.AppLog;
import app.util.StatusBarUtils;
import app.api.ApiClient;
import app.util2.UserUtils;
import app.util2.TimeFormatUtils;

import io.reactivex.disposables.Disposable;

import com.lantafen.common.base.entity.DataEntity;
import com.lantafen.common.widget.CustomActionBar;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.MyTeamEntity;

/**
 * 我的团队界面
 */
public class TeamInfoActivity extends AppCompatActivity {

    public TextView studyTimeText;
    public TextView userNumText;
    public TextView signNumText;
    public RelativeLayout studyTimeLayout;
    public RelativeLayout userNumLayout;
    public RelativeLayout signNumLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_team_info);
        initViews();
        loadMyTeam();
    }

    public final void loadMyTeam() {
        ApiClient.getInstance().getMyTeam(UserUtils.getToken())
                .subscribe(new ApiSubscriber<DataEntity<MyTeamEntity>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        AppLog.error("TeamInfoActivity", "getMyTeam error:" + exception.getMessage());
                        showLoadError();
                    }

                    @Override
                    public void onSuccess(DataEntity<MyTeamEntity> entity) {
                        // Both the wrapper and its data are checked. If either is null, this
                        // counts as a load failure, handled the same way as onFailure.
                        if (entity != null && entity.getData() != null) {
                            // The three rows are made visible only here, on a successful response.
                            studyTimeLayout.setVisibility(View.VISIBLE);
                            userNumLayout.setVisibility(View.VISIBLE);
                            signNumLayout.setVisibility(View.VISIBLE);
                            MyTeamEntity myTeamEntity = entity.getData();
                            // getStudyTime must return a decimal integer string, because
                            // Long.parseLong throws on anything else, including null. The parsed
                            // number is then formatted by TimeFormatUtils.
                            String studyDuration = TimeFormatUtils.formatDurationChinese(Long.parseLong(myTeamEntity.getStudyTime()));
                            studyTimeText.setText(studyDuration);
                            // person_unit is a format string, so each count is substituted into it
                            // by String.format.
                            userNumText.setText(String.format(getString(R.string.person_unit), myTeamEntity.getUserNum()));
                            signNumText.setText(String.format(getString(R.string.person_unit), myTeamEntity.getSignNum()));
                        } else {
                            AppLog.error("TeamInfoActivity", "getMyTeam error:mIndexbean = null or mIndexbean.getData() = null");
                            showLoadError();
                        }
                    }
                });
    }

    public final void showLoadError() {
        Toast.makeText(this, R.string.cannot_load_teaminfo, Toast.LENGTH_SHORT).show();
    }

    public final void initViews() {
        CustomActionBar actionBar = findViewById(R.id.cus);
        actionBar.setTitle(getString(R.string.team_info));
        StatusBarUtils.setDarkStatusBar(this);
        studyTimeText = findViewById(R.id.tv_study_time);
        userNumText = findViewById(R.id.tv_user_num);
        signNumText = findViewById(R.id.tv_sign_num);
        studyTimeLayout = findViewById(R.id.layout_study_time);
        userNumLayout = findViewById(R.id.layout_user_num);
        signNumLayout = findViewById(R.id.layout_sign_num);
    }
}
