/*
 * Shows a seller's comments on two swipeable pages, all comments and unread comments, each a grid
 * backed by its own list and adapter. onCreate loads the user, builds the lists and adapters,
 * inflates the pages and wires the two title tabs and the pager. It then fires three independent
 * token-authenticated GET requests: all comments, unread comments and the unread count. Each
 * comment callback fills its list and only then attaches the adapter, and the count callback shows
 * a badge. Changing pages recolors the tabs and slides an underline image between them.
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
import com.solbevex.seller.adapter.EvaluateInfoAdapter;
import com.solbevex.seller.adapter.NuMaViewPageAdapter;
import com.solbevex.seller.bean.User;
import com.solbevex.seller.server.response.bean.CommentResponse;
import com.solbevex.seller.server.response.bean.UnReadCountResponse;
import com.solbevex.seller.util.Tool;
import com.zennoren.framework.volleyFramework.BaseVolley;
import com.zennoren.tuolsframework.absActivity.SubActivity;
import com.zennoren.tuolsframework.commonUtils.basicUtils.UserFileDeal;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/***
 * 这是评价列表页
 */
public class CommentActivity extends SubActivity {

    private TextView evaluateAllTv, evaluateUnreadTv;
    private ImageView titleLineImg;// 动画图片
    public ViewPager evalViewpager;// 分页显示
    private List<View> pageList;// Tab页面列表
    private LayoutInflater inflater;
    private View unreadView, allView;// 各个页卡
    private GridView unreadGv, allGv;

    private TextView tipTv;

    /**
     * selectedColor marks the current page's tab title and defaultColor marks the other one.
     */
    private static final String defaultColor = "#313333";
    private static final String selectedColor = "#2FC3f9";

    /**
     * Left margin that centers the underline inside one tab's half of the screen, set in
     * initTitleLineImage.
     */
    private int titleLineImgOffset = 0;// 动画图片偏移量
    private int titleLineImgW;// 动画图片宽度
    /**
     * Page the underline sits under now. onPageSelected animates from here and then updates it.
     */
    private int currIndex = 0;// 当前页卡编号

    /**
     * Each adapter wraps the matching list below, and the server callbacks add to those same lists
     * before the grids receive the adapters.
     */
    private EvaluateInfoAdapter<CommentResponse> commentData;
    private EvaluateInfoAdapter<CommentResponse> unreadCommentData;
    private List<CommentResponse> commentList;
    private List<CommentResponse> unreadCommentList;
    /**
     * Loaded once in onCreate, and its token is attached to all three requests.
     */
    User currentUser;

    static private final String m_sCommentUrl = "https://203.0.113.1/api/v1/comment_for_businessman.json";
    static private final String m_sUnreadCommentUrl = "https://203.0.113.1/api/v1/comment_for_businessman.json?is_read=false";
    static private final String m_sUnreadCountUrl = "https://203.0.113.1/api/v1/comment_for_businessman/unread_count.json";
    /**
     * Count string from the last successful count response, or null until one arrives.
     */
    private String m_sUnreadCount = null;

    @Override
    public String setTitle() {
        return "评价";
    }

    @Override
    public int getMyLayoutResource() {
        return R.layout.evaluate_act;
    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the three request methods, which read the token from this user.
        currentUser = UserFileDeal.getUser(getContext());
        inflater = getLayoutInflater();
        commentList = new ArrayList<CommentResponse>();
        unreadCommentList = new ArrayList<CommentResponse>();
        // Both adapters start over empty lists, and the lists are filled later from the callbacks.
        commentData = new EvaluateInfoAdapter<CommentResponse>(this, commentList);
        unreadCommentData = new EvaluateInfoAdapter<CommentResponse>(this, unreadCommentList);

        evalViewpager = (ViewPager) findViewById(R.id.evaluate_viewpager);
        tipTv = (TextView) findViewById(R.id.eval_badgeview_tip_tv);

        // Must run before initEvalViewPager, because the page-change listener built there takes
        // its step from the offset and width set here. In the other order both would still be 0
        // and the underline would never move.
        initTitleLineImage();
        // Both page views must exist before initEvalViewPager puts them into pageList.
        initUnreadGv();// 初始化未读gv
        initAllGv();// 初始化全部gv

        initEvalTitle();// 初始化标题
        initEvalViewPager();// 初始化缓存视图

        //初始化评论数据--需要http请求得到
        getCommentFromServer();
        //初始化未读评论数据--需要http请求得到
        getUnreadCommentFromServer();
        //获取未读评论数
        getUnreadCountFromServer();
    }

