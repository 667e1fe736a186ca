/*
 * Hosts the user's collection screen, which has a tab strip and a ViewPager with one
 * CollectListFragment page per catalog. initListener builds three catalogs (news, audio and video
 * with type ids 3, 2 and 1) and hands them to CollectionPagerAdapter and TabLayoutController. It
 * then links tabs and pages both ways: selecting a tab moves the pager and restyles the tab text,
 * and paging moves the tab indicator and selects the matching tab. The catalogs list is shared by
 * the pager adapter and the tab listeners, so its order decides which tab shows which page.
 */
package com.lantafen.ghyb.collection;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.StatusBarUtils;
import app.util2.TabLayoutController;

import com.lantafen.common.base.BaseActivity;
import com.lantafen.common.widget.CustomActionBar;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.collection.adapter.CollectionPagerAdapter;
import com.lantafen.ghyb.entity.CollectionCatalogEntity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户我的收藏页面，包括新闻，音频，视频三大栏目
 */
public class CollectionActivity extends BaseActivity {


    public CustomActionBar actionBar;


    public ViewPager viewPager;
    public TabLayout tabLayout = null;
    public PagerAdapter pagerAdapter;
    public List<CollectionCatalogEntity> catalogs;




    @Override
    public int getLayoutId() {
        return R.layout.app_activity_collection;
    }



    @Override
    public void initListener() {
        super.initListener();
        StatusBarUtils.setDarkStatusBar(this);
        actionBar = (CustomActionBar) findViewById(R.id.custom_actionbar);
        actionBar.setTitle(getString(R.string.app_mine_collection_title));
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        catalogs = new ArrayList<>();
        // Order sets the positions: news at 0, audio at 1, video at 2. The ids 3, 2 and 1 are the
        // values CollectionListAdapter switches on to open the news, audio or video detail screen.
        catalogs.add(new CollectionCatalogEntity(3,"新闻"));
        catalogs.add(new CollectionCatalogEntity(2,"音频"));
        catalogs.add(new CollectionCatalogEntity(1,"视频"));
        pagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager(),catalogs);
        viewPager.setAdapter(pagerAdapter);
        // A failure while setting up the tabs is printed and passed over, so the listeners below
        // are still attached.
        try {
            TabLayoutController.initTabLayout(tabLayout, catalogs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // The tab name is read from catalogs at the tab's own position, so each tab
                // position needs a matching catalog entry.
                TabLayoutController.initTabText(true, tab, catalogs.get(tab.getPosition()).getTypeName());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabLayoutController.initTabText(false, tab, catalogs.get(tab.getPosition()).getTypeName());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the indicator with the swipe; positionOffset runs from 0 to 1 between
                // position and position + 1.
                tabLayout.setScrollPosition(position, positionOffset, true);
            }

            @Override
            public void onPageSelected(int position) {
                if (viewPager == null) return;
                if (pagerAdapter == null) return;
                // Positions outside the adapter's range are ignored. Selecting the tab fires
                // onTabSelected, which sets the pager to the page it already shows and restyles
                // the text.
                if (pagerAdapter.getCount() <= position) return;
                if(position>=0)
                    tabLayout.selectTab(tabLayout.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
