/*
 * Wraps one ActivityInfoEntity reference in a public, reassignable field with a matching getter;
 * null is stored as given.
 */
package app.holder;

import com.lantafen.ghyb.entity.ActivityInfoEntity;

public class ActivityInfoHolder {

    public ActivityInfoEntity activityInfo;

    public ActivityInfoHolder(ActivityInfoEntity activityInfo) {
        this.activityInfo = activityInfo;
    }

    public ActivityInfoEntity getActivityInfo() {
        return activityInfo;
    }
}
