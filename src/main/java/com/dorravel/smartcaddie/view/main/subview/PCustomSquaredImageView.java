package com.dorravel.smartcaddie.view.main.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class PCustomSquaredImageView extends ImageView  {

    public PCustomSquaredImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PCustomSquaredImageView(Context context) {
        super(context);
    }

    public PCustomSquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
    * @brief 높이를 계산해 레이아웃에 적용한다.
    * <p>
    * 
    * @param srcHeight Source Height
    * @param setWidth  Target Width
    */
    public void setBackGraoundSize(int srcHeight, int setWidth, ImageView.ScaleType mScaleType) {
        ViewGroup.LayoutParams layout = getLayoutParams();
        
        // With both maxima 0, getResizedDimension returns setWidth unchanged, so the height
        // becomes setWidth and srcHeight and mScaleType are not used.
        int measuredHeight = getResizedDimension(0, 0, setWidth, srcHeight, mScaleType);
        
        // Only reapplies layout params when the height changes, which avoids an extra layout pass.
        if (layout.height != measuredHeight) {
            layout.height = measuredHeight;
            setLayoutParams(layout);
        }
    }
    
    public void setBackGraoundSize(int setWidth, int setHeight) {
        ViewGroup.LayoutParams layout = getLayoutParams();
        layout.width = setWidth;
        layout.height = setHeight;     
        setLayoutParams(layout);
    }
    
    /**
    * @brief 높이를 계산해 레이아웃 높이에 넣는다. (레이아웃은 다시 적용하지 않음)
    * <p>
    * 
    * @param setWidth     Target Width
    */
    public void setBackGraoundSize(int setWidth, ImageView.ScaleType mScaleType) {
    	// maxSecondary equals actualSecondary, so the ratio is 1 and, unless FIT_XY, the result is
    	// always 300 whatever setWidth is. FIT_XY returns setWidth.
    	int aspectHeigth = 300;
        int measuredHeight = getResizedDimension(0, aspectHeigth, setWidth, aspectHeigth, mScaleType);
        ViewGroup.LayoutParams layout = getLayoutParams();
        // Only the params object is changed; the new height takes effect at the next layout
        // request.
        layout.height = measuredHeight;
    }

    /**
     * Fits a length (primary) to given maxima while keeping the aspect ratio of the actual size; a
     * max of 0 means no limit on that side.
     */
    private static int getResizedDimension(int maxPrimary, int maxSecondary, int actualPrimary, int actualSecondary, ScaleType scaleType) {

        // If no dimensions were specified, then we can't resize anything.
        if (maxPrimary == 0 && maxSecondary == 0) {
            return actualPrimary;
        }

        if (scaleType == ScaleType.FIT_XY) {
            if (maxPrimary == 0) {
                return actualPrimary;
            }
            return maxPrimary;
        }

        // If only the max Primary or Secondary dimension was specified then we
        // can
        // maintain aspect ratio by providing the Secondary coordinate based on
        // the
        // Primary one, or visa-versa.
        if (maxPrimary == 0) {
            double ratio = (double) maxSecondary / (double) actualSecondary;
            return (int) (actualPrimary * ratio);
        }
        else if (maxSecondary == 0) {
            return maxPrimary;
        }

        // Example: actual 200x100 gives ratio 0.5; with max 400x300, 400*0.5=200 fits under 300,
        // so 400 is kept, but CENTER_CROP grows it to 300/0.5=600.
        double ratio = (double) actualSecondary / (double) actualPrimary;
        int resized = maxPrimary;

        if (scaleType == ScaleType.CENTER_CROP) {
            if ((resized * ratio) < maxSecondary) {
                resized = (int) (maxSecondary / ratio);
            }
            return resized;
        }

        if ((resized * ratio) > maxSecondary) {
            resized = (int) (maxSecondary / ratio);
        }

        return resized;
    }
}
