/*
 * Shows a seller's page with three tabs: clearing orders with a money total, notifications, and
 * products. Each tab is an inflated page holding a GridView inside one ViewPager. onCreate starts
 * three GET requests using the stored user's token, then inflates the pages and wires the tabs and
 * the pager. Each success callback appends its results to a list and attaches a fresh adapter to
 * that page's grid. Tapping a title moves the pager, and the page-change listener recolours the
 * titles and slides an underline image. Indices 0, 1 and 2 mean payment, messages and goods
 * throughout.
 */
package com.solbevex.seller.ui;

import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.solbevex.seller.adapter.MyGoodsInfoAdapter;
import com.solbevex.seller.adapter.MyMsgInfoAdapter;
import com.solbevex.seller.adapter.MyPaymentInfoAdapter;
import com.solbevex.seller.adapter.NuMaViewPageAdapter;
import com.solbevex.seller.bean.MyGoodsInfoData;
import com.solbevex.seller.bean.User;
import com.solbevex.seller.server.response.bean.ClearingOrders;
import com.solbevex.seller.server.response.bean.MyCleanOrderResponse;
import com.solbevex.seller.server.response.bean.MyMsgResponse;
import com.solbevex.seller.server.response.bean.MyProductResponse;
import com.zennoren.framework.volleyFramework.BaseVolley;
import com.zennoren.tuolsframework.absActivity.SubActivity;
import com.zennoren.tuolsframework.commonUtils.basicUtils.UserFileDeal;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class MineActivity extends SubActivity {

    @InjectView(R.id.my_pay_payment_tv)
    TextView paymentTv;
    @InjectView(R.id.my_pay_goods_tv)
    TextView goodsTv;
    @InjectView(R.id.my_pay_msg_tv)
    TextView msgTv;
    /**
     * These are the unselected and selected tab-title colours, parsed on each page change.
     */
    private static final String defaultColor = "#313333";
    private static final String selectedColor = "#2FC3f9";

    private GridView paymentGv;
    private GridView msgPageGv;
    private View paymentPage;
    private View msgPage;
    private View goodsPage;
    private GridView goodsPageGv;

    private LayoutInflater inflater;
    /**
     * Pages are kept in tab order, and a page's position here is the index used by
     * MyOnClickListener and onPageSelected.
     */
    private List<View> pageList;

    private TextView paymentMoneyTv;
    private ViewPager paymentViewpager;
    private ImageView titleLineImg;
    /**
     * Tab currently underlined; onPageSelected uses it as the animation start and then overwrites
     * it.
     */
    private int currIndex = 0;
    /**
     * Left shift of the underline in pixels, set by initTitleLineImage and read when
     * MyOnPageChangeListener is constructed.
     */
    private int titleLineImgOffset = 0;
    private int titleLineImgW;

    /**
     * These lists are filled by the matching success callbacks and handed to the grid adapters.
     */
    List<ClearingOrders> m_lMyCleanOrderList;
    List<MyMsgResponse> m_lMyMsgList;
    List<MyProductResponse> m_lMyProductList;

    User currentUser;

    private static final String m_sMyClearingOrderUrl = "https://203.0.113.10/api/v1/businessman/clearing_order.json";
    private static final String m_sMyMsgUrl = "https://203.0.113.10/api/v1/businessman/notifications.json";
    private static final String m_sMyProductUrl = "https://203.0.113.10/api/v1/product_for_businessman.json";

    @Override
    public String setTitle() {
        return "我的";
    }

    @Override
    public int getMyLayoutResource() {
        return R.layout.my_payment_act;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = getLayoutInflater();

        // Each request below reads its token from this user, so a stored user is required before
        // this screen opens.
        currentUser = UserFileDeal.getUser(getContext());

        // Each list is created before its request starts, so the callback always has a list to
        // append to.
        m_lMyCleanOrderList = new ArrayList<>();
        getClearingOrderFromServer();

        m_lMyMsgList = new ArrayList<>();
        getMsgFromServer();

        m_lMyProductList = new ArrayList<>();
        getProductFromServer();

        // Order matters here. The pages must be inflated before initViewPager adds them, and
        // initTitleLineImage must run before initViewPager because the page-change listener
        // computes its step from the underline width and offset when it is constructed.
        paymentViewpager = (ViewPager) findViewById(R.id.my_payment_viewpager);
        initpaymentPage();
        initMsgPage();
        initGoodsPage();
        initMineTitle();
        initTitleLineImage();
        initViewPager();

    }

    @Override
    public void onMyClick(View v) {

    }

    private void initpaymentPage() {
        // Inflated with no parent; the pager adapter receives it later, and the clearing-order
        // callback looks up the money TextView on this page.
        paymentPage = inflater.inflate(R.layout.my_payment_vp_item, null);
        paymentGv = (GridView) paymentPage.findViewById(R.id.my_payment_gv);
    }

    /**
     * Replaces the grid's adapter with one over the accumulated order list after each successful
     * clearing-order reply.
     */
    private void initPaymentData() {
        paymentGv.setAdapter(new MyPaymentInfoAdapter(this, m_lMyCleanOrderList));
    }

    private void initMsgPage() {
        msgPage = inflater.inflate(R.layout.my_msg_page, null);
        msgPageGv = (GridView) msgPage.findViewById(R.id.my_msg_gv);
    }

    /**
     * Attached only after messages arrive; the click listener reads the same list the adapter
     * displays.
     */
    private void setMsgPageData() {
        msgPageGv.setAdapter(new MyMsgInfoAdapter(this, m_lMyMsgList));
        msgPageGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (position < 0 || m_lMyMsgList.size() < position) {
                } else {
                    //定义AlertDialog.Builder对象，当需要弹出对话框时
                    final AlertDialog dlg = new AlertDialog.Builder(getContext()).create();
                    // show() comes first because AlertDialog installs its own layout when first
                    // shown; setting the custom content afterwards replaces it.
                    dlg.show();

                    Window window = dlg.getWindow();
                    // 设置窗口的内容页面,tip_dialog_diy.xml文件中定义view内容
                    window.setContentView(R.layout.tip_dialog_diy);

                    TextView tipTitle = (TextView) window.findViewById(R.id.tip_title);
                    Button sureBtn = (Button) window.findViewById(R.id.tip_dialog_sure_btn);
                    Button cancelBtn = (Button) window.findViewById(R.id.tip_dialog_cancel_btn);
                    TextView tipMsgTv = (TextView) window.findViewById(R.id.tip_msg);
                    tipTitle.setText("我的消息详情：");
                    // The dialog body shows only the tapped message's title.
                    tipMsgTv.setText(m_lMyMsgList.get(position).getTitle());
                    sureBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Both buttons only dismiss the dialog; nothing else is done with the
                            // message.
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
            }
        });
    }

    private void initGoodsPage() {
        goodsPage = inflater.inflate(R.layout.my_goods_page, null);
        goodsPageGv = (GridView) goodsPage.findViewById(R.id.my_goods_gv);
    }

    private void setProductPageData() {
        // Called after each successful product reply, with the list holding every product received
        // so far.
        goodsPageGv.setAdapter(new MyGoodsInfoAdapter(this, m_lMyProductList));
    }

    /**
     * Builds nine sample entries with fixed text and a price of 70. One MyGoodsInfoData is created
     * before the loop and added on every pass, so all nine entries refer to that one object.
     */
    public static List<MyGoodsInfoData> getInitMyGoodsData() {
        List<MyGoodsInfoData> list = new ArrayList<>();
        MyGoodsInfoData goodsInfoData = new MyGoodsInfoData();
        for (int i = 0; i < 9; i++) {
            goodsInfoData.setMyGoodsContent("人工普洗水晶釉");
            goodsInfoData.setMyGoodsPrice(70);
            goodsInfoData.setMyGoodsPriceOld("90元");
            goodsInfoData.setMyGoodsSoldNum("成交45笔");
            list.add(goodsInfoData);
        }
        return list;
    }

    private void initMineTitle() {
        // These indices must match the order in which initViewPager adds the pages.
        paymentTv.setOnClickListener(new MyOnClickListener(0));
        msgTv.setOnClickListener(new MyOnClickListener(1));
        goodsTv.setOnClickListener(new MyOnClickListener(2));
    }

    private void initTitleLineImage() {
        titleLineImg = (ImageView) findViewById(R.id.my_pay__title_line);
        // The underline width is taken in pixels from the decoded drawable bitmap.
        titleLineImgW = BitmapFactory.decodeResource(getResources(), R.drawable.order_title_line).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Integer division floors each step. Example: a 1080 px screen and a 60 px line give
        // (1080/3 - 60)/3 = (360 - 60)/3 = 100 px of initial shift.
        titleLineImgOffset = (screenW / 3 - titleLineImgW) / 3;
        Matrix matrix = new Matrix();
        // The shift is applied through the image matrix, and the later slide animations move
        // relative to this position.
        matrix.postTranslate(titleLineImgOffset, 0);
        titleLineImg.setImageMatrix(matrix);
    }

    private void initViewPager() {
        inflater = getLayoutInflater();
        pageList = new ArrayList<>();
        // 将初始化好的三个page视图，添加到NuMaViewPageAdapter中
        pageList.add(paymentPage);
        pageList.add(msgPage);
        pageList.add(goodsPage);

        NuMaViewPageAdapter paymentVpAdapter = new NuMaViewPageAdapter(pageList);
        paymentViewpager.setAdapter(paymentVpAdapter);
        // The listener is set after this call, so the first page's title colours and underline are
        // not set by onPageSelected.
        paymentViewpager.setCurrentItem(0);
        paymentViewpager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * Moves the pager to a fixed tab index; the colour and underline updates come from the
     * page-change listener when the page actually changes.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int position) {
            index = position;
        }

        @Override
        public void onClick(View v) {
            paymentViewpager.setCurrentItem(index);
            switch (index) {
                case 0:
                    break;
            }
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Step per tab is 3 × offset + width, close to a third of the screen width; with offset
         * 100 and width 60 it is 360 px. It is evaluated once, when the listener is constructed.
         */
        int one = titleLineImgOffset * 3 + titleLineImgW;

        @Override
        public void onPageSelected(int select) {
            switch (select) {
                case 0:
                    paymentTv.setTextColor(Color.parseColor(selectedColor));
                    msgTv.setTextColor(Color.parseColor(defaultColor));
                    goodsTv.setTextColor(Color.parseColor(defaultColor));
                    break;
                case 1:
                    paymentTv.setTextColor(Color.parseColor(defaultColor));
                    msgTv.setTextColor(Color.parseColor(selectedColor));
                    goodsTv.setTextColor(Color.parseColor(defaultColor));
                    break;
                case 2:
                    paymentTv.setTextColor(Color.parseColor(defaultColor));
                    msgTv.setTextColor(Color.parseColor(defaultColor));
                    goodsTv.setTextColor(Color.parseColor(selectedColor));
                    break;
            }

            // Slides from the old tab's slot to the new one; going from tab 0 to tab 2 with a step
            // of 360 animates from 0 to 720 px.
            Animation animation = new TranslateAnimation(one * currIndex, one * select, 0, 0);
            // currIndex is updated here, so the next selection starts from this tab.
            currIndex = select;
            // Fill-after keeps the underline at the end position once the 300 ms animation
            // finishes; without it the line would snap back to its matrix position.
            animation.setFillAfter(true);
            animation.setDuration(300);
            titleLineImg.startAnimation(animation);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void getClearingOrderFromServer() {

        // Read when the request is built, so the token of the user loaded in onCreate is sent.
        final BaseVolley.Token token = currentUser.getToken();

        BaseVolley baseVolley = new BaseVolley.Builder<ClearingOrders>(this)
                .setUrl(m_sMyClearingOrderUrl)
                .setMethod(Request.Method.GET)
                .setResponseType(BaseVolley.ResponseType.Gson)
                .setToken(token)
                .setResponseCls(MyCleanOrderResponse.class)
                .setResponseCallBack(new BaseVolley.ResponseCallBack<MyCleanOrderResponse>() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onSuccess(Request request, MyCleanOrderResponse coResponse) {
                        // The money view is looked up on every success, so paymentPage must
                        // already be inflated when the reply is handled.
                        paymentMoneyTv = (TextView) paymentPage.findViewById(R.id.payment_money_tv);
                        paymentMoneyTv.setText(coResponse.getMoney());
                        // Orders are appended, not replaced, so repeated replies accumulate in the
                        // list.
                        if(!coResponse.getClearing_orders().isEmpty()) {
                            m_lMyCleanOrderList.addAll(coResponse.getClearing_orders());
                        }
                        // The adapter is attached even when no orders came back, so the grid shows
                        // an empty list.
                        initPaymentData();
                    }

                    @Override
                    public void onFailed(VolleyError error) {
                        // When the server sent a body, its UTF-8 text is added after the
                        // request-failed message; no retry is made.
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            try {
                                String errorValue = new String(error.networkResponse.data, "utf-8");
                                Toast.makeText(getContext(), "请求消息失败。" + errorValue, Toast.LENGTH_SHORT).show();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getContext(), "请求消息失败。", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).build();
        baseVolley.doVolley();
    }

    private void getMsgFromServer() {

        final BaseVolley.Token token = currentUser.getToken();

        BaseVolley baseVolley = new BaseVolley.Builder<MyMsgResponse>(this)
                .setUrl(m_sMyMsgUrl)
                .setMethod(Request.Method.GET)
                .setRequestType(BaseVolley.RequestType.Gson)
                .setResponseType(BaseVolley.ResponseType.Gson)
                .setToken(token)
                .setResponseCls(MyMsgResponse[].class)
                .setResponseCallBack(new BaseVolley.ResponseCallBack<MyMsgResponse[]>() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onSuccess(Request request, MyMsgResponse[] msgResponse) {
                        // With an empty array the list is unchanged, but setMsgPageData still
                        // attaches the adapter and the click listener.
                        for (MyMsgResponse msg : msgResponse) {
                            m_lMyMsgList.add(msg);
                        }

                        setMsgPageData();
                    }

                    @Override
                    public void onFailed(VolleyError error) {
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            try {
                                String errorValue = new String(error.networkResponse.data, "utf-8");
                                Toast.makeText(getContext(), "请求消息失败。" + errorValue, Toast.LENGTH_SHORT).show();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getContext(), "请求消息失败。", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).build();
        // The third request, for products, is then started from onCreate.
        baseVolley.doVolley();
    }

    private void getProductFromServer() {

        final BaseVolley.Token token = currentUser.getToken();

        BaseVolley baseVolley = new BaseVolley.Builder<MyProductResponse>(this)
                .setUrl(m_sMyProductUrl)
                .setMethod(Request.Method.GET)
                .setRequestType(BaseVolley.RequestType.Gson)
                .setResponseType(BaseVolley.ResponseType.Gson)
                .setToken(token)
                .setResponseCls(MyProductResponse[].class)
                .setResponseCallBack(new BaseVolley.ResponseCallBack<MyProductResponse[]>() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onSuccess(Request request, MyProductResponse[] productResponse) {
                        // Every product is appended, and then the goods grid gets a new adapter
                        // over the whole list.
                        for (MyProductResponse productRes : productResponse) {
                            m_lMyProductList.add(productRes);
                        }
                        setProductPageData();
                    }

                    @Override
                    public void onFailed(VolleyError error) {
                        // Same failure handling as the other two requests: a toast, with the body
                        // text added when one is present.
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            try {
                                String errorValue = new String(error.networkResponse.data, "utf-8");
                                Toast.makeText(getContext(), "请求消息失败。" + errorValue, Toast.LENGTH_SHORT).show();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getContext(), "请求消息失败。", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).build();
        baseVolley.doVolley();
    }

}
