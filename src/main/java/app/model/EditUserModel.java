/*
 * Fetches the team list and submits user-profile edits, reporting each outcome to the
 * HomePresenter passed in at construction. Both requests subscribe to ApiClient calls and split
 * results three ways: a transport failure, a null response or non-zero errno, and success. Team
 * results are turned into a String array of names in list order before showTeamNames. A successful
 * edit first asks UserUtils to reload user info with the stored token and then calls
 * showEditSuccess.
 */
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

public class EditUserModel {

    public HomePresenter presenter;

    public EditUserModel(HomePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Every failure path, including an empty list, ends in presenter.showTeamError; only a
     * non-empty list reaches showTeamNames.
     */
    public void requestTeamList(){
        ApiClient.getInstance().getTeamList().subscribe(new ApiSubscriber<ListEntity<TeamEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onFailure(ApiException e) {
                // The ApiException message is only logged; the presenter gets no details about the
                // failure.
                AppLog.error("EditUserModel","getTeamError:" + e.getMessage());
                presenter.showTeamError();

            }

            @Override
            public void onSuccess(ListEntity<TeamEntity> dataBean) {
                //Response is Empty
                if(dataBean == null || dataBean.getErrno() != 0){
                    AppLog.error("EditUserModel","getTeamError:Get dataBean is null or code != 0");
                    presenter.showTeamError();
                    return;
                }
                // Logged before the data checks, so it also appears when the list then turns out
                // to be null or empty.
                AppLog.error("EditUserModel","getTeam success");
                List<TeamEntity> data = dataBean.getData();
                // An empty list is treated like an error, so showTeamNames never receives a
                // zero-length array.
                if(data==null || data.isEmpty()){
                    presenter.showTeamError();
                    return;
                }
                // Copies names by position: teams A, B, C give the array {"A", "B", "C"} of length
                // 3; a team whose name is null leaves a null slot in the array.
                int length = data.size();
                String[] teamNames = new String[length];
                for(int i = 0; i < length; i++) {
                    teamNames[i] = data.get(i).getTeamName();
                }
                presenter.showTeamNames(teamNames);
            }

        });
    }




    /**
     * An error response or a transport failure calls presenter.showEditError; success refreshes user
     * info and then calls presenter.showEditSuccess.
     */
    public void editInfo(String token, String name,String photo,int teamId, int typeId) {
        // Passes all five values through unchanged; only the response errno is read, never its
        // data.
        ApiClient.getInstance().editUserInfo(token,name,photo,teamId,typeId).subscribe(new ApiSubscriber<ListEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onFailure(ApiException e) {
                AppLog.error("EditUserModel","editInfo error:" + e.getMessage());
                presenter.showEditError();
            }

            @Override
            public void onSuccess(ListEntity data) {
                //Response is Empty
                if(data == null || data.getErrno() != 0){
                    AppLog.error("EditUserModel","editInfo error:Get dataBean is null or code != 0");
                    presenter.showEditError();
                    return;
                }

                AppLog.error("EditUserModel","editInfo success");
                //刷新用户信息
                UserUtils.getInstance().requestUserinfo(UserUtils.getToken());

                presenter.showEditSuccess();

            }

        });

    }
}
