/*
 * Lets a parent choose their relationship to the current student from a list the server returns,
 * then save it. initView calls queryMarks, which fetches the marks, flattens them through JsonMark
 * into the shared list field and attaches a MyAdapter to the grid. Taps rewrite each entry's serid
 * to track the choice, and they keep mark and markName in step. Choosing the "其它" entry opens
 * ChangeOtherIdentityActivity instead. Send runs change, and a "True" reply chains into
 * upDataNName, which reloads the family name, stores and broadcasts it, and closes the screen.
 */
package com.elterel.hy.wsl.txedu.me;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.bean.ChangeIdentityBean;
import com.elterel.hy.wsl.txedu.info.ParentMarkInfo;
import com.elterel.hy.wsl.txedu.info.StuInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.view.NoScrollGridView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeIdentityActivity extends BaseActivity {
    /**
     * Kept so the inner adapter can inflate rows from this activity.
     */
    private Context context=this;
    /**
     * Field initializers run when the activity object is built, before onCreate, so the user and
     * student seen here are fixed at that moment; later changes to CacheData.stuInfo are not
     * picked up.
     */
    private UserInfo user = BellSchApplication.getUserInfo();
    private StuInfo stuInfo=CacheData.stuInfo;
    private MyAdapter adapter;
    /**
     * Reassigned wholesale by queryMarks; MyAdapter reads this field on every call, so it always
     * sees the latest list.
     */
    private List<ParentMarkInfo>list=new ArrayList<>();
    private TextView send;
    private NoScrollGridView gridView;
    /**
     * codeid of the entry chosen on this screen; empty means nothing is chosen, which the send
     * button refuses.
     */
    private String mark="";
    private String markName = "";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeidentity);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        tvTitle.setText(getString(R.string.change_role));
        send= (TextView) findViewById(R.id.send);
        gridView= (NoScrollGridView) findViewById(R.id.gridView);
        queryMarks();
    }

    @Override
    public void initEvent() {
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mark.length() == 0) {
                    showToast("请选择您需要修改的身份");
                } else {
                    showDialog(getString(R.string.upLoading));
                    change();
                }
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The free-text entry is handled by another screen; "source" = "change" makes that
                // screen update the identity rather than bind a new account, and request code 1001
                // routes its result to onActivityResult.
                if ("其它".equals(list.get(position).getCodename())) {
                    Intent intent = new Intent(ChangeIdentityActivity.this, ChangeOtherIdentityActivity.class);
                    Bundle b = new Bundle();
                    b.putString("source", "change");
                    intent.putExtras(b);
                    startActivityForResult(intent, 1001);
                } else {
                    // serid doubles as row state: "" is unselected, "1" is picked on this screen,
                    // and the student id means the stored identity. For the tapped row, "1"
                    // toggles off and clears mark, the student id only loses its highlight, and ""
                    // becomes "1" and sets mark. Every other row with "1" or the student id is
                    // cleared. Example: serids ["123", "", ""] with stuId "123.0", tapping row 1
                    // gives ["", "1", ""] and mark = row 1's codeid.
                    for (int i = 0; i < list.size(); i++) {
                        String serid = list.get(i).getSerid();
                        if (i == position) {
                            if (serid.length() != 0) {
                                if (serid.equals("1")) {
                                    mark = "";
                                    markName = "";
                                    list.get(i).setSerid("");
                                } else if (serid.equals(stuInfo.getStuId().replace(".0", ""))) {
                                    list.get(i).setSerid("");
                                }
                            } else {
                                mark = list.get(i).getCodeid();
                                markName = list.get(i).getCodename();
                                list.get(i).setSerid("1");
                            }
                        } else {
                            if (serid.length() != 0) {
                                if (serid.equals("1")) {
                                    list.get(i).setSerid("");
                                } else if (serid.equals(stuInfo.getStuId().replace(".0", ""))) {
                                    list.get(i).setSerid("");
                                }
                            }

                        }
                    }
                    // Only list entries changed, so a redraw is enough and no new adapter is
                    // needed.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sends the chosen mark and name with the raw, unstripped stuId. The loading dialog shown by
     * the click stays up on success because upDataNName dismisses it later; the error and
     * non-"True" branches dismiss it here.
     */
    private void change() {
        String xml = ParameterUtil.getChangeIdentityStr(stuInfo.getStuId(), user.getSchserid(), user.getUserId(), mark, markName);
        addObservable(createWebAppObservable(xml)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dialog_load.dismiss();
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Only the exact reply "True" counts as success; any other text is shown
                        // as a network error.
                        if (s.equals("True")) {
                            upDataNName();
                        } else {
                            dialog_load.dismiss();
                            showToast(getString(R.string.exception_network_connection));
                        }
                    }
                }));
    }

    /**
     * Reloads the parent's display name after the identity has changed. The reply is parsed as a
     * JSON array, and FamName from its first object is used. The dialog is dismissed in the
     * subscriber's stopLoading override, not in onNext or onError.
     */
    private void upDataNName() {
        compositeSubscriptions.add(apiService.request(RequestBodyUtil.getStringBody(ParameterUtil.getPNameStr(CacheData.stuInfo
                .getSchserId(), user.getUserId(), CacheData.stuInfo.getStuId())))
                .subscribeOn(Schedulers.io())
                .map(ResultUtils::getResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(ChangeIdentityActivity.this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            JSONArray jsonArray = new JSONArray(s);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            SharedPreferences.Editor userInfoEditor = BellSchApplication.
                                    getShareUsersp().edit();
                            // Stored under "nusername" in the app's shared user preferences; apply
                            // writes asynchronously.
                            userInfoEditor.putString("nusername", jsonObject.getString("FamName"));
                            userInfoEditor.apply();
                            // Posts the same FamName on the EventBus so subscribers can refresh
                            // the shown name.
                            EventBus.getDefault().post(new ChangeIdentityBean(jsonObject.getString("FamName")));
                            // Reached only when parsing succeeds; a JSONException leaves the
                            // screen open with a toast.
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(getString(R.string.exception_network_connection));
                        }
                    }

                    @Override
                    public void stopLoading() {
                        dialog_load.dismiss();
                    }
                }));
    }


    /**
     * Unlike change, this request uses the stuId with ".0" stripped, plus the student's school id.
     */
    private void queryMarks() {
        String xml = ParameterUtil.getStudentMarkerStr(stuInfo.getStuId().replace(".0", ""), stuInfo.getSchserId());
        addObservable(createWebAppObservable(xml)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        list = JsonMark(s);
                        // With an empty result no adapter is set, so the grid stays blank and
                        // adapter remains as it was.
                        if (list.size() != 0) {
                            adapter = new MyAdapter();
                            gridView.setAdapter(adapter);
                        }
                    }
                }));
    }

    /**
     * Flattens {"post":[{"List":[{stuserid, codeid, codename}, ...]}, ...]} in order into one
     * list. If a JSONException occurs, the entries parsed before the failure are still returned.
     */
    private List<ParentMarkInfo>JsonMark(String result) {
        List<ParentMarkInfo>list = new ArrayList<>();
        // Turns every JSON null into "", so getString returns "" and the serid length checks treat
        // it as unselected.
        result = result.replace("null", "\"\"");
        try {
            JSONObject jo = new JSONObject(result);
            JSONArray ja = jo.getJSONArray("post");
            if (ja.length()!=0) {
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo1 = (JSONObject) ja.get(i);
                    JSONArray jsonArray = jo1.getJSONArray("List");
                    if (jsonArray.length()!=0) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            jo1 = (JSONObject) jsonArray.get(j);
                            ParentMarkInfo markInfo = new ParentMarkInfo();
                            // A non-empty stuserid from the server marks the entry as a current
                            // identity, which drives the initial highlight.
                            String serid = jo1.getString("stuserid");
                            String codeid = jo1.getString("codeid");
                            String codename = jo1.getString("codename");
                            markInfo.setSerid(serid);
                            markInfo.setCodeid(codeid);
                            markInfo.setCodename(codename);
                            list.add(markInfo);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The last entry is marked selected on the assumption that "其它" comes last; an empty list
        // here would throw.
        if (RESULT_OK == resultCode) {
            list.get(list.size() - 1).setSerid("1");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * getItem and getItemId return placeholders; rows are built only from the outer list by
     * position.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and recycled, with the TextView cached in a ViewHolder tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_bingding, parent, false);
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ParentMarkInfo markInfo = list.get(position);
            String serid=markInfo.getSerid();
            // Empty serid gives light text on a dashed background. "1" or the stripped student id
            // gives the select drawable. Any other non-empty serid gives the isselect drawable,
            // with white text in both of those cases.
            if (serid.length() != 0) {
                holder.textView.setTextColor(ContextCompat.getColor(ChangeIdentityActivity.this,R.color.white));
                if(serid.equals("1")||serid.equals(stuInfo.getStuId().replace(".0", "")))
                    holder.textView.setBackgroundResource(R.drawable.bac_parentmark_select);
                else
                    holder.textView.setBackgroundResource(R.drawable.bac_parentmark_isselect);
            }else {
                holder.textView.setTextColor(ContextCompat.getColor(ChangeIdentityActivity.this,R.color.textlight));
                holder.textView.setBackgroundResource(R.drawable.bac_orginal_xuxian);
            }
            holder.textView.setText(markInfo.getCodename());
            return convertView;
        }
    }

    class ViewHolder {
        TextView textView;
    }
}
