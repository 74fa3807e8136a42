/*
 * Crops a loaded map bitmap for Picasso so its aspect ratio matches the map view. It keeps the
 * full source height and trims equal widths from the left and right. The source bitmap is always
 * recycled, and null is returned if drawing fails.
 */
package com.dorravel.smartcaddie.view.yardage.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.squareup.picasso.Transformation;

public class MapCropTransformation implements Transformation {

    int mapViewWidth;
    int mapViewHeight;

    public MapCropTransformation(Rect viewSize) {
        this.mapViewWidth = viewSize.width();
        this.mapViewHeight = viewSize.height();
    }

    @Override
    public Bitmap transform(Bitmap source) {

        // Example: a 1080x1920 view and a 2000x3000 source give scale 0.64 and an output of
        // 1687x3000 source pixels. scaleX is 156.25, so drawing at -156.25 keeps the horizontal
        // center.
        float scale = (float)mapViewHeight / (float)source.getHeight();
        float scaleWidth = mapViewWidth / scale;
        float scaleHeight = mapViewHeight / scale;

        int width = source.getWidth();

        float scaleX = ((float)width - scaleWidth) * 0.5f;

        Bitmap output;
        try {
            output = Bitmap.createBitmap((int)scaleWidth, (int)scaleHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(output);
            canvas.drawBitmap(source, -scaleX, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            source.recycle();
        }

        return output;
    }

    @Override
    public String key() {
        // The view size is part of the key, so Picasso caches a separate result for each view
        // size.
        return this.getClass().getName() + "_" + mapViewWidth + "x" + mapViewHeight;
    }
}
