/*
 * Base activity that inflates getLayoutId, locks the screen to portrait and runs its init hooks in
 * a fixed order during onCreate. It registers with the default EventBus in onStart and unregisters
 * in onDestroy, passing events to onEvent on the main thread. It reports pause and resume to
 * MobclickAgent, destroys the presenter field on destroy, and keeps the font scale at 1.0 in
 * getResources.
 */
package com.lantafen.common.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.base.core.Presenter;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    public Presenter presenter;
    public boolean hasError = false;
    /**
     * Static, so one map is shared by every activity instance for the life of the process.
     */
    public static HashMap<String, String> params = new HashMap<>();

    /**
     * 获取布局ID
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 布局完成之后是否初始化
     */
    public boolean shouldInit(Bundle savedInstanceState) {
        return true;
    }

    /**
     * 初始化View
     */
    public void initView() {
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 初始化监听
     */
    public void initListener() {
    }

    public void onError(int error) {
        // hasError only becomes true here; nothing in this class resets it.
        hasError = true;
    }

    /**
     * 初始化 Presenter
     */
    public void initPresenter() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        // initView has already run at this point, before the shouldInit check, so it always runs.
        // Listeners, data and presenter are set up only when shouldInit returns true.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (shouldInit(savedInstanceState)) {
            initListener();
            initData();
            initPresenter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always finishes this activity; super.onBackPressed is never called.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Overwrites the fragment state that super just saved under this key with null, so a
        // recreated activity finds no saved fragment state there.
        outState.putParcelable("android:support:fragments", null);
    }

    public void onEvent(Object event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        onEvent(event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check stops a second registration when onStart runs again, because
        // unregistering waits until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            if (res.getConfiguration().fontScale != 1.0f) {//非默认值
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1.0f;  // 设置默认
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

}
