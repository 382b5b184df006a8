/*
 * Hosts a barcode scanner screen. The layout's DecoratedBarcodeView is wired to a CaptureManager,
 * which reads scan options from the launching intent, starts decoding and returns the result to
 * the caller. Each lifecycle event is forwarded to the manager, so the camera runs only while the
 * screen is resumed. Key presses reach the scanner view first.
 */
package zxing.surpoot.android;

import android.os.Bundle;
import android.view.KeyEvent;

import com.fenroren.selraro.R;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;

/**
 * 扫码界面, 由IntentIntegrator.setCaptureActivity打开, 扫到的结果由CaptureManager返回给调用的界面
 */
public class CaptureActivity extends BaseActivity {

    DecoratedBarcodeView dbv_custom;
    private CaptureManager captureManager;

    @Override
    public int setLayout() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {
        titletext.setText("扫一扫");
        dbv_custom.setStatusText("请对准二维码");  //调用方没有 setPrompt 时的提示语
        // The manager takes scan options such as prompt and orientation from the intent; the null
        // bundle means no saved state is restored.
        captureManager = new CaptureManager(this, dbv_custom);
        captureManager.initializeFromIntent(getIntent(), null);
        // Starts a single scan; CaptureManager delivers its result by finishing this activity with
        // it.
        captureManager.decode();
    }

    @Override
    public void setClick() {

    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded after super, so the camera preview restarts whenever the screen comes back.
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets the manager stop the camera while the screen is hidden.
        captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the manager's resources once the screen is gone.
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view consumes the keys it handles itself, such as the volume keys it uses
        // for the torch; other keys go to the activity.
        return dbv_custom.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
