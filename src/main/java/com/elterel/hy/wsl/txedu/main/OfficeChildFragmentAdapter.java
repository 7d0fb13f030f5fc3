/*
 * Splits a list of PlugBean into pages of eight and shows each page as an AllTabFragment in a
 * state-saving pager.
 */
package com.elterel.hy.wsl.txedu.main;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elterel.hy.wsl.txedu.bean.PlugBean;

import java.util.ArrayList;
import java.util.List;

public class OfficeChildFragmentAdapter extends FragmentStatePagerAdapter{
    private List<PlugBean> datas;
    private int i = 0;
    public OfficeChildFragmentAdapter(FragmentManager fm,List<PlugBean> datas) {
        super(fm);
        this.datas = datas;
    }
    @Override
    public Fragment getItem(int position) {
        List<PlugBean> childDatas = getPlugData(position);
        return AllTabFragment.getInstance(childDatas);
    }

    public List<PlugBean> getDatas() {
        return datas;
    }

    @NonNull
    private List<PlugBean> getPlugData(int position) {
        int size = datas.size();
        if (size == 8) {
            return datas;
        }
        int start = position*8;
        int end;
        if (position +1 <getCount()) {
            end = (position+1)*8;
        } else {
            end = start + (size % 8==0? 8:size%8);
        }
        return new ArrayList<>(datas.subList(start, end));
    }

    @Override
    public int getCount() {
        int count;
        // Rounds up: 16 items give 2 pages, 17 give 3, and an empty list gives 0.
        if (datas.size()%8 > 0) {
            count = datas.size()/8+1;
        } else {
            count = datas.size()/8;
        }

        return count;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes the pager recreate all pages after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    public void upDateAll(List<PlugBean> datas) {
        // Replaces the contents of the held list in place, so the list passed to the constructor
        // changes too.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }
}
