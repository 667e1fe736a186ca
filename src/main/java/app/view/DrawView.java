/*
 * Receives a single draw, a list of draws, and user info both as loaded and after an edit,
 * alongside MessageListener's callbacks.
 */
package app.view;

import app.base.mvp.MessageListener;

import com.lantafen.common.base.entity.DrawEntity;
import com.lantafen.ghyb.entity.UserinfoEntity;

import java.util.List;

public interface DrawView extends MessageListener {

    void showDraw(DrawEntity draw);

    /**
     * 请求成功，刷新用户信息
     */
    void showUserInfo(UserinfoEntity userInfo);
    /**
     * 请求成功，刷新修改后的用户信息
     */
    void showEditedUserInfo(UserinfoEntity userInfo);

    void showDrawList(List<DrawEntity> draws);
}
