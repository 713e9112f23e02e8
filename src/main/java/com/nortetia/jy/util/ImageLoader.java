/*
 * Holds the shared list and count of selected images, and decodes an image file subsampled so that
 * each side is about 1000 pixels or less.
 */
package com.nortetia.jy.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nortetia.jy.bean.ImageItem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageLoader {


    //已经选择的图片
    public static ArrayList<ImageItem> selectedImages = new ArrayList<>();
    //已经选择的图片数量
    public static int selectedCount;


    public static Bitmap decodeSampledBitmap(String pathName)
            throws IOException {

        BufferedInputStream in1 = new BufferedInputStream(new FileInputStream(new File(pathName)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in1, null, options);
        in1.close();


        int w = options.outWidth;
        int h = options.outHeight;


        // A first, bounds-only pass reads the image size without decoding pixels. The loop then
        // finds the smallest power-of-two shift that brings both sides to 1000 or less. For
        // example, 4000×3000 needs shift 2 (1000×750), so inSampleSize is 4.
        int sampleSize = 0;
        while (true) {
            if ((w >> sampleSize) <= 1000 && (h >> sampleSize) <= 1000) {
                break;
            }
            sampleSize++;
        }

        BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(pathName)));
        options.inSampleSize = (int) Math.pow(2.0D, sampleSize);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);

        return bitmap;
    }


}
