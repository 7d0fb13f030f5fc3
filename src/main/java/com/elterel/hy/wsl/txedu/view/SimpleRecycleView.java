/*
 * Wraps a SwipeRefreshLayout and a RecyclerView into a paged list of T items, with an empty-state
 * tip that refreshes when tapped. Pull-to-refresh calls the onRecyclerManagerListener's refresh,
 * and reaching the footer while idle calls its loadMore. The caller answers with setBeans or
 * addBeans, which hand the data to the inner CoreAdapter and clear the shared isLoading flag.
 * CoreAdapter lays out an optional header, the items and an optional footer. It creates holders
 * reflectively from classes registered by setView, setHeadView and setFooterView, and each
 * holder's getType doubles as its layout id. Named events received through mRxManage can delete or
 * replace items, refresh, or show the empty state.
 */
package com.elterel.hy.wsl.txedu.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.bean.UpDateData;
import com.elterel.hy.wsl.txedu.utils.recyclerView.DividerItemDecoration;
import com.elterel.hy.wsl.txedu.utils.recyclerView.OnRecycleViewItemClickListener;
import com.elterel.hy.wsl.txedu.utils.recyclerView.ScaleInAnimationAdapter;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;
import com.socks.library.KLog;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * 简单的列表加载,继承 LinearLayout
 * 功能: 下拉刷新,上拉加载
 */
