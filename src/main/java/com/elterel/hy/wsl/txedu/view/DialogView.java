/*
 * Builds, but does not show, a loading dialog with a message and an icon that spins one full turn
 * every 1500 ms without end. The animator starts immediately and the dismiss listener cancels it,
 * so the spin stops when the dialog is dismissed.
 */
package com.elterel.hy.wsl.txedu.view;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;

public class DialogView {
    public static Dialog createLoadingDialog(Context context, String msg, int style) {
        View v = View.inflate(context, R.layout.loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        // 加载动画
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(spaceshipImage, "rotation", 0f, 360f);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setDuration(1500).start();
        tipTextView.setText(msg);// 设置加载信息

        Dialog loadingDialog = new Dialog(context, style);// 创建自定义样式dialog
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                objectAnimator.cancel();
            }
        });
        // The view found as dialog_view becomes the content and is sized to fill the dialog both
        // ways.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(// 设置布局
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        return loadingDialog;
    }
}
