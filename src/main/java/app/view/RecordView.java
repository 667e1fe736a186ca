/*
 * Receives a record, a rewarded video ad object, or a signal that the record is empty.
 */
package app.view;

import com.lantafen.ghyb.entity.RecordEntity;

public interface RecordView {

    void showRecord(RecordEntity record);
    void showRecordAd(com.anythink.rewardvideo.api.ATRewardVideoAd rewardedVideoAd);
    void showRecordEmpty();
}
