/*
 * Shows a pager with one tab per catalog. initPresenter asks the presenter for catalogs, passing
 * 1, and the presenter answers through showCatalogs. showCatalogs builds the pager adapter with
 * the same 1, then links tabs and pages both ways: choosing a tab moves the pager and restyles the
 * tab text, and paging moves and selects the tab. The views found in initListener must exist
 * before showCatalogs runs, because it uses them without null checks.
 */
package com.lantafen.ghyb.videocenter;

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

/**
 * 视频中心
 */
public class VideoCenterActivity extends BaseMvpActivity<CatalogPresenter> implements CatalogView {
    public TabLayout tabLayout = null;
    public ViewPager viewPager;
    public CustomActionBar actionBar;
    public PagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    public void initListener() {
        super.initListener();
        StatusBarUtils.setDarkStatusBar(this);
        actionBar = findViewById(R.id.actionBar);
        actionBar.setTitle(getString(R.string.activity_video_title));
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.pager);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mvpPresenter.loadCatalog(1);
    }

    @Override
    public CatalogPresenter createPresenter() {
        return new CatalogPresenter();
    }

    @Override
    public void showCatalogs(final List<CatalogEntity> catalogs) {
        // Each call builds a fresh adapter from the list and replaces the pager's adapter.
        pagerAdapter = new CatalogPagerAdapter(getSupportFragmentManager(), 1, catalogs);
        viewPager.setAdapter(pagerAdapter);
        try {
            // A failure while filling the tabs is only printed, so the pager still gets its pages.
            TabLayoutController.initCatalogTabLayout(tabLayout, catalogs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listeners are added, not set, so each showCatalogs call adds another pair on top of
        // earlier ones.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // The tab position indexes catalogs, so tabs and list must keep the same order and
                // size.
                TabLayoutController.initTabText(true, tab, catalogs.get(tab.getPosition()).getCate_name());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabLayoutController.initTabText(false, tab, catalogs.get(tab.getPosition()).getCate_name());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabLayout.setScrollPosition(position, positionOffset, true);
            }

            @Override
            public void onPageSelected(int position) {
                // Selection runs only for positions inside the adapter's range; with 4 catalogs,
                // only positions 0 to 3 pass.
                if (viewPager != null && pagerAdapter != null && pagerAdapter.getCount() > position && position >= 0) {
                    tabLayout.selectTab(tabLayout.getTabAt(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onMessage(String content) {
    }

    @Override
    public void complete() {
    }

}
