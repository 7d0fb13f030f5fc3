/*
 * Callbacks the class-work screen implements on top of IBaseView: opening share and delete
 * dialogs, receiving a page of ClassWorkInfo items through two separate methods, stopping loading,
 * and starting video selection or recording for a given message ID.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classwork;

import com.elterel.hy.wsl.txedu.bean.EventUpdateBean;
import com.elterel.hy.wsl.txedu.info.ClassWorkInfo;
import com.elterel.hy.wsl.txedu.mvp.IBaseView;

import java.util.List;

public interface IClassWorkView extends IBaseView {

    void showShareDialog(String shareTitle, String description, String url, String img_url);

    void showDeleteDialog(EventUpdateBean bean);

    void showClassWork(List<ClassWorkInfo> work,int page);

    void showClassWork2(List<ClassWorkInfo> work,int page);

    void showCommit();

    void stopLoading();

    void showNotShareVideo();

    void goSelectVideoActivity(String msgID);

    void goVideoRecorderActivity(String msgID);
}
