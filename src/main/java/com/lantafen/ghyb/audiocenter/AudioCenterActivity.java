/*
 * Screen that shows the audio catalog categories as tabs above a ViewPager. The base MVP activity
 * supplies the layout and the presenter, and initPresenter asks for catalog 2. When the categories
 * arrive, showCatalogs builds the pager adapter and the tabs, then links them in both directions:
 * picking a tab moves the pager, and swiping the pager moves the indicator and selects the
 * matching tab. showCatalogs depends on tabLayout and viewPager having been found in initListener.
 */
package com.lantafen.ghyb.audiocenter;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.presenter.CatalogPresenter;
import app.util.StatusBarUtils;
import app.util2.TabLayoutController;
import app.view.CatalogView;

import com.lantafen.common.base.mvp.BaseMvpActivity;
import com.lantafen.common.widget.CustomActionBar;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.CatalogEntity;
import com.lantafen.ghyb.mvp.adapter.CatalogPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class AudioCenterActivity extends BaseMvpActivity<CatalogPresenter> implements CatalogView {
    public final String tag = AudioCenterActivity.class.getSimpleName();

    public CustomActionBar actionBar;
    public TabLayout tabLayout = null;
    public ViewPager viewPager;
    public PagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_center;
    }



    @Override
    public void initPresenter() {
        super.initPresenter();
        // The number 2 is the same value that showCatalogs passes to CatalogPagerAdapter.
        mvpPresenter.loadCatalog(2);
    }

    @Override
    public CatalogPresenter createPresenter() {
        return new CatalogPresenter();
    }

    @Override
    public void initListener() {
        super.initListener();

        StatusBarUtils.setDarkStatusBar(this);
        actionBar = findViewById(R.id.toolBar);
        actionBar.setTitle(this.getString(R.string.audio_center_activity_tab));

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

    }

    @Override
    public void showCatalogs(List<CatalogEntity> dataBeans) {
        // Each call builds a new adapter from the delivered list, replacing any earlier one.
        pagerAdapter = new CatalogPagerAdapter(getSupportFragmentManager(), 2, dataBeans);
        viewPager.setAdapter(pagerAdapter);

        // A failure while setting up the tabs is printed and swallowed, so the pager still shows
        // its pages.
        try {
            TabLayoutController.initCatalogTabLayout(tabLayout, dataBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tab positions are used as indexes into dataBeans, so the tabs must follow the list
        // order. Selecting a tab restyles its text as active, and leaving a tab restyles it as
        // inactive.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());

                TabLayoutController.initTabText(true, tab, dataBeans.get(tab.getPosition()).getCate_name());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabLayoutController.initTabText(false, tab, dataBeans.get(tab.getPosition()).getCate_name());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // viewPager页面改变时
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator follows the drag: at position 1 with offset 0.5 it sits halfway
                // between tabs 1 and 2.
                tabLayout.setScrollPosition(position, positionOffset, true);
            }

            @Override
            public void onPageSelected(int position) {
                // The bounds check keeps getTabAt within the adapter's page count. Selecting the
                // tab fires onTabSelected, which restyles the tab text.
                if (viewPager != null
                        && pagerAdapter != null
                        && pagerAdapter.getCount() > position
                        && position >= 0) {
                    tabLayout.selectTab(tabLayout.getTabAt(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void complete() {
    }
}
