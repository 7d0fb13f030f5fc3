/*
 * View contract for the growth record list: list display, plus share and delete-confirmation
 * dialogs the presenter opens from row events.
 */
package com.elterel.hy.wsl.txedu.mainmodule.growth;

import com.elterel.hy.wsl.txedu.info.GrowthRecordInfo;
import com.elterel.hy.wsl.txedu.mvp.IBaseView;
import com.elterel.hy.wsl.txedu.mvp.IListView;

public interface IGrowthView extends IBaseView, IListView<GrowthRecordInfo> {

    //分享成长足迹
    void showShareDialog(ShareGrowthBean shareGrowthBean);

    void showDeleteDialog(int position, String serId);
}
