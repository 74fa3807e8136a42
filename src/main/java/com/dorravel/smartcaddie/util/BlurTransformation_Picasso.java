/*
 * Picasso transformation that shrinks a loaded bitmap by an integer factor and blurs it with
 * RenderScript's ScriptIntrinsicBlur. If RenderScript fails, it falls back to the unblurred shrunk
 * copy. The radius and sampling fixed at construction also form the cache key.
 */
package com.dorravel.smartcaddie.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.squareup.picasso.Transformation;

public class BlurTransformation_Picasso implements Transformation {
    /**
     * Upper limit for the blur radius, and also the default radius.
     */
    private static int MAX_RADIUS = 25;
    /**
     * A sampling factor of 1 keeps the original size.
     */
    private static int DEFAULT_DOWN_SAMPLING = 1;

    private Context ctx;
    private int mRadius;
    private int mSampling;

    public BlurTransformation_Picasso(Context ctx) {
        this(ctx, MAX_RADIUS, DEFAULT_DOWN_SAMPLING);
    }

    public BlurTransformation_Picasso(Context ctx, int radius) {
        this(ctx, radius, DEFAULT_DOWN_SAMPLING);
    }

    public BlurTransformation_Picasso(Context ctx, int radius, int sampling) {
        // Keeps the application context, which RenderScript.create receives on each transform.
        this.ctx = ctx.getApplicationContext();
        // Clamps to 1..25, the range ScriptIntrinsicBlur accepts; 40 becomes 25 and 0 becomes 1.
        mRadius = Math.max(1, Math.min(radius, MAX_RADIUS)); // 1 ~ MAX_RADIUS
        mSampling = sampling;
    }

    private Bitmap getBlurBitmap(Context context, Bitmap sentBitmap, int radius) {
        // The blur result is copied back into the same bitmap, so the returned object is the
        // input, now blurred; the RenderScript context is destroyed in the finally block even when
        // a step throws.
        Bitmap bitmap = sentBitmap;
        RenderScript rs = null;

        try {
            rs = RenderScript.create(context);
            Allocation input = Allocation.createFromBitmap(
                    rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            Allocation output = Allocation.createTyped(rs, input.getType());
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setInput(input);
            script.setRadius(radius);
            script.forEach(output);
            output.copyTo(bitmap);

        } finally {
            if (rs != null) {
                rs.destroy();
            }
        }

        return bitmap;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // Integer division sets the output size: a 400×300 source with sampling 2 gives 200×150,
        // and the canvas scale of 0.5 draws the whole source into it with bitmap filtering.
        Bitmap inBitmap = Bitmap.createBitmap(source.getWidth() / mSampling, source.getHeight() / mSampling, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(inBitmap);
        canvas.scale(1 / (float) mSampling, 1 / (float) mSampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0, 0, paint);

        Bitmap bitmap = inBitmap;
        // An RSRuntimeException leaves bitmap pointing at the shrunk, unblurred copy.
        try {
            bitmap = getBlurBitmap(ctx, inBitmap, mRadius);
        } catch (RSRuntimeException e) {
            e.printStackTrace();
        }
        // Picasso expects the source to be recycled when a different bitmap is returned, which is
        // always the case here.
        source.recycle();

        return bitmap;
    }

    @Override
    public String key() {
        // Putting radius and sampling in the key makes Picasso cache each setting separately.
        return "BlurTransformation(radius=" + mRadius + ", sampling=" + mSampling + ")";
    }

}
