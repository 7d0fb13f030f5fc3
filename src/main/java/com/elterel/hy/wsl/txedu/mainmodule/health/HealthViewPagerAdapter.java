package com.elterel.hy.wsl.txedu.mainmodule.health;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of the health screen in the order of its tabs: health records, height trend ("1") and
 * weight trend ("2").
 */
public class HealthViewPagerAdapter extends FragmentPagerAdapter {

    public HealthViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is the native list. Positions 1 and 2 reach HealthWebFragment as the strings
        // "1" and "2".
        return position == 0 ? new HealthFragment() : HealthWebFragment.getInstance(String.valueOf(position));
    }

    @Override
    public int getCount() {
        // Every position above 0 goes to the web fragment, so getItem has no bound of its own.
        return 3;
    }
}
