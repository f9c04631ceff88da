/*
 * Lets the user switch two busy/idle flags, a wash flag and an other flag, and sends both to the
 * server together. onCreate seeds the flags from intent extras on the first open and from
 * StatesMgr on later opens. Every change goes through initSelectedStyle, which restyles a button
 * pair and writes the value to an int field, StatesMgr and the shared request object
 * m_cStatesData. Each tap then sends a PUT. On success the response's values become the confirmed
 * state, and on failure the screen reverts to the last confirmed values held in busy and washBusy.
 */
package com.solbevex.seller.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.solbevex.seller.R;
import com.solbevex.seller.bean.User;
import com.solbevex.seller.data.StatesMgr;
import com.solbevex.seller.server.request.bean.StatesUpdateData;
import com.solbevex.seller.server.response.bean.StatesResponse;
import com.zennoren.framework.volleyFramework.BaseVolley;
import com.zennoren.tuolsframework.absActivity.SubActivity;
import com.zennoren.tuolsframework.commonUtils.basicUtils.UserFileDeal;

import java.io.UnsupportedEncodingException;

/**
 * 状态
 *
 */
public class StatesActivity extends SubActivity {

    @Override
    public String setTitle() {
        return "状态";
    }

    @Override
    public int getMyLayoutResource() {
        return R.layout.states_act;
    }
    /**
     * Endpoint for the PUT in putDataToServer. The body is m_cStatesData, serialized with Gson.
     */
    private static final String m_sStatesUpdateUrl = "https://203.0.113.10/api/v1/businessman/busy.json";

    // 当前用户
    User currentUser;
    /**
     * Request body shared by every PUT. It holds both the wash flag and the other flag, so each
     * request carries the current value of both, not only the one that was tapped.
     */
    StatesUpdateData m_cStatesData;

    /**
     * Text colors: white marks the selected side, red the unselected busy side and blue the
     * unselected idle side.
     */
    private static final String redColor = "#F45A5A";
    private static final String blueColor = "#2FC3f9";
    private static final String whiteColor = "#ffffff";

    /**
     * Selectors used only as switch labels in initSelectedStyle. They are never sent to the
     * server.
     */
    private static final int WASH_BUSY_TAG = 1;
    private static final int WASH_IDLE_TAG = 2;
    private static final int OTHER_BUSY_TAG = 3;
    private static final int OTHER_IDLE_TAG = 4;

    /**
     * Current flag values as BUSY (1) or NOT_BUSY (0), mirrored into StatesMgr and m_cStatesData.
     */
    private int WASH_BUSY_STATES = 0;
    private int OTHER_BUSY_STATES = 0;

    private int BUSY = 1;
    private int NOT_BUSY = 0;

    /**
     * Last confirmed values as strings, where "0" means idle and any other string means busy.
     * onFailed restores the screen from these.
     */
    private String busy;
    private String washBusy;

    @InjectView(R.id.states_top_left_lyt)
    LinearLayout statesWashBusyLyt;

    @InjectView(R.id.states_bottom_right_tv)
    TextView statesOtherIdleTv;

    @InjectView(R.id.states_top_right_lyt)
    LinearLayout statesWashIdleLyt;

    @InjectView(R.id.states_bottom_left_lyt)
    LinearLayout statesOtherBusyLyt;

    @InjectView(R.id.states_top_right_tv)
    TextView statesWashIdleTv;

    @InjectView(R.id.states_top_left_tv)
    TextView statesWashBusyTv;

    @InjectView(R.id.states_bottom_right_lyt)
    LinearLayout statesOtherIdleLyt;

    @InjectView(R.id.states_bottom_left_tv)
    TextView statesOtherBusyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentUser = UserFileDeal.getUser(getContext());
        m_cStatesData = new StatesUpdateData();
        // initListener passes the injected label fields to addClickListener, so they must already
        // be bound here.
        initListener();

