/*
 * Lets a signed-in user set a new password by typing it twice. A click on the confirm button
 * checks that both entries match and are non-empty, then PUTs the password with the stored user's
 * token. The user loaded in onCreate supplies that token, so clicks depend on onCreate having run.
 * On success the new password is saved with the username kept in the "config" preferences and the
 * screen closes; on failure the server's error body, if any, is shown in a toast.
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
import com.solbevex.seller.server.request.bean.ModifyPwdData;
import com.solbevex.seller.server.response.bean.ModifyPwdResponse;
import com.solbevex.seller.util.UserInfoUtil;
import com.zennoren.framework.volleyFramework.BaseVolley;
import com.zennoren.tuolsframework.absActivity.SubActivity;
import com.zennoren.tuolsframework.commonUtils.basicUtils.UserFileDeal;

import java.io.UnsupportedEncodingException;

public class ModifyPwdActivity extends SubActivity {

    /**
     * Endpoint that receives the new password as a PUT with a Gson body.
     */
    private static final String m_sModifyPwdUrl = "https://203.0.113.10/api/v1/businessman/password.json";

    @InjectView(R.id.modify_pwd_confim_edit)
    EditText modifyPwdConfimEdit;            //确认密码框

    @InjectView(R.id.modify_pwd_edit)
    EditText modifyPwdEdit;                  //新密码框

    @InjectView(R.id.modify_pwd_confim_btn)
    Button modifyPwdBtn;                     //修改密码按钮

    User currentUser; //保存用户数据的变量


    @Override
    public String setTitle() {
        return "修改密码";
    }

    @Override
    public int getMyLayoutResource() {
        return R.layout.modify_pwd_lyt;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded once here and read by putDataToServer for the request token; it is not refreshed
        // while the screen is open.
        currentUser = UserFileDeal.getUser(getContext());
        initListener();
    }

    private void initListener() {
        // modifyPwdBtn must already be bound here; onMyClick matches its id,
        // modify_pwd_confim_btn.
        addClickListener(modifyPwdBtn);                       //对“确认”按钮添加单击事件
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.modify_pwd_confim_btn:
                // getPwdText yields null on a mismatch and an empty string when both boxes are
                // empty, so "abc"/"abd" and ""/"" both reach this toast, while "abc"/"abc" goes on
                // to the server.
                if (getPwdText()==null||getPwdText().equals("")) {                 //两次输入不一致或为空，提示密码格式不正确
                    Toast.makeText(getContext(), "您输入的密码格式不正确。", Toast.LENGTH_SHORT).show();
                }else{
                    putDataToServer();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Compares the raw text without trimming, so "abc " and "abc" count as different entries.
     */
    private String getPwdText() {                   //两次输入一致时返回密码，否则返回null
        String pwdString=null;
        String modifyPwdText=modifyPwdEdit.getText().toString();
        String modifyPwdConfimText=modifyPwdConfimEdit.getText().toString();
        if(modifyPwdText.equals(modifyPwdConfimText)) {
            pwdString=modifyPwdConfimText;
        }
        return pwdString;
    }

    private void putDataToServer() {               //添加请求数据，并put到服务器
      // The boxes are read again here rather than passed in, so the value sent is whatever they
      // hold at this moment.
      String pwdTextString=getPwdText();
        ModifyPwdData modifyPwdData = new ModifyPwdData();
            BaseVolley.Token token= currentUser.getToken();
            if(pwdTextString!=null) {
                modifyPwdData.setPassword(pwdTextString);
            }
        BaseVolley baseVolley = new BaseVolley.Builder<ModifyPwdResponse>(this).setUrl(m_sModifyPwdUrl)
                .setMethod(Request.Method.PUT).setRequest(modifyPwdData).setRequestType(BaseVolley.RequestType.Gson)
                .setResponseType(BaseVolley.ResponseType.Gson).setToken(token).setResponseCls(ModifyPwdResponse.class)
                .setResponseCallBack(new BaseVolley.ResponseCallBack<ModifyPwdResponse>() {
                    @Override
                    public void onSuccess(Request request, ModifyPwdResponse msg) {    //成功后关闭页面
                        // The username comes from the "config" preferences, falling back to an
                        // empty string, and is stored together with the password just sent.
                        UserInfoUtil.saveLoginInfo(getContext(), getSharedPreferences("config", MODE_PRIVATE).getString("username", ""), pwdTextString);
                        Toast.makeText(ModifyPwdActivity.this.getContext(), "密码修改成功。", Toast.LENGTH_SHORT).show();
                        ModifyPwdActivity.this.finish();
                    }

                    @Override
                    public void onFailed(VolleyError error) {
                        // A body is shown only when the error carries a network response with
                        // data; it is decoded as UTF-8 and appended to the message.
                        if(error.networkResponse!=null&&error.networkResponse.data!=null) {
                            try {
                                String errorValue = new String(error.networkResponse.data,"utf-8");
                                Toast.makeText(ModifyPwdActivity.this.getContext(), "密码修改异常。"+errorValue, Toast.LENGTH_SHORT).show();
                            }catch (UnsupportedEncodingException e){
                                e.printStackTrace();
                            }
                        }else{
                            // Errors that come without a response body get the plain message.
                            Toast.makeText(ModifyPwdActivity.this.getContext(), "密码修改异常。", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onLoading() {

                    }
                }).build();
        baseVolley.doVolley();
    }


}
