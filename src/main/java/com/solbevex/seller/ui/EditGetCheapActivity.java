/*
 * Lets a seller build a cheap-deal listing (product name, original and current price, quantity and
 * a set of photos) and post it to the server. Photos come back from PhotoAlbumActivity and
 * ViewPagerDeleteActivity through onActivityResult, which keeps two parallel lists in step.
 * microBmList holds the grid thumbnails plus a trailing add-photo tile, and photoList holds the
 * chosen photo records at the same indexes. onMyClick adjusts the quantity or, for the push
 * button, calls pushGetCheapToServer, which reads the fields, rotates and encodes each chosen
 * photo and sends one POST. A successful reply closes the screen.
 */
package com.solbevex.seller.ui;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.solbevex.seller.adapter.AddImageGridAdapter;
import com.solbevex.seller.bean.AddImgItem;
import com.solbevex.seller.bean.ImagesAttr;
import com.solbevex.seller.bean.User;
import com.solbevex.seller.editgetcheap.addImge.PhotoAlbumActivity;
import com.solbevex.seller.editgetcheap.addImge.PictureManageUtil;
import com.solbevex.seller.editgetcheap.addImge.ViewPagerDeleteActivity;
import com.solbevex.seller.server.request.bean.EditGetCheapData;
import com.solbevex.seller.server.response.bean.EditGetCheapResponse;
import com.zennoren.framework.commonUtils.urlUtils.ImageBaseTools;
import com.zennoren.framework.volleyFramework.BaseVolley;
import com.zennoren.tuolsframework.absActivity.SubActivity;
import com.zennoren.tuolsframework.commonUtils.basicUtils.UserFileDeal;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Description:编辑上传捡便宜
 */
public class EditGetCheapActivity extends SubActivity {

    // 提交编辑好了的捡便宜
    private static final String m_sEditGetCheapUrl = "https://203.0.113.10/api/v1/jianpianyi_for_businessman.json";
    /**
     * Loaded from storage in onCreate; its token authorizes the upload request.
     */
    User currentUser;

    /**
     * Created once in onCreate and refilled on every push, so a repeated push overwrites the
     * earlier values.
     */
    EditGetCheapData editGetCheapData; // 提交结构数据

    @InjectView(R.id.edit_getcheap_sub_btn)
    ImageButton subBtn;          //数量减
    @InjectView(R.id.edit_getcheap_add_btn)
    ImageButton addBtn;          //数量加
    @InjectView(R.id.edit_getcheap_push_btn)
    Button pushBtn;                 //提交按钮

    @InjectView(R.id.edit_getcheap_oldprice_edit)
    EditText oldPriceEditText;        // 原价输入
    @InjectView(R.id.edit_getcheap_newprice_edit)
    EditText priceEditText;           // 现价输入
    @InjectView(R.id.edit_getcheap_num_edit)
    EditText numEdit;                   // 产品数量
    @InjectView(R.id.edit_getcheap_product_edit)
    EditText productNameEditText;       // 商品名
    @InjectView(R.id.edit_getcheap_img_gv)
    GridView showImgGv;
    /**
     * The add-photo tile is removed and re-added by reference on each pick, so it stays at the end
     * of the thumbnail list.
     */
    private Bitmap addNewPicImg;
    private AddImageGridAdapter imgAdapter;


    /**
     * Holds the last count parsed or set by the plus and minus buttons; onMyClick resyncs it from
     * the text field before changing it.
     */
    private int m_nEditNum = 0;                      //商品数量


    /**
     * Shared with imgAdapter, so changes show after notifyDataSetChanged. Its size is
     * photoList.size() plus one for the add tile; for example, two photos give three entries.
     */
    private ArrayList<Bitmap> microBmList = new ArrayList<Bitmap>(); // 用于存储添加的图片
    private ArrayList<AddImgItem> photoList = new ArrayList<AddImgItem>();//传递添加文件地址

    // 收到消息 1 时刷新图片列表
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    imgAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUser = UserFileDeal.getUser(this.getContext());
        editGetCheapData = new EditGetCheapData();
        // 主要针对上传图片设置controller
        addNewPicImg = BitmapFactory.decodeResource(getResources(), R.drawable.add_img);
        // The grid starts with only the add tile, which sits at position photoList.size(), here 0.
        microBmList.add(addNewPicImg);

