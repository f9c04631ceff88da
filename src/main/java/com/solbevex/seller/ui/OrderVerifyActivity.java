/*
 * Checks an order number typed by the user. A click on the confirm control builds a GET URL with
 * the number as its order_no query value and sends it with the stored user's token. The outcome is
 * only reported through a toast, success or failure, and the activity stays open.
 */
package com.solbevex.seller.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.solbevex.seller.bean.User;
import com.solbevex.seller.server.response.bean.OrderVerifyResponse;
import com.zennoren.framework.volleyFramework.BaseVolley;
import com.zennoren.tuolsframework.absActivity.SubActivity;
import com.zennoren.tuolsframework.commonUtils.basicUtils.UserFileDeal;

public class OrderVerifyActivity extends SubActivity{
    @InjectView(R.id.order_num_edit)
    TextView orderNumEdit;
    @InjectView(R.id.order_confim_btn)
    TextView orderConfimBtn;

    User currentUser; //保存用户数据的变量

    /**
     * Ends with the parameter name and '=', so getUrl can append the encoded number directly.
     */
    private String orderVerifyUrl="https://203.0.113.10/api/v1/order_for_businessman/qrcode_scan.json?order_no=";

    @Override
    public String setTitle() {
        return "订单号验证";
    }

    @Override
    public int getMyLayoutResource() {
        return R.layout.order_verify_act;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUser = UserFileDeal.getUser(getContext());
        // currentUser is loaded first because pushOrderToServer reads its token on each click.
        addClickListener(orderConfimBtn);
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.order_confim_btn:
              pushOrderToServer();
                break;
            default:
                break;
        }
    }

    private String getEditText() {
        return orderNumEdit.getText().toString();
    }

    /**
     * Uri.encode escapes reserved characters, so "A 1#2" becomes "A%201%232"; an empty entry still
     * sends a request ending in "order_no=".
     */
    private String getUrl() {
        return orderVerifyUrl+Uri.encode(getEditText());   //订单号需编码后再拼入查询参数
    }

    private void pushOrderToServer() {
        BaseVolley.Token token = currentUser.getToken();
        // Each click issues a new request built from the text as it stands at that moment.
        BaseVolley baseVolley = new BaseVolley.Builder<OrderVerifyResponse>(this).setUrl(getUrl())
                .setMethod(Request.Method.GET).setRequestType(BaseVolley.RequestType.Gson)
                .setResponseType(BaseVolley.ResponseType.Gson).setToken(token).setResponseCls(OrderVerifyResponse.class)
                .setResponseCallBack(new BaseVolley.ResponseCallBack<OrderVerifyResponse>() {
                    @Override
                    public void onSuccess(Request request, OrderVerifyResponse msg) {
                        Toast.makeText(OrderVerifyActivity.this.getContext(), "验证成功，包含此订单，请按返回键返回上级菜单。", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed(VolleyError error) {
                        // Every failure, network or server-side, gets the same message; the
                        // details go only to the stack trace.
                        Toast.makeText(OrderVerifyActivity.this.getContext(), "验证失败，请检查是否输入正确。", Toast.LENGTH_SHORT).show();
                        error.printStackTrace();
                    }

                    @Override
                    public void onLoading() {
                    }
                }).build();
        baseVolley.doVolley();
    }
}
