/*
 * Loads the teacher's students and lists each one with a round photo, a name and a class name.
 * initView sets up the list and calls queryStudents. That method shows a loading dialog, fetches
 * the data, converts it with FormatJson.FormatJasonStudent and, on the main thread, refills the
 * datas list that the inner StudentAdapter was built on. Both outcomes close the dialog. The empty
 * text shows when the list is empty or the load fails.
 */
package com.elterel.hy.wsl.txedu.main;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.info.StuInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.FormatJson;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.SimpleBaseAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The students office plug (extra "pluginId"): the teacher's students with photo and class.
 */
public class StudentActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Handed to StudentAdapter's base constructor; queryStudents refills this list in place and
     * notifies the adapter instead of passing it a new list.
     */
    private List<StuInfo> datas = new ArrayList<>();
    private StudentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student);
        mUnbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        tvTitle.setText("学生");
        adapter = new StudentAdapter();
        listView.setAdapter(adapter);
        queryStudents();
    }

    @Override
    public void initEvent() {
    }

    private void queryStudents() {
        // The dialog stays up until one of the two result branches hides it.
        showDialog(getString(R.string.loading));
        UserInfo user = BellSchApplication.getUserInfo();
        // The request parameters are the user id and the real school id; FormatJson parses the raw
        // reply.
        addObservable(createWebAppObservable(ParameterUtil.getStudentInfoStr(user.getUserId(), user.getRealSchserid()))
                .map(FormatJson::FormatJasonStudent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(students -> {
                    hideLoadingDialog();
                    // Clear and addAll keep the same list object the adapter was given.
                    datas.clear();
                    datas.addAll(students);
                    adapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> {
                    hideLoadingDialog();
                    // On failure the list is left as it was and the empty text is made visible.
                    tvEmpty.setVisibility(View.VISIBLE);
                    showToast(getString(R.string.exception_network_connection));
                }));
    }

    /**
     * An inner class, so it can reach the activity's datas list and use the activity as its
     * context.
     */
    class StudentAdapter extends SimpleBaseAdapter<StuInfo> {
        StudentAdapter() {
            super(StudentActivity.this, StudentActivity.this.datas, R.layout.listview_item_class_student);
        }

        @Override
        protected void bindView(View convertView, StuInfo stuInfo) {
            // The server's photo path goes through ImageUtils.getImageUrl, then every "../"
            // becomes "view/", and the result is appended to BaseURL. For example, if getImageUrl
            // returns "../img/a.jpg" unchanged, the URL is BaseURL + "view/img/a.jpg".
            ImageUtils.ShowCircleIV((CircleImageView) convertView.findViewById(R.id.userTX),
                    Constants_api.BaseURL + ImageUtils.getImageUrl(stuInfo.getStuPhoto()).replace("../", "view/"));
            ((TextView) convertView.findViewById(R.id.textview)).setText(stuInfo.getStuName());
            ((TextView) convertView.findViewById(R.id.tv_class_name)).setText(stuInfo.getClassName());
        }
    }
}
