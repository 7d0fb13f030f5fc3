/*
 * Fragment whose whole view is one TRecyclerView configured from its arguments. getInstance packs
 * an API address, a query string and a row type name into a Bundle. onCreateView turns the type
 * name into a row holder class plus optional save, paging, page size and divider settings, and
 * onActivityCreated starts the first fetch.
 */
package com.elterel.hy.wsl.txedu.mainmodule.leave;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.mainmodule.food.AllFoodViewHolder;
import com.elterel.hy.wsl.txedu.mainmodule.food.TodayFoodViewHolder;
import com.elterel.hy.wsl.txedu.mainmodule.homework.HomeWorkAllViewHolder;
import com.elterel.hy.wsl.txedu.mainmodule.homework.HomeWorkViewHolder;
import com.elterel.hy.wsl.txedu.utils.recyclerView.DividerItemDecoration;
import com.elterel.hy.wsl.txedu.view.TRecyclerView;

/**
 * 按类型显示不同列表的Fragment
 */

public class SimpleRcvFragment extends Fragment {
    private TRecyclerView mTrcv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built in code with no layout inflation; this list is the view returned.
        mTrcv = new TRecyclerView(getActivity());
        Bundle b = getArguments();
        mTrcv.setParam("key_apiurl", b.getString("key_apiurl"))
                .setParam("key_all", b.getString("key_all"));
        // A type name that matches no case leaves the row holder unset.
        switch (b.getString("key_type")) {
            case "ChildLeaveViewHolder":
                mTrcv.setView(ChildLeaveViewHolder.class);
                break;
            case "ChildLeaveViewHolder_TODAY":
                mTrcv.setView(TeacherTodayLeaveViewHolder.class);
                break;
            case "AllLeaveViewHolder":
                // This type marks its request with save set to true and turns paging off.
                mTrcv.setParam("save", "true").setView(AllLeaveViewHolder.class);
                mTrcv.setNoPage(true);
                break;
            case "TodayFoodViewHolder":
                mTrcv.setParam("save", "true").setView(TodayFoodViewHolder.class);
                // Both food lists use a page size of 10.
                mTrcv.setPageNum(10);
                break;
            case "AllFoodViewHolder":
                mTrcv.setView(AllFoodViewHolder.class);
                mTrcv.setPageNum(10);
                mTrcv.addItemDecoration(new DividerItemDecoration(getActivity(),
                        1, R.drawable.divider_set_work));
                break;
            case "HomeWorkViewHolder":
                mTrcv.setView(HomeWorkAllViewHolder.class);
                break;
            case "HomeWorkViewHolder_TODAY":
                mTrcv.setView(HomeWorkViewHolder.class);
                break;
            default:
        }
        return mTrcv;
    }

    /**
     * Putting the values in the argument Bundle keeps them available when the system recreates the
     * fragment.
     */
    public static SimpleRcvFragment getInstance(String apiUrl, String all, String type) {
        SimpleRcvFragment ef = new SimpleRcvFragment();
        Bundle b = new Bundle();
        b.putString("key_apiurl", apiUrl);
        b.putString("key_all", all);
        b.putString("key_type", type);
        ef.setArguments(b);
        return ef;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetching waits until the activity exists; the null check covers the case where
        // onCreateView has not created the list.
        if (mTrcv != null) {
            mTrcv.fetch();
        }
    }
}
