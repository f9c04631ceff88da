/*
 * Scans a QR code and checks the decoded order number with the server. onCreate launches
 * MipcaActivityCapture straight away for a result. onActivityResult shows the decoded text and
 * captured bitmap and reveals a verify button that appends that text to the order-verify URL.
 * pushOrderToServer sends a GET carrying the stored user's token and reports the outcome through
 * the button label and toasts, mapping three known server error texts to their own messages.
 * currentUser, loaded in onCreate, must be non-null when verification runs, since its token is
 * read.
 */
package com.solbevex.seller.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevex.seller.bean.ErrorModel;
import com.solbevex.seller.bean.User;
import com.solbevex.seller.server.response.bean.OrderVerifyResponse;
import com.zennoren.framework.volleyFramework.BaseVolley;
import com.zennoren.tuolsframework.absActivity.SubActivity;
import com.zennoren.tuolsframework.commonUtils.basicUtils.UserFileDeal;

import java.io.UnsupportedEncodingException;

public class QrcodeScanActivity extends SubActivity{
	/**
	 * Stored user read in onCreate; only its token is used, in pushOrderToServer.
	 */
	User currentUser;

    /**
     * The scanned text is appended unchanged after order_no=, e.g. a scan of A1 gives a URL ending
     * in order_no=A1.
     */
    private String orderVerifyUrl = "https://203.0.113.10/api/v1/order_for_businessman/qrcode_scan.json?order_no=";
    private Button verifyBtn;
    
    /**
     * Tag for the scan request, matched again in onActivityResult.
     */
    private static final int SCANNING_REQUEST_CODE = 1;
    /**
     * 显示扫描结果
     */
    private TextView mTextView;
    /**
     * 显示扫描拍的图片
     */
    private ImageView mImageView;

    @Override
    public String setTitle() {
        return "扫描二维码";
    }

    @Override
    public int getMyLayoutResource() {
        return R.layout.qrcode_scan_activity;
    }

    /**
     * Left empty because the only click handling is the listener set on verifyBtn after a scan.
     */
    @Override
    public void onMyClick(View v) {

    }

     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUser = UserFileDeal.getUser(getContext());
        mTextView = (TextView) findViewById(R.id.qrcode_scan_result_tv);
        mImageView = (ImageView) findViewById(R.id.qrcode_scan_bitmap);
        
        // Scanning starts as soon as the screen is created; the outcome comes back through
        // onActivityResult under SCANNING_REQUEST_CODE.
        Intent intent = new Intent();
        intent.setClass(QrcodeScanActivity.this, MipcaActivityCapture.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, SCANNING_REQUEST_CODE);
    }
    

    /**扫码回调

     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the scan request code is handled; any other code, or a cancelled scan, leaves the
        // screen unchanged and the verify button not shown.
        switch (requestCode) {
            case SCANNING_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    /**显示扫描到的内容
                     */
                    final String orderID = bundle.getString("result").trim();
                    mTextView.setText(orderID);
                    
                    verifyBtn = (Button) findViewById(R.id.qrcode_scan_verify_btn);
                    verifyBtn.setText("点击验证订单号");
                    verifyBtn.setVisibility(View.VISIBLE);
                    // Each successful scan replaces the button's listener, so only the latest
                    // scanned number is verified.
                    verifyBtn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							// Shows a pending label before the request; onSuccess or onFailed
							// overwrite it with the outcome.
							verifyBtn.setText("验证中");
							String orderUrl = orderVerifyUrl + orderID;
							pushOrderToServer(orderUrl);
						}
					});
                    /**显示
                     */
                    mImageView.setImageBitmap((Bitmap) data.getParcelableExtra("bitmap"));
                }
                break;
        }
    }
    
    private void pushOrderToServer(String url) {
    	BaseVolley.Token token = currentUser.getToken();
		BaseVolley baseVolley = new BaseVolley.Builder<OrderVerifyResponse>(this)
				.setUrl(url)
				.setMethod(Request.Method.GET)
				.setResponseType(BaseVolley.ResponseType.Gson)
				.setToken(token)
				.setResponseCls(OrderVerifyResponse.class)
				.setResponseCallBack(new BaseVolley.ResponseCallBack<OrderVerifyResponse>() {
					
					@Override
					public void onSuccess(Request request, OrderVerifyResponse orderVerifyResponse) {
						verifyBtn.setText("验证成功");
						Toast.makeText(getContext(), "验证成功，包含此订单，请按返回键返回上级菜单。", Toast.LENGTH_SHORT).show();
					}
					
					@Override
					public void onLoading() {
						
					}
					
					@Override
					public void onFailed(VolleyError error) {
						verifyBtn.setText("验证失败");
						// A response body is needed to read a server error text; without one the
						// failure is reported as a timeout.
						if(error.networkResponse != null && error.networkResponse.data != null){
							try {
								String ret = new String(
										error.networkResponse.data, "utf-8");
								Gson gson = new Gson();
								ErrorModel errorModel;
								try {
									errorModel = gson.fromJson(ret, ErrorModel.class);
								} catch (JsonSyntaxException e) {
									errorModel = null;
								}
								// 空的或不是 JSON 的回答没有错误信息，按其他错误提示
								String errorText = errorModel == null ? null : errorModel.getError();
								// TextUtils.equals accepts null, so a missing error text falls
								// through all three matches to the final else.
								if (TextUtils.equals(errorText, "该订单不存在")) {
									Toast.makeText(getContext(), "该订单不存在!", Toast.LENGTH_SHORT)
											.show();
								} else if (TextUtils.equals(errorText, "订单还未支付")) {
									Toast.makeText(getContext(), "订单还未支付!", Toast.LENGTH_SHORT)
											.show();
								} else if (TextUtils.equals(errorText,
										"订单已经确认过，不能再次确认!")) {
									Toast.makeText(getContext(), "订单已经确认过，不能再次确认!",Toast.LENGTH_SHORT).show();
								} else {
									// Any unrecognised server error text is shown as a timeout,
									// the same as a failure with no body.
									Toast.makeText(getContext(), "网络连接超时！",Toast.LENGTH_SHORT).show();
								}
							} catch (UnsupportedEncodingException e) {
								// UTF-8 is a charset every Java platform must support, so this
								// catch is not reached in practice.
								e.printStackTrace();
							}
						} else {
							Toast.makeText(getContext(), "网络连接超时！",Toast.LENGTH_SHORT).show();
						}
					}
				})
				.build();
		baseVolley.doVolley(false);
	}
}
