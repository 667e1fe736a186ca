/*
 * Supplies one CollectListFragment per catalog to the ViewPager and keeps each created fragment in
 * a cache indexed by position. getItem returns the cached fragment or creates one from the
 * catalog's type id. instantiateItem prefers the cache and shows the fragment, while destroyItem
 * hides cached fragments instead of removing them, so pages the user leaves keep their loaded
 * lists. The page count equals catalogs.size().
 */
package com.lantafen.ghyb.collection.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import app.util.AppLog;

import com.lantafen.ghyb.collection.CollectListFragment;
import com.lantafen.ghyb.entity.CollectionCatalogEntity;

import java.util.ArrayList;
import java.util.List;

public class CollectionPagerAdapter extends FragmentPagerAdapter {

    public final String tag = CollectionPagerAdapter.class.getSimpleName();
    public FragmentManager fragmentManager;
    public List<CollectionCatalogEntity> catalogs;
    /**
     * Indexed by page position, with null at positions not yet created.
     */
    public List<Fragment> fragments;

    public CollectionPagerAdapter(@NonNull FragmentManager fm,List<CollectionCatalogEntity>catalogs) {
        super(fm);
        fragmentManager = fm;
        this.catalogs = catalogs;
        fragments = new ArrayList<>();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // cached fragments are only hidden so they keep their loaded data
        if(fragments.size()>position&&fragments.get(position)!=null){
            Fragment fragment = fragments.get(position);
            FragmentTransaction transaction = fragmentManager.beginTransaction().hide(fragment);
            transaction.commit();
        } else
            super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return catalogs.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        AppLog.debug(tag,"position:"+position+",size:"+fragments.size());
        if (fragments!=null&&!fragments.isEmpty()){
            // A cached fragment is returned as is, so each position keeps its single instance and
            // its list state.
            if (fragments.size()>position&&fragments.get(position)!=null){
                return fragments.get(position);
            }
        }
        // Stored at its position (positions not yet created hold null).
        Fragment fra =  CollectListFragment.newInstance(catalogs.get(position).getTypeId());
        while (fragments.size()<=position) fragments.add(null);
        fragments.set(position, fra);
        return fra;
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = null;
        // Both checks keep get within the cache bounds; an empty cache or a larger position leaves
        // fragment null.
        if(fragments.size()>0&&fragments.size()>position){
            fragment = fragments.get(position);
        }
        // The base class looks the fragment up by its tag or else calls getItem, which also caches
        // a newly made one.
        if (fragment == null)
            fragment = (Fragment) super.instantiateItem(container, position);
        // Showing is needed because destroyItem only hid the fragment, and without this a
        // returning page would stay invisible.
        FragmentTransaction transaction = fragmentManager.beginTransaction().show(fragment);
        transaction.commit();
        return fragment;
    }

}
