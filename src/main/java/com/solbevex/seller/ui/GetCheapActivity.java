/*
 * Shows the seller's cheap-deal listings in two grids, successful ones on top and history below,
 * each filled from its own GET request sent with the user's token. onCreate first builds the two
 * empty lists, then the adapters over them, then fires both requests. Each success callback
 * appends the parsed array to its list and only then attaches the adapter to its grid. The success
 * entries are also copied into GetCheapDataMgr, and a toolbar button opens EditGetCheapActivity.
 */
package com.solbevex.seller.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.solbevex.seller.adapter.GetCheapInfoBottomAdapter;
import com.solbevex.seller.adapter.GetCheapInfoTopAdapter;
import com.solbevex.seller.bean.User;
import com.solbevex.seller.data.GetCheapDataMgr;
import com.solbevex.seller.server.response.bean.GetCheapResponse;
import com.zennoren.framework.volleyFramework.BaseVolley;
import com.zennoren.tuolsframework.absActivity.SubActivity;
import com.zennoren.tuolsframework.commonUtils.basicUtils.UserFileDeal;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:捡便宜
 */
public class GetCheapActivity extends SubActivity {

    /**
     * Both URLs use the same endpoint, filtered by the condition query parameter: history feeds
     * the bottom grid and success feeds the top grid.
     */
    private static final String m_sCheapHistory = "https://203.0.113.10/api/v1/jianpianyi_for_businessman.json?condition=history";
    private static final String m_sCheapSuccess = "https://203.0.113.10/api/v1/jianpianyi_for_businessman.json?condition=success";

    private GetCheapInfoTopAdapter<GetCheapResponse> topGvData;
    private GetCheapInfoBottomAdapter<GetCheapResponse> bottomGvData;
    private GridView getcheapTopGv,getcheapBottomGv;

    /**
     * Created in onCreate before the adapters, which hold these list objects; replies are appended
     * into them in place.
     */
    private List<GetCheapResponse> historyList,successList;

    private User currentUser;
    @Override
    public String setTitle() {
        return getResources().getString(R.string.getcheap_title);

    }

    @Override
    public int getMyLayoutResource() {
        return R.layout.getcheap_act;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentUser = UserFileDeal.getUser(this.getContext());

        // This has to precede initTopGv and initBottomGv, since both adapters are built over these
        // lists.
        historyList = new ArrayList<GetCheapResponse>();
        successList = new ArrayList<GetCheapResponse>();
        
        // 监听点击事件 编辑按钮
        initClickEditBtn();
        // 初始化两个界面的GridView适配器
        initTopGv();
        // Runs after initTopGv because the bottom adapter receives getcheapTopGv, which is null
        // before that call.
        initBottomGv();


        // The two requests run independently, and their replies may arrive in either order.
        getCheapHistoryFromServer();

        getCheapSuccessFromServer();

    }

    private void initClickEditBtn(){
        // The button belongs to the toolbar layout, so it is found through getToolbar rather than
        // through the activity's own views.
        Button button = (Button) getToolbar().findViewById(R.id.top_right_bt);
        button.setText("编辑");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                directTo(EditGetCheapActivity.class);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()){
        }
    }

    /**
     * 初始化TopGridView数据，适配器
     */
    private void initTopGv(){
        // 添加了适配器数据
        getcheapTopGv = (GridView) findViewById(R.id.getcheap_top_gv);
        // The adapter is created here but set on the grid only in setSuccessAdapter, after a reply
        // has filled successList.
        topGvData = new GetCheapInfoTopAdapter<GetCheapResponse>(this,successList);
    }

    private void setSuccessAdapter(){
        getcheapTopGv.setAdapter(topGvData);
    }

    /**
     * 初始化bottomGrivView数据，适配器
     */
    private void initBottomGv(){
        getcheapBottomGv = (GridView) findViewById(R.id.getcheap_bottom_gv);
        // The bottom adapter is built over historyList and also receives the user and the top
        // grid; it is attached only in setHistoryAdapter.
        bottomGvData = new GetCheapInfoBottomAdapter<GetCheapResponse>(this,historyList, currentUser, getcheapTopGv);
    }

    private void setHistoryAdapter(){
        getcheapBottomGv.setAdapter(bottomGvData);
    }


    /**
     * 请求历史记录服务器数据
     */
    private void getCheapHistoryFromServer(){
        BaseVolley.Token token = currentUser.getToken();
        BaseVolley baseVolley = new BaseVolley.Builder<GetCheapResponse[]>(this)
                .setUrl(m_sCheapHistory).setMethod(Request.Method.GET)
                .setRequestType(BaseVolley.RequestType.Gson).setResponseType(BaseVolley.ResponseType.Gson)
                .setToken(token)
                .setResponseCls(GetCheapResponse[].class)
                .setResponseCallBack(new BaseVolley.ResponseCallBack<GetCheapResponse[]>() {
                    @Override
                    public void onSuccess(Request request, GetCheapResponse[] getCheapResponse) {

                        // Entries are appended, not swapped in. An empty array leaves the list
                        // empty but still attaches the adapter.
                        for(GetCheapResponse getCheap : getCheapResponse){
                            historyList.add(getCheap);
                        }

                        setHistoryAdapter();
                    }

                    @Override
                    public void onFailed(VolleyError error) {
                        if(error.networkResponse != null && error.networkResponse.data != null){
                            try {
                                String errorValue = new String(error.networkResponse.data,"utf-8");
                                Toast.makeText(getContext(), "请求消息失败。"+errorValue, Toast.LENGTH_SHORT).show();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getContext(), "请求消息失败。", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onLoading() {

                    }
                }).build();

        baseVolley.doVolley();

    }

    /**
     * 请求成功商品服务器数据
     */
    private void getCheapSuccessFromServer(){
        BaseVolley.Token token = currentUser.getToken();
        BaseVolley baseVolley = new BaseVolley.Builder<GetCheapResponse[]>(this)
                .setUrl(m_sCheapSuccess).setMethod(Request.Method.GET)
                .setRequestType(BaseVolley.RequestType.Gson).setResponseType(BaseVolley.ResponseType.Gson)
                .setToken(token)
                .setResponseCls(GetCheapResponse[].class)
                .setResponseCallBack(new BaseVolley.ResponseCallBack<GetCheapResponse[]>() {
                    @Override
                    public void onSuccess(Request request, GetCheapResponse[] getCheapResponse) {

                        for(GetCheapResponse getCheap : getCheapResponse){
                            successList.add(getCheap);
                        }
                        // Clearing first makes GetCheapDataMgr hold exactly the entries now in
                        // successList.
                        GetCheapDataMgr.removeAllData();
                        GetCheapDataMgr.addListData(successList);
                        setSuccessAdapter();
                    }

                    @Override
                    public void onFailed(VolleyError error) {
                        // Unlike the history request, this one does not show the server's error
                        // body, only a fixed message.
                        Toast.makeText(getContext(), "请求消息失败。", Toast.LENGTH_SHORT).show();
                        error.printStackTrace();
                    }

                    @Override
                    public void onLoading() {

                    }
                }).build();

        baseVolley.doVolley();
    }

}
