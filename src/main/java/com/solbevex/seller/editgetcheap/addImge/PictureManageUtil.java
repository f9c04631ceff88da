/*
 * Turns an image file's EXIF orientation into a rotation angle and applies such an angle to a
 * Bitmap; ViewPagerDeleteActivity chains the two to show photos upright.
 */
package com.solbevex.seller.editgetcheap.addImge;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

/**
 * Description:图片旋转工具
 */
public class PictureManageUtil {

    /**
     * 读取图片文件 EXIF 中的方向，返回需要旋转的角度；读不到时为 0
     */
    public static int getCameraPhotoOrientation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Flip and transpose orientations, and a missing tag, fall through to 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 按角度旋转图片；图片为空或角度为 0 时原样返回
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Multiples of 360, including -360 and 720, skip the copy just as 0 does.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Returns a new filtered bitmap and leaves the input bitmap as it is.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
