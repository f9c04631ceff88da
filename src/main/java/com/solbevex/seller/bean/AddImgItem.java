/*
 * Immutable pair of a MediaStore image id and a file path that travels in Intent extras as a
 * Parcelable. It does not override equals, so lists compare items by identity.
 */
package com.solbevex.seller.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:选中的一张图片（MediaStore 图片id 与文件路径）
 */
public class AddImgItem implements Parcelable {
    private long photoID;        // MediaStore.Images.Media._ID
    private String photoPath;    // 图片文件路径

    public AddImgItem(long photoID, String photoPath) {
        this.photoID = photoID;
        this.photoPath = photoPath;
    }

    public long getPhotoID() {
        return photoID;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, long then string, must match the read order in createFromParcel, or the
        // fields come back mixed up.
        dest.writeLong(photoID);
        dest.writeString(photoPath);
    }

    public static final Creator<AddImgItem> CREATOR = new Creator<AddImgItem>() {
        @Override
        public AddImgItem createFromParcel(Parcel source) {
            return new AddImgItem(source.readLong(), source.readString());
        }

        @Override
        public AddImgItem[] newArray(int size) {
            return new AddImgItem[size];
        }
    };
}
