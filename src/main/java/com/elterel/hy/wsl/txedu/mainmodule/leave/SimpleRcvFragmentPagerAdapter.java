/*
 * Builds one SimpleRcvFragment per page from two parallel arrays and one shared API address:
 * position i pairs all[i] with types[i]. The page count follows types, so all must have at least
 * that many entries.
 */
package com.elterel.hy.wsl.txedu.mainmodule.leave;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class SimpleRcvFragmentPagerAdapter extends FragmentPagerAdapter {
    private String[] all;
    private String apiUrl;
    private String[] types;

    public SimpleRcvFragmentPagerAdapter(FragmentManager fm, String[] all, String apiUrl, String[] types) {
        super(fm);
        this.all = all;
        this.apiUrl = apiUrl;
        this.types = types;
    }

    @Override
    public Fragment getItem(int position) {
        return SimpleRcvFragment.getInstance(apiUrl, all[position], types[position]);
    }

    @Override
    public int getCount() {
        return types.length;
    }
}
