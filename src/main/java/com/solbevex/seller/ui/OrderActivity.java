/*
 * Shows a seller's orders on two swipeable pages, today's orders and all orders, each a grid fed
 * by its own list and OrderInfoAdapter. onCreate first POSTs a mark-as-read request, then issues
 * GET requests for both lists. Their success callbacks append the parsed OrderResponse items into
 * the lists and only then attach the adapters to the grids. Two title text views switch pages on
 * click, and the page-change listener recolours them and slides a line image between the two
 * halves of the screen. The token of the user loaded at the start of onCreate accompanies every
 * request.
 */
package com.solbevex.seller.ui;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.solbevex.seller.adapter.NuMaViewPageAdapter;
import com.solbevex.seller.adapter.OrderInfoAdapter;
import com.solbevex.seller.bean.User;
import com.solbevex.seller.server.response.bean.OrderResponse;
import com.solbevex.seller.util.BadgeViewTool;
import com.zennoren.framework.volleyFramework.BaseVolley;
import com.zennoren.tuolsframework.absActivity.SubActivity;
import com.zennoren.tuolsframework.commonUtils.basicUtils.UserFileDeal;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends SubActivity {
    private static final String m_sOrderTodayUrl = "https://203.0.113.10/api/v1/order_for_businessman/orders.json?today=true"; //获取今日订单的url
    /**
     * Compared with the badge tag in onCreate; the order badge is hidden only when the tag equals
     * this value.
     */
    private static final int BV_TAG = 10;     //控制订单侧边栏的小badgeview
    private static final String m_sOrderUrl = "https://203.0.113.10/api/v1/order_for_businessman/orders.json";  //获取所有订单的url
    private static final String m_sSetOrderReadedUrl = "https://203.0.113.10/api/v1/order_for_businessman/read.json";  //将订单标记为已读的url
    private static final String selectedColor = "#2FC3f9";     //选中的tv显示的颜色
    private static final String defaultColor = "#313333";      //默认情况下tv显示的颜色
    private GridView todayGv;
    private GridView allGv;
    public ViewPager orderViewpager;
    private TextView orderTodaytv;      //今日标题
    private TextView orderAllTv;        //所有标题
    private ImageView titleLineImg;     //标题下方的动态线图
    /**
     * Page views inflated without a parent; initViewPager hands them to the ViewPager adapter at
     * index 0 and 1.
     */
    private View todayView, allView;    //分别对应两个gridview的视图
    private LayoutInflater inflater;

    /**
     * Each adapter wraps the same list object that the matching success callback appends to, so
     * items added later are what its grid shows.
     */
    private OrderInfoAdapter<OrderResponse> orderDataToday;    //gv的两个adapter
    private OrderInfoAdapter<OrderResponse> orderDataAll;

    /**
     * Set in initTitleLineImage from the bitmap's pixel width; MyOnPageChangeListener reads it
     * together with titleLineImgOffset when it is constructed.
     */
    private int titleLineImgW;                      //动画图片宽度
    private int titleLineImgOffset = 0;             //动画图片偏移量
    /**
     * Page the line currently sits under; onPageSelected starts its animation from this index and
     * then overwrites it.
     */
    private int currIndex = 0;                      //当前位置索引

    private List<View> pageList;                    //viewpager的view集合
    /**
     * Created in onCreate before the requests go out, since the callbacks add to these lists.
     */
    private List<OrderResponse> orderTodaylist;
    private List<OrderResponse> orderAlllist;

    User currentUser; //保存用户数据的变量

    @Override
    public String setTitle() {
        return getResources().getString(R.string.order_title);
    }

    @Override
    public int getMyLayoutResource() {
        return R.layout.order_act;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: postSetOrderReaded and both fetches read its token immediately.
        currentUser = UserFileDeal.getUser(getContext());
        inflater = getLayoutInflater();
        postSetOrderReaded();                    //将订单标记为已读
        orderTodaylist = new ArrayList<OrderResponse>();
        // The request starts before todayGv exists; the success callback uses todayGv, so it
        // relies on running after initTodayGvData below has assigned it.
        getOrderTodayFromServer();           //得到今日订单并显示
        // Built after the request but over the same list object, so items appended by the callback
        // still appear in it.
        orderDataToday = new OrderInfoAdapter<OrderResponse>(this, orderTodaylist);

        orderAlllist = new ArrayList<OrderResponse>();
        getOrderAllFromServer();             //得到所有订单并显示
        orderDataAll = new OrderInfoAdapter<OrderResponse>(this, orderAlllist);

        orderViewpager = (ViewPager) findViewById(R.id.order_viewpager);          //gridview pager的控件
        // Has to run before initViewPager, because the page-change listener created there copies
        // titleLineImgOffset and titleLineImgW into its step width at construction.
        initTitleLineImage();
        initTodayGvData();             //对今日的gridview初始化数据
        initAllGvData();               //对所有的gridview初始化数据
        initVpTextView();              //对标题的tv初始化数据及动画
        // initViewPager adds todayView and allView, so initTodayGvData and initAllGvData must have
        // inflated them first.
        initViewPager();               //初始化pager，先进行adapter的数据填充
        // The int constant is boxed for equals, so the badge is hidden only when a non-null tag
        // equal to Integer 10 is stored.
        if (BadgeViewTool.getBadgeViewTag() != null && BadgeViewTool.getBadgeViewTag().equals(BV_TAG)) {
            BadgeViewTool.hideBadgeView();                              //初始化订单页后就清空订单侧边栏的小badgeview
        }
    }

    /**
     * Left empty: the two title views use their own MyOnClickListener instances instead.
     */
    @Override
    public void onMyClick(View v) {

    }

    private void initTodayGvData() {        //初始化今日的gridview
        // Only the inflated page is kept as todayView; the grid inside gets no adapter until
        // today's orders arrive.
        todayView = inflater.inflate(R.layout.order_today_grid, null);
        todayGv = (GridView) todayView.findViewById(R.id.order_today_grid);
    }


    private void initAllGvData() {          //初始化所有的gridview
        allView = inflater.inflate(R.layout.order_all_grid, null);
        allGv = (GridView) allView.findViewById(R.id.order_all_grid);
    }

    private void initVpTextView() {        //初始化切换按钮up根据标题滑动分页
        orderTodaytv = (TextView) findViewById(R.id.order_today_tv);
        orderAllTv = (TextView) findViewById(R.id.order_all_tv);
        //注册监听
        orderTodaytv.setOnClickListener(new MyOnClickListener(0));
        orderAllTv.setOnClickListener(new MyOnClickListener(1));
    }

    private void initTitleLineImage() {   //初始化动画图片参数
        titleLineImg = (ImageView) findViewById(R.id.order_title_line);
        // Decodes the bitmap only to learn its width in pixels, the same unit as the screen width
        // below.
        titleLineImgW = BitmapFactory.decodeResource(getResources(), R.drawable.order_title_line).getWidth();//对应动画图片的宽度
        // 获取分辨率宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        //计算出切换后图片移动的距离，默认大小是屏幕宽度的一半
        titleLineImgOffset = (screenW / 2 - titleLineImgW) / 2;//这里注意几个参数的单位，屏幕的宽高都是px
        Matrix matrix = new Matrix();
        // Places the line under the first title; later slides in onPageSelected are measured from
        // this position.
        matrix.postTranslate(titleLineImgOffset, 0);//移动图片到初始状态，即第一个Item的状态
        //将动画图片的偏移矩阵应用到对应动画图片的 ImageView 里面去
        titleLineImg.setImageMatrix(matrix);
    }

    private void initViewPager() {            //初始化利用viewpager来填充adapter数据
        inflater = getLayoutInflater();
        pageList = new ArrayList<View>();
        // List order fixes the page indexes: today is 0 and all is 1, the indexes used by the
        // title listeners and by onPageSelected.
        pageList.add(todayView);
        pageList.add(allView);

        NuMaViewPageAdapter orderVpAdapter = new NuMaViewPageAdapter(pageList);
        orderViewpager.setAdapter(orderVpAdapter);
        //设置默认选项
        orderViewpager.setCurrentItem(0);    // 设置ViewPager的默认Item
        orderViewpager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    private void getOrderTodayFromServer() {   //从服务器获得今日的订单数据，并显示到今日grid里
        // GET with no request object; the Gson response is parsed as an OrderResponse array.
        BaseVolley.Token token = currentUser.getToken();
        BaseVolley baseVolley = new BaseVolley.Builder<OrderResponse[]>(this).setUrl(m_sOrderTodayUrl)
                .setMethod(Request.Method.GET).setResponseType(BaseVolley.ResponseType.Gson)
                .setToken(token).setResponseCls(OrderResponse[].class)
                .setResponseCallBack(new BaseVolley.ResponseCallBack<OrderResponse[]>() {
                    @Override
                    public void onSuccess(Request request, OrderResponse[] tOrderResponse) {
                        // Appends rather than replaces, so each successful call adds its items to
                        // whatever the list already holds. An empty array still attaches the
                        // adapter, leaving an empty grid.
                        for (OrderResponse todayResponse : tOrderResponse) {
                            orderTodaylist.add(todayResponse);
                        }
                        todayGv.setAdapter(orderDataToday);
                    }

                    @Override
                    public void onFailed(VolleyError error) {
                        // Only a failure that carries a response body produces a toast; one
                        // without a body is silent here.
                        if(error.networkResponse!=null&&error.networkResponse.data!=null) {
                            try {
                                String errorValue = new String(error.networkResponse.data,"utf-8");
                                Toast.makeText(OrderActivity.this.getContext(), "获取今日订单失败。"+errorValue, Toast.LENGTH_SHORT).show();
                            }catch (UnsupportedEncodingException e){
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onLoading() {
                    }
                }).build();
        baseVolley.doVolley();
    }

    private void getOrderAllFromServer() {                   //从服务器获取全部订单数据，并显示到所有grid上
        // Same flow as the today request, but against the unfiltered orders endpoint and feeding
        // orderAlllist and allGv.
        BaseVolley.Token token = currentUser.getToken();
        BaseVolley baseVolley = new BaseVolley.Builder<OrderResponse[]>(this).setUrl(m_sOrderUrl)
                .setMethod(Request.Method.GET).setResponseType(BaseVolley.ResponseType.Gson)
                .setToken(token).setResponseCls(OrderResponse[].class)
                .setResponseCallBack(new BaseVolley.ResponseCallBack<OrderResponse[]>() {
                    @Override
                    public void onSuccess(Request request, OrderResponse[] tOrderResponse) {
                        for (OrderResponse allResponse : tOrderResponse) {
                            orderAlllist.add(allResponse);
                        }
                        // allGv is assigned in initAllGvData during onCreate, after this request
                        // was issued.
                        allGv.setAdapter(orderDataAll);
                    }

                    @Override
                    public void onFailed(VolleyError error) {
                        if(error.networkResponse!=null&&error.networkResponse.data!=null) {
                            try {
                                String errorValue = new String(error.networkResponse.data,"utf-8");
                                Toast.makeText(OrderActivity.this.getContext(), "获取订单失败。"+errorValue, Toast.LENGTH_SHORT).show();
                            }catch (UnsupportedEncodingException e){
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onLoading() {
                    }
                }).build();
        baseVolley.doVolley();
    }

    private void postSetOrderReaded() {                   //通知服务器订单已读
        BaseVolley.Token token = currentUser.getToken();
        // No request object is set on the builder, and the parsed reply is ignored in onSuccess.
        BaseVolley baseVolley = new BaseVolley.Builder<OrderResponse[]>(this).setUrl(m_sSetOrderReadedUrl)
                .setMethod(Request.Method.POST).setRequestType(BaseVolley.RequestType.Gson)
                .setResponseType(BaseVolley.ResponseType.Gson)
                .setToken(token).setResponseCls(OrderResponse[].class)
                .setResponseCallBack(new BaseVolley.ResponseCallBack<OrderResponse[]>() {
                    @Override
                    public void onSuccess(Request request, OrderResponse[] tOrderResponse) {

                    }

                    @Override
                    public void onFailed(VolleyError error) {
                        // A failed mark-as-read only prints the stack trace, so the order lists
                        // still load.
                        error.printStackTrace();
                    }

                    @Override
                    public void onLoading() {
                    }
                }).build();
        baseVolley.doVolley();
    }

    public class MyOnClickListener implements View.OnClickListener {   //监听标题上的点击事件，控制viewpager切换
        private int index = 0;

        /**
         * i is the ViewPager page index this title switches to.
         */
        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // When this changes the page, the ViewPager reports it to MyOnPageChangeListener,
            // which recolours the titles and moves the line.
            orderViewpager.setCurrentItem(index);
            switch (index) {
                case 0:
                    break;
                case 1:
                    break;

            }
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Step between title positions, computed once when the listener is created: the offset on
         * both sides plus the line width, e.g. 170 * 2 + 200 = 540 px, half of a 1080 px screen.
         */
        int one = titleLineImgOffset * 2 + titleLineImgW;//图片移动的距离

        @Override
        public void onPageSelected(int position) {             //页面选择响应函数
            switch (position) {
                case 0:
                    orderTodaytv.setTextColor(Color.parseColor(selectedColor));
                    orderAllTv.setTextColor(Color.parseColor(defaultColor));
                    break;
                case 1:
                    orderAllTv.setTextColor(Color.parseColor(selectedColor));
                    orderTodaytv.setTextColor(Color.parseColor(defaultColor));
                    break;
                default:
                    break;
            }
            // Animates from the old page's x to the new one, e.g. from 0 to 540 when moving from
            // page 0 to page 1, and back from 540 to 0; currIndex is updated right after so the
            // next move starts from here.
            Animation animation = new TranslateAnimation(one * currIndex, one * position, 0, 0);//平移动画
            currIndex = position;
            animation.setFillAfter(true);//动画终止时停留在最后一帧，不然会回到没有执行前的状态
            animation.setDuration(300);//动画持续时间300ms,0.3秒
            titleLineImg.startAnimation(animation);//是用ImageView来显示动画的
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
