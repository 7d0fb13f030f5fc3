package com.elterel.hy.wsl.txedu.view;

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

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.bean.BaseEntity;
import com.elterel.hy.wsl.txedu.bean.UpDateData;
import com.elterel.hy.wsl.txedu.utils.recyclerView.ScaleInAnimationAdapter;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;
import com.socks.library.KLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 自己加载数据的列表: 下拉刷新,上拉加载
 * The row holder given to setView names its bean (the holder's type argument); the bean gets the
 * parameters from setParam and serves each page through getPageAt(page), counted from 1.
 */
public class TRecyclerView<T> extends LinearLayout {

    private RecyclerView recyclerview;
    private RelativeLayout mRlTip;
    private SwipeRefreshLayout swiperefresh;

    private Context mContext;
    private CoreAdapter mCoreAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Bean built by setView from the holder's type argument; it loads the pages. The "update_item"
     * handler compares its class name with the event object's class name.
     */
    private BaseEntity.IListBean model;
    private final Map<String, String> param = new HashMap<>();
    /**
     * Events are registered while the list is attached to a window; a new RxManage is made on
     * each attach because clear() ends the old one.
     */
    private RxManage mRxManage;
    private Subscription mLoading;
    private OnHonorDataFinshListener mHonorListener;
    /**
     * The next page to ask for; a fetch starts again at 1.
     */
    private int begin = 1;
    private int pageSize = Constants.PAGE_SIZE;
    private boolean isNoPage;
    private boolean isLoading;
    private boolean isEmpty;

    public TRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public TRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mCoreAdapter = new CoreAdapter();
        // In the layout editor nothing is inflated, so the child view fields stay null and only
        // the adapter exists.
        if (isInEditMode()) return;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_list_recyclerview, this);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRlTip = (RelativeLayout) view.findViewById(R.id.rl_tip);
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);

        swiperefresh.setColorSchemeResources(R.color.navigationBar);
        // A pull to refresh always starts again from page 1.
        swiperefresh.setOnRefreshListener(this::reFetch);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Wraps mCoreAdapter for the entry animation, played on the first load only.
        ScaleInAnimationAdapter adapter = new ScaleInAnimationAdapter(mCoreAdapter);
        adapter.setFirstOnly(true);
        adapter.setDuration(500);
        adapter.setInterpolator(new OvershootInterpolator(.5f));
        recyclerview.setAdapter(adapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when scrolling settles, so a fling triggers at most one check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadMoreIfAtEnd();
                }
            }
        });
        mRlTip.setOnClickListener(v -> reFetch());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) return;
        mRxManage = new RxManage();
        // The event position is an adapter position; this list has no header.
        mRxManage.on("delete_item", position -> mCoreAdapter.removeItem((Integer) position));
        // Any payload other than the string "true" triggers a reload.
        mRxManage.on("update", s -> {
            if (!"true".equals(s)) {
                reFetch();
            }
        });
        mRxManage.on("update_item", event -> {
            // "update_item" events must carry an UpDateData, or this cast throws.
            UpDateData data = (UpDateData) event;
            // Applies only when the event object's class has the same simple name as this list's
            // bean.
            if (model != null && data.oj != null
                    && model.getClass().getSimpleName().equals(data.oj.getClass().getSimpleName())
                    && mCoreAdapter.getNoMoreCount() > data.i) {
                mCoreAdapter.upDateItem(data.i, data.oj);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null when the view detaches in the layout editor, where attach returned before making
        // one.
        if (mRxManage != null) {
            mRxManage.clear();
            mRxManage = null;
        }
    }

    public RecyclerView getRecyclerview() {
        return recyclerview;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerview.addItemDecoration(decoration);
    }

    /**
     * Adds a request parameter for the bean; the bean reads the same map, so parameters set after
     * setView are seen too.
     */
    public TRecyclerView<T> setParam(String key, String value) {
        param.put(key, value);
        return this;
    }

    /**
     * Page size: a page with fewer items than this is taken as the last one.
     */
    public void setPageNum(int pageNum) {
        this.pageSize = pageNum;
    }

    /**
     * true: the bean returns everything on page 1, so no further page is asked for.
     */
    public void setNoPage(boolean noPage) {
        this.isNoPage = noPage;
    }

    public void setOnHonorDataFinshListener(OnHonorDataFinshListener listener) {
        mHonorListener = listener;
    }

    /**
     * cla must extend a generic class whose first type argument is its bean, and the bean must
     * have a public no-argument constructor. On failure the error is only logged.
     */
    public TRecyclerView<T> setView(Class<? extends BaseViewHolder> cla) {
        try {
            // The holder is built on a throwaway layout only to read getType(). cla needs a public
            // constructor taking a View.
            BaseViewHolder holder = cla.getConstructor(View.class).newInstance(new LinearLayout(mContext));
            model = (BaseEntity.IListBean) beanClass(cla).newInstance();
            model.setParam(param);
            // getType() is used as the row's layout id when rows are inflated, so it must differ
            // from R.layout.list_footer_view.
            mCoreAdapter.setViewType(holder.getType(), cla);
        } catch (Exception e) {
            KLog.e("异常   " + e.toString());
            e.printStackTrace();
        }
        return this;
    }

    /**
     * The first type argument of cla's generic superclass; a type variable stands for its bound.
     */
    private static Class<?> beanClass(Class<?> cla) {
        // Throws ClassCastException when cla's superclass has no type arguments; setView catches
        // and logs it.
        Type type = ((ParameterizedType) cla.getGenericSuperclass()).getActualTypeArguments()[0];
        while (type instanceof TypeVariable) {
            // For example, a holder declared as Holder<B extends Bean> extends Base<B> yields
            // Bean.
            type = ((TypeVariable) type).getBounds()[0];
        }
        if (type instanceof ParameterizedType) {
            // A parameterised bean such as Page<X> becomes its raw class, Page.
            type = ((ParameterizedType) type).getRawType();
        }
        return (Class<?>) type;
    }

    /**
     * Loads page 1 and replaces the list.
     */
    public void fetch() {
        if (mLoading != null) {
            // Cancels the running load, so its result can't land after the new page 1. An
            // unsubscribed load never runs its callbacks, so isLoading is cleared here; otherwise
            // loadPage would refuse to start.
            mLoading.unsubscribe();
            isLoading = false;
        }
        loadPage(1);
    }

    /**
     * Loads the list again from page 1, as a pull to refresh does.
     */
    public void reFetch() {
        fetch();
    }

    private void loadPage(final int page) {
        if (model == null) {
            // No holder set yet: a pull to refresh has nothing to load.
            if (swiperefresh != null) swiperefresh.setRefreshing(false);
            return;
        }
        // Only one load runs at a time; end-of-list checks made during a load are dropped.
        if (isLoading) return;
        isLoading = true;
        // The spinner shows only for page 1; later pages show the footer instead.
        if (page == 1 && swiperefresh != null) swiperefresh.setRefreshing(true);
        model.setParam(param);
        mLoading = model.getPageAt(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(datas -> {
                    // A null result counts as an empty page, so on page 1 it shows the empty tip.
                    List<T> list = datas == null ? new ArrayList<>() : (List<T>) datas;
                    // Must be false before the check posted by setBeans runs, or the next page
                    // would be refused.
                    isLoading = false;
                    setBeans(list, page);
                    if (mHonorListener != null && list.size() > 0) {
                        mHonorListener.oHonorDataFinsh(list, page);
                    }
                }, throwable -> {
                    KLog.e(throwable.toString());
                    isLoading = false;
                    swiperefresh.setRefreshing(false);
                    if (page == 1) {
                        // A failed first page shows the empty tip, which can be tapped to reload.
                        setBeans(new ArrayList<>(), 1);
                    } else {
                        // The footer shows the end, so the list stops asking for the failed page.
                        mCoreAdapter.isHasMore = false;
                        mCoreAdapter.notifyItemChanged(mCoreAdapter.getItemCount() - 1);
                    }
                });
    }

    private void setBeans(List<T> datas, int page) {
        swiperefresh.setRefreshing(false);
        // An empty first page hides the list and shows the tip; tapping the tip reloads.
        if (page == 1 && datas.size() == 0) {
            isEmpty = true;
            mCoreAdapter.setBeans(datas, page);
            mRlTip.setVisibility(VISIBLE);
            swiperefresh.setVisibility(GONE);
            return;
        }
        if (isEmpty) {
            mRlTip.setVisibility(GONE);
            swiperefresh.setVisibility(VISIBLE);
            isEmpty = false;
        }
        mCoreAdapter.setBeans(datas, page);
        // Advances only after a page arrives, so a failed page is asked for again only by a new
        // fetch. For example, after page 2 arrives, begin becomes 3.
        begin = page + 1;
        // A page too short to fill the screen cannot be scrolled, so the footer may already show.
        recyclerview.post(this::loadMoreIfAtEnd);
    }

    /**
     * Loads the next page when the last position (the footer) is in sight and the last page was
     * full.
     */
    private void loadMoreIfAtEnd() {
        if (mCoreAdapter.isHasMore
                && mLayoutManager.findLastVisibleItemPosition() + 1 == mCoreAdapter.getItemCount()) {
            loadPage(begin);
        }
    }

    public List<T> getDatas() {
        // This is the adapter's own list. setView swaps it for a new one, so a list held from
        // before setView stops changing.
        return mCoreAdapter.mItemList;
    }

    /**
     * Replaces the item at this adapter position and redraws its row.
     */
    public void upDateItem(int position, T item) {
        // Positions at or past the item count (the footer) are ignored.
        if (position >= 0 && position < mCoreAdapter.getNoMoreCount()) {
            mCoreAdapter.upDateItem(position, item);
        }
    }

    /**
     * 数据加载完成监听: called after each page that brought data, with that page's items.
     */
    public interface OnHonorDataFinshListener {
        /**
         * list holds only the items of that page.
         */
        void oHonorDataFinsh(List list, int page);
    }

    //========================自己写的适配器========================

    private class CoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Items exclude the footer, which, when present, is the last position.
         */
        List<T> mItemList = new ArrayList<>();
        boolean isHasMore = false;
        int viewtype;
        Class<? extends BaseViewHolder> mItemViewClass;
        /**
         * The footer adds this 1 to the item count.
         */
        int isHasFooter = 0; //1有 0无
        Class<? extends BaseViewHolder> mFooterViewClass = CommFooterVH.class;
        /**
         * The footer's view type is also the layout it is inflated from.
         */
        int mFooterViewType = R.layout.list_footer_view;

        void setViewType(int type, Class<? extends BaseViewHolder> cla) {
            // A new holder class drops the old items and the footer.
            isHasMore = false;
            isHasFooter = 0;
            viewtype = type;
            mItemList = new ArrayList<>();
            mItemViewClass = cla;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int i) {
            // The footer is the last position, and only while isHasFooter is 1.
            return (isHasFooter == 1 && i + 1 == getItemCount()) ? mFooterViewType : viewtype;
        }

        @Override
        public int getItemCount() {
            return mItemList.size() + isHasFooter;
        }

        int getNoMoreCount() {
            return mItemList.size();
        }

        /**
         * Page 1 replaces the list, later pages append. A full page (size >= pageSize) means more
         * may exist; the footer is shown while more may come, and at the end of a list that took
         * more than one page.
         */
        void setBeans(List<T> datas, int page) {
            // For example, with pageSize 10, a page of 10 means more may exist and a page of 7 is
            // the last. setNoPage(true) makes every page the last.
            isHasMore = !isNoPage && datas.size() >= pageSize;
            if (page <= 1) {
                mItemList.clear();
            }
            mItemList.addAll(datas);
            // A short page 1 alone shows no footer. A short page 3 keeps the footer, which then
            // shows the end.
            isHasFooter = (isHasMore || (page > 1 && mItemList.size() > 0)) ? 1 : 0;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Item rows use their layout id as view type, so an item layout equal to the footer
            // layout would be taken for the footer.
            boolean isFoot = viewType == mFooterViewType;
            try {
                return (isFoot ? mFooterViewClass : mItemViewClass).getConstructor(View.class)
                        .newInstance(LayoutInflater.from(parent.getContext())
                                .inflate(isFoot ? mFooterViewType : viewtype, parent, false));
            } catch (Exception e) {
                // Construction errors are rethrown, so a holder is never returned as null.
                throw new IllegalStateException("Cannot create holder for " + mItemViewClass, e);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer gets a non-null object while more may come, and null at the end.
            ((BaseViewHolder) holder).onBindViewHolder(holder.itemView,
                    position < mItemList.size() ? mItemList.get(position) : (isHasMore ? new Object() : null));
        }

        void removeItem(int position) {
            if (position < 0 || position >= mItemList.size()) return;
            mItemList.remove(position);
            // Positions after the removed one shift down by one.
            notifyItemRemoved(position);
            // Emptying the list by deletion triggers a reload so the empty state can be shown.
            if (mItemList.size() == 0) { //删除后如果没有数据进行刷新
                reFetch();
            }
        }

        void upDateItem(int position, Object item) {
            // item must be of the list's item type; the cast is not checked here.
            mItemList.set(position, (T) item);
            notifyItemChanged(position);
        }
    }
}
