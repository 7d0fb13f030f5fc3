/*
 * Shows the cached health card read-only as a fixed nine-row list of label and value pairs. The
 * adapter maps each row position to one field of CacheData.healthCardInfo. Tapping edit opens
 * AddHealthCardActivity and closes this screen.
 */
package com.elterel.hy.wsl.txedu.mainmodule.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.info.HealthCardInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.DateUtil;

public class HealthCardActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Refers to the activity itself, so the inner adapter can inflate rows with it.
     */
    private Context context = this;
    private TextView edit;
    private ListView listView;
    /**
     * Taken from CacheData when the activity is built. The list shows that object and is not
     * refreshed in this class.
     */
    private HealthCardInfo healthCardInfo = CacheData.healthCardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthcard);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        edit = (TextView) findViewById(R.id.edit);
        listView = (ListView) findViewById(R.id.listView);
        tvTitle.setText(getString(R.string.health_card));
        initBackActivity(toolbar);
        MyAdapter adapter = new MyAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        edit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == edit) {
            // Calling finish removes this screen from the back stack, so leaving the editor does
            // not return to an outdated card.
            Intent intent = new Intent(context, AddHealthCardActivity.class);
            startActivity(intent);
            finish();
        }
    }


    /**
     * The row count is fixed at 9, and each position in getView's switch shows one field. A new
     * field needs both a higher count and a new case.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 9;
        }

        @Override
        public Object getItem(int position) {
            // Rows get their data from the position switch, not from item objects, so no item or
            // id is returned.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated once and its two TextViews are stored in a ViewHolder tag.
            // Recycled rows reuse them without another lookup.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.listview_item_healthcard, parent, false);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.content = (TextView) convertView
                        .findViewById(R.id.content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            switch (position) {
                case 0:
                    // Row 0 uses the student name as its title and the birth date as its content.
                    // The other rows have fixed labels.
                    holder.title.setText(healthCardInfo.getUsername());
                    // The Y/M/D replacement runs after DateUtil.getYear here, the same order as in
                    // AddHealthCardActivity.
                    holder.content.setText(DateUtil.getYear(healthCardInfo.getBirth().replace("T", " ")).replace("Y", "年").replace("M", "月").replace("D", "日"));
                    break;
                case 1:
                    holder.title.setText("血型");
                    holder.content.setText(healthCardInfo.getBlood());
                    break;
                case 2:
                    holder.title.setText("身高");
                    holder.content.setText(healthCardInfo.getHeight());
                    break;
                case 3:
                    holder.title.setText("体重");
                    holder.content.setText(healthCardInfo.getWeight());
                    break;

                case 4:
                    holder.title.setText("视力");
                    holder.content.setText(healthCardInfo.getVision());
                    break;


                case 5:
                    holder.title.setText("医疗状况");
                    holder.content.setText(healthCardInfo.getMedical());
                    break;
                case 6:
                    holder.title.setText("过敏反应");
                    holder.content.setText(healthCardInfo.getAnaphylaxis());
                    break;
                case 7:
                    holder.title.setText("药物使用");
                    holder.content.setText(healthCardInfo.getDruguse());
                    break;
                case 8:
                    holder.title.setText("紧急电话");
                    holder.content.setText(healthCardInfo.getPhoneNum());
                    break;
            }
            return convertView;
        }
    }

    class ViewHolder {
        TextView title;
        TextView content;
    }


}
