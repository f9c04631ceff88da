/*
 * Shows the VIP shop screen. On creation it reads the saved user, requests the member list from
 * the server with that user's token and fills a grid with the result. Join and quit each open a
 * confirmation dialog that, once confirmed, posts a request and reports the outcome in a toast,
 * while the third button opens VipTermination. The list vipUserDatas is shared: the loading
 * callback appends to it and the join callback searches it by id. currentUser must be set before
 * any request is built, because every request method reads its token.
 */
package com.solbevex.seller.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.solbevex.seller.adapter.VipInfoAdapter;
import com.solbevex.seller.bean.User;
import com.solbevex.seller.server.response.bean.ExitVipShopResponse;
import com.solbevex.seller.server.response.bean.JoinVipShopResponse;
import com.solbevex.seller.server.response.bean.VipUserResponse;
import com.zennoren.framework.volleyFramework.BaseVolley;
import com.zennoren.tuolsframework.absActivity.SubActivity;
import com.zennoren.tuolsframework.commonUtils.basicUtils.UserFileDeal;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class VipActivity extends SubActivity {

    /**
     * Joining posts to the base resource, leaving posts to its exit path, and the member list is
     * read with GET from vip_users.json.
     */
    private static final String m_sJoinVipShopUrl = "https://203.0.113.10/api/v1/vip_for_businessman.json";
    private static final String m_sExitVipShopUrl = "https://203.0.113.10/api/v1/vip_for_businessman/exit.json";
    private static final String m_sGetVipUserUrl = "https://203.0.113.10/api/v1/vip_for_businessman/vip_users.json";

    /**
     * VipActivity$$ViewInjector fills these three fields from the layout. initListener reads them,
     * so they must already be injected by the time onCreate calls it.
     */
    @InjectView(R.id.termination_vip_btn)
    Button terminationBtn;
    @InjectView(R.id.quit_vip_shop_btn)
    Button quitVipShopBtn;
    @InjectView(R.id.join_vip_shop_btn)
    Button joinVipShopBtn;

    /**
     * Loaded in onCreate; its token is attached to each of the three requests built below.
     */
    User currentUser;

    private GridView vipInfoGv;

    /**
     * Backs the grid. It is only appended to, by the list request, and never replaced, so the
     * adapter and the join check always see the same object.
     */
    private List<VipUserResponse> vipUserDatas;
    @Override
    public String setTitle() {
        return "会员";
    }

    @Override
    public int getMyLayoutResource() {
        return R.layout.vip_act;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters here: currentUser and vipUserDatas must exist before
        // disposeVipUsersFromServer builds its request and before its callback appends to the
        // list.
        currentUser = UserFileDeal.getUser(getContext());
        vipInfoGv = (GridView) findViewById(R.id.vip_gridView);
        vipUserDatas = new ArrayList<VipUserResponse>();

        initListener();

        disposeVipUsersFromServer();
    }

    /**
     * 初始化GridView的数据
     */
    private void initGvAdapterData(){

        // Sets a new adapter over the shared list on every call instead of notifying an existing
        // one, so the grid shows whatever vipUserDatas holds at that moment.
        vipInfoGv.setAdapter(new VipInfoAdapter(this, vipUserDatas));
    }
    //初始化按钮的监听事件
    private void initListener(){
        // The ids of these three buttons are exactly the cases that onMyClick handles.
        addClickListener(joinVipShopBtn);
        addClickListener(quitVipShopBtn);
        addClickListener(terminationBtn);
    }

    @Override
    public void onMyClick(View v) {

        // Dispatches by view id. Join and quit first ask for confirmation, the termination button
        // opens VipTermination directly, and any other view is ignored.
        switch (v.getId()){
            case R.id.join_vip_shop_btn:
                disposeJoinVipShop();
                break;

            case R.id.quit_vip_shop_btn:
                disposeExitVipShop();
                break;

            case R.id.termination_vip_btn:
                directTo(VipTermination.class);
                break;
            default:
                break;
        }
    }

    /**
     * 从服务器获取会员店铺的数据
     */
    private void disposeVipUsersFromServer(){

        //得到用户token
        BaseVolley.Token token = currentUser.getToken();

        // GET request whose JSON reply is parsed into an array of VipUserResponse; the outcome
        // reaches one of the callbacks below.
        BaseVolley baseVolley = new BaseVolley.Builder<VipUserResponse[]>(this)
                .setUrl(m_sGetVipUserUrl)
                .setMethod(Request.Method.GET)
                .setRequestType(BaseVolley.RequestType.Gson)
                .setResponseType(BaseVolley.ResponseType.Gson)
                .setToken(token)
                .setResponseCls(VipUserResponse[].class)
                .setResponseCallBack(new BaseVolley.ResponseCallBack<VipUserResponse[]>() {
                    @Override
                    public void onSuccess(Request request, VipUserResponse[] vipUserResponse) {

                        // Appends each returned member in order and keeps any entries already in
                        // the list. An empty array adds nothing but still rebinds the grid.
                        for (VipUserResponse vipUser : vipUserResponse){

                            vipUserDatas.add(vipUser);
                        }

                        initGvAdapterData();
                    }

                    @Override
                    public void onFailed(VolleyError error) {
                        //获取详细的错误原因
                        if (error.networkResponse == null || error.networkResponse.data == null) {
                            Toast.makeText(getContext(), "请求消息失败。", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        try {
                            String errorValue = new String(error.networkResponse.data, "utf-8");

                            Toast.makeText(getContext(), "请求消息失败。" + errorValue, Toast.LENGTH_SHORT).show();

                        } catch (UnsupportedEncodingException e) {
                            // UTF-8 is a charset every Java platform must support, so this branch
                            // is not expected to run.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoading() {

                    }
                }).build();
        baseVolley.doVolley();
    }

    /**
     * 成为会员店铺
     */
    private void disposeJoinVipShop(){

        // show() comes first so that the dialog's window exists before its content is replaced
        // with the custom tip layout. The buttons and the message view are then looked up in that
        // window.
        AlertDialog dlg = new AlertDialog.Builder(getContext()).create();
        dlg.show();

        Window window = dlg.getWindow();
        window.setContentView(R.layout.tip_dialog_diy);

        Button sureBtn = (Button)window.findViewById(R.id.tip_dialog_sure_btn);
        Button cancelBtn = (Button)window.findViewById(R.id.tip_dialog_cancel_btn);

        ((TextView)window.findViewById(R.id.tip_msg)).setText("您确定要加入会员店铺吗?");

        // Confirming sends the join request and closes the dialog at once; the result shows up
        // later as a toast from pushJoinVipMsgToServer's callbacks.
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pushJoinVipMsgToServer();
                dlg.cancel();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.cancel();
            }
        });


    }

    //发送成为会员的信息到服务器
    private void pushJoinVipMsgToServer(){

        //得到用户token
        BaseVolley.Token token = currentUser.getToken();

        // POST carrying only the token, with no body set through the builder; the reply is parsed
        // into a JoinVipShopResponse.
        BaseVolley baseVolley = new BaseVolley.Builder<JoinVipShopResponse>(this)
                .setUrl(m_sJoinVipShopUrl)
                .setMethod(Request.Method.POST)
                .setRequestType(BaseVolley.RequestType.Gson)
                .setResponseType(BaseVolley.ResponseType.Gson)
                .setToken(token)
                .setResponseCls(JoinVipShopResponse.class)
                .setResponseCallBack(new BaseVolley.ResponseCallBack<JoinVipShopResponse>() {
                    @Override
                    public void onSuccess(Request request, JoinVipShopResponse joinVipShopResponse) {

                        //判断用户是否已为VIP用户
                        boolean isVip = false;
                        // Picks the message by whether the reply's id already appears in the list
                        // loaded at startup. Example: if the list holds ids 3 and 7 and the
                        // reply's id is 7, the "already a member" toast is shown; with an empty
                        // list or id 5, the success toast is shown. The loop keeps scanning after
                        // a match.
                        if (vipUserDatas.size() > 0){

                            for (int i = 0; i < vipUserDatas.size(); i++){

                                if (vipUserDatas.get(i).getId().equals(joinVipShopResponse.getId())){
                                    isVip = true;
                                }
                            }
                        }

                        if (isVip){
                            Toast.makeText(getContext(), "您已经是会员店铺了。", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(getContext(), "恭喜您成功加入会员店铺。", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailed(VolleyError error) {
                        //获取详细的错误原因
                        if (error.networkResponse == null || error.networkResponse.data == null) {
                            Toast.makeText(getContext(), "加入会员店铺失败。", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        try {
                            String errorValue = new String(error.networkResponse.data, "utf-8");

                            Toast.makeText(getContext(), "加入会员店铺失败。" + errorValue, Toast.LENGTH_SHORT).show();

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

    /**
     *
     * 退出会员的逻辑判断
     */
    private void disposeExitVipShop(){

        // Same custom confirmation dialog as for joining; only the message and the request sent on
        // confirm differ.
        AlertDialog dlg = new AlertDialog.Builder(getContext()).create();
        dlg.show();

        Window window = dlg.getWindow();
        window.setContentView(R.layout.tip_dialog_diy);

        Button sureBtn = (Button)window.findViewById(R.id.tip_dialog_sure_btn);
        Button cancelBtn = (Button)window.findViewById(R.id.tip_dialog_cancel_btn);

        ((TextView)window.findViewById(R.id.tip_msg)).setText("亲爱的用户，您确定要退出会员店铺吗？");

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The request is sent before the dialog closes, and closing does not wait for the
                // server's reply.
                pushExitVipMsgToServer();

                dlg.cancel();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.cancel();
            }
        });
    }

    /**
     * 发送退出会员的请求到服务器
     */
    private void pushExitVipMsgToServer(){

        //得到用户token
        BaseVolley.Token token = currentUser.getToken();

        // POST to the exit endpoint with the token. The success callback does not read the parsed
        // ExitVipShopResponse.
        BaseVolley baseVolley = new BaseVolley.Builder<ExitVipShopResponse>(this)
                .setUrl(m_sExitVipShopUrl)
                .setMethod(Request.Method.POST)
                .setRequestType(BaseVolley.RequestType.Gson)
                .setResponseType(BaseVolley.ResponseType.Gson)
                .setToken(token)
                .setResponseCls(ExitVipShopResponse.class)
                .setResponseCallBack(new BaseVolley.ResponseCallBack<ExitVipShopResponse>() {
                    @Override
                    public void onSuccess(Request request, ExitVipShopResponse exitVipShopResponse) {

                        initGvAdapterData();

                        Toast.makeText(getContext(), "您已成功退出会员店铺。", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onFailed(VolleyError error) {
                        //获取详细的错误原因
                        if (error.networkResponse == null || error.networkResponse.data == null) {
                            Toast.makeText(getContext(), "退出会员店铺失败。", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        try {
                            String errorValue = new String(error.networkResponse.data, "utf-8");

                            Toast.makeText(getContext(), "退出会员店铺失败。" + errorValue, Toast.LENGTH_SHORT).show();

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
