/*
 * Receives one list of gift entries to display.
 */
package app.view;

import com.lantafen.ghyb.entity.GiftList;

import java.util.List;

public interface GiftListView {

    void showGiftList(List<GiftList.GiftEntity> gifts);
}
