/*
 * Supplies a list of fragments to a ViewPager and rebuilds every page when setFragment replaces
 * that list.
 */
package com.elterel.hy.wsl.txedu.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragmentas;


    public MainFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentas) {
        super(fm);
        // Keeps its own copy, so later changes to the caller's list do not reach the pager. The
        // cast needs an ArrayList, and any other List type throws ClassCastException.
        mFragmentas =(ArrayList<Fragment>)((ArrayList<Fragment>) fragmentas).clone();
    }


    @Override
    public Fragment getItem(int position) {
        return mFragmentas.get(position);
    }


    @Override
    public int getCount() {
        return mFragmentas.size();
    }

    public void setFragment(List<Fragment> fragmentas) {
        mFragmentas.clear();
        mFragmentas.addAll(fragmentas);
        notifyDataSetChanged();
    }

    // 返回 POSITION_NONE，使 notifyDataSetChanged 时所有页面都重新创建
    @Override
    public int getItemPosition(Object object) {


        return POSITION_NONE;
    }
}
