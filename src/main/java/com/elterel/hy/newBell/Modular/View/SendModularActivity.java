package com.elterel.hy.newBell.Modular.View;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.newBell.Modular.Enum.ModeType;
import com.elterel.hy.newBell.Modular.Model.SendModularImpl;
import com.elterel.hy.newBell.ViewPageModular.Model.ViewPageModularModelImpl;
import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.view.MoviePlayerView;
import com.elterel.hy.wsl.txedu.view.NoScrollGridView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 发布班级模块内容（通知 1、班级活动 2、成长记录 5、食谱 7、作业 9、风采 15、班级圈 23）：标题（通知、作业）、
 * 内容、最多 9 张图片，通知可选同时推送消息，食谱选日期，作业与成长记录选一个标记，成长记录可同步到班级圈。
 * 交给 SendModularImpl 先存本地再由上传服务发送，随即关闭本页。extras：modeType，成长记录另有 stuID、stuName、markList。
 */
public class SendModularActivity extends BaseActivity {
    private static final int MAX_PHOTO = 9;
    private static final int REQUEST_PIC = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.send)
    LinearLayout send;
    @BindView(R.id.sendText)
    TextView sendText;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.time_picker)
    Button timeBT;
    @BindView(R.id.edtTitle)
    EditText titleEdt;
    @BindView(R.id.edtContent)
    EditText contentEdt;
    @BindView(R.id.sendMsg)
    LinearLayout sendMsg;
    @BindView(R.id.switch_message)
    Switch aSwitch;
    @BindView(R.id.grd)
    NoScrollGridView gridView;
    @BindView(R.id.grd_mark)
    NoScrollGridView markGrid;
    @BindView(R.id.videoView)
    RelativeLayout videoView;
    @BindView(R.id.moviePlayerView)
    MoviePlayerView moviePlayerView;
    @BindView(R.id.iv_start)
    ImageView iv_start;
    @BindView(R.id.voice)
    RelativeLayout voice;
    @BindView(R.id.voice_play)
    ImageView voice_play;
    @BindView(R.id.voice_record)
    RelativeLayout voice_record;
    @BindView(R.id.record)
    ImageView record;
    @BindView(R.id.noticeTxt)
    TextView noticeTxt;
    @BindView(R.id.switch_send)
    LinearLayout switch_send;
    @BindView(R.id.shareCircle)
    LinearLayout shareCircle;
    @BindView(R.id.checkView)
    ImageView checkView;
    @BindView(R.id.checkLable)
    TextView checkLable;

    private int modeType;
    private final ArrayList<String> photos = new ArrayList<>();
    private final List<String> marks = new ArrayList<>();
    private String mark = "";
    private String time = DateUtil.formatDate(new Date(), "yyyy-MM-dd");
    private boolean isShare;
    private PhotoAdapter photoAdapter;
    private MarkAdapter markAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendmodular);
        mUnbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private static String lg_title(int modeType) {
        switch (modeType) {
            case ModeType.class_notice: return "发布通知";
            case ModeType.class_work: return "发布班级活动";
            case ModeType.class_growth: return "记录成长";
            case ModeType.class_food: return "发布食谱";
            case ModeType.class_homework: return "布置作业";
            case ModeType.class_honor: return "发布风采";
            default: return "发布班级圈";
        }
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        modeType = getIntent().getIntExtra("modeType", ModeType.class_circle);
        titleView.setText(lg_title(modeType));
        sendText.setText("发送");
        boolean hasTitle = modeType == ModeType.class_notice || modeType == ModeType.class_homework;
        titleEdt.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        sendMsg.setVisibility(modeType == ModeType.class_notice ? View.VISIBLE : View.GONE);
        timeBT.setVisibility(modeType == ModeType.class_food ? View.VISIBLE : View.GONE);
        timeBT.setText(time);
        shareCircle.setVisibility(modeType == ModeType.class_growth ? View.VISIBLE : View.GONE);
        checkLable.setText("同步到班级圈");
        checkView.setSelected(false);
        videoView.setVisibility(View.GONE);
        voice.setVisibility(View.GONE);
        voice_record.setVisibility(View.GONE);
        switch_send.setVisibility(View.GONE);
        noticeTxt.setText("最多可选择" + MAX_PHOTO + "张图片");

        photoAdapter = new PhotoAdapter();
        gridView.setAdapter(photoAdapter);
        markAdapter = new MarkAdapter();
        markGrid.setAdapter(markAdapter);
        markGrid.setVisibility(View.GONE);
        List<String> markList = getIntent().getStringArrayListExtra("markList");
        if (markList != null) {
            lg_setMarks(markList);
        }
        if (modeType == ModeType.class_homework) {
            addObservable(new ViewPageModularModelImpl().getTeacherCode().subscribe(this::lg_setMarks, throwable -> {
            }));
        }
    }

    private void lg_setMarks(List<String> list) {
        marks.clear();
        marks.addAll(list);
        mark = marks.isEmpty() ? "" : marks.get(0);
        markGrid.setVisibility(marks.isEmpty() ? View.GONE : View.VISIBLE);
        markAdapter.notifyDataSetChanged();
    }

    @Override
    public void initEvent() {
        send.setOnClickListener(v -> lg_send());
        timeBT.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            new DatePickerDialog(this, (view, year, month, day) -> {
                time = String.format("%04d-%02d-%02d", year, month + 1, day);
                timeBT.setText(time);
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        });
        shareCircle.setOnClickListener(v -> {
            isShare = !isShare;
            checkView.setSelected(isShare);
        });
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (position == photos.size()) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PIC);
            } else {
                photos.remove(position);
                photoAdapter.notifyDataSetChanged();
            }
        });
        markGrid.setOnItemClickListener((parent, view, position, id) -> {
            mark = marks.get(position);
            markAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PIC && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            String path = lg_path(data.getData());
            if (path != null) {
                photos.add(path);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 图片在本机上的路径，取不到时为 null。
     */
    private String lg_path(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    private void lg_send() {
        String title = titleEdt.getText().toString().trim();
        String content = contentEdt.getText().toString().trim();
        if (titleEdt.getVisibility() == View.VISIBLE && TextUtils.isEmpty(title)) {
            showToast("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content) && photos.isEmpty()) {
            showToast("请输入内容或选择图片");
            return;
        }
        Intent data = new Intent();
        data.putExtra("title", title);
        data.putExtra("content", content);
        data.putStringArrayListExtra("url", new ArrayList<>(photos));
        data.putExtra("isSendMsg", aSwitch.isChecked());
        data.putExtra("time", time);
        data.putExtra("mark", mark);
        data.putExtra("isShare", isShare);
        data.putExtra("fileType", 0);
        SendModularImpl impl = SendModularImpl.shareInstance();
        String type = String.valueOf(modeType);
        switch (modeType) {
            case ModeType.class_notice:
                impl.sendClassNotice(data, this, type);
                break;
            case ModeType.class_work:
                impl.sendClassWork(data, this, type);
                break;
            case ModeType.class_growth:
                impl.sendClassGrowth(data, this, type, getIntent().getStringExtra("stuID"), getIntent().getStringExtra("stuName"));
                break;
            case ModeType.class_food:
                impl.sendFood(data, this, type);
                break;
            case ModeType.class_homework:
                impl.sendHomeWork(data, this, type);
                break;
            case ModeType.class_honor:
                impl.sendClassHonor(data, this, type);
                break;
            default:
                impl.sendClassCircle(data, this, type);
                break;
        }
        finish();
    }

    /**
     * 已选图片（点一张移除）加末尾的添加格，满 9 张后不再显示添加格。
     */
    class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size() < MAX_PHOTO ? photos.size() + 1 : photos.size();
        }

        @Override
        public Object getItem(int position) {
            return position < photos.size() ? photos.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = convertView == null ? new ImageView(parent.getContext()) : (ImageView) convertView;
            int size = (int) (80 * parent.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (position < photos.size()) {
                Glide.with(SendModularActivity.this).load(photos.get(position)).into(imageView);
            } else {
                imageView.setImageResource(android.R.drawable.ic_input_add);
            }
            return imageView;
        }
    }

    /**
     * 可选标记（作业科目、成长标记），选中的一个高亮。
     */
    class MarkAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return marks.size();
        }

        @Override
        public Object getItem(int position) {
            return marks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 16, 0, 16);
            textView.setText(marks.get(position));
            boolean selected = marks.get(position).equals(mark);
            textView.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
            textView.setBackgroundColor(selected ? Color.parseColor("#037BFF") : Color.TRANSPARENT);
            return textView;
        }
    }
}
