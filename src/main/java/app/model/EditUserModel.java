package app.model;

import app.api.ApiClient;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.presenter.HomePresenter;
import app.util.AppLog;
import app.util2.UserUtils;

import io.reactivex.disposables.Disposable;

import com.lantafen.common.base.entity.ListEntity;
import com.lantafen.ghyb.entity.TeamEntity;

import java.util.List;

/**
 * Requests team names and submits profile edits, reporting results through the HomePresenter.
 */
public class EditUserModel {

    public HomePresenter view;

    public EditUserModel(HomePresenter view) {
        this.view = view;
    }

    /**
     * Every failure path, including an empty list, ends in view.showLoading; only a non-empty list
     * reaches handlePermissions.
     */
    public void requestTeamList(){
        ApiClient.getInstance().getTeamList().subscribe(new ApiSubscriber<ListEntity<TeamEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onFailure(ApiException e) {
                AppLog.error("EditUserModel","getTeamError:" + e.getMessage());
                view.showLoading();

            }

            @Override
            public void onSuccess(ListEntity<TeamEntity> dataBean) {
                //Response is Empty
                if(dataBean == null || dataBean.getErrno() != 0){
                    AppLog.error("EditUserModel","getTeamError:Get dataBean is null or code != 0");
                    view.showLoading();
                    return;
                }
                AppLog.error("EditUserModel","getTeam success");
                List<TeamEntity> data = dataBean.getData();
                // An empty list is treated like an error, so handlePermissions never receives a
                // zero-length array.
                if(data==null || data.isEmpty()){
                    view.showLoading();
                    return;
                }
                // Names are copied in list order, e.g. three teams give a three-element array.
                int length = data.size();
                String[] teams2 = new String[length];
                for(int i = 0; i < length; i++) {
                    teams2[i] = data.get(i).getTeamName();
                }
                view.handlePermissions(teams2);
            }

        });
    }




    /**
     * An error response or a transport failure calls view.onStart; success refreshes user info and
     * then calls view.onStop.
     */
    public void editInfo(String id, String phone,String nickname,int sex, int team) {
        ApiClient.getInstance().editUserInfo(id,phone,nickname,sex,team).subscribe(new ApiSubscriber<ListEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onFailure(ApiException e) {
                AppLog.error("EditUserModel","editInfo error:" + e.getMessage());
                view.onStart();
            }

            @Override
            public void onSuccess(ListEntity data) {
                //Response is Empty
                if(data == null || data.getErrno() != 0){
                    AppLog.error("EditUserModel","editInfo error:Get dataBean is null or code != 0");
                    view.onStart();
                    return;
                }

                AppLog.error("EditUserModel","editInfo success");
                //刷新用户信息
                UserUtils.getInstance().requestUserinfo(UserUtils.getToken());

                view.onStop();

            }

        });

    }
}
