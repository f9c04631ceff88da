/*
 * Adapter for a history list. Each row shows an HTML-styled line with the name, the price in red
 * and the original price struck through, plus the remaining amount, a nested grid of the item's
 * images and a push button. Pushing removes the row from historyData at once and resends the
 * item's id by POST. On success the returned item is appended to GetCheapDataMgr's data and the
 * top grid gets a fresh GetCheapInfoTopAdapter. On failure the item is put back near its old
 * position.
 */
package com.solbevex.seller.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.solbevex.seller.bean.User;
import com.solbevex.seller.data.GetCheapDataMgr;
import com.solbevex.seller.server.request.bean.ResendGetCheapData;
import com.solbevex.seller.server.response.bean.GetCheapResponse;
import com.solbevex.seller.server.response.bean.Image;
import com.solbevex.seller.ui.GetCheapImgClickActivity;
import com.solbevex.seller.ui.R;
import com.solbevex.seller.util.MyHtmlTagHandler;
import com.zennoren.framework.volleyFramework.BaseVolley;
import com.zennoren.tuolsframework.myAdapter.MyAdapater;

import java.util.ArrayList;
import java.util.List;

public class GetCheapInfoBottomAdapter<T> extends MyAdapater {
    /**
     * Top grid that receives a new GetCheapInfoTopAdapter after a successful resend.
     */
    private GridView getcheapTopGv;
    private User currentUser;
    private List<GetCheapResponse> historyData;
    private Context context;
    private String m_sResendUrl = "https://203.0.113.10/api/v1/jianpianyi_for_businessman/resend.json";

    /**
     * Receives any tags that Html.fromHtml does not handle itself when the row text is rendered.
     */
    private MyHtmlTagHandler myHtmlTagHandler = new MyHtmlTagHandler();//自定义处理文本html标签

    public GetCheapInfoBottomAdapter(Context context, List<?> datas, User user, GridView gv) {
        super(context,datas);
        this.context=context;
        // This is the same list object that the button handler removes from and the failure
        // callback inserts into.
        historyData = (List<GetCheapResponse>) datas;
        this.currentUser = user;
        getcheapTopGv = gv;
    }

    @Override
    public int getLayoutID() {
        return R.layout.getcheap_bottom_item;
    }

    @Override
    public void viewDeal(View convertView, ViewHolder holder, int position) {
        final int myPosition=position;
        if(holder instanceof ItemHolder){
            ItemHolder myHolder= (ItemHolder) holder;
            // Example: name Tea, price 9 and original price 12 give <p>Tea<font
            // color='red'>&nbsp;9元&nbsp;</font><strike>12元</strike></p>.
            String html="<p>"+historyData.get(position).getName()+"<font color='red'>&nbsp;"+historyData.get(position).getPrice()+"元&nbsp;</font>"+"<strike>"+historyData.get(position).getOriginal_price()+"元</strike></p>";
            myHolder.bottomContentTv.setText(Html.fromHtml(html,null,myHtmlTagHandler));//设置显示的样式
            myHolder.bottomSurplusTv.setText("剩余"+historyData.get(position).getAmount()+"件");
            // A new image adapter is created on every bind, so the nested grid always reflects
            // this row's current image list.
            myHolder.getCheapHistoryImgGv.setAdapter(new GetCheapImgAdapter<Image>(context, historyData.get(position).getImages()));
            myHolder.getCheapHistoryImgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {//点击历史详情的小图，跳转到查看大图界面
                    ArrayList<String> imgUrlList=new ArrayList<String>();
                    for(int j=0;j<historyData.get(myPosition).getImages().size();j++) {//逐个遍历所有图片，收集图片地址
                        if(historyData.get(myPosition).getImages().get(j)!=null) {//跳过为null的图片
                            imgUrlList.add(historyData.get(myPosition).getImages().get(j).getMedium_url());
                        }
                    }
                    Intent intent=new Intent();
                    intent.putStringArrayListExtra("imgurllist",imgUrlList);
                    intent.setClass(context, GetCheapImgClickActivity.class);
                    context.startActivity(intent);
                }
            });
            myHolder.pushBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//历史详情底端的推送按钮，点击重新推送到服务器，并从历史列表移除，推送失败时放回
                    // The item is handed to pushDataToServer before it is removed, so the failure
                    // callback still holds both the item and its index.
                    String id = historyData.get(myPosition).getId();
                    pushDataToServer(id, myPosition, historyData.get(myPosition));
                    // Removal by index uses the position captured at bind time;
                    // notifyDataSetChanged then redraws the list without the row.
                    historyData.remove(myPosition);
                    notifyDataSetChanged();
                }
            });
        }
    }

    private void pushDataToServer(String id, final int position, final GetCheapResponse removed) {
        // The current user's token is attached to the resend request.
        final BaseVolley.Token token = currentUser.getToken();
        ResendGetCheapData resendData = new ResendGetCheapData();
        resendData.setJianpianyi_id(id);
        // POSTs a Gson-serialized ResendGetCheapData carrying only the id, and parses the reply
        // into a GetCheapResponse.
        BaseVolley getCheapPushVolley = new BaseVolley
                .Builder<ResendGetCheapData>(context)
                .setUrl(m_sResendUrl)
                .setMethod(Request.Method.POST)
                .setRequest(resendData)
                .setRequestType(BaseVolley.RequestType.Gson)
                .setResponseType(BaseVolley.ResponseType.Gson)
                .setToken(token)
                .setResponseCls(GetCheapResponse.class)
                .setResponseCallBack(new BaseVolley.ResponseCallBack<GetCheapResponse>() {
                    @Override
                    public void onSuccess(Request request, GetCheapResponse getcheapResponse) {
                        // The returned item is appended to the list from
                        // GetCheapDataMgr.getAllData, and that list backs the new top adapter.
                        List<GetCheapResponse> listData = GetCheapDataMgr.getAllData();
                        listData.add(getcheapResponse);//如果推送成功，本地数据也要更新并刷新内容
                        getcheapTopGv.setAdapter(new GetCheapInfoTopAdapter(context, listData));
                        Toast.makeText(getContext(), "推送消息成功。", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed(VolleyError error) {
                        // List.add rejects an index beyond size, so the position is clamped. For
                        // example, an item removed at 5 with only 3 items left goes back at index
                        // 3, the end.
                        historyData.add(Math.min(position, historyData.size()), removed);//推送失败，放回历史列表
                        notifyDataSetChanged();
                        Toast.makeText(getContext(), "请求消息失败。", Toast.LENGTH_SHORT).show();
                        error.printStackTrace();
                    }

                    @Override
                    public void onLoading() {

                    }
                })
                .build();
        // Starts the request built above; the outcome arrives through the callbacks.
        getCheapPushVolley.doVolley();
    }

    public static class ItemHolder extends ViewHolder{//这里面的成员变量都是R.layout.getcheap_bottom_item中的部件
        private TextView bottomContentTv,bottomSurplusTv;
        private GridView getCheapHistoryImgGv;
        private Button pushBtn;

        public ItemHolder(View view) {
            super(view);
            bottomContentTv = (TextView) view.findViewById(R.id.getcheap_bottom_content_tv);
            bottomSurplusTv = (TextView) view.findViewById(R.id.getcheap_bottom_surplus_tv);
            getCheapHistoryImgGv = (GridView) view.findViewById(R.id.getcheap_bottom_img_gv);
            pushBtn = (Button) view.findViewById(R.id.getcheap_bottom_push_btn);
        }
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ItemHolder(view);
    }
}