public class SimpleRecycleView<T> extends LinearLayout {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.rl_tip)
    RelativeLayout mRlTip;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    private Context mContext;
    private CoreAdapter mCoreAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * An instance of the item class, created in setView from the holder's generic type argument.
     * The update_item handler reads its simple class name, so setView has to run before such an
     * event arrives.
     */
    private T model;
    private onRecyclerManagerListener mDataListener;
    public RxManage mRxManage;
    /**
     * Only the initial enabled state of the swipe refresh; setCanRefresh changes the widget
     * directly and does not touch this field.
     */
    private boolean isRefreshable ;
    /**
     * Set once a header holder is registered. While it is true, setEmpty does nothing and empty
     * first pages still go to the adapter, so the header stays visible.
     */
    private boolean isHasHeadView ;
    /**
     * True while the tip is shown in place of the list; it stops setEmpty from repeating and tells
     * setBeans to swap the views back.
     */
    private boolean isEmpty;
    /**
     * Both constructors set the same defaults before init, because init reads isRefreshable
     * through initView.
     */
    public SimpleRecycleView(Context context) {
        super(context);
        mCoreAdapter = new CoreAdapter();
        mRxManage = new RxManage();
        isRefreshable = true;
        isHasHeadView = false;
        isEmpty = false;
        isLoading = false;
        init(context);

    }

    public SimpleRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mCoreAdapter = new CoreAdapter();
        mRxManage = new RxManage();
        isRefreshable = true;
        isEmpty = false;
        isHasHeadView = false;
        isLoading = false;
        init(context);
    }

    private void init(Context context) {
        // In the layout editor nothing is inflated or bound, so the @BindView fields stay null
        // there.
        if (isInEditMode()) return;
        mContext = context;
        // Inflating with this as root attaches the layout to this view, so ButterKnife can bind
        // the fields from it next; initView needs those fields.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_list_recyclerview, this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        ButterKnife.bind(this, view);

        initView(context);
    }

    private void initView(Context context) {
        swiperefresh.setColorSchemeResources(R.color.navigationBar);
        swiperefresh.setEnabled(isRefreshable);
        swiperefresh.setOnRefreshListener(this::refresh);

        recyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // onScrolled keeps lastVisibleItem up to date, and onScrollStateChanged reads it when
        // scrolling stops.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            protected int lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //最后一个可见的ITEM
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                if (mDataListener != null) {
                    mDataListener.setVolueXY(dx, dy);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当前状态为停止滑动
                if (null == recyclerview.getAdapter()) {
                    return;
                }
                // Loads more only when scrolling stops with the last adapter position visible and
                // the last page was full. Example: 10 items plus a footer give a count of 11; a
                // last visible index of 10 makes 10 + 1 == 11, so loadMore runs.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisibleItem + 1) == recyclerview.getAdapter()
                        .getItemCount() && mCoreAdapter.isHasMore) {
                    loadMore();
                }

            }
        });
        mRlTip.setOnClickListener(view -> refresh());
        // The delete_item payload is an adapter position, header included, which removeItem
        // converts to a list index.
        mRxManage.on("delete_item", position -> mCoreAdapter.removeItem((Integer) position));
        mRxManage.on("update", s -> {
            // Any payload other than the string "true" triggers a refresh; refresh itself is
            // skipped while a load is pending.
            if (!s.equals("true")) {
                refresh();
            }
        });
        // The RecyclerView holds this wrapper around mCoreAdapter, but data changes still go
        // through mCoreAdapter.
        ScaleInAnimationAdapter adapter = new ScaleInAnimationAdapter(mCoreAdapter);
        //只有第一次加载播放动画
        adapter.setFirstOnly(true);
        //执行动画的时间
        adapter.setDuration(500);
        //动画效果
        adapter.setInterpolator(new OvershootInterpolator(.5f));
        //将动画的适配器设置给RecyclerView
        recyclerview.setAdapter(adapter);
        mRxManage.on("update_item", event -> {
            UpDateData data = (UpDateData) event;
            // Only events whose object has the same simple class name as model are applied. data.i
            // is an adapter position, checked against the count that includes header and footer.
            if (model.getClass().getSimpleName().equals(data.oj.getClass().getSimpleName())) {
                if (mCoreAdapter.getItemCount() > data.i) {
                    mCoreAdapter.upDateItem(data.i, data.oj);
                }
            }
        });
        mRxManage.on("empty", s ->setEmpty());


    }

    public RecyclerView getRecyclerview() {
        return recyclerview;
    }

    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    /**
     * RecyclerView的ItemClickListener
     */
    public void addOnItemTouchListener(final onItemClickListener listener) {
        // OnRecycleViewItemClickListener detects the taps, and the holder is passed on to the
        // caller's listener unchanged.
        recyclerview.addOnItemTouchListener(new OnRecycleViewItemClickListener(recyclerview) {
            @Override
            public void OnItemClickListener(RecyclerView.ViewHolder viewHolder) {
                listener.onItemClick(viewHolder);
            }
        });
    }

    public void addItemDecoration(DividerItemDecoration dividerItemDecoration) {
        recyclerview.addItemDecoration(dividerItemDecoration);
    }

    public CoreAdapter getCoreAdapter() {
        return mCoreAdapter;

    }

   public interface onItemClickListener {
        void onItemClick(RecyclerView.ViewHolder viewHolder);
    }

    /**
     * Shows the tip instead of the list and clears isLoading, but does not touch the refresh
     * spinner. A later setBeans with data reverses the swap.
     */
    public void setEmpty() {
        if (isHasHeadView)
            return;
        if (isEmpty)
            return;
        isEmpty = true;
        mRlTip.setVisibility(VISIBLE);
        setLoadingFinish();
        swiperefresh.setVisibility(GONE);
    }

    public List<T> getDatas() {
        return mCoreAdapter.getItemList();
    }

    /**
     * position indexes the item list only, so it does not count the header.
     */
    public T getData(int position) {
        return (T) getDatas().get(position);
    }


    private boolean isLoading;

    /**
     * 设置刷新状态
     */
    public void setLoadingFinish() {
        isLoading = false;
    }

    /**
     * loadMore and refresh share isLoading, so neither can start while the other's data is
     * pending. setBeans, addBeans or setLoadingFinish must be called before the next request can
     * start.
     */
    private void loadMore() {
        if (mDataListener == null) return;
        if (isLoading) return;
        isLoading = true;
        mDataListener.loadMore();
    }

    private void refresh() {
        if (mDataListener == null) return;
        if (isLoading) return;
        isLoading = true;
        // refresh also runs from the tip tap and the update event, so the spinner is switched on
        // here rather than left to the swipe gesture.
        swiperefresh.setRefreshing(true);
        mDataListener.refresh();
    }

    /**
     * 数据加载监听
     */
    public interface onRecyclerManagerListener {
        //刷新
        void refresh();

        /**
         * 加载更多
         */
        void loadMore();

        //监听滑动
        void setVolueXY(int x, int y);
    }

    public void setDataListener(onRecyclerManagerListener dataListener) {
        mDataListener = dataListener;
    }

    //======================== 设置适配器类型========================

    public SimpleRecycleView setHeadView(Class<? extends BaseViewHolder> cla) {
        // Requires mContext to be an Activity; the header data is the Serializable extra named
        // data from its intent. A throwaway holder over a blank LinearLayout is built only to read
        // getType. Any failure, including a failed cast, is printed and the header is not
        // registered.
        try {
            Object obj = ((Activity) mContext).getIntent().getSerializableExtra("data");
            int mHeadViewType = cla.getConstructor(View.class)
                    .newInstance(new LinearLayout(mContext)).getType();
            mCoreAdapter.setHeadViewType(mHeadViewType, cla,obj);
            isHasHeadView = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public SimpleRecycleView setHeadView(Class<? extends BaseViewHolder> cla, Object obj) {
        try {
            int mHeadViewType = cla.getConstructor(View.class)
                    .newInstance(new LinearLayout(mContext)).getType();
            mCoreAdapter.setHeadViewType(mHeadViewType, cla,obj);
            isHasHeadView = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * The page length that CoreAdapter.setBeans compares against to decide whether more pages
     * exist.
     */
    private int pageSize = Constants.PAGE_SIZE;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setCanRefresh(boolean canRefresh)  {
        swiperefresh.setEnabled(canRefresh);
    }


    public SimpleRecycleView<T> setView(Class<? extends BaseViewHolder<T>> cla) {
        try {
            BaseViewHolder<T> mIVH = cla.getConstructor(View.class)
                    .newInstance(new LinearLayout(mContext));
            int mType = mIVH.getType();
            // Reads T from the holder class's direct generic superclass and creates it with its
            // no-arg constructor. If either reflective step throws, setViewType is skipped and the
            // exception is only logged.
            model =((Class<T>)((ParameterizedType)cla.getGenericSuperclass()).getActualTypeArguments()[0]).newInstance();
            mCoreAdapter.setViewType(mType, cla);
        } catch (Exception e) {
            KLog.e("异常   " + e.toString());
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 设置某一页的数据
     *
     * @param datas 数据
     */
    public void setBeans(List<T> datas, int state) {
        // An empty first page (state 0 or 1) with no header shows the tip and leaves the adapter's
        // contents as they were. With a header, the empty page goes to the adapter so the header
        // still shows.
        if ((1 == state || 0 == state) && 0 == datas.size() && !isHasHeadView) {
            setEmpty();
        } else {
            if (isEmpty) {
                mRlTip.setVisibility(GONE);
                swiperefresh.setVisibility(VISIBLE);
            }
            isEmpty = false;
            mCoreAdapter.setBeans(datas, state);
        }
        // Every outcome ends the pending load and stops the spinner.
        isLoading = false;
        swiperefresh.setRefreshing(false);
    }

    /**
     * 追加数据
     *
     * @param datas 数据
     */
    public void addBeans(List<T> datas) {
        mCoreAdapter.addBeans(datas);
        isLoading = false;
        swiperefresh.setRefreshing(false);
    }

    /**
     * The footer holder replaces the default CommFooterVH, and registering it also clears the
     * adapter's items.
     */
    public SimpleRecycleView setFooterView(Class<? extends BaseViewHolder> cla) {
        try {
            int mType = cla.getConstructor(View.class).newInstance(new LinearLayout(mContext))
                    .getType();
            mCoreAdapter.setFooterViewType(mType, cla);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public void addBeans(T data) {
        mCoreAdapter.addBeans(data);
        isLoading = false;
        swiperefresh.setRefreshing(false);
    }

    public void setHeadData(Object obj) {
        mCoreAdapter.setHeadViewData(obj);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears mRxManage, the counterpart of the on(...) registrations made in initView.
        mRxManage.clear();
    }
    //========================自己写的适配器========================

    public class CoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        protected List<T> mItemList = new ArrayList<>();
        public boolean isHasMore = true;
        /**
         * Layout resource id of the item rows, since onCreateViewHolder inflates view type values
         * directly; it must differ from the header and footer types.
         */
        public int viewtype; //不能重复
        public int mHeadViewType; //Header
        public Class<? extends BaseViewHolder> mItemViewClass;
        public Class<? extends BaseViewHolder> mHeadViewClass;
        public Object mHeadData;
        //是否显示底部
        public int isHasFooter = 1; //1有 0无
        public int isHasHader = 0; //1有 0无
        /**
         * Footer
         */
        public Class<? extends BaseViewHolder> mFooterViewClass = CommFooterVH.class;
        public int mFooterViewType = R.layout.list_footer_view;

        /**
         * 设置MainViewType
         *
         * @param type 条目布局类型
         */
        public void setViewType(int type, Class<? extends BaseViewHolder> cla) {
            // Registering a new item holder starts over with an empty list and assumes more pages.
            isHasMore = true;
            viewtype = type;
            mItemList = new ArrayList<>();
            mItemViewClass = cla;
            notifyDataSetChanged();
        }

        /**
         * 设置HeadViewType
         *
         * @param type HeadViewType
         * @param cla  对应的ViewHolder
         */
        public void setHeadViewType(int type, Class<? extends BaseViewHolder> cla, Object obj) {
            if (null == cla) { //如果Class = null 则表示终止设置HeadView
                isHasHader = 0;
            } else {
                isHasHader = 1;
                mHeadViewType = type;
                mHeadViewClass = cla;
                mHeadData = obj;
            }
            // Redraws only when items exist; with an empty list the header appears on the next
            // notify.
            if (mItemList.size() > 0) {
                notifyDataSetChanged();
            }
        }

        /**
         * 设置头部数据
         *
         * @param obj 数据
         */
        public void setHeadViewData(Object obj) {
            mHeadData = obj;
        }


        /**
         * 设置FooterViewType
         *
         * @param type FooterViewType
         * @param cla  对应的ViewHolder
         */
        public void setFooterViewType(int type, Class<? extends BaseViewHolder> cla) {
            mFooterViewType = type;
            mFooterViewClass = cla;
            mItemList = new ArrayList<>();
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int i) {
            // Example with a header, three items and a footer: the count is 5, position 0 is the
            // header, position 4 is the footer because 4 + 1 == 5, and positions 1 to 3 are items.
            int mType = 0;
            if (isHasHader == 1) {
                if (i == 0) {
                    // 设置头部类型
                    mType = mHeadViewType;
                } else if (i + isHasFooter == getItemCount() && isHasFooter == 1) { //有底部则显示底部
                    mType = mFooterViewType;
                } else {
                    //普通条目类型
                    mType = viewtype;
                }
            } else {
                if (i + isHasFooter == getItemCount() && isHasFooter == 1) {
                    mType = mFooterViewType;
                } else {
                    //普通条目类型
                    mType = viewtype;
                }
            }

            return mType;

        }

        @Override
        public int getItemCount() {
            return mItemList.size() + isHasFooter + isHasHader;
        }

        /**
         * 获取不包括底部的数量
         */
        public int getNoMoreCount() {
            return mItemList.size() + isHasHader;
        }

        /**
         * 设置数据
         *
         * @param datas 数据
         */
        public void setBeans(List<T> datas, int state) {
            if (null == datas) {
                datas = new ArrayList<>();
            }
            // More pages are assumed only when the page is at least pageSize long. With pageSize
            // 10, a page of 10 keeps loading enabled and a page of 4 ends it.
            if (datas.size() >= pageSize) {
                isHasMore = true;
            } else {
                isHasMore = false;
            }

            // States 0 and 1 replace the list; any larger state appends to it.
            if (state <= 1) {
                mItemList.clear();
            }
            mItemList.addAll(datas);
            // The footer is dropped only for a state 1 page that ends the data and leaves items;
            // other cases keep it, and onBindViewHolder then passes it null. Example: pageSize 10,
            // state 1 and 4 items give 4 positions and no footer.
            if (state == 1 && !isHasMore && mItemList.size() > 0) {
                isHasFooter = 0;
            } else {
                isHasFooter = 1;
            }
            this.notifyDataSetChanged();
        }

        /**
         * Example: a header, 3 items and a footer, then 2 more items, give a count of 7, so the
         * range starts at 7 - 1 - 2 = 4 and covers positions 4 and 5.
         */
        public void addBeans(List<T> datas) {
            mItemList.addAll(datas);
            // Runs after the append; the new items end just before the footer, when one is shown.
            notifyItemRangeInserted(getItemCount() - isHasFooter - datas.size(), datas.size());
        }

        public void addBeans(T data) {
            mItemList.add(data);
            // After the add, the count minus the footer minus one is the new item's adapter
            // position.
            notifyItemInserted(getItemCount() - isHasFooter - 1);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;

            try {
                // The header type is compared first, then the footer type, and anything else
                // becomes an item row; each type value is inflated as a layout id.
                boolean isFoot = (viewType == mFooterViewType ? true : false);
                if (viewType == mHeadViewType) {
                    holder = mHeadViewClass.getConstructor(View.class)
                            .newInstance(LayoutInflater.from(parent.getContext()).inflate(mHeadViewType, parent, false));
                } else {
                    holder = (isFoot ? mFooterViewClass : mItemViewClass)
                            .getConstructor(View.class)
                            .newInstance(LayoutInflater.from(parent.getContext())
                            .inflate(isFoot ? mFooterViewType : viewtype, parent, false));
                }
            } catch (Exception e) {
                // On failure the exception is printed and null is returned as the holder.
                e.printStackTrace();
            }
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((BaseViewHolder) holder).onBindViewHolder(holder.itemView,
                    ((position + isHasFooter) == getItemCount() ? (isHasMore ? new Object() : null) :
                            (isHasHader == 1 ? (position == 0 ? mHeadData : mItemList.get(position - isHasHader)) : mItemList.get(position - isHasHader))));
        }

        /**
         * 删除item
         *
         * @param position 位置
         */
        public void removeItem(int position) {
            // position is an adapter position. The list index is one less when a header is shown,
            // while the notify call uses the adapter position.
            mItemList.remove(position - isHasHader);
            notifyItemRemoved(position);
            if (mItemList.size() == 0) { //删除后如果没有数据进行刷新
                // Removing the last item starts the outer refresh, which does nothing while a load
                // is pending or no data listener is set.
                refresh();
            }
        }

        /**
         * 重新加载
         *
         * @param position 位置
         * @param item     新对象
         */
        public void upDateItem(int position, T item) {
            // Uses the same header offset as removeItem; the list entry is replaced in place and
            // the adapter position is redrawn.
            int positions = position;
            if (isHasHader == 1) { //如果有头部,位置-1
                positions = position - 1;
            }
            mItemList.remove(positions); //移除
            mItemList.add(positions, item); //添加
            notifyItemChanged(position);
        }

        /**
         * Returns the live list, not a copy, so changes made through it skip the notify calls.
         */
        public List<T> getItemList() {
            return mItemList;
        }

    }
}
