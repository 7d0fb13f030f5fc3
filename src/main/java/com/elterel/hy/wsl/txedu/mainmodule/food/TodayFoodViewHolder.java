/*
 * Binds one food entry with its pictures: date, decoded name, a grid of its images, and a delete
 * icon shown only to the user who posted it. Deletion is not done here; the click posts a
 * "delete_food" event through mRxManage carrying the row position and the entry. Tapping a picture
 * opens PhotoVPagerActivity at that index with the full image list.
 */
package com.elterel.hy.wsl.txedu.mainmodule.food;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.bean.EventUpdateBean;
import com.elterel.hy.wsl.txedu.bean.TFoodInfo;
import com.elterel.hy.wsl.txedu.images.PhotoVPagerActivity;
import com.elterel.hy.wsl.txedu.mainmodule.ItemGradAdapter;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;
import com.elterel.hy.wsl.txedu.view.WrapGridView;

public class TodayFoodViewHolder extends BaseViewHolder<TFoodInfo> {

    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.gv)
    WrapGridView gv;
    @BindView(R.id.deleteIMG)
    ImageView deleteIMG;

    public TodayFoodViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getType() {
        return R.layout.listview_item_toadyfood;
    }

    @Override
    public void onBindViewHolder(View view, final TFoodInfo food) {
        gv = (WrapGridView) view.findViewById(R.id.gv);
        timeTV.setText(food.datetime);
        content.setText(DecodeUtil.getUtf8Str(food.foodname));


        // Visibility is set in both branches because rows are reused; otherwise a recycled row
        // that showed the owner's entry would keep its delete icon.
        if (BellSchApplication.getUserInfo().getUserId().equals(food.userid)) {
            deleteIMG.setVisibility(View.VISIBLE);
            deleteIMG.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so the event carries the row's
                    // current position rather than the one at bind time.
                    mRxManage.post("delete_food", new EventUpdateBean<>(getAdapterPosition(), food));
                }
            });
        } else {
            deleteIMG.setVisibility(View.GONE);
        }

        // Paths are split on '|'; the same array feeds both the grid adapter and the photo viewer,
        // so a grid position maps directly to an index in it.
        final String[] image = food.imgurl.split("\\|");
        gv.setVisibility(View.VISIBLE);

        ItemGradAdapter itemGradAdapter = new ItemGradAdapter(image, mContext, "", "", 20);
        gv.setWrapAdapter(itemGradAdapter);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(mContext, PhotoVPagerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putStringArray("img", image);
                bundle.putString("apiurl", "");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

}
