/*
 * Forwards gift list requests for a token and page to a GiftListModel that is built with this
 * presenter. A list handed back through showGifts goes to the view's showGiftList.
 */
package app.presenter;

import app.model.GiftListModel;
import app.view.GiftListView;
import com.lantafen.ghyb.entity.GiftList;

import java.util.List;

public class GiftPresenter {
    public GiftListView view;
    public GiftListModel model;

    public GiftPresenter(GiftListView view) {
        this.view =view;
        model=new GiftListModel(this);
    }

    public void loadGifts(String token, int page) {
        model.requestGiftList(token, page);
    }

    public void showGifts(List<GiftList.GiftEntity> list) {
        view.showGiftList(list);
    }
}
