/*
 * Shows a full-width dialog anchored to the bottom of the screen with a grid of five share targets
 * and a cancel button. Subclasses supply the five abstract callbacks; a tap on a grid cell runs
 * the callback matching its position, while cancel or a touch outside closes the dialog. The
 * dialog does not dismiss itself after a callback, so that is left to the subclass.
 */
package com.elterel.hy.wsl.txedu.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.ShareBean;

import java.util.ArrayList;
import java.util.List;

public abstract class ShareDialog extends Dialog {
    /**
     * Kept for the grid adapter, which is built in onCreate.
     */
    private Context mContext;

    public ShareDialog(Context context) {
        super(context, R.style.myDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shar_wx);
        GridView mGridViewType = (GridView) findViewById(R.id.gridView_type);
        TextView mTvCancel = (TextView) findViewById(R.id.tv_cancel);

        Window dialogWindow = getWindow();
        // Stretches the window to the screen width, with its height following the content.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);

        setCanceledOnTouchOutside(true);

        // One entry for each callback, in the order of the positions below.
        List<ShareBean> datas = new ArrayList<>();
        datas.add(new ShareBean("微信好友",R.mipmap.wechat_f));
        datas.add(new ShareBean("朋友圈",R.mipmap.wechat_moment_f));
        datas.add(new ShareBean("QQ好友",R.drawable.share_qq));
        datas.add(new ShareBean("QQ空间",R.drawable.share_qzone));
        datas.add(new ShareBean("新浪微博",R.drawable.share_weibo));


        ShareDialogAdapter adapter = new ShareDialogAdapter(datas, mContext);
        mGridViewType.setAdapter(adapter);

        mGridViewType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of the list built above and any other position does
                // nothing, so adding a target needs both a new entry and a new case.
                switch (position){
                    case 0://微信好友
                        shareFOnClickListener();
                        break;
                    case 1://微信朋友圈
                        shareCOnClickListener();
                        break;
                    case 2://qq好友
                        shareQQSession();
                        break;
                    case 3://qq空间
                        shareQQCircle();
                        break;
                    case 4://新浪微博
                        shareToWeBo();
                        break;
                }
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.this.dismiss();
            }
        });

    }

    /**
     * Called for grid position 0; the other callbacks map to positions 1 to 4 as in the switch
     * above.
     */
    public abstract void shareFOnClickListener() ;

    public abstract void shareCOnClickListener() ;


    public abstract void shareQQCircle() ;
    public abstract void shareQQSession() ;

    public abstract void shareToWeBo();
}
