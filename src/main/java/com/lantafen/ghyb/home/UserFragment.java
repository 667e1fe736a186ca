/*
 * Shows the user tab: profile header, integral, balance, study time, a banner carousel and an
 * optional ad, plus click targets that open related screens. onCreateView keeps a single view
 * tree, binds views, starts the banner load and asks UserUtils to fetch the user info when a user
 * is logged in. The info comes back through EventBus as a UserInfoHolder on the main thread.
 * eventUserinfo fills the views and caches values that onClick later puts into Intent extras.
 * EventBus registration is done in onViewCreated and undone in onDestroy, and the banner plays
 * between onStart and onStop.
 */
package com.lantafen.ghyb.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.ui.ad.AdView;
import app.holder.UserInfoHolder;
import app.util2.UserUtils;
import app.util2.TimeFormatUtils;
import app.util.AppLog;
import app.util.SpUtils;
import app.base.BaseApplication;
import app.api.ApiClient;

import com.lantafen.common.base.entity.DataEntity;
import com.lantafen.ghyb.MainActivity;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.activity.CommonWebActivity;
import com.lantafen.ghyb.activity.CustomerServiceActivity;
import com.lantafen.ghyb.activity.EditUserActivity;
import com.lantafen.ghyb.activity.IntegralListActivity;
import com.lantafen.ghyb.activity.LoginActivity;
import com.lantafen.ghyb.activity.MyCashActivity;
import com.lantafen.ghyb.activity.TeamInfoActivity;
import com.lantafen.ghyb.collection.CollectionActivity;
import com.lantafen.ghyb.entity.BannerEntity;
import com.lantafen.ghyb.entity.BannerListEntity;
import com.lantafen.ghyb.entity.UserinfoEntity;
import com.lantafen.ghyb.home.profit.adpter.ProfitBannerAdapter;
import com.lantafen.ghyb.studycenter.StudyCenterActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends Fragment implements View.OnClickListener {

    /**
     * Survives view destruction, so later onCreateView calls return the same tree instead of
     * inflating again.
     */
    public View rootView;
    public ImageView avatarView;
    public TextView nameView, teamView;
    public TextView integralView, balanceView;
    public TextView studyTimeView;
    public TextView typeView;
    public Banner banner;
    /**
     * Copied from the latest user info event and read by onClick. They stay null until the first
     * event arrives.
     */
    public String userName,teamName,photo,mobile,balance;
    public String typeName;
    public RelativeLayout leaderLayout;

    /**
     * Null until an event with user info arrives. The avatar click uses it to decide whether the
     * editor can open yet.
     */
    public UserinfoEntity userInfo;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The view is kept across calls; detach it from its previous parent before reuse
        if(rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
                parent.removeAllViewsInLayout();
            }
        }
        // Inflation happens only the first time. Later calls reuse the tree, so initViews binds
        // the same views again and reloads the banners.
        try {
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragment_user, container, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        initViews();
        // Must run after initViews, because the reply updates views that initViews looks up.
        requestUserInfo();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment outlives its view, so a recreated view finds it still registered.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        // Asks the system to dispatch window insets to the new view. The version check keeps the
        // call off older Android versions, where the method does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            view.requestApplyInsets();
        }
    }

    /**
     * Starts a fetch only when a user is logged in, passing the saved token. The fetch returns
     * nothing here; any result reaches eventUserinfo through EventBus, and for a logged-out user
     * the header keeps its layout defaults.
     */
    public final void requestUserInfo() {

        if(UserUtils.isLoggedIn())
        {
            UserUtils.getInstance().requestUserinfo(UserUtils.getToken());
        }

    }

    /**
     * Runs on the main thread, so views can be changed directly. An event with null user info
     * leaves every view and cached field unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUserinfo(UserInfoHolder userInfoHolder){
        UserinfoEntity userinfo = userInfoHolder.getUserInfo();
        if(userinfo != null) {
            this.userInfo = userinfo;
            if("1".equals(userinfo.getIs_leader()))
            {
                leaderLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                leaderLayout.setVisibility(View.GONE);
            }
            if(2 == userinfo.getType_id())
            {
                typeView.setVisibility(View.VISIBLE);
            }
            else
            {
                typeView.setVisibility(View.GONE);
            }
            this.mobile = userinfo.getMobile();
            this.userName = userinfo.getName();
            this.teamName = userinfo.getTeam_name();
            this.photo = userinfo.getPhoto();
            this.typeName = userinfo.getType_name();
            nameView.setText(userName);
            teamView.setText(teamName);
            // Concatenating with an empty string turns the int into text; passing the bare int to
            // setText would be taken as a string resource id.
            integralView.setText("" + userinfo.getIntegral());
            this.balance = userinfo.getBalance();
            balanceView.setText(balance);
            studyTimeView.setText(""
                    + TimeFormatUtils.formatDurationChinese(userinfo.getAll_study_time()));

            // Shows the photo cropped to a circle, and uses the same local drawable as placeholder
            // and error image, so a null or broken photo URL still shows an avatar.
            Glide.with(this).load(photo)
                    .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                    .error(R.drawable.ic_user_local).placeholder(R.drawable.ic_user_local).into(avatarView);
        }
    }

    /**
     * Looks up every view and sets this fragment as the click handler for each clickable area.
     * onClick tells them apart by view id.
     */
    public final void initViews() {

        banner = (Banner) rootView.findViewById(R.id.user_banner);
        typeView = rootView.findViewById(R.id.user_type_name);
        leaderLayout = rootView.findViewById(R.id.leader_layout);
        avatarView = (ImageView) rootView.findViewById(R.id.user_icon);
        nameView = (TextView) rootView.findViewById(R.id.user_name);
        teamView = (TextView) rootView.findViewById(R.id.user_team);
        integralView = (TextView) rootView.findViewById(R.id.user_integral);
        balanceView = (TextView) rootView.findViewById(R.id.user_cash_num);
        studyTimeView = (TextView) rootView.findViewById(R.id.user_study_num);

        avatarView.setOnClickListener(this);
        rootView.findViewById(R.id.collection_layout).setOnClickListener(this);
        rootView.findViewById(R.id.user_up_learning).setOnClickListener(this);
        rootView.findViewById(R.id.user_down_learning).setOnClickListener(this);
        rootView.findViewById(R.id.contact_layout).setOnClickListener(this);
        rootView.findViewById(R.id.user_sign_in).setOnClickListener(this);
        rootView.findViewById(R.id.team_layout).setOnClickListener(this);
        rootView.findViewById(R.id.user_my_cash_layout).setOnClickListener(this);
        rootView.findViewById(R.id.integral_my_study_layout).setOnClickListener(this);

        // An AdView is created only when SpUtils.isEnabled() is true. Otherwise the ad container
        // stays as laid out.
        if (SpUtils.isEnabled()) {
            new AdView(getContext(), (FrameLayout) rootView.findViewById(R.id.fl_ad_container));
        }

        loadBanners();
    }

    /**
     * Requests banners with the argument "3". A failed request, or a result with no data, leaves
     * the banner as laid out; setBanners runs only when data is present.
     */
    public final void loadBanners() {

        ApiClient.getInstance().getBanner(String.valueOf(3))
                .subscribe(new ApiSubscriber<DataEntity<BannerListEntity>>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onSuccess(DataEntity<BannerListEntity> result) {
                        if((result != null)&&(result.getData() != null)) {
                            setBanners(result.getData().getBanner());
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                    }
                });
    }

    /**
     * The banner field is set by initViews in onCreateView, which runs before onStart, so it is
     * bound here.
     */
    @Override
    public void onStart() {
        super.onStart();
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Every branch that reaches startActivity has set the intent, and each other branch returns
     * first. A logged-in user whose info has not arrived yet gets no response on an avatar tap. A
     * logged-out user is sent to LoginActivity.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.user_icon:{
                if(UserUtils.isLoggedIn()){
                    if(userInfo != null) {
                        intent = new Intent(getContext(), EditUserActivity.class);
                        intent.putExtra("user_name", userName);
                        intent.putExtra("user_mobile", mobile);
                        intent.putExtra("user_team", teamName);
                        intent.putExtra("user_icon", photo);
                        intent.putExtra("type_name", typeName);
                        intent.putExtra("type_name_id",userInfo.getType_id());
                        intent.putExtra("user_team_id",userInfo.getTeam_id());
                    } else {
                        return;
                    }
                } else {
                    intent = new Intent(getContext(), LoginActivity.class);
                }
                break;
            }
            case R.id.collection_layout:
                intent = new Intent(getContext(), CollectionActivity.class);
                break;
            // The two study-center entries share one activity and differ only in the study_type
            // extra: 2 for this one and 1 for user_down_learning.
            case R.id.user_up_learning:
                intent = new Intent(getContext(), StudyCenterActivity.class);
                intent.putExtra("study_type",2);
                break;
            case R.id.user_down_learning:
                intent = new Intent(getContext(), StudyCenterActivity.class);
                intent.putExtra("study_type",1);
                break;
            case R.id.contact_layout:
                intent = new Intent(getContext(), CustomerServiceActivity.class);
                break;
            // Switches a tab in the hosting activity instead of starting a new screen, so it
            // returns before startActivity. The cast assumes the host is MainActivity.
            case R.id.user_sign_in:
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.selectSignTab();
                return;
            case R.id.team_layout:
                intent = new Intent(getContext(), TeamInfoActivity.class);
                break;
            case R.id.user_my_cash_layout:
                intent = new Intent(getContext(), MyCashActivity.class);
                intent.putExtra("balance_num",balance);
                break;
            // Opens the integral list only for a logged-in user. Otherwise it shows a login tip
            // and opens nothing.
            case R.id.integral_my_study_layout:
                if(UserUtils.isLoggedIn()){
                    intent = new Intent(getContext(), IntegralListActivity.class);
                } else {
                    Toast.makeText(getContext(), R.string.toast_login_tips,Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * Unregisters here rather than in onDestroyView, matching the registration that stays in place
     * across view recreation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A null or empty list returns early and leaves the banner's visibility unchanged. Otherwise
     * the banner is shown and filled. The click listener reads the same list by position, so
     * position must index into it.
     */
    public final void setBanners(List<BannerEntity> banners) {
        if (banners == null || banners.isEmpty())
            return;

        banner.setVisibility(View.VISIBLE);
        ProfitBannerAdapter adapter = new ProfitBannerAdapter(banners);
        banner.setAdapter(adapter).setIndicator(new CircleIndicator(getActivity()))
                .setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        try {
                            BannerEntity bannerEntity = banners.get(position);
                            // skip_type is parsed as an int. A non-numeric value throws
                            // NumberFormatException, which the outer catch swallows, so the click
                            // does nothing.
                            int type = Integer.parseInt(bannerEntity.getSkip_type());
                            AppLog.error("UserFragment", "onBanner Click position:" + position + ",Type:" + type + ", URL:" + bannerEntity.getUrl());
                            switch (type) {
                                // Type 1 opens the URL inside the app's own web activity.
                                case 1:{
                                    Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                                    intent.putExtra("webViewUrl",bannerEntity.getUrl());
                                    startActivity(intent);
                                    break;
                                }
                                // Type 2 hands the URL to any app that handles ACTION_VIEW.
                                case 2:{
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    intent.setData(Uri.parse(bannerEntity.getUrl()));
                                    startActivity(intent);
                                    break;
                                }
                                // Type 3 treats the URL as an intent URI. It adds the browsable
                                // category and clears the component and selector, so the system
                                // resolves the target instead of the URI naming one. A parse or
                                // start failure is only printed.
                                case 3:{
                                    Intent intent;
                                    try {
                                        intent = Intent.parseUri(bannerEntity.getUrl(), 0);
                                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                        intent.setComponent(null);
                                        intent.setSelector(null);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                }
                                // Type 5 needs a saved uid. With uid "42", a URL ending in /page
                                // opens as /page?id=42 in the web activity; an empty uid opens
                                // LoginActivity instead. Any other type value does nothing.
                                case 5:{
                                    String uid = (String) SpUtils.get(BaseApplication.getContext(), "GHYB_UID", "");
                                    if(!TextUtils.isEmpty(uid))
                                    {
                                        Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                                        intent.putExtra("webViewUrl",bannerEntity.getUrl() + "?id=" + uid);
                                        startActivity(intent);
                                    }else{
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }
                                default:
                                    break;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }
}
