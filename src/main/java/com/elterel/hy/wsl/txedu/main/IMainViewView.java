/*
 * Extends the main-screen callbacks with a popup and navigation to video recording, video
 * selection and picture sending.
 */
package com.elterel.hy.wsl.txedu.main;

import com.elterel.hy.wsl.txedu.mvp.IBaseView;

public interface IMainViewView extends IBaseView, IChooseChildView {
    void showPopupWindow();

    void goVideoRecorderActivity(String youkeId);

    void goSelectVideoActivity(String youkeId);

    void goAllSendPicActivity();
    @Override
    void goMemberActivity(int why);
}