        Bundle  bundle = getIntent().getExtras();
        busy = bundle.getString("busy");
        washBusy = bundle.getString("washBusy");
        // clickCount decides where the initial state comes from. On the first open it comes from
        // the extras busy and washBusy; otherwise it comes from the values StatesMgr kept.
        int clickCount = bundle.getInt("clickCount");
        System.out.println("--------------The clickCount is = " + clickCount);
        if(clickCount == HomePageActivity.FIRST_STATES_OPEN) {
            // Example: extras busy "0" and washBusy "1" give other idle and wash busy. Both
            // initSelectedStyle calls also fill m_cStatesData, so the first tap sends both values.
            if (busy.equals("0")) {
                StatesMgr.setOTHER_BUSY_STATES(NOT_BUSY);
                initSelectedStyle(OTHER_IDLE_TAG);
            } else {
                StatesMgr.setOTHER_BUSY_STATES(BUSY);
                initSelectedStyle(OTHER_BUSY_TAG);
            }
            if (washBusy.equals("0")) {
                StatesMgr.setWASH_BUSY_STATES(NOT_BUSY);
                initSelectedStyle(WASH_IDLE_TAG);
            } else {
                StatesMgr.setWASH_BUSY_STATES(BUSY);
                initSelectedStyle(WASH_BUSY_TAG);
            }
        } else {
            // 再次打开时，服务器上的状态是上次保存的状态
            busy = String.valueOf(StatesMgr.getOTHER_BUSY_STATES());
            // As with busy above, the int is turned back into a string, 0 becoming "0", so
            // onFailed can compare it the same way as the extras.
            washBusy = String.valueOf(StatesMgr.getWASH_BUSY_STATES());
            System.out.println("--------------The statesMgr.getOTHER_BUSY_STATES() is = " + StatesMgr.getOTHER_BUSY_STATES());
            System.out.println("--------------The statesMgr.getWASH_BUSY_STATES() is = " + StatesMgr.getWASH_BUSY_STATES());
            if (StatesMgr.getOTHER_BUSY_STATES() == NOT_BUSY) {
                initSelectedStyle(OTHER_IDLE_TAG);
            } else {
                initSelectedStyle(OTHER_BUSY_TAG);
            }
            if (StatesMgr.getWASH_BUSY_STATES() == NOT_BUSY) {
                initSelectedStyle(WASH_IDLE_TAG);
            } else {
                initSelectedStyle(WASH_BUSY_TAG);
            }
        }
    }

    private void initListener() {
        addClickListener(statesWashBusyTv);
        addClickListener(statesWashIdleTv);
        addClickListener(statesOtherBusyTv);
        addClickListener(statesOtherIdleTv);
    }

    @Override
    public void onMyClick(View v) {
    // Each case updates one flag and then sends the whole request. The order matters because
    // putDataToServer reads m_cStatesData, which initSelectedStyle has just updated.
    switch (v.getId()){
        case R.id.states_top_left_tv:
            WASH_BUSY_STATES = BUSY;
            StatesMgr.setWASH_BUSY_STATES(BUSY);
            initSelectedStyle(WASH_BUSY_TAG);
            putDataToServer();
            break;

        case R.id.states_top_right_tv:
            WASH_BUSY_STATES = NOT_BUSY;
            StatesMgr.setWASH_BUSY_STATES(NOT_BUSY);
            initSelectedStyle(WASH_IDLE_TAG);
            putDataToServer();
            break;

        case R.id.states_bottom_left_tv:
            OTHER_BUSY_STATES = BUSY;
            StatesMgr.setOTHER_BUSY_STATES(BUSY);
            initSelectedStyle(OTHER_BUSY_TAG);
            putDataToServer();
            break;

        case R.id.states_bottom_right_tv:
            OTHER_BUSY_STATES = NOT_BUSY;
            StatesMgr.setOTHER_BUSY_STATES(NOT_BUSY);
            initSelectedStyle(OTHER_IDLE_TAG);
            putDataToServer();
            break;

        // Taps on any other registered view do nothing.
        default:
            break;
    }
}
    /**
     * Restyles one button pair so the chosen side gets the selected drawable and white text, then
     * records the flag in the int field, StatesMgr and m_cStatesData. Example: WASH_IDLE_TAG gives
     * the left layout the plain left frame with red text and the right layout the selected right
     * frame with white text, then stores 0 as wash_busy. A tag outside 1 to 4 changes nothing.
     */
    private void initSelectedStyle(int stateTag)
    {
        switch (stateTag)
        {
            case WASH_BUSY_TAG:
            {
                statesWashBusyLyt.setBackgroundResource(R.drawable.states_frame_style_selected_left);
                statesWashIdleLyt.setBackgroundResource(R.drawable.states_frame_style_right);
                statesWashBusyTv.setTextColor(Color.parseColor(whiteColor));
                statesWashIdleTv.setTextColor(Color.parseColor(blueColor));
                WASH_BUSY_STATES = BUSY;
                StatesMgr.setWASH_BUSY_STATES(BUSY);
                m_cStatesData.setWash_busy(WASH_BUSY_STATES);
                break;
            }
            case WASH_IDLE_TAG:
            {
                statesWashBusyLyt.setBackgroundResource(R.drawable.states_frame_style_left);
                statesWashIdleLyt.setBackgroundResource(R.drawable.states_frame_style_selected_right);
                statesWashBusyTv.setTextColor(Color.parseColor(redColor));
                statesWashIdleTv.setTextColor(Color.parseColor(whiteColor));
                WASH_BUSY_STATES = NOT_BUSY;
                StatesMgr.setWASH_BUSY_STATES(NOT_BUSY);
                m_cStatesData.setWash_busy(WASH_BUSY_STATES);
                break;
            }

            case OTHER_BUSY_TAG:
            {
                statesOtherBusyLyt.setBackgroundResource(R.drawable.states_frame_style_selected_left);
                statesOtherIdleLyt.setBackgroundResource(R.drawable.states_frame_style_right);
                statesOtherBusyTv.setTextColor(Color.parseColor(whiteColor));
                statesOtherIdleTv.setTextColor(Color.parseColor(blueColor));
                OTHER_BUSY_STATES = BUSY;
                StatesMgr.setOTHER_BUSY_STATES(BUSY);
                m_cStatesData.setBusy(OTHER_BUSY_STATES);
                break;
            }
            case OTHER_IDLE_TAG:
            {
                statesOtherBusyLyt.setBackgroundResource(R.drawable.states_frame_style_left);
                statesOtherIdleLyt.setBackgroundResource(R.drawable.states_frame_style_selected_right);
                statesOtherBusyTv.setTextColor(Color.parseColor(redColor));
                statesOtherIdleTv.setTextColor(Color.parseColor(whiteColor));
                OTHER_BUSY_STATES = NOT_BUSY;
                StatesMgr.setOTHER_BUSY_STATES(NOT_BUSY);
                m_cStatesData.setBusy(OTHER_BUSY_STATES);
                break;
            }
        }
    }

    /**
     * Builds a PUT carrying the user's token, sends m_cStatesData as Gson and parses the reply
     * into StatesResponse. busy and washBusy are replaced only in onSuccess, so they keep the last
     * confirmed values until a request succeeds.
     */
    private void putDataToServer() {
        BaseVolley.Token token = currentUser.getToken();
        BaseVolley Volley_states = new BaseVolley.Builder<StatesResponse>(this)
                .setUrl(m_sStatesUpdateUrl)
                .setMethod(Request.Method.PUT)
                .setRequest(m_cStatesData)
                .setRequestType(BaseVolley.RequestType.Gson)
                .setResponseType(BaseVolley.ResponseType.Gson)
                .setToken(token)
                .setResponseCls(StatesResponse.class)
                .setResponseCallBack(new BaseVolley.ResponseCallBack<StatesResponse>() {
                    @Override
                    public void onSuccess(Request request, StatesResponse o) {
                        // The server's reply is taken as the state. Each value is stored and
                        // reapplied, so the screen, StatesMgr and m_cStatesData match the server
                        // even if its reply differs from what was sent.
                        busy = o.getBusy();
                        if (busy.equals("0")) {
                            initSelectedStyle(OTHER_IDLE_TAG);
                        } else {
                            initSelectedStyle(OTHER_BUSY_TAG);
                        }
                        washBusy = o.getWash_busy();
                        if (washBusy.equals("0")) {
                            initSelectedStyle(WASH_IDLE_TAG);
                        } else {
                            initSelectedStyle(WASH_BUSY_TAG);
                        }
                        Toast.makeText(StatesActivity.this.getContext(), "状态更新成功，请按返回键返回到主页。", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed(VolleyError e) {
                        // 更新失败：界面和保存的状态回到服务器上的状态
                        initSelectedStyle(busy.equals("0") ? OTHER_IDLE_TAG : OTHER_BUSY_TAG);
                        initSelectedStyle(washBusy.equals("0") ? WASH_IDLE_TAG : WASH_BUSY_TAG);
                        // When the server returned an error body, it is decoded as UTF-8 and
                        // appended to the message; otherwise only the generic text is shown.
                        if (e.networkResponse!=null && e.networkResponse.data!=null) {
                            try {
                                String s = new String(e.networkResponse.data, "utf-8");
                                Toast.makeText(StatesActivity.this.getContext(), "更新状态失败。"+s, Toast.LENGTH_SHORT).show();
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                            }
                        } else {
                            Toast.makeText(StatesActivity.this.getContext(), "更新状态失败。", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Nothing is shown while the request is pending.
                    @Override
                    public void onLoading() {
                    }
                }).build();
        Volley_states.doVolley();

    }
}
