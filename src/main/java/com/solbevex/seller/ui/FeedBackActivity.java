/*
 * Collects free-text feedback from a seller and posts it to the server. onCreate loads the stored
 * user, creates one FeedBackData and registers the confirm button. A click copies the text into
 * that object and sends it with the user's token. A successful reply shows a thank-you toast and
 * closes the screen; a failed one shows an error toast and leaves the text in place.
 */
package com.solbevex.seller.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.solbevex.seller.bean.User;
import com.solbevex.seller.server.request.bean.FeedBackData;
import com.solbevex.seller.server.response.bean.FeedBackResponse;
import com.zennoren.framework.volleyFramework.BaseVolley;
import com.zennoren.tuolsframework.absActivity.SubActivity;
import com.zennoren.tuolsframework.commonUtils.basicUtils.UserFileDeal;

import java.io.UnsupportedEncodingException;

public class FeedBackActivity extends SubActivity {
    @InjectView(R.id.opinion_edit) EditText inputEdit;
    @InjectView(R.id.opinion_confim_btn) Button confimBtn;

    private String m_sFeedBackUrl = "https://203.0.113.10/api/v1/feedback/businessman";

    private User currentUser;

    /**
     * Reused for every submit; each click overwrites its description before sending.
     */
    private FeedBackData feedBackData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentUser = UserFileDeal.getUser(getContext());
        feedBackData = new FeedBackData();

        addClickListener(confimBtn);
    }

    @Override
    public String setTitle() {
        return "意见与反馈";
    }

    @Override
    public int getMyLayoutResource() {
        return R.layout.opinion_and_feedback_act;
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()){
            case R.id.opinion_confim_btn:

                String description = inputEdit.getText().toString();
                // A null text is sent as a single space instead.
                if(description == null)
                    description = " ";
                
                feedBackData.setDescription(description);

                // 提交数据
                pushFeedBackToServer();

                break;
        }
    }

    private void pushFeedBackToServer(){
        BaseVolley.Token token = currentUser.getToken();

        // Posts feedBackData as Gson with the token, and parses the reply into FeedBackResponse.
        BaseVolley baseVolley = new BaseVolley.Builder<FeedBackResponse>(this).setUrl(m_sFeedBackUrl)
                .setMethod(Request.Method.POST).setRequestType(BaseVolley.RequestType.Gson).setResponseType(BaseVolley.ResponseType.Gson)
                .setRequest(feedBackData).setToken(token).setResponseCls(FeedBackResponse.class)
                .setResponseCallBack(new BaseVolley.ResponseCallBack<FeedBackResponse>() {
                    @Override
                    public void onSuccess(Request request, FeedBackResponse feedBackResponse) {
                        Toast.makeText(getContext(), "提交反馈成功，感谢您的支持。", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailed(VolleyError error) {
                        // A server error body, if present, is decoded as UTF-8 and shown after the
                        // message; without one, only the fixed message appears.
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            try {
                                String errorValue = new String(error.networkResponse.data, "utf-8");
                                Toast.makeText(getContext(), "提交反馈失败。" + errorValue, Toast.LENGTH_SHORT).show();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getContext(), "提交反馈失败。", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onLoading() {

                    }
                }).build();
        baseVolley.doVolley();
    }
}
