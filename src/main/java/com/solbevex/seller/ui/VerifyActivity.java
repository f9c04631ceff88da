/*
 * Shows a verification screen with two tappable labels. Tapping one hands OrderVerifyActivity to
 * directTo, and tapping the other hands it QrcodeScanActivity. Taps on any other view id are
 * ignored.
 */
package com.solbevex.seller.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.solbevex.seller.R;
import com.zennoren.tuolsframework.absActivity.SubActivity;

public class VerifyActivity extends SubActivity {

    @Override
    public String setTitle() {
        return "验证";
    }

    @Override
    public int getMyLayoutResource() {
        return R.layout.verify_act;
    }

    @InjectView(R.id.qrcode_verift_tv)
    TextView qrcodeVeriftTv;

    @InjectView(R.id.ordernum_verift_tv)
    TextView ordernumVeriftTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both label fields go straight to addClickListener, so they must already be bound at this
        // point.
        initListener();
    }

    private void initListener() {
        addClickListener(ordernumVeriftTv);
        addClickListener(qrcodeVeriftTv);
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.ordernum_verift_tv:
                directTo(OrderVerifyActivity.class);
                break;
            case R.id.qrcode_verift_tv:
                directTo(QrcodeScanActivity.class);
                break;
        }
    }
}
