/*
 * Runs zxing's capture screen inside this app's own layout, adding a title bar with a working back
 * button and a hint below the scan frame.
 */
package com.elterel.hy.Utils.QRCode;

import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * 扫码页：zxing 的 CaptureActivity 换上本应用的界面（标题栏带返回键、扫描框下方提示），
 * 扫描结果仍由 IntentIntegrator 交回发起扫描的界面。
 */
public class LgQRCodeScanActivity extends CaptureActivity {
    @Override
    protected DecoratedBarcodeView initializeContent() {
        // The layout must contain R.id.zxing_barcode_scanner, because the cast below assumes it is
        // a DecoratedBarcodeView.
        setContentView(R.layout.activity_lgqrcodescan);
        // Back just finishes the screen, so no scan result is returned.
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.titleView)).setText("扫一扫");
        DecoratedBarcodeView barcodeView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        barcodeView.setStatusText("将二维码放入框内，即可自动扫描");
        // CaptureActivity drives scanning through the returned view, so it must be the one in this
        // layout.
        return barcodeView;
    }
}
