/*
 * Shows the school's assets in a list, and on a tap opens a dialog with that asset's details and
 * usage records. Loading first fetches the type table into typeNames and then fetches the asset
 * list for the user's school. The row adapter and the detail dialog both read typeNames to turn a
 * type id into a name. Each request is registered through addObservable, and the views are bound
 * in onCreate before initView uses them.
 */
package com.elterel.hy.Assets;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.utils.recyclerView.SimpleListAdapter;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 学校资产列表：列出本校资产（类别名取自资产类别表），点一项显示其详细信息与使用记录。
 */
public class LgAssetsListActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataView)
    LinearLayout noDataView;

    /**
     * Maps a type id to its type name and is filled during lg_getData before the list arrives. It
     * stays empty if the type request fails, so names fall back to ids.
     */
    private final Map<String, String> typeNames = new HashMap<>();
    private AssetsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lgassetslist);
        // Binding must come before initView, which uses titleView and recyclerView.
        mUnbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        titleView.setText("资产管理");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached while still empty; lg_getData fills it when the request
        // completes.
        adapter = new AssetsAdapter();
        recyclerView.setAdapter(adapter);
        lg_getData();
    }

    @Override
    public void initEvent() {
    }

    @OnClick(R.id.back)
    public void backAction() {
        finish();
    }

    /**
     * 先取类别表再取资产列表；类别表取不到时类别一栏显示编号。
     */
    private void lg_getData() {
        showDialog(getString(R.string.loading));
        addObservable(apiService.lgGetAssetsType("gettype")
                .onErrorReturn(throwable -> new ArrayList<>())
                .flatMap(types -> {
                    // If a type id appears twice, the last name seen wins.
                    for (LgAssetsType type : types) {
                        typeNames.put(type.getTypeid(), type.getTypename());
                    }
                    // The list request starts only after the types are stored, so rows are bound
                    // with the names already present.
                    return apiService.lgGetAssetsList("getlist", BellSchApplication.getUserInfo().getSchserid());
                })
                .compose(RxSchedulersHelper.io_main())
                .subscribe(list -> {
                    hideLoadingDialog();
                    adapter.setList(list);
                    // An empty list shows the no-data view and a non-empty one hides it, so a
                    // reload always sets the right state.
                    noDataView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> {
                    hideLoadingDialog();
                    showToast(getString(R.string.loading_error));
                }));
    }

    private void lg_showContent(LgAssetsModel model) {
        addObservable(apiService.lgGetAssetsContent("getcontent", model.getZcid())
                .onErrorReturn(throwable -> new ArrayList<>())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(contents -> {
                    StringBuilder sb = new StringBuilder();
                    sb.append("类别：").append(lg_typeName(model)).append('\n')
                            .append("分组：").append(lg_text(model.getZcgroup())).append('\n')
                            .append("型号：").append(lg_text(model.getZcmodel())).append('\n')
                            .append("位置：").append(lg_text(model.getZcaddress())).append('\n')
                            .append("价值：").append(lg_text(model.getZcjiazhi())).append(lg_text(model.getZcdanwei())).append('\n')
                            .append("厂商：").append(lg_text(model.getProduct())).append('\n')
                            .append("购买时间：").append(lg_text(model.getZcbuytime()));
                    // The records section, preceded by a blank line, appears only when at least
                    // one record came back.
                    if (!contents.isEmpty()) {
                        sb.append("\n\n使用记录：");
                        for (LgAssetsContentModel content : contents) {
                            // Each record takes one line: time, user and content, separated by
                            // spaces, with null parts printed as empty.
                            sb.append('\n').append(lg_text(content.getAddtime())).append(' ')
                                    .append(lg_text(content.getUsername())).append(' ').append(lg_text(content.getContent()));
                        }
                    }
                    new AlertDialog.Builder(this).setTitle(model.getZcname()).setMessage(sb.toString())
                            .setPositiveButton("确定", null).show();
                }));
    }

    /**
     * Returns the mapped name for the asset's type id. If the map has no entry it returns the id
     * itself, and if the id is null it returns an empty string.
     */
    private String lg_typeName(LgAssetsModel model) {
        String name = typeNames.get(model.getZctype());
        return name == null ? lg_text(model.getZctype()) : name;
    }

    /**
     * Turns null into an empty string so the dialog and rows never show the text null.
     */
    private static String lg_text(String s) {
        return s == null ? "" : s;
    }

    /**
     * Row adapter over LgAssetsModel items using the adapter_lg_assets layout. bind reads the
     * activity's typeNames, so each row shows the names known at the moment it is bound.
     */
    class AssetsAdapter extends SimpleListAdapter<LgAssetsModel, AssetsAdapter.AssetsViewHolder> {
        AssetsAdapter() {
            super(R.layout.adapter_lg_assets);
        }

        @Override
        protected AssetsViewHolder createHolder(View itemView) {
            return new AssetsViewHolder(itemView);
        }

        @Override
        protected void bind(AssetsViewHolder holder, LgAssetsModel model) {
            holder.nameView.setText(model.getZcname());
            holder.typeView.setText(lg_typeName(model));
            holder.addressView.setText(lg_text(model.getZcaddress()));
            // The value column is blank when the value is null or empty; otherwise it shows the
            // value followed by the unit, with a null unit left out.
            holder.valueView.setText(TextUtils.isEmpty(model.getZcjiazhi()) ? "" : model.getZcjiazhi() + lg_text(model.getZcdanwei()));
            // The listener is reset on every bind, so a recycled row opens the asset it currently
            // shows.
            holder.itemView.setOnClickListener(v -> lg_showContent(model));
        }

        class AssetsViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.nameView)
            TextView nameView;
            @BindView(R.id.typeView)
            TextView typeView;
            @BindView(R.id.addressView)
            TextView addressView;
            @BindView(R.id.valueView)
            TextView valueView;

            AssetsViewHolder(View itemView) {
                super(itemView);
                // Fills the four row fields from this item view through its ViewBinding.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
