/*
 * Binds comment records to rows of evaluate_gv_item: avatar, nickname, rating, text, time and up
 * to four comment images. Images load through Universal Image Loader, with their relative URLs
 * prefixed by a fixed host. Each bind first resets the avatar and the four image slots so a
 * recycled row never shows the previous comment's pictures. It fills the rest only when the
 * comment has a user, and otherwise blanks the text fields and click handler. Tapping the image
 * strip opens GetCheapImgClickActivity with the image URLs of that comment.
 */
package com.solbevex.seller.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevex.seller.app.MyApplication;
import com.solbevex.seller.server.response.bean.CommentResponse;
import com.solbevex.seller.ui.GetCheapImgClickActivity;
import com.solbevex.seller.ui.R;
import com.zennoren.tuolsframework.myAdapter.MyAdapater;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价列表的适配器，显示用户头像、评分、内容和评论图片。
 */
public class EvaluateInfoAdapter<T> extends MyAdapater {
    private Context context;
    private ArrayList<CommentResponse> commentData;
    /**
     * Display options come from the imgOptions field of a newly built MyApplication object and are
     * reused for every image load here.
     */
    private DisplayImageOptions imgOptions=new MyApplication().imgOptions;

    public EvaluateInfoAdapter(Context context,List<?> datas) {
        super(context,datas);
        this.context = context;
        // The cast requires an ArrayList; any other List type throws ClassCastException here.
        commentData= (ArrayList<CommentResponse>) datas;
    }

    @Override
    public int getLayoutID() {
        return R.layout.evaluate_gv_item;
    }

    @Override
    public void viewDeal(View convertView, ViewHolder holder, int position) {
        // Final copy of the position for the click listener, which reads commentData when tapped
        // rather than when bound.
        final int myPosition=position;
        if(holder instanceof ItemHolder){
            ItemHolder myHolder=(ItemHolder)holder;
            try {//防止用户或头像为null造成App崩溃
                String headUrl=null;
                // A null user, avatar or list element throws NullPointerException here, and the
                // catch below then loads a null URL into the avatar view.
                String url=commentData.get(position).getUser().getAvatar().getThumb_url();
                if(url!=null) {
                    // Only a non-null relative thumbnail path gets the host prefix; otherwise
                    // headUrl stays null.
                    headUrl = "http://203.0.113.10" + url;
                }
                ImageLoader.getInstance().displayImage(headUrl, myHolder.evalHeadImg,imgOptions);
            } catch (Exception e) {
                e.printStackTrace();
                ImageLoader.getInstance().displayImage(null, myHolder.evalHeadImg,imgOptions);//复用的行不留上一条评论的头像
            }
            for (ImageView img : new ImageView[]{myHolder.img1, myHolder.img2, myHolder.img3, myHolder.img4}) {//先清空四个图片位，复用的行不留上一条评论的图片
                ImageLoader.getInstance().displayImage(null, img,imgOptions);
            }
            // Rating, description and images are shown only when the comment has a user, even
            // though they are read from the comment itself.
            if(commentData.get(position).getUser()!=null) {
                myHolder.evalNameTv.setText(commentData.get(position).getUser().getNickname());
                myHolder.evalRatingBar.setRating(Float.valueOf(commentData.get(position).getRating()));
                myHolder.evalContentTv.setText(commentData.get(position).getDescription());
                myHolder.evalTimeTv.setText(commentData.get(position).getUser().getUpdate_at_formated());
                // Only indices 0 to 3 map to image views; with six images, entries 4 and 5 fall
                // through the switch and are not shown.
                for (int i = 0; i < commentData.get(position).getImages().size(); i++) {//显示评论图片程序
                    String url = commentData.get(position).getImages().get(i).getMedium_url();
                    // The prefixed string is built before the null check but is used only when url
                    // is non-null.
                    String commentUrl = "http://203.0.113.10" + url;
                    if (url != null) {
                        switch (i) {
                            case 0:
                                ImageLoader.getInstance().displayImage(commentUrl, myHolder.img1,imgOptions);
                                break;
                            case 1:
                                ImageLoader.getInstance().displayImage(commentUrl, myHolder.img2,imgOptions);
                                break;
                            case 2:
                                ImageLoader.getInstance().displayImage(commentUrl, myHolder.img3,imgOptions);
                                break;
                            case 3:
                                ImageLoader.getInstance().displayImage(commentUrl, myHolder.img4,imgOptions);
                                break;
                        }
                    }
                }

                // The tap handler passes the raw medium URLs of all the comment's images, without
                // the host prefix and including any beyond the fourth, under the extra key
                // imgurllist.
                myHolder.commentImgLyt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//点击评价图片跳转查看图片
                        ArrayList<String> imgUrlList = new ArrayList<String>();
                        for (int i = 0; i < commentData.get(myPosition).getImages().size(); i++) {//逐个遍历所有图片，收集图片地址
                            imgUrlList.add(commentData.get(myPosition).getImages().get(i).getMedium_url());
                        }
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("imgurllist",imgUrlList);
                        intent.setClass(context,GetCheapImgClickActivity.class);
                        context.startActivity(intent);
                    }
                });
            } else {//用户为null时清空复用的行里上一条评论的内容
                myHolder.evalNameTv.setText(null);
                myHolder.evalRatingBar.setRating(0);
                myHolder.evalContentTv.setText(null);
                myHolder.evalTimeTv.setText(null);
                // Clearing the listener stops a recycled row from opening the images of the
                // comment it showed before.
                myHolder.commentImgLyt.setOnClickListener(null);
            }

        }
    }

    public static class ItemHolder extends ViewHolder{//这里面的成员变量都是R.layout.evaluate_gv_item中的部件
        private ImageView evalHeadImg;
        private TextView evalNameTv,evalContentTv,evalTimeTv;
        private RatingBar evalRatingBar;
        private LinearLayout commentImgLyt;
        private ImageView img1;
        private ImageView img2;
        private ImageView img3;
        private ImageView img4;

        public ItemHolder(View view) {
            super(view);
            evalHeadImg = (ImageView) view.findViewById(R.id.eval_head_img);
            evalNameTv = (TextView) view.findViewById(R.id.eval_name_tv);
            evalRatingBar = (RatingBar) view.findViewById(R.id.eval_ratingBar);
            evalContentTv = (TextView) view.findViewById(R.id.eval_content_tv);
            evalTimeTv = (TextView) view.findViewById(R.id.eval_time_tv);
            commentImgLyt = (LinearLayout) view.findViewById(R.id.comment_img_lyt);
            img1 = (ImageView) view.findViewById(R.id.evaluate_img_1);
            img2 = (ImageView) view.findViewById(R.id.evaluate_img_2);
            img3 = (ImageView) view.findViewById(R.id.evaluate_img_3);
            img4 = (ImageView) view.findViewById(R.id.evaluate_img_4);
        }
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ItemHolder(view);
    }
}
