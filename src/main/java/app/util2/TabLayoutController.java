/*
 * Rebuilds a TabLayout from a list of catalog entries and styles each tab's title, giving the
 * first tab the selected look. The two init methods differ only in the entity type and in which
 * getter supplies the title. Each one removes every tab, adds one empty tab per entry, then sets
 * the shared view_tab layout on each tab and passes it to initTabText.
 */
package app.util2;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.CatalogEntity;
import com.lantafen.ghyb.entity.CollectionCatalogEntity;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import app.base.BaseApplication;
import app.util.AppLog;

public class TabLayoutController {
    public static void initTabLayout(TabLayout tabLayout, List<CollectionCatalogEntity> navigationItemEntities) {
        AppLog.debug("TabLayoutController", "initTabLayout");
        // Null arguments return before anything is removed, so the existing tabs stay. An empty
        // list removes all tabs and adds none.
        if(tabLayout == null || navigationItemEntities == null) {
            return;
        }
        tabLayout.removeAllTabs();
        int max = navigationItemEntities.size();
        // Every tab is added before any custom view is set, so getTabAt(i) in the next loop finds
        // each one.
        for(int i = 0; i < max; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        for (int i = 0; i < max; i++) {
            TabLayout.Tab mTabAt = tabLayout.getTabAt(i);
            mTabAt.setCustomView(R.layout.view_tab);
            // Only index 0 gets the selected style; every other tab gets the normal style.
            initTabText(i==0, mTabAt, navigationItemEntities.get(i).getTypeName());
        }
    }

    public static void initCatalogTabLayout(TabLayout tabLayout, List<CatalogEntity> navigationItemEntities) {
        AppLog.debug("TabLayoutController", "initTabLayout");
        if(tabLayout == null || navigationItemEntities == null) {
            return;
        }
        tabLayout.removeAllTabs();
        int max = navigationItemEntities.size();
        for(int i = 0; i < max; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        for (int i = 0; i < max; i++) {
            TabLayout.Tab mTabAt = tabLayout.getTabAt(i);
            mTabAt.setCustomView(R.layout.view_tab);
            initTabText(i==0, mTabAt, navigationItemEntities.get(i).getCate_name());
        }
    }

    /**
     * Returns without effect when the tab, its custom view or its tab_title view is missing, so
     * this only styles tabs built with view_tab.
     */
    public static void initTabText(boolean isSelect, TabLayout.Tab tab, String tvString){
        AppLog.debug("TabLayoutController", "initTableText isSelected:" + isSelect + ", tvString:" + tvString);
        if(tab == null) {
            return;
        }
        View mTabView = tab.getCustomView();
        if(mTabView == null) {
            return;
        }
        TextView tvText = (TextView) mTabView.findViewById(R.id.tab_title);
        if(tvText == null) {
            return;
        }
        Typeface typeface = null;
        // A null or empty title keeps the text the view already has, and the styling below still
        // applies.
        if(!TextUtils.isEmpty(tvString)) {
            tvText.setText(tvString);
        }
        if (isSelect) {
            // Sizes are in dip, so they do not follow the user's font-scale setting the way sp
            // sizes would.
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            tvText.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.colorAccent));
            typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        } else {
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            tvText.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.textDefault));
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        }
        tvText.setTypeface(typeface);
    }
}
