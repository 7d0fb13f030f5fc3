/*
 * Shows a list of PlugBean items in a grid, padded with blank entries, and starts the intent built
 * by WebUtil when an enabled cell is tapped. getInstance stores the list in the fragment
 * arguments. onCreateView binds the views, then initView builds the adapter from those arguments,
 * and initEvent attaches the click handling.
 */
package com.elterel.hy.wsl.txedu.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseFragment;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.bean.PlugBean;
import com.elterel.hy.wsl.txedu.utils.WebUtil;

import java.util.ArrayList;
import java.util.List;

public class AllTabFragment extends BaseFragment {

    @BindView(R.id.gridview)
    GridView gridview;

    private AllTabGridViewAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_all_tab, container, false);
        // Binding has to come before initView, because gridview stays null until ButterKnife fills
        // it.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        initEvent();
        return view;
    }

    public static AllTabFragment getInstance(List<PlugBean> datas) {
        AllTabFragment fragment = new AllTabFragment();
        Bundle b = new Bundle();
        // The raw cast needs the caller to pass an ArrayList; any other List type fails here with
        // a ClassCastException.
        b.putParcelableArrayList(Constants.BUNDLE_PLUG_LIST, (ArrayList) datas);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initView() {
        // With no arguments, no adapter is created and the grid stays empty.
        if (getArguments() != null) {
            List<PlugBean> datas = getArguments().getParcelableArrayList(Constants.BUNDLE_PLUG_LIST);
            // Pad with empty items so the grid shows one full row of 4 or two rows (8)
            if (datas.size() < 4) {
                // For example, 1 item gives size 3, so three blanks bring the grid to 4.
                int size = 4 - datas.size();
                for (int i = 0; i < size; i++) {
                    datas.add(new PlugBean());
                }
            } else {
                // For example, 5 items give size 3 and pad the grid to 8. With more than 8 items,
                // size is negative, the loop never runs, and no blanks are added.
                int size = 8 - datas.size();
                for (int i = 0; i < size; i++) {
                    datas.add(new PlugBean());
                }
            }
            adapter = new AllTabGridViewAdapter(getActivity(), datas);
            gridview.setAdapter(adapter);
        }
    }

    @Override
    protected void initEvent() {
        // Reads from the adapter's list, so positions include the padded blank items, which do nothing.
        gridview.setOnItemClickListener((parent, view, position, id) -> {
            if (adapter.isEnabled(position)) {
                startActivity(WebUtil.getIntent(adapter.getDatas().get(position), getActivity()));
            }
        });
    }
}