        imgAdapter = new AddImageGridAdapter(this, microBmList);
        showImgGv.setAdapter(imgAdapter);

        // 添加监听
        showImgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                //加号位置点击响应
                if (position == photoList.size()) {
                    doPickPhotoFromGallery();

                }else {
                    // 查看大图，可删除已选图片
                    Intent intent = new Intent(EditGetCheapActivity.this, ViewPagerDeleteActivity.class);
                    // The viewer receives the full photo list and the tapped index, and its chosen
                    // deletions are read back under PIC_VIEW_CODE as "deleteIndexs".
                    intent.putParcelableArrayListExtra("files", photoList);
                    intent.putExtra("currentIndex", position);
                    startActivityForResult(intent, PIC_VIEW_CODE);
                }
            }
        });

        // Registers the plus, minus and push buttons through the base class's addClickListener.
        initListener();

    }

    /**
     * Shows a spinner that a delayed runnable dismisses after about one second, not when the album
     * returns. Then starts PhotoAlbumActivity under PHOTO_PICKED_WITH_DATA; if no activity can
     * handle the intent, a toast appears instead.
     */
    protected void doPickPhotoFromGallery() {
        try{
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("数据加载中...");
            dialog.setIndeterminate(false);
            dialog.show();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dialog.dismiss();
                }
            }, 1000);
            //跳转添加图片功能界面
            Intent intent = new Intent(EditGetCheapActivity.this, PhotoAlbumActivity.class);
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (ActivityNotFoundException e) {

            Toast.makeText(EditGetCheapActivity.this, "图库中找不到照片",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * These request codes let onActivityResult tell the album reply (3021) from the large-image
     * viewer reply (2016).
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    private final int PIC_VIEW_CODE = 2016;//查看大图片功能返回到Activity的本地代码号
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than RESULT_OK, such as backing out, leaves both lists unchanged.
        if(resultCode !=  RESULT_OK){
            return;
        }
        switch (requestCode){
            case PIC_VIEW_CODE:
                // 只需改变界面即可
                ArrayList<Integer> deleteIndex = data.getIntegerArrayListExtra("deleteIndexs");
                // Indexes are removed from the last entry backwards, so that with indexes in
                // ascending order each removal leaves the earlier ones valid; for example, [0, 2]
                // removes 2 and then 0. The same index is removed from both lists to keep
                // thumbnails and records aligned.
                if(deleteIndex.size() > 0) {
                    /**从数组的后面删除*/
                    for(int i = deleteIndex.size()-1;i >= 0;i--){
                        // The int cast selects remove(int index); passing the Integer would call
                        // remove(Object) and search for an equal element instead.
                        microBmList.remove((int)deleteIndex.get(i));

                        photoList.remove((int)deleteIndex.get(i));
                    }
                }
                imgAdapter.notifyDataSetChanged();
                break;
            case PHOTO_PICKED_WITH_DATA:

                final ArrayList<AddImgItem> tempFiles = new ArrayList<AddImgItem>();
                if(data != null){
                    tempFiles.clear();
                    tempFiles.addAll(data.<AddImgItem>getParcelableArrayListExtra("fileNames"));


                    Log.e("getcheap","被选中的照片"+tempFiles.toString());
                    //删除列表的加号位置
                    microBmList.remove(addNewPicImg);
                    // Each picked photo adds a micro thumbnail, rotated by the photo's stored
                    // orientation, to the grid list and its record to photoList, so both grow by
                    // the same count.
                    for (int i = 0; i < tempFiles.size(); i++) {
                        Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(),
                                tempFiles.get(i).getPhotoID(), MediaStore.Images.Thumbnails.MICRO_KIND, null);
                        int rotate = PictureManageUtil.getCameraPhotoOrientation(tempFiles.get(i).getPhotoPath());
                        bitmap = PictureManageUtil.rotateBitmap(bitmap, rotate);
                        microBmList.add(bitmap);//压缩后图片，用于gridview显示

                        photoList.add(tempFiles.get(i));//原始地址，用于查看大图的地址储存
                    }
                    //加号位置重新加回
                    microBmList.add(addNewPicImg);

                    // 请求gridview重画
                    imgAdapter.notifyDataSetChanged();
                }

                break;
        }
    }

    @Override
    public String setTitle() {
        return "编辑捡便宜";
    }

    @Override
    public int getMyLayoutResource() {
        return R.layout.edit_getcheap_act;
    }

    @Override
    public void onMyClick(View v) {
        // 以输入框中的数量为准（可能是手动输入的）
        String typedNum = numEdit.getText().toString();
        // At most nine digits are accepted, so parseInt cannot overflow (999999999 is below
        // Integer.MAX_VALUE). Empty, signed or non-digit text keeps the previous count.
        if (typedNum.matches("\\d{1,9}"))
            m_nEditNum = Integer.parseInt(typedNum);
        switch (v.getId()){
            case R.id.edit_getcheap_sub_btn:
                m_nEditNum--;
                // The minus button stops at zero, so pressing it at 0 shows 0 again.
                if(m_nEditNum < 0)
                    m_nEditNum = 0;
                numEdit.setText(String.valueOf(m_nEditNum));
                break;
            case R.id.edit_getcheap_num_edit:
                numEdit.setText(numEdit.getText());
                break;
            case R.id.edit_getcheap_add_btn:
                m_nEditNum++;
                numEdit.setText(String.valueOf(m_nEditNum));
                break;
            case R.id.edit_getcheap_push_btn:
                // 上传服务器
                pushGetCheapToServer();
                break;
        }
    }

    private void initListener(){
        addClickListener(addBtn);
        addClickListener(subBtn);
        addClickListener(pushBtn);
    }


    private void pushGetCheapToServer(){
        BaseVolley.Token token = currentUser.getToken();
        ArrayList<ImagesAttr> itemImageUrlList = new ArrayList<ImagesAttr>();

        String name = productNameEditText.getText().toString();
        String oldPrice = oldPriceEditText.getText().toString();
        String price = priceEditText.getText().toString();
        String amount = numEdit.getText().toString();


        editGetCheapData.setName(name);
        editGetCheapData.setOriginal_price(oldPrice);
        editGetCheapData.setPrice(price);
        editGetCheapData.setAmount(amount);

        // 进行图片的baseCode转化（上传选中的原图，按拍摄方向旋转）
        for (int i = 0; i < microBmList.size() - 1; ++i) {
            ImagesAttr imageAttr = new ImagesAttr();
            String path = photoList.get(i).getPhotoPath();
            Bitmap photo = PictureManageUtil.rotateBitmap(BitmapFactory.decodeFile(path), PictureManageUtil.getCameraPhotoOrientation(path));
            String imageUrl = ImageBaseTools.getImageUriCode(photo);
            imageAttr.setImage(imageUrl);
            itemImageUrlList.add(imageAttr);
        }
        editGetCheapData.setImages_attributes(itemImageUrlList);

        // Posts editGetCheapData serialized with Gson together with the user's token, and parses
        // the reply into EditGetCheapResponse.
        BaseVolley baseVolley = new BaseVolley.Builder<EditGetCheapResponse>(this).setUrl(m_sEditGetCheapUrl)
                .setMethod(Request.Method.POST).setRequestType(BaseVolley.RequestType.Gson).setResponseType(BaseVolley.ResponseType.Gson)
                .setRequest(editGetCheapData).setToken(token).setResponseCls(EditGetCheapResponse.class)
                .setResponseCallBack(new BaseVolley.ResponseCallBack<EditGetCheapResponse>() {
                    @Override
                    public void onSuccess(Request request, EditGetCheapResponse response) {
                        Toast.makeText(getContext(), "上传成功。", Toast.LENGTH_SHORT).show();
                        // The editor closes only on success; on failure the entered data stays for
                        // another try.
                        finish();
                    }

                    @Override
                    public void onFailed(VolleyError error) {
                        // When the server sent a body, it is decoded as UTF-8 and appended to the
                        // toast; otherwise the toast shows only the fixed message.
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            try {
                                String errorValue = new String(error.networkResponse.data, "utf-8");
                                Toast.makeText(getContext(), "请求消息失败。。" + errorValue, Toast.LENGTH_SHORT).show();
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
}
