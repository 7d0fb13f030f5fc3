/*
 * Shows one student's health card as a list header with that student's growth records in a paged
 * list below it, plus a popup to edit or delete a record. Loading runs as a chain: lazyLoad
 * fetches the card once the view is prepared and visible. The card parser fills the header and
 * then calls update, which fetches page one of the records. The page field is shared by refresh,
 * load-more and the binding of results. A delete is reported through the "delete_item" event with
 * the row's adapter position.
 */
package com.elterel.hy.wsl.txedu.mainmodule.health;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.ViewpagerLazyFragment;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.info.HealthCardInfo;
import com.elterel.hy.wsl.txedu.info.HealthInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.view.SimpleRecycleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 健康档案的Fragment
 */

public class HealthFragment extends ViewpagerLazyFragment implements View.OnClickListener {

    /**
     * List that holds the card header at adapter position 0 and one row per record after it; its
     * holders are set in initView.
     */
    @BindView(R.id.srcv)
    SimpleRecycleView mSrcv;

    /**
     * Made visible only for parent users when no card exists; a tap opens the card creation
     * screen.
     */
    private TextView addHealth;

    /**
     * Empty-state layout, hidden once a card is found and shown when the card array is empty.
     */
    private RelativeLayout norecode;

    private UserInfo user = BellSchApplication.getUserInfo();

    /**
     * Student id sent with both queries, set in initView from the cached student info with ".0"
     * removed.
     */
    private String stuid;

    /**
     * Created on the first row click and then reused, so its listeners must be rebound for each
     * new position.
     */
    private PopupWindow popWindow;

    /**
     * 1-based page number for queryDetail; update resets it to 1 and loadMore raises it before
     * querying.
     */
    private int page = 1;

