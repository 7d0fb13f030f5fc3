/*
 * Lets a user compose a growth record from a title, body text, one tag from a server-supplied
 * list, optional pictures and a share flag. onCreate binds the views, then initView reads the
 * intent extras and starts the tag request, and initEvent wires the send button and the two grids.
 * Send checks the input and then either builds the XML at once or passes the pictures to the
 * inherited compressPic. getDatas and sendPic override the base class: getDatas builds the request
 * XML, and sendPic posts it through sendGrowth. The mark and share fields hold the user's choices
 * until the XML is built.
 */
package com.elterel.hy.wsl.txedu.mainmodule.growth;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.images.RCSelectImageActivity;
import com.elterel.hy.wsl.txedu.images.ShowPhotosAdapter;
import com.elterel.hy.wsl.txedu.info.GrowthMarkInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.main.BaseSendPicActivity;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.elterel.hy.wsl.txedu.view.NoScrollGridView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class SendGrowthActivity extends BaseSendPicActivity implements View.OnClickListener {

    private ShowPhotosAdapter adapter;

    /**
     * Request code that onActivityResult matches to recognise the picture picker's result.
     */
    private static final int REQUEST_IMAGE = 2;
    private Context context = this;
    private TextView send;

    private EditText titleET, contentET;

    private NoScrollGridView picGridView, markGridView;


    private MarkAdapter markAdapter;

    /**
     * Read once when the activity is constructed; initView and getDatas take the user type and ids
     * from it.
     */
    private UserInfo user = BellSchApplication.getUserInfo();

    /**
     * stuid comes from the STUID extra and becomes the userid element; MobileName is the device
     * model sent as mobileName.
     */
    private String stuid, MobileName = Build.MODEL;

    private List<GrowthMarkInfo> list = new ArrayList<>();

    /**
     * Overwritten by getFlag with the first server tag and by tag clicks; its value fills the Type
     * element.
     */
    private String mark = "硕果累累";  //默认标签第一个

    /**
     * "1" means shared and "0" means not shared; initView sets it by user type and changeShare
     * toggles it.
     */
    private String share = "0";

    private String apiUrl;
    @BindView(R.id.check)
    ImageView mCheck;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendgrowth);
        ButterKnife.bind(this);

        initView();
        initEvent();
        // Runs after initView, which is where adapter is created.
        adapter.firstLoad();
    }


    @Override
    public void initView() {
        apiUrl = getIntent().getStringExtra("APIURL");
        stuid = getIntent().getStringExtra("STUID");

        send = (TextView) findViewById(R.id.send);
        titleET = (EditText) findViewById(R.id.title);
        contentET = (EditText) findViewById(R.id.content);

        picGridView = (NoScrollGridView) findViewById(R.id.gridView);
        markGridView = (NoScrollGridView) findViewById(R.id.markgridView);
        tvTitle.setText(getString(R.string.add_record));
        initBackActivity(toolbar);
        // The picture grid starts with an empty list.
        adapter = new ShowPhotosAdapter(this, new ArrayList<>(), 20);
        picGridView.setAdapter(adapter);

        //如果是老师身份,默认不共享
        if ("T".equals(user.getUserType())) {
            share = "0";
            mCheck.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.check_unselect, getTheme()));
        } else {
            share = "1";
            mCheck.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.check_select, getTheme()));
        }
        // The tag request is asynchronous, so markAdapter stays null until the reply arrives.
        getFlag();
    }

    @Override
    public void initEvent() {
        // Send clicks come through the base class's click observable and are registered with
        // addObservable so their subscription is tracked; each emitted click runs send.
        addObservable(getRxViewClickThrowFirstObservable(send)
                .subscribe(new DefaultSubscriber<Void>(this) {
                    @Override
                    public void onNext(Void o) {
                        super.onNext(o);
                        send();
                    }
                }));

        //点击事件处理:
        picGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last cell opens the picker, e.g. with 3 cells only position 2 does.
                if ((adapter.getCount() - 1) == position) {
                    Intent intent = new Intent(SendGrowthActivity.this, RCSelectImageActivity.class);
                    startActivityForResult(intent, REQUEST_IMAGE);
                }
            }
        });

        markGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // checkPosition already sets mark itself; this assignment stores the same name
                // again.
                mark = markAdapter.checkPosition(position);
            }
        });
    }


    /**
     * Toggles share between "1" and "0" and swaps the check icon to match.
     */
    @OnClick(R.id.check)
    public void changeShare() {
        if ("1".equals(share)) {
            share = "0";
            mCheck.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.check_unselect, getTheme()));
        } else {
            share = "1";
            mCheck.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.check_select, getTheme()));
        }
    }

    //得到 标签
    private void getFlag() {
        // Posts the school id to ModularMent.ashx and parses the reply as a JSON list of tags,
        // using the io_main schedulers.
        addObservable(apiService.requestByName("ModularMent.ashx", RequestBodyUtil.getStringBody(ParameterUtil.getGrowthMent(BellSchApplication.getUserInfo().getSchserid())))
                .compose(RxSchedulersHelper.io_main())
                .map(s -> {
                    List<GrowthMarkInfo> datas = gson.fromJson(s, new TypeToken<List<GrowthMarkInfo>>() {
                    }.getType());
                    // The first tag starts selected and becomes the current mark; an empty list
                    // throws here and ends in the network error toast.
                    datas.get(0).isSelect = "1";
                    mark = datas.get(0).Tagname;

                    return datas;
                })
                .subscribe(datas -> {
                    // The adapter keeps a shallow copy of the list, so the tag objects are shared.
                    markAdapter = new MarkAdapter(datas);
                    markGridView.setAdapter(markAdapter);
                }, e -> showToast(getString(R.string.exception_network_connection))));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with RESULT_OK is used; the paths are read from the
        // "android.intent.extra.RETURN_RESULT" extra.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            List<String> newPics = data.getStringArrayListExtra("android.intent.extra.RETURN_RESULT");
            adapter.addAllData(newPics);
            newPics.clear();
        }
    }

    //生成xml
    @Override
    public String getDatas(String s) {
        // For parents ("P"), the class and school ids come from the cached student info instead of
        // the user.
        String classid = user.getClassId();
        String schid = user.getSchserid();
        if (user.getUserType().equals("P")) {
            classid = CacheData.stuInfo.getClassId();
            schid = CacheData.stuInfo.getSchserId();
        }
        try {
            // Builds the rss XML with t fixed at 1 and userType fixed at S. Title and content have
            // "@" removed, are trimmed and are HTML-encoded; stuid, mark, MobileName and classid
            // go in unencoded. s fills imgurl and is empty when there are no pictures.
            return "<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\"><t>1</t><userid>" + stuid + "</userid><schid>" + schid + "</schid><imgurl>" + s + "</imgurl><title>" + TextUtils.htmlEncode(titleET.getText().toString().replace("@", "").trim()) + "</title><contents>" +
                    TextUtils.htmlEncode(contentET.getText().toString().replace("@", "").trim()) + "</contents><Type>" + mark + "</Type><userType>S</userType>" + "<mobileName>" + MobileName + "</mobileName>" +
                    "<classid>" + classid + "</classid><share>" + share + "</share></rss>";
        } catch (OutOfMemoryError e) {
            // If building the string runs out of memory, the OOM flag is returned instead of XML.
            return Constants.OOM_FLAG;
        }
    }

    @Override
    public void sendPic(String s) {
        sendGrowth(s);
    }

    //发送网络请求
    private void sendGrowth(String xml) {
        // Posts the XML to chengzhang/studentsgrowthHandler.ashx under apiUrl and handles the
        // reply on the main thread.
        addObservable(application.createAppNameObservable(apiUrl, "chengzhang/studentsgrowthHandler.ashx", xml)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An HTTP 500 is recognised by its exact toString text and goes to
                        // processOOM; any other error shows the network toast.
                        if ("retrofit2.adapter.rxjava.HttpException: HTTP 500 Internal Server Error".equals(e.toString())) {
                            processOOM();
                        } else {
                            showToast(getString(R.string.exception_network_connection));
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Only the exact reply "True" counts as success: an "update" event is
                        // posted through mRxManage and the screen closes; any other reply shows
                        // the upload error toast.
                        if (s.equals("True")) {
                            mRxManage.post("update", "");
                            finish();
                        } else {
                            showToast(getString(R.string.upLoading_error));
                        }
                    }

                    @Override
                    public void stopLoading() {
                        // Hides the loading dialog that send showed.
                        hideLoadingDialog();
                    }
                }));
    }

    @Override
    public void onClick(View v) {

    }




    //发送文本和图片信息
    private void send() {
        String content = contentET.getText().toString().trim();
        String title = titleET.getText().toString().trim();
        // Title, content and tag must all be non-empty after trimming; otherwise a toast is shown
        // and nothing is sent.
        if (0 == content.length() || 0 == title.length() || 0 == mark.length()) {
            showToast("标题,内容,标签不能为空");
            return;
        }
        showDialog(getString(R.string.upLoading));
        // With no pictures, the XML is built with an empty imgurl and sent at once; otherwise the
        // pictures and the radio group go to compressPic.
        if (adapter.getDatas().size() == 0) {
            sendPic(getDatas(""));
        } else {
            compressPic(adapter.getDatas(), mRadioGroup);
        }
    }

    class ViewHolder {
        TextView textView;
    }

    /**
     * Grid adapter for the tags; an item whose isSelect is "1" is drawn as the highlighted tag.
     */
    class MarkAdapter extends BaseAdapter {

        private List<GrowthMarkInfo> datas;

        public MarkAdapter(List<GrowthMarkInfo> datas) {
            // The cast requires the list passed in to be an ArrayList. The clone is shallow, so
            // the GrowthMarkInfo objects and their isSelect flags are shared with the caller's
            // list.
            this.datas = (List<GrowthMarkInfo>) ((ArrayList) datas).clone();
        }


        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return fixed values; getView and checkPosition read datas
            // directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled view reuses its stored ViewHolder, which avoids another inflate and
            // lookup.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_bingding, parent, false);
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GrowthMarkInfo markInfo = datas.get(position);
            // The selected tag gets the highlight background and white text; the others get the
            // plain background and light text.
            if (markInfo.isSelect.equals("1")) {
                holder.textView.setBackgroundResource(R.drawable.bac_parentmark_isselect);
                holder.textView.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.textView.setBackgroundResource(R.drawable.bac_orginal_xuxian);
                holder.textView.setTextColor(getResources().getColor(R.color.textlight));
            }
            holder.textView.setText(markInfo.Tagname);

            return convertView;
        }

        public String checkPosition(int position) {
            // Sets the clicked position to "1" and any other "1" to "0", so one tag stays
            // selected. For example, clicking 2 while 0 is selected turns 0 off and 2 on. It also
            // writes mark directly, then redraws the grid.
            for (int i = 0; i < datas.size(); i++) {
                GrowthMarkInfo markInfo = datas.get(i);
                if (i == position) {
                    mark = markInfo.Tagname;
                    datas.get(i).isSelect = "1";
                } else {
                    if (markInfo.isSelect.equals("1")) {
                        datas.get(i).isSelect = "0";
                    }
                }
            }
            notifyDataSetChanged();
            // Returns the new tag name, which the click listener stores again.
            return datas.get(position).Tagname;
        }
    }
}
