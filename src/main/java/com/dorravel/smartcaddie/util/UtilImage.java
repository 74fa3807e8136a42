/*
 * Reads image files into memory at a capped size and optional rotation, and writes drawables or
 * bitmaps to disk. bitmapReadFromFile drives the read path: getBitmapSizeWithoutAllocateMemoty
 * reads the pixel bounds, a power-of-two sample size shrinks the decode, getImageSizeWithMaxValue
 * computes the exact target box, and resizeWithRotateBitmap scales and rotates to it.
 * getMaxTextureSize is separate: it caches the GL texture limit in SharedPreferences so later
 * calls skip the GL query.
 */
package com.dorravel.smartcaddie.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.opengl.GLES10;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UtilImage
{
	
	/**
	 * 디바이스에서 한장의 이미지가 최대 용량 기준으로 이미지가 정상 처리되는 최대 사이즈
	 * @param context
	 * @return
	 */
	public static int getMaxTextureSize(Context context)
	{
		SharedPreferences pref =  context.getSharedPreferences("UTIL_IMAGE_MAX_TEXTURE_SIZE", Context.MODE_PRIVATE);
		int gl_max_texture_size = pref.getInt("UTIL_IMAGE_MAX_TEXTURE_SIZE", 0);
		// A stored 0 means nothing is cached yet. A GL query that also returns 0 falls back to
		// 2048 without saving it, so the query is tried again on the next call.
		if(gl_max_texture_size == 0)
		{
			int[] maxTextureSize = new int[1];
			GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
			gl_max_texture_size = maxTextureSize[0];
			if(gl_max_texture_size == 0)
				gl_max_texture_size = 2048;
			else
			{
				SharedPreferences.Editor editor = pref.edit();
				editor.putInt("UTIL_IMAGE_MAX_TEXTURE_SIZE", gl_max_texture_size);
				editor.commit();
			}
		}
		return gl_max_texture_size;
	}
	
	/**
	 * 
	 * 실제 비트맵을 읽어 최대 용량을 셋팅해 비율에 맞게 비트맵을 신규 생성 합니다.
	 * 
	 * @param imagePath
	 * @param size
	 * @return
	 */
	public static Bitmap bitmapReadFromFile(String imagePath, int size , int rotate)
	{
		Bitmap source = null;
		Bitmap bitmap = null;	
		try 
		{
			// Only the bounds are decoded here, so the full-size pixels are never allocated just
			// to learn the dimensions.
			Rect bitmapSize = UtilImage.getBitmapSizeWithoutAllocateMemoty(imagePath);
			int divide = 1;
			// The longer side sets the divisor. A size of 0 throws ArithmeticException, which the
			// empty catch turns into a null return.
			if(bitmapSize.width() > bitmapSize.height())
				divide = bitmapSize.width() / size;
			else
				divide = bitmapSize.height() / size;
				
            int samplSize = 0;
            // These two steps find the largest power of two that is no greater than divide. For
            // divide 4 the loop stops at 3 and the decrement leaves 2, giving inSampleSize 4. For
            // divide 1 it ends at 0, so the file is decoded at full size.
            while(Math.pow(2, samplSize) <= divide) {
                samplSize++;
            }
		
            if (samplSize > 0) {
                samplSize--;
            }
	        
        	if(samplSize > 0)
        	{
        		final BitmapFactory.Options options = new BitmapFactory.Options();
        		options.inJustDecodeBounds = false;

                options.inSampleSize = (int) Math.pow(2, samplSize);

                source = BitmapFactory.decodeFile(imagePath, options);
        	}
	        else
	        	source = BitmapFactory.decodeFile(imagePath);
	        
	        // The target box comes from the original bounds, not the sampled ones. For a 4000x3000
	        // file and size 1000 it is 1000x750, and the bitmap decoded with sample size 4 is
	        // already 1000x750, so the final scale is 1.
	        Rect resizeSize = UtilImage.getImageSizeWithMaxValue(bitmapSize.width(), bitmapSize.height(), size);
        	bitmap = resizeWithRotateBitmap(source, resizeSize.width(), resizeSize.height(), rotate);
		} 
		catch (Exception e) 
		{
			
		}
		finally
		{
			try
			{
				// The decoded source is recycled unless createBitmap handed it back as the result
				// itself, so the returned bitmap is never recycled here.
				if(source != null && source.equals(bitmap) == false)
					source.recycle();
			}
			catch (Exception e)
			{
			}
		}

		return bitmap;
	}
	
	/**
	 * 
	 * 이미지가 사이즈를 지정된 사이즈에 맞게 변경해서 전달해 줌
	 * 
	 * @param width
	 * @param height
	 * @param maxValue
	 * @return
	 */
	public static Rect getImageSizeWithMaxValue(int width, int height, int maxValue)
	{
		Rect rect = null;
		int x = 0, y = 0;
		float ratio = 0;
		
		// Only the longer side is capped at maxValue, and the other side is scaled by the same
		// ratio with truncation. For 3000x4000 and max 1000: ratio 0.25, y 1000, x 750. A square
		// image takes the height branch. Images that already fit are returned unchanged.
		if(width > height)
		{
			if(maxValue < width)
			{
				ratio = (float)maxValue / (float)width; 
				x = maxValue;
				y = (int) (height * ratio);
			}
			else
			{
				x = width;
				y = height;
			}
		}
		else
		{
			if(maxValue < height)
			{
				ratio = (float)maxValue / (float)height; 
				y = maxValue;
				x = (int) (width * ratio);
			}
			else
			{
				x = width;
				y = height;
			}
		}
		rect = new Rect(0, 0, x, y);
		
		return rect;
	}
	
	/**
	 * 
	 * 이미지에 대한 정보만 표시해 줌
	 * 
	 * @param path
	 * @return Rect 일단 이미지에 대한 참조만 가져오기 때문에 여기서는 ratio 적용 못함
	 * @throws Exception
	 */
	public static Rect getBitmapSizeWithoutAllocateMemoty(String path) throws Exception
	{
		// Get the dimensions of the bitmap
		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and returns no
		// bitmap.
		bmOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bmOptions);
		Rect rect = new Rect(0, 0, bmOptions.outWidth, bmOptions.outHeight);
		return rect;
	}
	
	public static Bitmap resizeWithRotateBitmap(Bitmap bitmap, int width, int height, int rotate)
	{
		Bitmap resizedBitmap = null;

		int _width = bitmap.getWidth();
		int _height = bitmap.getHeight();
		float scale = 0f;
		float imgViewWidth;

		imgViewWidth = (float) _width;   
                 	
		Matrix matrix = new Matrix();
        // The per-axis factors map the source exactly onto width x height. For example, a
        // 2000x1000 source with a 500x250 target gets 0.25 on each axis.
        matrix.postScale((float)width / (float)_width, (float)height / (float)_height);

        if(rotate != 0)
        {
        	scale = imgViewWidth / 2;
        	// postRotate keeps the scale set above and adds the rotation about (width/2, width/2).
        	matrix.postRotate(rotate, scale, scale);
        }
        // The filter flag makes the scaled pixels bilinearly filtered instead of
        // nearest-neighbour.
        resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, _width, _height, matrix, true);
		return resizedBitmap;
	}
	
	public static Bitmap drawableToBitmap(Drawable drawable)
	{
		// The bitmap takes the drawable's minimum size. createBitmap rejects a width or height of
		// 0, so a drawable without an intrinsic minimum throws here.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getMinimumWidth(), drawable.getMinimumHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		drawable.draw(canvas);
		return bitmap;
	}
	
	public static void drawableWriteToFile(Drawable drawable, String fileName, Bitmap.CompressFormat format, int quality)
	{
		bitmapWriteToFile(drawableToBitmap(drawable), fileName, format, quality);
	}
	
	public static void bitmapWriteToFile(Bitmap bitmap, String fileName, Bitmap.CompressFormat format, int quality)
	{
		File targetFile = new File(fileName);
		FileOutputStream fos = null;
		
		try
		{
			// Any existing file at this path is overwritten. Failures are only printed, so callers
			// get no signal that the write failed.
			fos = new FileOutputStream(targetFile);
			bitmap.compress(format, quality, fos);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if(fos != null)
				{
					// Flush and close run in finally, so the stream is released even when compress
					// throws.
					fos.flush();
					fos.close();
				}
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}			
		}
		
	}
}