    /**
     * 初始化未读gv
     */
    private void initUnreadGv() {
        // Inflated without a parent, it becomes the second pageList entry, at index 1.
        unreadView = inflater.inflate(R.layout.evaluate_page_unread_gv, null);
        unreadGv = (GridView) unreadView.findViewById(R.id.evaluate_unread_grid);
    }

    /**
     * 初始化全部gv
     */
    private void initAllGv() {
        // Becomes the first pageList entry, at index 0, which matches the all-comments tab's click
        // index.
        allView = inflater.inflate(R.layout.evaluate_page_all_gv, null);
        allGv = (GridView) allView.findViewById(R.id.evaluate_all_grid);

    }

    /**
     * 初始化未读gv适配器
     */
    private void initUnreadGvAdapter() {
        // Called only from the unread success callback, so this grid has no adapter until that
        // request succeeds.
        unreadGv.setAdapter(unreadCommentData);
    }

    /**
     * 初始化全部gv适配器
     */
    private void initAllGvAdapter() {
        // Called only from the all-comments success callback, after the list has been filled.
        allGv.setAdapter(commentData);
    }

    /**
     * 初始化标题
     */
    private void initEvalTitle() {
        evaluateAllTv = (TextView) findViewById(R.id.evaluate_all_tv);
        evaluateUnreadTv = (TextView) findViewById(R.id.evaluate_unread_tv);
        // Click indices 0 and 1 follow the pageList order: all comments first, unread second.
        evaluateAllTv.setOnClickListener(new MyOnClickListener(0));
        evaluateUnreadTv.setOnClickListener(new MyOnClickListener(1));
    }

