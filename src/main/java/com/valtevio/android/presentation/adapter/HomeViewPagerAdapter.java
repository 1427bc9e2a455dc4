/*
 * Supplies a ViewPager with pages and tab titles from two lists kept in step. addFrag appends a
 * fragment and its title together, so index i in both lists describes the same page. addFrag does
 * not call notifyDataSetChanged, so pages are meant to be added before the pager is set up.
 */
package com.valtevio.android.presentation.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTabTitle = new ArrayList<>();


    public HomeViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // Counts titles, which equals the fragment count as long as pages are added only through
        // addFrag.
        return mTabTitle.size();
    }

    public void addFrag(Fragment fragment, String title){
        mFragments.add(fragment);
        mTabTitle.add(title);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitle.get(position);
    }
}
