/*
 * Lets a newly registering user choose between parent and teacher. It takes the phone and password
 * from the intent it was started with and passes them on to InviteCodeActivity. It adds TYPE "P"
 * or "T" to match the choice, then closes itself.
 */
package com.elterel.hy.wsl.txedu.accounts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;

public class ChooseIdentityActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Context context = this;
    private TextView parent, teacher;
    private String phone, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseidentity);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        // The up arrow is switched off, so the toolbar gives no way back from this step.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        tvTitle.setText(getString(R.string.register));

        Intent intent = getIntent();
        phone = intent.getStringExtra("PHONE");
        password = intent.getStringExtra("PASSWORD");
        parent = (TextView) findViewById(R.id.parent);
        teacher = (TextView) findViewById(R.id.teacher);
    }

    @Override
    public void initEvent() {

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goInviteCode("P");
            }
        });
        teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goInviteCode("T");}
        });
    }
    /**
     * Receives "P" or "T" from the two listeners. Finishing afterwards takes this screen off the
     * back stack, so going back from the invite code screen does not return here.
     */
    private void goInviteCode(String p){
        Intent intent1 = new Intent(context, InviteCodeActivity.class);
        intent1.putExtra("PHONE", phone);
        intent1.putExtra("PASSWORD", password);
        intent1.putExtra("TYPE", p);
        startActivity(intent1);
        finish();
    }
}
