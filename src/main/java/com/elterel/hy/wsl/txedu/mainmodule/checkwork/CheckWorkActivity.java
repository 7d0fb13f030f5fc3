/*
 * Lets the user mark one attendance status for the record held in CacheData.checkWorkInfo and
 * writes it back when the footer button is tapped. onCreate copies the five flag strings from the
 * shared record into fields. The list's click handler rewrites those fields so that exactly one
 * status is set, and MyAdapter redraws every row from them. The footer button copies the fields
 * and the trimmed remark into the shared object, clears the time and leave-remark values, and
 * returns RESULT_OK with the POSITION extra it was started with.
 */
package com.elterel.hy.wsl.txedu.mainmodule.checkwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.info.CheckWorkInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;

public class CheckWorkActivity extends BaseActivity {
    private ListView mLst;
    private MyAdapter adapter;
    /**
     * The activity itself, used by the adapter to inflate rows and by InitFoot to inflate the
     * footer.
     */
    private Context context=this;
    private TextView button;
    private EditText editText;
    /**
     * Read once when the activity is constructed; the save handler writes through
     * CacheData.checkWorkInfo directly rather than through this field.
     */
    private CheckWorkInfo checkWorkInfo = CacheData.checkWorkInfo;
    /**
     * String taken from the caller's POSITION extra; it is only echoed back in the result intent
     * and never indexes anything here.
     */
    private String position;
    /**
     * Each flag is "1" when set and "" otherwise. leaveType tells the two leave rows apart: "1"
     * for row 2 and "2" for row 3.
     */
    private String isLate = "", isLeaveEarly = "", isLeave = "", leaveType = "", isTruancy = "";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkwork);
        // The binding must come before tvTitle and toolbar are used below.
        ButterKnife.bind(this);
        position = getIntent().getStringExtra("POSITION");
        mLst = (ListView) findViewById(R.id.listView);
        // Adds the footer and assigns editText and button; it has to run before the button
        // listener is set further down.
        InitFoot();
        tvTitle.setText(getString(R.string.add_work));
        initBackActivity(toolbar);
        // Seeds the selection from the shared record so a previously saved status shows as
        // checked; the adapter reads these fields, not the record.
        isLate = checkWorkInfo.getIsLate();
        isLeaveEarly = checkWorkInfo.getIsLeaveEarly();
        isLeave = checkWorkInfo.getIsLeave();
        leaveType = checkWorkInfo.getLeaveType();
        isTruancy = checkWorkInfo.getIsTruancy();
        adapter = new MyAdapter();
        mLst.setAdapter(adapter);
        // Selection is exclusive: each case sets one row's flags and clears all the others.
        // Tapping row 3, for example, gives isLeave "1", leaveType "2" and "" everywhere else. The
        // int position here is the row index and shadows the String field.
        mLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        isLate = "1";
                        isLeaveEarly = "";
                        isLeave = "";
                        leaveType = "";
                        isTruancy = "";
                        break;
                    case 1:
                        isLate = "";
                        isLeaveEarly = "1";
                        isLeave = "";
                        leaveType = "";
                        isTruancy = "";
                        break;
                    case 2:
                        isLate = "";
                        isLeaveEarly = "";
                        isLeave = "1";
                        leaveType = "1";
                        isTruancy = "";
                        break;
                    case 3:
                        isLate = "";
                        isLeaveEarly = "";
                        isLeave = "1";
                        leaveType = "2";
                        isTruancy = "";
                        break;
                    case 4:
                        isLate = "";
                        isLeaveEarly = "";
                        isLeave = "";
                        leaveType = "";
                        isTruancy = "1";
                        break;
                    // Index 5 is the footer view, so a click there falls through and leaves the
                    // selection unchanged.
                    default:
                        break;
                }
                // Redraws every row so the previously checked row loses its image.
                adapter.notifyDataSetChanged();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing reaches the shared record until this tap, so leaving the screen another
                // way leaves CacheData unchanged.
                CacheData.checkWorkInfo.setIsLate(isLate);
                CacheData.checkWorkInfo.setIsLeaveEarly(isLeaveEarly);
                CacheData.checkWorkInfo.setIsLeave(isLeave);
                CacheData.checkWorkInfo.setLeaveType(leaveType);
                CacheData.checkWorkInfo.setIsTruancy(isTruancy);
                // The time fields and the leave remark are cleared on every save, whatever status
                // was chosen; only the general remark comes from the footer text.
                CacheData.checkWorkInfo.setLatetime("");
                CacheData.checkWorkInfo.setLeaveEarlyTime("");
                CacheData.checkWorkInfo.setLeaveRemarks("");
                CacheData.checkWorkInfo.setRemarks(editText.getText().toString().trim());
                // POSITION is returned exactly as received, together with RESULT_OK.
                Intent data = new Intent();
                data.putExtra("POSITION", position);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Caches a row's two child views in the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView title;
        ImageView check;
    }
    /**
     * Fixed five-row adapter. getItem and getItemId carry no data because each row's content comes
     * only from its index and the flag fields.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 5;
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
            // A new row view is inflated only when there is no recycled one; otherwise the holder
            // stored in its tag is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).
                        inflate(R.layout.listview_item_checkwork, parent, false);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.check = (ImageView) convertView.findViewById(R.id.check);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The row index picks both the label and the flag that decides the image: nomal when
            // that flag is "1", huik otherwise.
            switch (position) {
                case 0:
                    holder.title.setText("迟到");
                    if (isLate.equals("1")) {
                        holder.check.setImageResource(R.mipmap.nomal);
                    } else {
                        holder.check.setImageResource(R.mipmap.huik);
                    }
                    break;
                case 1:
                    holder.title.setText("早退");
                    if (isLeaveEarly.equals("1")) {
                        holder.check.setImageResource(R.mipmap.nomal);
                    } else {
                        holder.check.setImageResource(R.mipmap.huik);
                    }
                    break;
                // Rows 2 and 3 share isLeave, and leaveType decides between them. With isLeave "1"
                // and leaveType "1", row 2 shows nomal and row 3 shows huik; with any other
                // leaveType the images swap.
                case 2:
                    holder.title.setText("病假");
                    if (isLeave.equals("1")) {
                        if (leaveType.equals("1")) {
                            holder.check.setImageResource(R.mipmap.nomal);
                        } else {
                            holder.check.setImageResource(R.mipmap.huik);
                        }
                    } else {
                        holder.check.setImageResource(R.mipmap.huik);
                    }
                    break;
                case 3:
                    holder.title.setText("事假");
                    if (isLeave.equals("1")) {
                        if (leaveType.equals("1")) {
                            holder.check.setImageResource(R.mipmap.huik);
                        } else {
                            holder.check.setImageResource(R.mipmap.nomal);
                        }
                    } else {
                        holder.check.setImageResource(R.mipmap.huik);
                    }
                    break;
                case 4:
                    holder.title.setText("旷课");
                    if (isTruancy.equals("1")) {
                        holder.check.setImageResource(R.mipmap.nomal);
                    } else {
                        holder.check.setImageResource(R.mipmap.huik);
                    }
                    break;
                default:
                    break;
            }
            return convertView;
        }
    }

    /**
     * Both hooks are empty because all setup happens in onCreate.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * The footer holds the remark field and the save button, kept in fields for onCreate's
     * listener.
     */
    private void InitFoot() {
        View footer = View.inflate(context, R.layout.list_foot_checkwork, null);
        mLst.addFooterView(footer);
        editText = (EditText) footer.findViewById(R.id.editText);
        button = (TextView) footer.findViewById(R.id.button);
    }
}
