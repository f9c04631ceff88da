/*
 * Builds a data URI string for a Bitmap: the text from Base64.encode behind an image/jpg base64
 * prefix.
 */
package com.zennoren.framework.commonUtils.urlUtils;

import android.graphics.Bitmap;

public class ImageBaseTools {

    public static String getImageUriCode(Bitmap bitmap){

        String imageCode = Base64.encode(bitmap);

         return "data:image/jpg;base64,"+imageCode;
    }


}
