/*
 * Lists the users that the member endpoint returns when queried with vip=false. onCreate reads the
 * saved user and sends one GET carrying that user's token. On success the returned entries are
 * appended to a list that backs the grid through VipInfoAdapter. Failures show a toast, with the
 * server's response body added when one came back. The screen has no click actions of its own.
 */
package com.solbevex.seller.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.solbevex.seller.adapter.VipInfoAdapter;
import com.solbevex.seller.bean.User;
import com.solbevex.seller.server.response.bean.VipUserResponse;
import com.zennoren.framework.volleyFramework.BaseVolley;
import com.zennoren.tuolsframework.absActivity.SubActivity;
import com.zennoren.tuolsframework.commonUtils.basicUtils.UserFileDeal;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class VipTermination extends SubActivity{


    /**
     * Same endpoint as VipActivity's member list, with the vip=false query parameter added.
     */
    private static final String m_sGetTerminationVipUserUrl = "https://203.0.113.10/api/v1/vip_for_businessman/vip_users.json?vip=false";

    User currentUser;
    private GridView vipInfoGv;
    private List<VipUserResponse> vipTerminUserDatas;

    @Override
    public String setTitle() {
        return "解约的会员";
    }

    @Override
    public int getMyLayoutResource() {
        return R.layout.vip_termination_act;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // currentUser has to be set before disposeTerminVipUsersFromServer runs, because that
        // method reads its token.
        currentUser = UserFileDeal.getUser(getContext());
        vipInfoGv = (GridView) findViewById(R.id.vip_termination_grid);

        // Created before the request is sent because the success callback appends to it.
        vipTerminUserDatas = new ArrayList<VipUserResponse>();
        disposeTerminVipUsersFromServer();
    }

    private void initGvData(){

        // A new adapter is set over the same list object after each successful load.
        vipInfoGv.setAdapter(new VipInfoAdapter(this, vipTerminUserDatas));

    }

    @Override
    public void onMyClick(View v) {

    }

    private void disposeTerminVipUsersFromServer(){

        //得到用户token
        BaseVolley.Token token = currentUser.getToken();

        BaseVolley baseVolley = new BaseVolley.Builder<VipUserResponse[]>(this)
                .setUrl(m_sGetTerminationVipUserUrl)
                .setMethod(Request.Method.GET)
                .setRequestType(BaseVolley.RequestType.Gson)
                .setResponseType(BaseVolley.ResponseType.Gson)
                .setToken(token)
                .setResponseCls(VipUserResponse[].class)
                .setResponseCallBack(new BaseVolley.ResponseCallBack<VipUserResponse[]>() {
                    @Override
                    public void onSuccess(Request request, VipUserResponse[] vipUserResponse) {


                        // Each entry of the reply is appended in order; an empty array leaves the
                        // grid empty.
                        for (VipUserResponse vipUser : vipUserResponse){

                            vipTerminUserDatas.add(vipUser);
                        }

                        initGvData();
                    }

                    @Override
                    public void onFailed(VolleyError error) {

                        //获取详细的错误原因
                        if (error.networkResponse == null || error.networkResponse.data == null) {
                            Toast.makeText(getContext(), "获取解约的会员店铺数据失败。", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        try {
                            String errorValue = new String(error.networkResponse.data, "utf-8");

                            Toast.makeText(getContext(), "获取解约的会员店铺数据失败。" + errorValue, Toast.LENGTH_SHORT).show();

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onLoading() {

                    }
                }).build();
        baseVolley.doVolley();

    }
}
