/*
 * Lists official documents for one tab and reloads them on every onStart. getInstance stores flag
 * and position in the arguments, and initView reads them and sets up the list view. query chooses
 * three request types by position; position 0 or 1 are handled, and any other value fetches
 * nothing. getDocument runs the three requests, joins their replies, and sorts them by node
 * number. It then marks where the node changes and gives the result to SimpleRecycleView together
 * with the current page.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseFragment;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.bean.DocumentBean;
import com.elterel.hy.wsl.txedu.utils.recyclerView.DividerItemDecoration;
import com.elterel.hy.wsl.txedu.view.SimpleRecycleView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecyclerViewFragment extends BaseFragment {

    @BindView(R.id.rcv)
    SimpleRecycleView mRcv;

    private int flag;

    /**
     * 0 selects the to-do requests and the FK_Node field; 1 selects the in-progress requests and
     * FK_Node_Second.
     */
    private int position;

    public static RecyclerViewFragment getInstance(int flag, int position) {
        RecyclerViewFragment fragment = new RecyclerViewFragment();
        Bundle b = new Bundle();
        b.putInt("flag", flag);
        b.putInt("position", position);
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        ButterKnife.bind(this, v);
        initView();
        initEvent();
        return v;
    }

    @Override
    public void initView() {
        // Assumes the fragment was built through getInstance; with no arguments getArguments() is
        // null and this line throws.
        flag = getArguments().getInt("flag");
        position = getArguments().getInt("position");

        mRcv.addItemDecoration(new DividerItemDecoration(getActivity(), 1,
                ContextCompat.getDrawable(getActivity(), R.drawable.divider_light)));
        mRcv.setView(DocumentViewHolder.class);
        // The server sends the whole list in one reply and takes no page, so no reply may count
        // as a full page that asks for a next one.
        mRcv.setPageSize(Integer.MAX_VALUE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, so the list is fetched again each time the fragment becomes visible.
        query();
    }

    @Override
    public void initEvent() {

        mRcv.setDataListener(new SimpleRecycleView.onRecyclerManagerListener() {
            @Override
            public void loadMore() {
                // The requests carry no page number, so paging only changes the page value handed
                // to mRcv.setBeans.
                page++;
                query();
            }

            @Override
            public void setVolueXY(int visibleItemCount, int totalItemCount) {

            }

            @Override
            public void refresh() {
                page = 1;
                query();
            }
        });
    }

    /**
     * 查询公文
     */
    private void query() {
        if (position == 0) {

            getDocument("todolist_out", "todolist_in", "todolist_Doc");
        } else if (position == 1) {

            getDocument("runing_out", "runing_in", "runing_Doc");
        }
    }

    private int page = 1;

    /**
     * 获取公文
     */
    private void getDocument(String type, String typeIn, String typeDoc) {

        // Pairs the "out" reply with the joined "in" and "Doc" replies; in effect the result is
        // their concatenation. For example, 2 out items and 3 in/doc items give 5 items, and two
        // empty replies give an empty list.
        compositeSubscriptions.add(getObservable(type).zipWith(getObservable(typeIn, typeDoc), (data1, data2) -> {
            if (data2.size() > 0 & data1.size() > 0) {
                data1.addAll(data2);
                return data1;
            } else {
                if (data1.size() > 0) {
                    return data1;
                } else if (data2.size() > 0) {
                    return data2;
                } else {
                    return data1;
                }
            }
        }).map(datas -> getDocumentDatas(datas))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(datas -> {

                    // Each item gets its tab side. Each item after the first is flagged when its
                    // node differs from the previous one, so nodes 1, 1, 3 give false, false,
                    // true.
                    boolean isLeft = position == 0;
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setLeft(isLeft);

                        if (i > 0) {
                            datas.get(i).setNextType(isLeft ? !datas.get(i).getFK_Node().equals(datas.get(i - 1).getFK_Node()) :
                                    !datas.get(i).getFK_Node_Second().equals(datas.get(i - 1).getFK_Node_Second()));
                        } else {
                            datas.get(i).setNextType(false);
                        }
                    }

                    // Receives the list already sorted by node, so the change flags mark group
                    // boundaries.
                    mRcv.setBeans(datas, page);

                }, throwable -> {
                    // Any failure, including a parse error while sorting, clears the list to its
                    // empty state.
                    mRcv.setEmpty();

                }));
    }

    /**
     * 获取公文邮件
     */
    private Observable<List<DocumentBean>> getObservable(String type) {
        // Runs on the io scheduler. An empty reply becomes an empty list, so the zip steps always
        // receive a list.
        return apiService.getDocument(type, BellSchApplication.getInstance().getUserInfo().getUserId())
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    if (!TextUtils.isEmpty(s)) {
                        List<DocumentBean> datas = gson.fromJson(s, new TypeToken<List<DocumentBean>>() {
                        }.getType());
                        return datas;
                    } else {
                        return new ArrayList<DocumentBean>();
                    }
                })
                ;
    }

    /**
     * 获取公文邮件
     */
    private Observable<List<DocumentBean>> getObservable(String typeIn, String typeDoc) {
        // Fetches both types and joins them by the same rule as getDocument: both lists when both
        // are non-empty, otherwise whichever one has items.
        return getObservable(typeIn).zipWith(getObservable(typeDoc), (data1, data2) -> {
            if (data2.size() > 0 & data1.size() > 0) {
                data1.addAll(data2);
                return data1;
            } else {
                if (data1.size() > 0) {
                    return data1;
                } else if (data2.size() > 0) {
                    return data2;
                } else {
                    return data1;
                }
            }
        });
    }

    /**
     * 公文 数据进行排序
     */
    @NonNull
    private List<DocumentBean> getDocumentDatas(List<DocumentBean> datas) {
        // Lists of zero or one item are returned unchanged.
        if (datas.size() <= 1) return datas;

        Collections.sort(datas, new Comparator<DocumentBean>() {
            @Override
            public int compare(DocumentBean o1, DocumentBean o2) {
                // Sorts ascending by the tab's node number, parsed from text. Collections.sort is
                // stable, so items with equal nodes keep their reply order. A non-numeric node
                // throws and ends in the error handler.
                int node1 = Integer.parseInt(position == 0 ? o1.getFK_Node() : o1.getFK_Node_Second());
                int node2 = Integer.parseInt(position == 0 ? o2.getFK_Node() : o2.getFK_Node_Second());

                if (node1 > node2) {
                    return 1;
                } else if (node1 == node2) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        return datas;
    }
}
