/*
 * Wraps one UserinfoEntity in a public field with a getter; the constructor stores the reference
 * unchanged, null included.
 */
package app.holder;

import com.lantafen.ghyb.entity.UserinfoEntity;

public class UserInfoHolder {

    public UserinfoEntity userInfo;

    public UserInfoHolder(UserinfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public UserinfoEntity getUserInfo() {
        return userInfo;
    }
}
