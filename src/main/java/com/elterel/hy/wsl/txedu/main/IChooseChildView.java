/*
 * Callbacks the main-screen presenter invokes to deliver tabs, tips, icons, tokens, update text
 * and permission completion.
 */
package com.elterel.hy.wsl.txedu.main;

import android.support.v4.app.Fragment;

import com.elterel.hy.wsl.txedu.mvp.IBaseView;

import java.util.List;

/**
 * MainActivity的view层接口
 */
public interface IChooseChildView extends IBaseView {

    void showFragments(List<Fragment> fragments);

    void showNewIcon(String iconUrl);

    void setShowTip(Boolean is);
    void connectionService(String token);
    /**
     * Receives 0 for teacher-type users and 1 for everyone else.
     */
    void goMemberActivity(int why);

    void showUpdateDialog(String mdiscripte);

    /**
     * Called after permission flags are stored, on both success and failure.
     */
    void getAllModularFinsh();
}
