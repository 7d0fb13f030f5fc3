/*
 * Binds a registered phone account to a school, either as a teacher or as a parent who must pick a
 * relationship mark, then signs the user in. initView reads the account and school details from
 * the intent and, for parents, fills a grid of marks from JSON. Selection is kept both in each
 * ParentMarkInfo's serid ("1" means chosen) and in mark/markName: the grid click listener changes
 * them and MyAdapter draws from them. Pressing next makes bindIng pick one of three request
 * strings, using the type and the intent flags. A successful reply leads to a log-in or back to
 * MainActivity, and notifyLoading then opens ChooseChildActivity.
 */
package com.elterel.hy.wsl.txedu.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.main.ChooseChildActivity;
import com.elterel.hy.wsl.txedu.main.MainActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.bean.ChangeRoleBean;
import com.elterel.hy.wsl.txedu.bean.ShouldRefreshChildBean;
import com.elterel.hy.wsl.txedu.info.ParentMarkInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.me.ChangeOtherIdentityActivity;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.StartActivityUtils;
import com.elterel.hy.wsl.txedu.view.NoScrollGridView;
import com.google.gson.reflect.TypeToken;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 绑定用户界面
 */
public class BindingActivity extends BaseLoginActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private TextView schtv;
    private TextView usernameTV;
    private NoScrollGridView gridView;
    private TextView next;
    private String phone;
    private String password;
    private String usertype;
    private String invitecode;
    private String schname;
    private String username;
    private String classname;
    private String schid;
    /**
     * Replaced in initView by the parsed MARKS extra for parents; for teachers it stays an empty
     * list.
     */
    private List<ParentMarkInfo> list = new ArrayList<>();
    private MyAdapter adapter;
    /**
     * Holds the incoming intent's flags, used as a mode marker: 1 means adding a child to the user
     * already logged in, and it changes both bindIng and onNext.
     */
    private int flag = -1;
    /**
     * Code id and name of the chosen mark; empty means nothing is chosen, which keeps next
     * inactive for parents.
     */
    private String mark = "";
    private String markName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bingding);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        tvTitle.setText(getString(R.string.bind_customer));

        Intent intent = getIntent();
        // The flags are forwarded unchanged to ChangeOtherIdentityActivity, so that screen keeps
        // the same mode.
        flag = intent.getFlags();
        phone = intent.getStringExtra("PHONE");
        password = intent.getStringExtra("PASSWORD");
        usertype = intent.getStringExtra("TYPE");
        invitecode = intent.getStringExtra("INVITECODE");
        schname = intent.getStringExtra("SCHNAME");
        username = intent.getStringExtra("USERNAME");
        classname = intent.getStringExtra("CLASSNAME");
        schid = intent.getStringExtra("SCHID");
        schtv = (TextView) findViewById(R.id.schTV);
        usernameTV = (TextView) findViewById(R.id.userName);
        gridView = (NoScrollGridView) findViewById(R.id.gridView);
        next = (TextView) findViewById(R.id.next);
        // Teachers pick no mark, so the grid is hidden and no adapter is created; adapter is only
        // used from grid clicks.
        if (usertype.equals("T")) {
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            // MARKS is a JSON array read with the base class's gson; each entry's serid decides
            // how it is drawn and whether it can be chosen.
            list = gson.fromJson(intent.getStringExtra("MARKS"), new TypeToken<List<ParentMarkInfo>>() {
            }.getType());
            adapter = new MyAdapter();
            gridView.setAdapter(adapter);
        }
        schtv.setText(schname + "  " + classname);
        usernameTV.setText(username);
    }

    @Override
    public void initEvent() {

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The item named "其它" is not selected in place; it opens
                // ChangeOtherIdentityActivity with every binding extra, source "bind" and the same
                // flags.
                if ("其它".equals(list.get(i).getCodename())) {
                    Intent intent = new Intent(BindingActivity.this, ChangeOtherIdentityActivity.class);
                    intent.setFlags(flag);
                    Bundle b = new Bundle();
                    b.putString("source", "bind");
                    b.putString("PASSWORD", password);
                    b.putString("PHONE", phone);
                    b.putString("TYPE", usertype);
                    b.putString("INVITECODE", invitecode);
                    b.putString("SCHNAME", schname);
                    b.putString("USERNAME", username);
                    b.putString("CLASSNAME", classname);
                    b.putString("SCHID", schid);
                    intent.putExtras(b);
                    startActivity(intent);
                } else {
                    // Single choice with toggling. Example with A chosen and B empty: clicking B
                    // clears A and sets B's serid to "1", so mark becomes B's codeid. Clicking B
                    // again clears it and resets mark to "". An item whose serid is non-empty but
                    // not "1" is left as it is, and clicking it changes nothing.
                    for (int k = 0; k < list.size(); k++) {
                        String serid = list.get(k).getSerid();
                        if (k == i) {
                            if (serid.length() != 0) {
                                if (serid.equals("1")) {
                                    mark = "";
                                    markName = "";
                                    list.get(k).setSerid("");
                                }
                            } else {
                                mark = list.get(k).getCodeid();
                                markName = list.get(k).getCodename();
                                list.get(k).setSerid("1");
                            }
                        } else {
                            // Only other items marked "1" are cleared; other non-empty serid
                            // values are kept.
                            if (serid.length() != 0) {
                                if (serid.equals("1")) {
                                    // only deselect; the clicked item decides the current mark
                                    list.get(k).setSerid("");
                                }
                            }
                        }
                    }
                    System.out.print(mark);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Teachers may bind without a mark, while parents need one. Disabling next until
                // stopLoading stops a second request while one is running.
                if (usertype.equals("T") || mark.length() != 0) {
                    showDialog("正在绑定用户请稍等...");
                    next.setEnabled(false);
                    bindIng();
                }
            }
        });
    }

    /**
     * If the type is neither "T" nor "P", requestxml stays empty and is sent as it is.
     */
    private void bindIng() {
        String requestxml = "";
        if (usertype.equals("T")) {
            requestxml = ParameterUtil.getTeacherBindingStr(phone, password, usertype, invitecode);
        } else if (usertype.equals("P")) {
            // Adding a child uses the logged-in user's uname and userId from BellSchApplication
            // instead of the phone and password.
            if (1 == flag) {
                requestxml = ParameterUtil.getAddChildStr(schid, invitecode, mark, markName, BellSchApplication.getUserInfo().getUname(), BellSchApplication.getUserInfo().getUserId());
            } else {
                requestxml = ParameterUtil.getParentBindingStr(phone, password, usertype, invitecode, mark, markName, schid);
            }
        }
        addObservable(createWebAppObservable(requestxml)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // In add-child mode only the reply "False" counts as failure. Any other
                        // reply is success, and the next step depends on whether CacheData.stuList
                        // is already filled.
                        if (flag == 1) {
                            if ("False".equals(s)) {
                                showToast(BindingActivity.this.getString(R.string.binding_error));
                                hideLoadingDialog();
                            } else if (CacheData.stuList.size() == 0) {
                                BindingActivity.this.showToast("绑定成功,正在加载数据");
                                // Tells subscribers to reload the child list after the new
                                // binding.
                                EventBus.getDefault().post(new ShouldRefreshChildBean());
                                loginNoNext(phone, password, false);
                            } else {
                                hideLoadingDialog();
                                showToast("绑定成功");
                                EventBus.getDefault().post(new ShouldRefreshChildBean());
                                StartActivityUtils.startActivity(BindingActivity.this, MainActivity.class, true);
                            }
                        } else {
                            // In the other modes only the exact reply "True" counts as success,
                            // followed by a full log-in with the stored phone and password.
                            if (s.equals("True")) {
                                showToast("绑定成功,正在加载数据");
                                login(phone, password);
                            } else {
                                showToast(BindingActivity.this.getString(R.string.binding_error));
                                hideLoadingDialog();
                            }
                        }

                    }

                    @Override
                    public void stopLoading() {
                        super.stopLoading();
                        // Re-enabling next here lets the user retry after an error or a failed
                        // binding.
                        next.setEnabled(true);
                    }
                }));
    }

    @Override
    protected void notifyLoading() {
        UserInfo userInfo = BellSchApplication.getUserInfo();
        // Users with isTandP "True" and parents get ROLE_P; all others get ROLE_T.
        if ("True".equals(userInfo.getIsTandP()) | "P".equals(userInfo.getUserType())) {
            notifyLoading(Constants.ROLE_P);
        } else {
            notifyLoading(Constants.ROLE_T);
        }
    }

    private void notifyLoading(String type) {
        hideLoadingDialog();
        EventBus.getDefault().post(new ChangeRoleBean(type));
        // through the class or child choice, as a log-in goes: it reads the module rights (isopen)
        // that the main screen needs
        Intent intent = new Intent(BindingActivity.this, ChooseChildActivity.class);
        intent.putExtra("action", "login");
        startActivity(intent);
        // Finishing stops the back button from returning to the binding form.
        BindingActivity.this.finish();
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count follows list, and getView reads list directly by position, so getItem and
            // getItemId are not needed for drawing.
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Standard holder reuse: a new row is inflated only when no recycled view is given,
            // and the holder rides in the view's tag.
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(BindingActivity.this).inflate(R.layout.gridview_item_bingding, viewGroup, false);
                holder.textView = (TextView) view.findViewById(R.id.textView);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            ParentMarkInfo markInfo = list.get(i);
            String serid = markInfo.getSerid();
            // Three looks: serid "1" uses the chosen background, any other non-empty serid uses
            // the other highlighted background, and an empty serid uses the plain dashed style.
            if (serid.length() != 0) {
                holder.textView.setTextColor(ContextCompat.getColor(BindingActivity.this, R.color.white));
                if (serid.equals("1")) {
                    holder.textView.setBackgroundResource(R.drawable.bac_parentmark_select);
                } else {
                    holder.textView.setBackgroundResource(R.drawable.bac_parentmark_isselect);
                }
            } else {
                holder.textView.setTextColor(ContextCompat.getColor(BindingActivity.this, R.color.textlight));
                holder.textView.setBackgroundResource(R.drawable.bac_orginal_xuxian);
            }
            holder.textView.setText(markInfo.getCodename());
            return view;
        }
    }

    /**
     * Holds the row's TextView so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView textView;
    }
}
