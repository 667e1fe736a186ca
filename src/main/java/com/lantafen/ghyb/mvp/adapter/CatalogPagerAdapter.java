/*
 * Supplies one fragment per catalog entry to a ViewPager, choosing video, audio or news fragments
 * by catalogType. Fragments made by getItem are cached in a list indexed by page position.
 * instantiateItem shows a cached fragment and destroyItem hides it, instead of letting the base
 * class detach it, so each page keeps its fragment once it exists. Positions with no cached
 * fragment fall back to the base FragmentPagerAdapter behaviour.
 */
package com.lantafen.ghyb.mvp.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util.AppLog;

import com.lantafen.ghyb.audiocenter.AudioFragment;
import com.lantafen.ghyb.entity.CatalogEntity;
import com.lantafen.ghyb.newscenter.NewsFragment;
import com.lantafen.ghyb.videocenter.VideoFragment;

import java.util.ArrayList;
import java.util.List;

public class CatalogPagerAdapter extends FragmentPagerAdapter {

    private final String tag = CatalogPagerAdapter.class.getSimpleName();
    private FragmentManager fragmentManager;
    private List<CatalogEntity> catalogs;
    private int catalogType;
    /**
     * Indexed by page position; holds null for positions getItem has not reached yet.
     */
    private List<Fragment> fragments;

    public CatalogPagerAdapter(@NonNull FragmentManager fm, int catalogType, List<CatalogEntity> catalogs) {
        super(fm);
        fragmentManager = fm;
        this.catalogType = catalogType;
        this.catalogs = catalogs;
        fragments = new ArrayList<>();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // A cached page is only hidden, so its fragment and view stay in the FragmentManager for
        // the next instantiateItem.
        if(fragments.size() > position && fragments.get(position) != null) {
            Fragment fragment = fragments.get(position);
            fragmentManager.beginTransaction().hide(fragment).commit();
        } else {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public int getCount() {
        return catalogs.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        AppLog.debug(tag, "position:" + position + ",size:" + fragments.size());
        // Returns the cached fragment when there is one, so one position never gets two fragments.
        if(fragments != null  && !fragments.isEmpty() && fragments.size() > position && fragments.get(position) != null) {
            fragment = fragments.get(position);
        } else {
            // 1: video, 2: audio, 3: news
            switch (catalogType) {
                case 1:
                    fragment = VideoFragment.newInstance(catalogs.get(position).getId());
                    break;
                case 2:
                    fragment = AudioFragment.newInstance(catalogs.get(position).getId());
                    break;
                case 3:
                    fragment = NewsFragment.newInstance(catalogs.get(position).getId());
                    break;
                default:
                    fragment = null;
                    break;
            }
            // The fragment is stored at its position (unfetched positions hold null). An
            // unknown catalogType caches and returns null.
            while (fragments.size() <= position) fragments.add(null);
            fragments.set(position, fragment);
        }
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = null;
        // Checks the cache first. The base instantiateItem reuses the manager's fragment or calls
        // getItem, and getItem fills the cache.
        if (fragments.size() > 0 && fragments.size() > position) {
            fragment = fragments.get(position);
        }
        if (fragment == null) {
            fragment = (Fragment) super.instantiateItem(container, position);
        }
        // Undoes the hide from destroyItem; a fragment from the base path is shown the same way.
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }
}
