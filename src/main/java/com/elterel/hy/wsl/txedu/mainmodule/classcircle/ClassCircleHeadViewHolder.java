/*
 * Binds the list header of the class circle screen: two of its bound views get the logged-in
 * user's photo and name from the application, and the item object passed to the bind call is not
 * read.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classcircle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;

public class ClassCircleHeadViewHolder extends BaseViewHolder {
    @BindView(R.id.userTX)
    ImageView userTX;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.tv_ranking)
    TextView tv_ranking;

    public ClassCircleHeadViewHolder(View v) {
        super(v);
    }

    @Override
    public int getType() {
        // Returns the header layout id as the type value for this row.
        return R.layout.listview_header_classcircle;
    }

    @Override
    public void onBindViewHolder(View view, Object object) {
        UserInfo userInfo = BellSchApplication.getUserInfo();
        // The photo path from the user record becomes a full address by putting the server root in
        // front, and is then drawn as a round image.
        ImageUtils.ShowRoundIV(userTX, Constants_api.SERVER + ImageUtils.getImageUrl("T".equals(userInfo.getUserType()) ? userInfo.getUserPhoto() : userInfo.getUserPhoto()));
        userName.setText("T".equals(userInfo.getUserType()) ? userInfo.getUsername() : userInfo.getUsername());
    }
}
