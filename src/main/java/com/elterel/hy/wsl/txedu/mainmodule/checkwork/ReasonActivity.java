package com.elterel.hy.wsl.txedu.mainmodule.checkwork;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The times of one attendance category (late, early leave, leave or truancy) of a student; the
 * category name comes as "TITLE" and the times as the string list "LIST".
 */
public class ReasonActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reason);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity((Toolbar) findViewById(R.id.toolbar));
        // Without a "TITLE" extra, the title falls back to the check_work string.
        String title = getIntent().getStringExtra("TITLE");
        ((TextView) findViewById(R.id.tv_title)).setText(title == null ? getString(R.string.check_work) : title);
        List<String> times = new ArrayList<>();
        ArrayList<String> list = getIntent().getStringArrayListExtra("LIST");
        // Without a "LIST" extra, the screen shows an empty list.
        if (list != null) {
            // Server times look like "2017-03-01T08:00:00"; the "T" is shown as a space.
            for (String time : list) {
                // Null entries stay as blank rows, so the row count matches the list.
                times.add(time == null ? "" : time.replace("T", " "));
            }
        }
        ListView listView = (ListView) findViewById(R.id.listView);
        // R.id.content in listview_item_text must be a TextView, which ArrayAdapter fills with
        // each time.
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.listview_item_text, R.id.content, times));
    }

    @Override
    public void initEvent() {
    }
}