    /**
     * 初始化缓存视图
     */
    private void initEvalViewPager() {
        pageList = new ArrayList<View>();
        // This order fixes the page indices, and the tab listeners and onPageSelected depend on
        // it.
        pageList.add(allView);
        pageList.add(unreadView);
        NuMaViewPageAdapter evalPageAdapter = new NuMaViewPageAdapter(pageList);
        evalViewpager.setAdapter(evalPageAdapter);
        evalViewpager.setCurrentItem(0);
        // The listener is set after setCurrentItem(0), so the starting tab colors come from the
        // layout and not from onPageSelected.
        evalViewpager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * 初始化动画
     */
    private void initTitleLineImage() {

        titleLineImg = (ImageView) findViewById(R.id.order_title_line);
        // Decodes the underline drawable only to read its pixel width.
        titleLineImgW = BitmapFactory.decodeResource(getResources(), R.drawable.order_title_line).getWidth();
        // 计算偏移量
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Example: with screenW 1080 and a 200-pixel image, the offset is (540 - 200) / 2 = 170.
        // The offset goes negative if the image is wider than half the screen.
        titleLineImgOffset = (screenW / 2 - titleLineImgW) / 2;

        Matrix matrix = new Matrix();
        // Places the underline under the first tab before any animation runs.
        matrix.postTranslate(titleLineImgOffset, 0);
        titleLineImg.setImageMatrix(matrix);
    }

    private void getCommentFromServer() {
        // The token is read when the request is built, and the body is parsed as an array of
        // CommentResponse.
        BaseVolley.Token token = currentUser.getToken();
        BaseVolley baseVolley = new BaseVolley.Builder<CommentResponse[]>(this)
                .setUrl(m_sCommentUrl)
                .setMethod(Request.Method.GET)
                .setRequestType(BaseVolley.RequestType.Gson)
                .setResponseType(BaseVolley.ResponseType.Gson)
                .setToken(token)
                .setResponseCls(CommentResponse[].class)
                .setResponseCallBack(new BaseVolley.ResponseCallBack<CommentResponse[]>() {
                    @Override
                    public void onLoading() {
                    }

                    @Override
                    public void onSuccess(Request request, CommentResponse[] response) {
                        // Appends in server order without clearing first, so a second successful
                        // call would add a second copy of every comment.
                        for (CommentResponse comment : response) {
                            commentList.add(comment);
                        }

                        // The adapter is attached only after the list is filled, so on failure the
                        // grid stays empty.
                        initAllGvAdapter();
                    }

                    @Override
                    public void onFailed(VolleyError error) {
                        // Failure shows a fixed toast and leaves the grid without an adapter.
                        Toast.makeText(getContext(), "请求消息失败。", Toast.LENGTH_SHORT).show();
                        error.printStackTrace();
                    }
                }).build();
        baseVolley.doVolley();
    }

    private void getUnreadCommentFromServer() {
        BaseVolley.Token token = currentUser.getToken();
        BaseVolley baseVolley = new BaseVolley.Builder<CommentResponse[]>(this)
                .setUrl(m_sUnreadCommentUrl)
                .setMethod(Request.Method.GET)
                .setRequestType(BaseVolley.RequestType.Gson)
                .setResponseType(BaseVolley.ResponseType.Gson)
                .setToken(token)
                .setResponseCls(CommentResponse[].class)
                .setResponseCallBack(new BaseVolley.ResponseCallBack<CommentResponse[]>() {
                    @Override
                    public void onLoading() {
                    }

                    @Override
                    public void onSuccess(Request request, CommentResponse[] response) {
                        // Fills the unread list that unreadCommentData wraps.
                        for (CommentResponse comment : response) {
                            unreadCommentList.add(comment);
                        }
                        initUnreadGvAdapter();
                    }

                    @Override
                    public void onFailed(VolleyError error) {
                        // The server's error body is shown only when a response with data exists.
                        // A timeout or connection error has no networkResponse and shows nothing.
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            try {
                                // Decodes the error body as UTF-8, a charset every Java platform
                                // supports.
                                String errorValue = new String(error.networkResponse.data, "utf-8");
                                Toast.makeText(getContext(), "请求消息失败。" + errorValue, Toast.LENGTH_SHORT).show();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).build();
        baseVolley.doVolley();
    }

    private void getUnreadCountFromServer() {
        BaseVolley.Token token = currentUser.getToken();
        BaseVolley baseVolley = new BaseVolley.Builder<UnReadCountResponse>(this)
                .setUrl(m_sUnreadCountUrl)
                .setMethod(Request.Method.GET)
                .setRequestType(BaseVolley.RequestType.Gson)
                .setResponseType(BaseVolley.ResponseType.Gson)
                .setToken(token)
                .setResponseCls(UnReadCountResponse.class)
                .setResponseCallBack(new BaseVolley.ResponseCallBack<UnReadCountResponse>() {
                    @Override
                    public void onLoading() {
                    }

                    @Override
                    public void onSuccess(Request request, UnReadCountResponse response) {
                        // The count arrives as a string. For example, "3" shows the badge, while
                        // "0" or null leaves tipTv as laid out.
                        m_sUnreadCount = response.getCount();
                        if (m_sUnreadCount != null && !m_sUnreadCount.equals("0")) {
                            setUnreadCount();
                        }
                    }

                    @Override
                    public void onFailed(VolleyError error) {
                        error.printStackTrace();
                    }
                }).build();
        baseVolley.doVolley();
    }

    private void setUnreadCount() {
        // Passes the stored count and VISIBLE to the shared badge helper, with tipTv as the
        // target.
        Tool.setBadgeView(this, m_sUnreadCount, tipTv, View.VISIBLE);
    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Computed once when the listener is built. Twice the margin plus the image width equals
         * half the screen, for example 170 * 2 + 200 = 540, so it is the distance between the two
         * tab positions.
         */
        int one = titleLineImgOffset * 2 + titleLineImgW;// 页卡1 -> 页卡2
        // 偏移量

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int select) {
            // Only pages 0 and 1 exist, and case 2 changes no colors.
            switch (select) {
                case 0:
                    evaluateAllTv.setTextColor(Color.parseColor(selectedColor));
                    evaluateUnreadTv.setTextColor(Color.parseColor(defaultColor));
                    break;
                case 1:
                    evaluateUnreadTv.setTextColor(Color.parseColor(selectedColor));
                    evaluateAllTv.setTextColor(Color.parseColor(defaultColor));
                    break;
                case 2:
                    break;
            }

            // Slides from the old tab's x to the new one's. With the example numbers, going from
            // page 0 to page 1 animates from 0 to 540, and going back animates from 540 to 0.
            Animation animation = new TranslateAnimation(one * currIndex, one * select, 0, 0);

            // Updated after the animation is built, because the start position reads the old
            // index.
            currIndex = select;
            // Keeps the underline at its end position after the animation finishes instead of
            // letting it return to its matrix position.
            animation.setFillAfter(true);
            animation.setDuration(300);
            titleLineImg.startAnimation(animation);

        }

    }

    /**
     * 标题头点击监听
     */
    public class MyOnClickListener implements View.OnClickListener {

        /**
         * Page index this tab selects, fixed at construction.
         */
        private int index = 0;

        public MyOnClickListener(int position) {
            index = position;
        }

        @Override
        public void onClick(View v) {
            // Changing the page fires onPageSelected, which recolors the tabs and moves the
            // underline. Tapping the tab of the page already shown changes nothing.
            evalViewpager.setCurrentItem(index);
            switch (index) {
                case 0:
                    break;
                case 1:
                    break;
            }

        }

    }
}
