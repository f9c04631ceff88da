/*
 * Shows a join-us screen whose name and phone text come from one GET request sent without a token
 * and parsed into a LoginDataResponse. The request starts when the framework asks for the layout
 * id. Its callback writes into two text views of that layout. Clicks are ignored.
 */
package com.solbevex.seller.ui;

import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.solbevex.seller.server.response.bean.LoginDataResponse;
import com.zennoren.framework.volleyFramework.BaseVolley;
import com.zennoren.tuolsframework.absActivity.SubActivity;

/**
 *加入我们
 */
public class AboutUsActivity extends SubActivity{

    @Override
    public String setTitle() {
        return "加入我们";
    }

    @Override
    public int getMyLayoutResource() {
        // The response arrives asynchronously, and its success callback looks up text views in the
        // layout returned below, so those views are expected to be in place by then.
        getDataFromServer();
        return R.layout.joinus_act;
    }

    @Override
    public void onMyClick(View v) {

    }
    static private final String m_sJoinUsUrl =  "https://203.0.113.1/api/v1/joinus.json";
    private void getDataFromServer(){
        BaseVolley baseVolley=new BaseVolley.Builder<LoginDataResponse>(this)
                .setUrl(m_sJoinUsUrl)
                .setMethod(Request.Method.GET)
                .setRequestType(BaseVolley.RequestType.Gson)
                .setResponseType(BaseVolley.ResponseType.Gson)
                .setResponseCls(LoginDataResponse.class)
                .setResponseCallBack(new BaseVolley.ResponseCallBack<LoginDataResponse>() {
                    @Override
                    public void onLoading() {
                    }

                    // Sets the name and phone views straight from the response fields.
                    @Override
                    public void onSuccess(Request request, LoginDataResponse response) {
                        ((TextView) findViewById(R.id.joinus_name_tv)).setText(response.getName());
                        ((TextView) findViewById(R.id.joinus_phone_tv)).setText(response.getPhone());
                    }

                    @Override
                    public void onFailed(VolleyError error) {
                        // On failure it only prints a marker line, and the text views keep
                        // whatever the layout shows.
                        System.out.println("----------onFailed----------");
                    }
                }).build();
        baseVolley.doVolley();
    }

}