    /**
     * Set in initView, so lazyLoad does nothing until the views and stuid exist.
     */
    private boolean isPrepare = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_health, container, false);
        mUnbinder = ButterKnife.bind(this, v);

        norecode = (RelativeLayout) v.findViewById(R.id.rl);
        addHealth = (TextView) v.findViewById(R.id.addHealth);

        // initView must run before lazyLoad, because it sets isPrepare and stuid, which the card
        // query needs.
        initView();
        initEvent();
        lazyLoad();
        return v;
    }

    /**
     * Restarts paging, so the next queryDetail asks for page 1.
     */
    private void update() {
        page = 1;
        queryDetail();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs lazyLoad each time the fragment starts, so coming back from the add or edit screens
        // reloads the card and, through it, the records.
        lazyLoad();

    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from the lazy-fragment base; both flags must be true, so a call from
        // onCreateView before the page is visible is skipped.
        if (isVisible && isPrepare) {
            getHealthCard();
        }
    }

    private void showPopupWindow(int position) {
        if (popWindow == null) {
            View view = View.inflate(getActivity(), R.layout.pop_set_recode, null);
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        // Rebinding on every show ties the buttons to the row just clicked, since the view is
        // inflated only once.
        initPop(popWindow.getContentView(), position);
        //点击外面消失
        popWindow.setAnimationStyle(android.R.style.Animation_Toast);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), ""));
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.showAtLocation(mSrcv, Gravity.CENTER, 0, 0);
    }

    /**
     * 初始化popwindow里的相关
     */
    private void initPop(View view, int position) {
        // position is an adapter position and the header takes slot 0, so the row at position 3
        // reads data item 2.
        final HealthInfo data = (HealthInfo) mSrcv.getData(position - 1);
        TextView upDate = (TextView) view.findViewById(R.id.update);//修改
        TextView delete = (TextView) view.findViewById(R.id.delete);//删除
        LinearLayout cancle = (LinearLayout) view.findViewById(R.id.cancel);//取消
        upDate.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AddGrowthRecordActivity.class);
            // Flags 1 and the record extras set this launch apart from the activity's add button,
            // which sends flags 0 and no extras.
            intent.setFlags(1);
            Bundle b = new Bundle();
            b.putString("serid", data.getSerid());
            b.putString("height", data.getHeight());
            b.putString("weight", data.getWeight());
            b.putString("vision", data.getVision());
            intent.putExtras(b);
            startActivity(intent);
            popWindow.dismiss();
        });
        delete.setOnClickListener(v -> {
            String json = ParameterUtil.getDeleteGrowthRecodeStr(data.getSerid());
            compositeSubscriptions.add(
                    apiService.requestHealth(RequestBodyUtil.getStringBody(json))
                            .subscribeOn(Schedulers.io())
                            .map(ResultUtils::getResult)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(s -> {
                                // Only a mapped result equal to Constants.TRUE closes the popup
                                // and posts the position; any other result leaves the popup open
                                // with no message.
                                if (Constants.TRUE.equals(s)) {
                                    popWindow.dismiss();
                                    // The row is not removed here; changing the list is left to
                                    // whatever handles the delete_item event.
                                    mRxManage.post("delete_item", position);
                                }
                            }, e -> showToast(getString(R.string.exception_network_connection)))
            );
        });
        cancle.setOnClickListener(v -> popWindow.dismiss());
    }

    /**
     * 查询健康卡片
     */
    private void getHealthCard() {
        // The raw response is passed unmapped to JsonHealtCard, which does its own parsing.
        addObservable(createNameObservable("hwHealth.ashx", ParameterUtil.getHealthCardStr(user.getSchserid(), user.getClassId(), stuid))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<String>(getActivity()) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                showToast(getString(R.string.exception_network_connection));
                            }

                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                JsonHealtCard(s);
                            }
                        })
        );
    }

    /**
     * 查询健康档案
     */
    private void queryDetail() {
        addObservable(
                createNameObservable("hwHealth.ashx", ParameterUtil.getHealthDetailStr(user.getSchserid(), user.getClassId(), stuid, page + ""))
                        .map(s -> ResultUtils.getListResult(s, JsonHeight(s)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<List<HealthInfo>>(getActivity()) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                showToast(getString(R.string.exception_network_connection));
                                // A failed query shows the list's empty state as well as the
                                // toast.
                                mSrcv.setEmpty();
                            }

                            @Override
                            public void onNext(List<HealthInfo> healthInfos) {
                                super.onNext(healthInfos);
                                // Hands the rows to the list together with the current page
                                // number.
                                mSrcv.setBeans(healthInfos, page);
                            }
                        })
        );
    }


    /**
     * Parses the record list; the response is a bare JSON array, so it is wrapped as the value of
     * a "post" key to be read through JSONObject. Each element needs the keys serid, Height,
     * Weight, EditDate and vision. If the third of five elements lacks one, getString throws, the
     * catch logs it and the two records already added are returned; a response that is not an
     * array yields an empty list.
     */
    private List<HealthInfo> JsonHeight(String result) {
        result = "{\"post\":" + result + "}";
        List<HealthInfo> list = new ArrayList<HealthInfo>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray ja = jsonObject.getJSONArray("post");
            if (ja.length() != 0) {
                for (int i = 0; i < ja.length(); i++) {
                    HealthInfo healthInfo = new HealthInfo();
                    JSONObject jo = (JSONObject) ja.get(i);
                    String serid = jo.getString("serid");
                    String height = jo.getString("Height");
                    String weight = jo.getString("Weight");
                    String time = jo.getString("EditDate");
                    String vision = jo.getString("vision");
                    healthInfo.setSerid(serid);
                    healthInfo.setHeight(height);
                    healthInfo.setWeight(weight);
                    healthInfo.setTime(time);
                    healthInfo.setVision(vision);
                    list.add(healthInfo);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Parses the card response with the same wrapping as JsonHeight and uses only the first array
     * element, choosing between the card view and the empty state.
     */
    private void JsonHealtCard(String result) {
        result = "{\"post\":" + result + "}";
        // Every null literal in the text becomes an empty string literal before parsing, so absent
        // card fields are read as empty strings.
        result = result.replace("null", "\"\"");
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray ja = jsonObject.getJSONArray("post");
            if (ja.length() != 0) {
                norecode.setVisibility(View.GONE);
                JSONObject jo = (JSONObject) ja.get(0);
                String birthDay = jo.getString("stubirth");
                String weight = jo.getString("weight");
                String height = jo.getString("height");
                String blood = jo.getString("Bloodtype");
                String stuPhoto = jo.getString("stuphoto");
                String stuname = jo.getString("username");
                String serid = jo.getString("serid");
                String medical = jo.getString("Medical");
                String anaphylax = jo.getString("Anaphylaxis");
                String druguse = jo.getString("Druguse");
                String phone = jo.getString("EmTel");
                String vision = jo.getString("vision");
                HealthCardInfo healthCardInfo = new HealthCardInfo();
                healthCardInfo.setBirth(birthDay);
                healthCardInfo.setWeight(weight);
                healthCardInfo.setHeight(height);
                healthCardInfo.setBlood(blood);
                healthCardInfo.setUserphoto(stuPhoto);
                healthCardInfo.setUsername(stuname);
                healthCardInfo.setSerid(serid);
                healthCardInfo.setMedical(medical);
                healthCardInfo.setAnaphylaxis(anaphylax);
                healthCardInfo.setDruguse(druguse);
                healthCardInfo.setPhoneNum(phone);
                healthCardInfo.setVision(vision);
                // The card is kept in shared CacheData; the empty branch stores a blank card
                // instead, so a card from an earlier load is not left behind.
                CacheData.healthCardInfo = healthCardInfo;
                mSrcv.setVisibility(View.VISIBLE);
                mSrcv.setHeadData(healthCardInfo);
                // Records are fetched only after a card is found, starting from page 1.
                update();

            } else {
                CacheData.healthCardInfo = new HealthCardInfo();
                norecode.setVisibility(View.VISIBLE);
                // Only users of type "P" get the add button; other users see only the empty state.
                if (user.getUserType().equals("P"))  //家长
                    addHealth.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // addHealth is the only view registered with this listener, in initEvent.
        if (v == addHealth) {

            Intent intent = new Intent(getActivity(), AddHealthCardActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        //准备就绪
        isPrepare = true;

        if (user.getUserType().equals("T")) {
            // Teacher users take the id from the cached health student and trim it, while other
            // users take it from the cached student; in both cases ".0" is removed, so "1024.0"
            // becomes "1024".
            stuid = CacheData.healthStuInfo.getStuid().replace(".0", "").trim();
        } else {
            stuid = CacheData.stuInfo.getStuId().replace(".0", "");
        }
        // The header holder binds the card passed to setHeadData, and the row holder binds each
        // record.
        mSrcv.setHeadView(HealthHeadViewHolder.class)
                .setView(HealthViewHolder.class);
    }

    @Override
    protected void initEvent() {
        mSrcv.setDataListener(new SimpleRecycleView.onRecyclerManagerListener() {
            @Override
            public void loadMore() {
                // The page is raised before querying, so after pages 1 and 2 the next request asks
                // for page 3.
                page = page + 1;
                queryDetail();
            }

            @Override
            public void setVolueXY(int x, int y) {

            }

            @Override
            public void refresh() {
                update();
            }
        });
        mSrcv.addOnItemTouchListener(new SimpleRecycleView.onItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // Position 0 is the card header and is excluded; only rows below the count from
                // getNoMoreCount open the popup.
                if (holder.getAdapterPosition() > 0 & holder.getAdapterPosition() < mSrcv.getCoreAdapter().getNoMoreCount()) {
                    showPopupWindow(holder.getAdapterPosition());
                }
            }
        });
        addHealth.setOnClickListener(this);
    }


}
