/*
 * Shows the news catalogs as tabs over a ViewPager. initPresenter asks CatalogPresenter for
 * catalog type 3. showCatalogs, the CatalogView callback, takes the list and builds a
 * CatalogPagerAdapter of news fragments. It links tabs and pages both ways: selecting a tab moves
 * the pager, and swiping the pager moves the tab indicator and selects the matching tab. tabLayout
 * and viewPager are found in initListener, and showCatalogs uses both.
 */
package com.lantafen.ghyb.newscenter;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.StatusBarUtils;
import app.presenter.CatalogPresenter;
import app.view.CatalogView;
import app.util2.TabLayoutController;

import com.lantafen.common.base.mvp.BaseMvpActivity;
import com.lantafen.common.widget.CustomActionBar;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.CatalogEntity;
import com.lantafen.ghyb.mvp.adapter.CatalogPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class NewsCenterActivity extends BaseMvpActivity<CatalogPresenter> implements CatalogView {

    private CustomActionBar actionBar;
    private ViewPager viewPager;
    private TabLayout tabLayout = null;
    /**
     * The adapter most recently set; the page listener uses its count to check positions.
     */
    private PagerAdapter pagerAdapter;

    @Override
    public void showCatalogs(List<CatalogEntity> catalogs) {
        // Type 3 makes CatalogPagerAdapter create a NewsFragment for each catalog.
        CatalogPagerAdapter pagerAdapter = new CatalogPagerAdapter(getSupportFragmentManager(), 3, catalogs);
        this.pagerAdapter = pagerAdapter;
        //设置适配器
        viewPager.setAdapter(pagerAdapter);
		/*初始化TabLayout并设置与ViewPager联动*/
        try {
			/*调用initTabLayout（）设置tabLayout参数*/
            TabLayoutController.initCatalogTabLayout(tabLayout, catalogs);
        } catch (Exception e) {
            // A failure in initCatalogTabLayout is only printed, so the listeners below are still
            // attached.
            e.printStackTrace();
        }
        // Each call to showCatalogs adds another tab listener and page listener; earlier ones are
        // not removed.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //根据position定位，切换页面
                viewPager.setCurrentItem(tab.getPosition());
                //设置tab的文字的颜色 为选中状态
                TabLayoutController.initTabText(true, tab, catalogs.get(tab.getPosition()).getCate_name());
            }

            @Override
            /*设置tab的文字的颜色 为未选中状态*/
            public void onTabUnselected(TabLayout.Tab tab) {
                TabLayoutController.initTabText(false, tab, catalogs.get(tab.getPosition()).getCate_name());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //左右滑动同步 tabLayout 选中状态，需要实现 OnPageChangeListener 接口，TabLayout 和 ViewPager 使用 setScrollPosition 绑定
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //同步 tabLayout 指示器的滚动位置
                tabLayout.setScrollPosition(position, positionOffset, true);
            }

            @Override
            //页面切换后 选中相应的 Tab
            public void onPageSelected(int position) {
                // Only positions inside the adapter are selected. selectTab then runs
                // onTabSelected, which sets the pager to the page it is already on and restyles
                // the tab text.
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
    public void complete() {
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_center;
    }

    @Override
    public void initListener() {
        super.initListener();
        StatusBarUtils.setDarkStatusBar(this);
        actionBar = findViewById(R.id.actionBar);
        actionBar.setTitle(this.getString(R.string.route_name_news));
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Type 3 requests the news catalogs, matching the adapter type used in showCatalogs.
        mvpPresenter.loadCatalog(3);
    }

    @Override
    public CatalogPresenter createPresenter() {
        return new CatalogPresenter();
    }
}
