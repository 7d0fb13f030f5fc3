/*
 * Shows the detail screen for one notice passed in the launching intent as JSON: title, sender and
 * time, a message body whose links open an open-or-copy popup, an image grid, and a read-state
 * button. The intent's flags pick which setup runs (0 is the notice case). Teachers use the button
 * to open a read-status screen. Other users mark the notice read through a server call, which
 * updates the cached notice list and posts events so the list can refresh its row. It also holds
 * class course-table code: query fills mUrls from ModuleCache or the server, PreviewAdapter pages
 * those URLs as zoomable photos, and sendPic uploads an image and re-queries.
 */
package com.elterel.hy.wsl.txedu.mainmodule.course;

import android.Manifest;
import android.animation.AnimatorSet;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.HomeWorkCommitBean;
import com.elterel.hy.wsl.txedu.bean.RemoveOneNoticeUnReadBean;
import com.elterel.hy.wsl.txedu.bean.THomeWorkInfo;
import com.elterel.hy.wsl.txedu.bean.TNoticeBean;
import com.elterel.hy.wsl.txedu.bean.UpDateData;
import com.elterel.hy.wsl.txedu.images.PhotoVPagerActivity;
import com.elterel.hy.wsl.txedu.images.RCSelectImageActivity;
import com.elterel.hy.wsl.txedu.info.StuInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.main.BaseSendPicActivity;
import com.elterel.hy.wsl.txedu.mainmodule.IncludeWebActivity;
import com.elterel.hy.wsl.txedu.mainmodule.ItemGradAdapter;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.processdata.ModuleCache;
import com.elterel.hy.wsl.txedu.utils.BitmapHelp;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.ScreenUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSubscriber;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxUtil;
import com.elterel.hy.wsl.txedu.view.ShowSelectPopupWindow;
import com.elterel.hy.wsl.txedu.view.WrapGridView;
import com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.rong.eventbus.EventBus;
import io.rong.photoview.PhotoView;
import io.rong.photoview.PhotoViewAttacher;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements View.OnClickListener only for the read-state button; onClick ignores any other view
 * passed to it.
 */
public class NewModuleItemDetailActivity extends BaseSendPicActivity implements View.OnClickListener {

    /**
     * Assigned in the field initializer because sKeyCourse, declared further down, is built from
     * it; Java runs field initializers in declaration order, so user is set first.
     */
    private UserInfo user = BellSchApplication.getUserInfo();

