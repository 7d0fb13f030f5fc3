/*
 * Compresses a list of picture paths through an RxUtil observable chosen by the checked radio
 * button. Each compressed result goes to the subclass through getDatas and then sendPic. A stream
 * error, an empty result or the OOM flag string goes instead to processOOM. That method dismisses
 * the loading dialog and may switch the selected button and run compressPic again. compressPic has
 * to run first, because it stores the group and list that processOOM reuses for the retry.
 */
package com.elterel.hy.wsl.txedu.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.SnackBarUtil;
import com.elterel.hy.wsl.txedu.utils.ToastUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSendPicActivity extends BaseActivity {

    private RadioGroup radioGroup;
    private ArrayList<String> defaultDataArray;

    /**
     * The list and group are kept in fields so a later retry can compress the same paths again.
     * The cast assumes the caller passes an ArrayList.
     */
    protected void compressPic(List<String> defaultDataArray, RadioGroup radioGroup) {
        this.radioGroup = radioGroup;
        this.defaultDataArray = (ArrayList<String>) defaultDataArray;
        // If neither rbt_clear nor rbt_normal is checked, nothing is subscribed and no result ever
        // arrives.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rbt_clear:
                compositeSubscriptions.add(RxUtil.createCompressClearObservable(defaultDataArray)
                        .subscribe(new MDefaultSubscriber(this)));
                break;
            case R.id.rbt_normal:
                compositeSubscriptions.add(RxUtil.createSmallCompressObservable(defaultDataArray)
                        .subscribe(new MDefaultSubscriber(this)));
                break;
        }
    }

    public abstract String getDatas(String s);

    public abstract void sendPic(String s);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void processOOM() {
        dialog_load.dismiss();
        // A null group means compressPic was never called, so there is nothing to retry and only
        // the error toast is shown.
        if (radioGroup == null) {
            ToastUtil.showLong(this, getString(R.string.upLoading_error));
        } else {
            switch (radioGroup.getCheckedRadioButtonId()) {
                // When rbt_normal is already checked, the dialog is dismissed and no retry is
                // offered.
                case R.id.rbt_normal:
                    break;
                default:
                    // Offer to retry with the lower-quality compression option
                    SnackBarUtil.showLongWithClick(radioGroup, getString(R.string.oom_commit), "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When rbt_clear is checked, the retry first checks the group's first
                            // child, so compressPic picks that option instead of rbt_clear.
                            if (radioGroup.getCheckedRadioButtonId() == R.id.rbt_clear) {
                                RadioButton itemAt = (RadioButton) radioGroup.getChildAt(0);
                                itemAt.setChecked(true);
                            }
                            showDialog(getString(R.string.loading));
                            compressPic(defaultDataArray, radioGroup);
                        }
                    });
                    break;
            }
        }
    }

    protected boolean checkOOMReturn(String getS) {
        return Constants.OOM_FLAG.equals(getS);
    }

    /**
     * An inner class, so its callbacks can reach the enclosing activity's processOOM, getDatas and
     * sendPic.
     */
    public class MDefaultSubscriber extends DefaultSubscriber<String> {

        public MDefaultSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            processOOM();
        }

        @Override
        public void onNext(String s) {
            super.onNext(s);
            // For example, a result equal to Constants.OOM_FLAG is treated the same as an empty
            // one and starts the OOM handling.
            if (!TextUtils.isEmpty(s) && !checkOOMReturn(s)) {
                sendPic(getDatas(s));
            } else {
                processOOM();
            }
        }
    }

}
