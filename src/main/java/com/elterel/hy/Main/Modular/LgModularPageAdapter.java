/*
 * Splits a list of module entries into pages of at most eight and keeps one LgModularPageFragment
 * per page for a ViewPager. setOfficList and setHomeList each store their source list, build one
 * fragment per page from its slice, and pass the new fragments to setList. setList replaces the
 * pages and calls notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, the pager
 * drops its old page fragments and asks getItem again.
 */
package com.elterel.hy.Main.Modular;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elterel.hy.wsl.txedu.bean.PlugBean;
import com.elterel.hy.wsl.txedu.info.RightInfo;

import java.util.ArrayList;
import java.util.List;

public class LgModularPageAdapter extends FragmentStatePagerAdapter {

    private FragmentManager manager;
    private int type;
    private List<PlugBean> officList = new ArrayList<>();
    private List<RightInfo> homeList = new ArrayList<>();
    private List<LgModularPageFragment> list = new ArrayList<>();

    public LgModularPageAdapter(FragmentManager fm, int type) {
        super(fm);
        this.manager = fm;
        this.type = type;
    }

    /**
     * Gives the number of eight-item pages, rounding up. For example, 17 items give 2 + 1 = 3
     * pages and 16 give 2. An empty list gives 0, so no fragments are made.
     */
    private int lg_getCount(List modulars) {
        int count;
        if (modulars.size() % 8 > 0)
            count = (modulars.size() / 8) + 1;
        else
            count = (modulars.size() / 8);
        return count;
    }

    public void setOfficList(List<PlugBean> officList) {
        this.officList = officList;
        List<LgModularPageFragment> list = new ArrayList<>();
        for (int i = 0; i < lg_getCount(officList); i++) {
            list.add(LgModularPageFragment.officeIntance(1, lg_getOfficeModular(i)));
        }
        setList(list);
    }

    public void setHomeList(List<RightInfo> homeList) {
        this.homeList = homeList;
        List<LgModularPageFragment> list = new ArrayList<>();
        for (int i = 0; i < lg_getCount(homeList); i++) {
            list.add(LgModularPageFragment.homeIntance(2, lg_getHomeModular(i)));
        }
        setList(list);
    }

    private List<PlugBean> lg_getOfficeModular(int position) {
        // 当前fragment填充的数组
        List<PlugBean> itemList;

        int size = officList.size();
        if (size == 8)
            return officList;

        // Every page but the last spans eight items. The last page ends at start plus the
        // remainder, or at start plus eight when the size is a whole multiple of eight. With 19
        // items, page 2 covers indices 16 to 19.
        int start = position * 8;
        int end;
        if (position + 1 < lg_getCount(officList))
            end = (position + 1) * 8;
        else
            end = start + ((size % 8 == 0) ? 8 : size % 8);

        // Copies the slice into a new ArrayList, because the fragment factory casts the list to
        // ArrayList when it puts it in the arguments bundle.
        itemList = new ArrayList<>(officList.subList(start, end));
        return itemList;
    }

    private List<RightInfo> lg_getHomeModular(int position) {
        List<RightInfo> itemList;

        int size = homeList.size();
        if (size == 8)
            return homeList;

        int start = position * 8;
        int end;
        if (position + 1 < lg_getCount(homeList))
            end = (position + 1) * 8;
        else
            end = start + ((size % 8 == 0) ? 8 : size % 8);

        itemList = new ArrayList<>(homeList.subList(start, end));
        return itemList;
    }

    public void setList(List<LgModularPageFragment> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