    private ImageView readIMG;
    private TextView title;
    private TextView time;
    private TextView readTX;
    private TextView content;
    private WrapGridView gridView;
    private Button button;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.sv)
    ScrollView sv;
    /**
     * These fields are copied from the parsed notice in initNotice and read later by the click
     * handlers, which run after setup.
     */
    private  String sendid;
    private  String serid;
    private  String apiUrl;
    /**
     * Empty or null means unread for non-teacher users; changeRead sets it to "1", so onClick
     * skips further server calls once the notice is marked.
     */
    private  String isRead;
    /**
     * Index of the notice row in the calling list; changeRead sends it back with the updated
     * notice in the update_item post.
     */
    private  int position;
    private  String htmlUrl;
    /**
     * Read by onStart only when mCurrentFlag is 3, as the homework id for queryCommitCount.
     */
    private String mHomeWorkID;
    private String mStuID;


    /**
     * Decoded notice title; getIndexDetailInfo appends it to the caption text.
     */
    private String mInformation;
    /**
     * Request code for the single-image picker started by addCourse.
     */
    private static final int REQUEST_IMAGE = 2;

    /**
     * Image URLs shown by PreviewAdapter; dealCourse replaces the contents with exactly one
     * course-table URL, and showConfirmDialog hands the list to the compress observable.
     */
    private List<String> mUrls = new ArrayList<>();
    private AnimatorSet mShowAnimatorSet;
    private AnimatorSet mHideAnimatorSet;
    /**
     * Flipped on each tap of a preview page, and it decides whether the tap hides or shows the
     * system UI.
     */
    private boolean mFullScreen;
    //0:通知。1:食谱。2:班级课程。3:作业
    private int mCurrentFlag = 0;
    /**
     * Obtained in initView and released in onDestroy; JayceSpan uses it when the user picks the
     * copy entry.
     */
    private ClipboardManager mClipboardManager;

    /**
     * Key for the course-table response in ModuleCache.sCache, made from a fixed prefix, the user
     * type and the class id; for example, type "T" and class "12" give "class_honorT12".
     */
    public String sKeyCourse = "class_honor" + user.getUserType() + user.getClassId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds mToolbar, mTvTitle and sv. initView must
        // also run before initEvent, because initEvent reads apiUrl and htmlUrl, which initNotice
        // fills.
        setContentView(R.layout.activity_newmoduleitem);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(mToolbar);
        readIMG = (ImageView) findViewById(R.id.readIMG);
        title = (TextView) findViewById(R.id.title);
        time = (TextView) findViewById(R.id.timeTV);
        readTX = (TextView) findViewById(R.id.readTX);
        content = (TextView) findViewById(R.id.content);
        gridView = (WrapGridView) findViewById(R.id.gridView);
        button = (Button) findViewById(R.id.button);
        // The screen type (0 to 3) arrives in the intent's flags rather than as an extra; any
        // other value runs none of the setup branches.
        mCurrentFlag = getIntent().getFlags();
        user = BellSchApplication.getUserInfo();
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        switch (mCurrentFlag) {
            case 0:
                initNotice();
                break;
            case 1:
                initFood();
                break;
            case 2:
                initClassCourse();
                break;
            case 3:
                initHomework();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs each time the activity returns to the foreground, so for homework the
        // commit count is re-queried on every return.
        if (mCurrentFlag == 3) {
            queryCommitCount(mHomeWorkID, mStuID);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the clipboard reference once the activity is destroyed.
        mClipboardManager = null;
    }


    /**
     * 班级课程
     */
    private void initClassCourse() {

    }

    /**
     * 学校食谱
     */
    private void initFood() {

    }
    /**
     * 作业详情
     */
    private void initHomework() {

    }

    /**
     * 通知
     */
    private void initNotice() {
        // The notice JSON under BUNDLE_CONTENT is parsed here, and again in initEvent and onClick;
        // each parse gives a separate TNoticeBean.
        TNoticeBean data = gson.fromJson(getIntent().getStringExtra(Constants.BUNDLE_CONTENT), TNoticeBean.class);
        // Each flag is true only for the exact string "True". A missing extra, or any other
        // spelling, counts as false.
        boolean isHisTory = "True".equals(getIntent().getStringExtra("ISHISTORY"));
        boolean isSystem = "True".equals(getIntent().getStringExtra("isSystem"));
        boolean isSch = "True".equals(getIntent().getStringExtra("isSch"));
        mTvTitle.setText(isSystem ? "消息详情" : "通知详情");
        mInformation = DecodeUtil.getUtf8Str(data.title);
        Intent intent = getIntent();
        apiUrl=intent.getStringExtra("APIURL");
        sendid= data.userid;
        serid= data.serid;
        htmlUrl= data.htmlurl;
        // the list rows pass their position as Constants.BUNDLE_POSITION
        position=intent.getIntExtra(Constants.BUNDLE_POSITION,0);
        title.setText(DecodeUtil.getUtf8Str(data.title));
        // The server time uses 'T' between date and time. Replacing it with a space lets the
        // pattern parse it. Parsing stops after the minutes, so any seconds are dropped when the
        // time is formatted again. If parsing fails, the string with the space is shown as it is.
        String date = data.datetime.replace("T", " ");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        try {
            Date dataX = sdf.parse(date);
            date = sdf.format(dataX);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Sender name and formatted time are shown on one line, separated by two spaces.
        time.setText(data.username + "  " + date);
        String text = DecodeUtil.getUtf8Str(data.msg);
        content.setText(text);
        // If the TextView turned links into URLSpans, its text is Spannable. Each URLSpan is then
        // moved, at the same start and end, onto a fresh builder as a JayceSpan, so tapping a link
        // opens the popup instead of the default link handler.
        CharSequence mCharSequence = content.getText();
        if (mCharSequence instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) content.getText();
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();
            for (URLSpan urlSpan : urlSpans) {
                JayceSpan myURLSpan = new JayceSpan(urlSpan.getURL());
                // SPAN_EXCLUSIVE_INCLUSIVE makes the span grow over text inserted at its end, but
                // not at its start.
                style.setSpan(myURLSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            content.setText(style);
        }
        // Keeps the read marker so onClick can decide later whether a server call is still needed.
        isRead= data.isread;
        // System and school messages always show as read, and the button is removed, so onClick is
        // never reached for them.
        if (isSystem || isSch) {
            readTX.setText("已读");
            readIMG.setImageResource(R.mipmap.read);
            readTX.setBackgroundResource(R.drawable.bac_read);
            button.setVisibility(View.GONE);

        } else {
            // Teachers always see the read label, and the button opens the read-status screen
            // instead of marking anything.
            if(user.getUserType().equals("T")) {
                readTX.setText("已读");
                readIMG.setImageResource(R.mipmap.read);
                button.setText("查看阅读情况");
                readTX.setBackgroundResource(R.drawable.bac_read);
                button.setBackgroundResource(R.drawable.bac_read);
            }
            else {
                // For other users, any non-empty isread value counts as read; only null or empty
                // shows the unread label and the mark-as-read button text.
                if (!TextUtils.isEmpty(isRead)) {
                    readTX.setText("已读");
                    readIMG.setImageResource(R.mipmap.read);
                    button.setText("已阅读");
                    readTX.setBackgroundResource(R.drawable.bac_read);
                    button.setBackgroundResource(R.drawable.bac_light);
                } else {
                    readTX.setText("未读");
                    readIMG.setImageResource(R.mipmap.unread);
                    button.setText("标记为已读");
                    readTX.setBackgroundResource(R.drawable.bac_unread);
                    button.setBackgroundResource(R.drawable.bac_unread);
                }
            }
        }
    }

    @Override
    public void initEvent() {
        Intent intent = getIntent();
        TNoticeBean data = gson.fromJson(getIntent().getStringExtra(Constants.BUNDLE_CONTENT), TNoticeBean.class);
        button.setOnClickListener(this);
        String Imageurl = data.fileurl;
        // The '|' is escaped because split takes a regular expression; "a.jpg|b.jpg" gives two
        // names. An empty string splits to one empty element, so the emptiness check uses the raw
        // string instead of the array length.
        final String image[] = Imageurl.split("\\|");
        if(Imageurl.length()==0){
            gridView.setVisibility(View.GONE);
        }
        else{
            gridView.setVisibility(View.VISIBLE);
            ItemGradAdapter adapter = new ItemGradAdapter(image,this,apiUrl, user.getDoname(),0);
            gridView.setWrapAdapter(adapter);
        }
        // Inside the listener, position is the tapped grid index; it hides the activity's position
        // field.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the notice has an HTML page, tapping any image opens that page in the web
                // screen. Otherwise the photo pager opens at the tapped index with the full name
                // array.
                if (!TextUtils.isEmpty(htmlUrl)) {
                    Intent intent = new Intent(NewModuleItemDetailActivity.this, IncludeWebActivity.class);
                    intent.putExtra("url", htmlUrl);
                    intent.putExtra("title", "消息详情");
                    startActivity(intent);
                } else {
                    Intent intent1 = new Intent(NewModuleItemDetailActivity.this, PhotoVPagerActivity.class);
                    Bundle bundle0 = new Bundle();
                    bundle0.putInt("position", position);
                    bundle0.putStringArray("img", image);
                    bundle0.putString("apiurl", "");
                    intent1.putExtras(bundle0);
                    startActivity(intent1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
       // Both branches act only on the read-state button.
       if(v==button){
        if(user.getUserType().equals("T")) {
            Intent intent1 = new Intent(this, SimpleTrvActivity.class);
            intent1.putExtra("SERID", serid);
            intent1.putExtra("TYPE", "1");
            intent1.setFlags(11);
            startActivity(intent1);

        }
        else{
            // Calls the server only while the notice is still unread. After a success, changeRead
            // sets isRead, so later taps do nothing.
            if(TextUtils.isEmpty(isRead)) {
                TNoticeBean data = gson.fromJson(getIntent().getStringExtra(Constants.BUNDLE_CONTENT), TNoticeBean.class);
                changeRead(data, position);
            }
        }}



    }

    @OnClick(R.id.bt_add)
    public void addCourse(){
        // Opens the image picker limited to one image; the result is delivered to onActivityResult
        // under REQUEST_IMAGE.
        Intent intent1 = new Intent(this, RCSelectImageActivity.class);
        intent1.putExtra("imgsSize",1);
        startActivityForResult(intent1, REQUEST_IMAGE);
    }



    /**
     * With zero or one URL, the caption is the title alone, prefixed with a label unless
     * mCurrentFlag is 2. With more URLs, the string resource is filled with the 1-based index, the
     * count and the title; for example, i = 0 with three URLs passes 1 and 3. The first character
     * is then set to 20 dip.
     */
    private SpannableString getIndexDetailInfo(int i) {
        if (mUrls.size() == 1 || mUrls.size() == 0) {
            return new SpannableString((mCurrentFlag == 2 ? "" : "标题: ") + mInformation);
        }
        SpannableString ss = new SpannableString(getString(R.string.detail_info_index, i + 1, mUrls.size(), mInformation));

        ss.setSpan(new AbsoluteSizeSpan(20, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }


    /**
     * Replaces a link's default behavior with a popup. Row 0 shows the URL itself, and tapping it
     * does nothing; row 1 opens the URL and row 2 copies it.
     */
    private class JayceSpan extends ClickableSpan {
        private String mSpan;

        JayceSpan(String span) {
            mSpan = span;
        }

        @Override
        public void onClick(View widget) {
            ShowSelectPopupWindow replayPopupWindow = new ShowSelectPopupWindow(NewModuleItemDetailActivity.this, new String[]{mSpan, "打开链接", "复制链接"},
                    new int[]{R.color.font_value, R.color.unread, R.color.blue});
            replayPopupWindow.setOnItemPopClickListener(new ShowSelectPopupWindow.onItemPopClickListener() {
                @Override
                public void onItemPopClickListener(int position) {
                    switch (position) {
                        case 1:
                            Intent actionView = new Intent(Intent.ACTION_VIEW);
                            // The span's URL is parsed as it is and handed to whichever app
                            // handles ACTION_VIEW for it.
                            actionView.setData(Uri.parse(mSpan));
                            startActivity(actionView);
                            break;
                        case 2:
                            // Puts the URL on the clipboard as plain text labelled "text".
                            mClipboardManager.setPrimaryClip(ClipData.newPlainText("text", mSpan));
                            showToast("已复制文本");
                            break;
                    }
                }
            });
            replayPopupWindow.show(widget);
        }
    }


    @Override
    public String getDatas(String path) {
        try {
            String endFlag = "</imgurl><usertype>" + user.getUserType() +
                    "</usertype><userid>" + user.getUserId() + "</userid><schid>" + user.getSchserid() +
                    "</schid><classid>" + user.getClassId() + "</classid></rss>";
            return "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + "<rss version=\"2.0\"><t>2</t><imgurl>" + path + endFlag;
        } catch (OutOfMemoryError e) {
            return Constants.OOM_FLAG;
        }
    }

    /**
     * Posts the homework id and student id, and turns the JSON list of commit records into its
     * size before handing it to the subscriber on the main thread.
     */
    private void queryCommitCount(String id, String stuId) {
        addObservable(createNameObservable("schwebappapi.ashx",
                ParameterUtil.getHomeWorkCommitStr(id, stuId))
                .map(s -> {
                    // gson.fromJson runs before getListResult is called, so a response that is not
                    // a JSON list throws inside map; Rx then passes the failure to _onError.
                    List<HomeWorkCommitBean> commitStates = ResultUtils.getListResult(s, gson.<List<HomeWorkCommitBean>>fromJson(s,
                            new TypeToken<List<HomeWorkCommitBean>>() {
                            }.getType()));
                    return commitStates.size();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Integer>() {
                    @Override
                    public void _onNext(Integer s) {
                    }

                    @Override
                    public void _onError(String message) {
                    }
                }));
    }




    @Override
    public void sendPic(String jsonTxt) {
        // Posts the prepared upload JSON to the course endpoint; the subscriber runs on the main
        // thread.
        addObservable(createAppNameObservable("ClassLesson/classlesson.ashx", jsonTxt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // Only the exact string "True" counts as success; any other response shows
                        // the upload-error toast.
                        switch (result) {
                            case "True":
                                showToast("上传课程表成功");
                                // The cached entry must be removed before query runs, or query
                                // would return the old cached table without contacting the server.
                                ModuleCache.sCache.remove(sKeyCourse);
                                query();
                                break;
                            default:
                                showToast(getString(R.string.upLoading_error));
                        }
                    }

                    @Override
                    public void stopLoading() {
                        // Dismisses the base class's loading dialog when the subscriber stops
                        // loading.
                        dialog_load.dismiss();
                    }

                }));
    }


    private void query() {
        // A cached response is reused without a network call; the cache is cleared after a
        // successful upload, or when it holds no usable course table.
        if (ModuleCache.sCache.containsKey(sKeyCourse)) {
            dealCourse(ModuleCache.sCache.get(sKeyCourse).toString());
            return;
        }
        String userid = user.getUserId();
        String classid = user.getClassId();
        String usertype = user.getUserType();
        // Parent accounts ask for the course table with the student's id and class from
        // CacheData.stuInfo and type "S", so stuInfo must already be set when a parent reaches
        // this path.
        if (usertype.equals("P")) {
            StuInfo stuInfo = CacheData.stuInfo;
            userid = stuInfo.getStuId();
            classid = stuInfo.getClassId();
            usertype = "S";
        }
        addObservable(createAppNameObservable("ClassLesson/classlesson.ashx",
                ParameterUtil.getClassCursorStr(userid, usertype, classid, user.getSchserid()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The raw response is cached before it is parsed; dealCourse removes it again
                    // if it fails to parse or has an empty list.
                    ModuleCache.sCache.put(sKeyCourse, result);
                    dealCourse(result);
                }, throwable ->
                        showToast(getString(R.string.exception_network_connection)))
        );
    }

    /**
     * A null result is ignored. Otherwise the JSON must hold a "selectstatic" array, and a missing
     * key throws JSONException like any malformed text. The first element's imageURL is trimmed,
     * every '|' is removed, and the result goes through ImageUtils.getImageUrl and is prefixed
     * with BaseURL. For example, " a/b.jpg| " becomes "a/b.jpg" before that step.
     */
    private void dealCourse(String result) {
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray ja = jsonObject.getJSONArray("selectstatic");
                if (ja.length() != 0) {
                    // Stores the response under sKeyCourse, so the next query reuses it without a
                    // network call.
                    ModuleCache.sCache.put(sKeyCourse, result);
                    JSONObject jo = (JSONObject) ja.get(0);
                    String url = jo.getString("imageURL").trim();
                    url = Constants_api.BaseURL + ImageUtils.getImageUrl(url.replace("|", ""));
                    // mUrls is cleared before the add, so it always holds exactly one URL after a
                    // non-empty response.
                    mUrls.clear();
                    mUrls.add(url);
                } else {
                    ModuleCache.sCache.remove(sKeyCourse);
                    // Only a teacher whose current class id equals their own teaching class id
                    // gets true, which is passed to showTipDialog.
                    boolean isAllowed = user.getUserType().equals("T")&&user.getClassId()
                            .equals(user.getTeaClassId());
                    showTipDialog(isAllowed);
                }
            } catch (JSONException e) {
                ModuleCache.sCache.remove(sKeyCourse);
                e.printStackTrace();
            }
        }

    }



    /**
     * Pages over mUrls with one zoomable PhotoView per URL. instantiateItem returns the view
     * itself as the page key, which is why isViewFromObject compares the two directly and
     * destroyItem removes the object as a view.
     */
    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    // From API 16, entering fullscreen sets SYSTEM_UI_FLAG_FULLSCREEN and leaving
                    // sets SYSTEM_UI_FLAG_VISIBLE. The visibility listener colors the bar with
                    // navigationBar when visibility is 0 (system UI shown) and black otherwise.
                    mFullScreen = !mFullScreen;
                    int height = ScreenUtil.getStatusBarHeight(NewModuleItemDetailActivity.this);
                    if (mFullScreen) {
                        if (Build.VERSION.SDK_INT < 16) {
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        } else {
                            View decorView = getWindow().getDecorView();
                            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
                            decorView.setSystemUiVisibility(uiOptions);
                            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                                @Override
                                public void onSystemUiVisibilityChange(int visibility) {
                                    if (visibility == 0) {
                                        setTranslucentColor(ContextCompat.getColor(NewModuleItemDetailActivity.this, R.color.navigationBar));
                                    } else {
                                        setTranslucentColor(ContextCompat.getColor(NewModuleItemDetailActivity.this, android.R.color.black));
                                    }
                                }
                            });
                        }
                        // Each animator set is created on first use with a 400 ms duration and
                        // reused on later taps.
                        if (mHideAnimatorSet == null) {
                            mHideAnimatorSet = new AnimatorSet();
                            mHideAnimatorSet.setDuration(400);
                        }
                        mHideAnimatorSet.start();
                    } else {
                        if (Build.VERSION.SDK_INT < 16) {
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        } else {
                            View decorView = getWindow().getDecorView();
                            int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
                            decorView.setSystemUiVisibility(uiOptions);
                            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                                @Override
                                public void onSystemUiVisibilityChange(int visibility) {
                                    if (visibility == 0) {
                                        setTranslucentColor(ContextCompat.getColor(NewModuleItemDetailActivity.this, R.color.navigationBar));
                                    } else {
                                        setTranslucentColor(ContextCompat.getColor(NewModuleItemDetailActivity.this, android.R.color.black));
                                    }
                                }
                            });
                        }
                        if (mShowAnimatorSet == null) {
                            mShowAnimatorSet = new AnimatorSet();
                            mShowAnimatorSet.setDuration(400);
                        }
                        mShowAnimatorSet.start();
                    }
                }
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Each page loads the URL at its own index, so the page count and the URLs stay in
            // step only while mUrls is not changed behind the adapter.
            final String path = mUrls.get(position);
            // Glide decodes the URL as a static bitmap, fits it within the view and keeps the
            // downloaded source on disk.
            Glide.with(NewModuleItemDetailActivity.this)
                    .load(path)
                    .asBitmap()//强制以静态图片加载
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new BitmapImageViewTarget(photoView) {
                        @Override
                        public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                            if (resource != null) {
                                photoView.setImageDrawable(new BitmapDrawable(application.getResources(), resource));
                                // A long press asks for storage write permission and opens the
                                // save dialog for this bitmap only if it is granted. Returning
                                // false leaves the long click unconsumed.
                                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        RxPermissions
                                                .getInstance(NewModuleItemDetailActivity.this)
                                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                .subscribe(granted -> {
                                                    if (granted) {
                                                        showSaveBitmapDialog(resource);
                                                    }
                                                });
                                        return false;
                                    }
                                });
                            } else {
                                // Shows the default grid image when Glide delivers no bitmap.
                                photoView.setImageResource(R.drawable.rc_grid_image_default);
                            }
                        }
                    });
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result to the base class unchanged.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the notice's serid, its sender id, the student id from CacheData.stuInfo, and the
     * user's school and class to the server. Any response reaching onNext counts as success: it
     * posts a RemoveOneNoticeUnReadBean event, switches the labels to the read state, and marks
     * the notice read. The read mark is set on this object and on every cached list entry with the
     * same serid, and the notice and its position are then posted as update_item.
     */
    private void changeRead(final TNoticeBean data, final int position) {
        StuInfo stuInfo = CacheData.stuInfo;
        String stuId = stuInfo.getStuId();
        addObservable(createNameObservable("schwebappapi.ashx",
                    ParameterUtil.getNoticeChangeReadStr(data.serid, stuId, data.userid,
                            user.getSchserid(), user.getClassId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        EventBus.getDefault().post(new RemoveOneNoticeUnReadBean());

                        // Setting isRead stops onClick from sending the request again.
                        isRead = "1";
                        readTX.setText("已读");
                        readIMG.setImageResource(R.mipmap.read);
                        button.setText("已阅读");
                        readTX.setBackgroundResource(R.drawable.bac_read);
                        button.setBackgroundResource(R.drawable.bac_light);
                        // update data
                        data.isread="1";
                    // The cached notice list is matched by serid rather than by position, so each
                    // cached copy of this notice is marked read.
                    if(ModuleCache.sListCacche.get(TNoticeBean.key).size()>0) {

                        List<TNoticeBean> list = ModuleCache.sListCacche.get(TNoticeBean.key);
                        for (TNoticeBean ndata : list) {
                            if (data.serid.equals(ndata.serid)) {
                                ndata.isread = "1";
                            }
                        }
                    }
                        mRxManage.post("update_item", new UpDateData<TNoticeBean>(position, data));
                    }
                }));
    }

    private void showTipDialog(boolean isAdd) {

    }



    private void setReadHomeWork(final THomeWorkInfo data) {

    }

    /**
     * Asks whether to make the current image the class course table. On confirm, it shows the
     * uploading dialog and runs mUrls through RxUtil's compress observable, with
     * MDefaultSubscriber handling the result; cancel only closes the dialog.
     */
    private void showConfirmDialog() {
        BaseConfirmCancelDialogFragment dialog = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_tv);
        dialog.setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {
            @Override
            public void onSuperInItView(View cusView) {
                TextView tv = (TextView) cusView.findViewById(R.id.tv);
                tv.setText("是否把当前图片设为班级课程表？");
            }
        });
        dialog.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
            @Override
            public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                dialog.dismiss();
                NewModuleItemDetailActivity.this.showDialog(getString(R.string.upLoading));
                compositeSubscriptions.add(RxUtil
                        .createCompressClearObservable(mUrls)
                        .subscribe(new MDefaultSubscriber(NewModuleItemDetailActivity.this)));
            }

            @Override
            public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Asks for a file name and saves the bitmap under the trimmed text with BitmapHelp. Success
     * and failure each show a toast. An IOException is only printed, with no toast. The dialog is
     * dismissed after the try block in every case.
     */
    private void showSaveBitmapDialog(final Bitmap bitmap) {
        BaseConfirmCancelDialogFragment deleteDialog = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_tv_edt);
        deleteDialog.setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {
            @Override
            public void onSuperInItView(View cusView) {
                TextView tv = (TextView) cusView.findViewById(R.id.tv);
                EditText edt = (EditText) cusView.findViewById(R.id.edt);
                edt.setHint(getString(R.string.save_name_tip));
                tv.setText(getString(R.string.confirm_save));
            }
        });
        deleteDialog.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
            @Override
            public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                EditText edt = (EditText) cusView.findViewById(R.id.edt);
                try {
                    if (BitmapHelp.saveBitmapToSDCard(bitmap, edt.getText().toString().trim(), NewModuleItemDetailActivity.this)) {
                        showToast("保存成功");
                    } else {
                        showToast("保存失败");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }

            @Override
            public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                dialog.dismiss();
            }
        });
        deleteDialog.show(getSupportFragmentManager(), "");
    }
}
