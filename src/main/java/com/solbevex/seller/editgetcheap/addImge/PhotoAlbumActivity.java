/*
 * Lists every image in external MediaStore, newest first, as a grid of thumbnails with check
 * boxes, and tapping a cell toggles it in the checked list. loadPhotos fills photos once before
 * the adapter is created, and both the adapter and the click handler index into that same list.
 * The confirm button returns the checked items with RESULT_OK, in the order they were tapped.
 */
package com.solbevex.seller.editgetcheap.addImge;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.solbevex.seller.bean.AddImgItem;
import com.solbevex.seller.ui.R;

import java.util.ArrayList;

/**
 * Description:相册选图，可多选，确定后以 "fileNames" 返回选中的图片
 */
public class PhotoAlbumActivity extends Activity {

    private final ArrayList<AddImgItem> photos = new ArrayList<AddImgItem>();   // 相册中的全部图片
    /**
     * Holds the same objects as photos. Because AddImgItem keeps Object's identity equals,
     * contains and remove match only those objects.
     */
    private final ArrayList<AddImgItem> checked = new ArrayList<AddImgItem>();  // 已勾选的图片
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_album_act);
        loadPhotos();

        GridView gridView = (GridView) findViewById(R.id.photo_album_gv);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The row id is the MediaStore image id; onItemClick receives it as id but does
                // not use it.
                return photos.get(position).getPhotoID();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // A reused cell keeps its old bitmap and check state, so both are set again
                    // below on every bind.
                    convertView = getLayoutInflater().inflate(R.layout.photo_album_item, parent, false);
                }
                AddImgItem item = photos.get(position);
                // 缩略图可能为空（图片无缩略图），此时只显示底色
                ((ImageView) convertView.findViewById(R.id.photo_album_item_img)).setImageBitmap(
                        MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(),
                                item.getPhotoID(), MediaStore.Images.Thumbnails.MICRO_KIND, null));
                ((CheckBox) convertView.findViewById(R.id.photo_album_item_cb)).setChecked(checked.contains(item));
                return convertView;
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击切换勾选
                AddImgItem item = photos.get(position);
                // remove returns false when the item was not checked, so one tap adds it and the
                // next tap removes it.
                if (!checked.remove(item)) {
                    checked.add(item);
                }
                // Redraws the visible cells so their check boxes follow the list.
                adapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.photo_album_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // With nothing checked, an empty list is still returned with RESULT_OK.
                data.putParcelableArrayListExtra("fileNames", checked);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * 从 MediaStore 读出全部图片的 id 与路径，新的在前
     */
    private void loadPhotos() {
        // getLong(0) and getString(1) below rely on the projection order, id then path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves photos empty and the grid blank.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                photos.add(new AddImgItem(cursor.getLong(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
    }
}
