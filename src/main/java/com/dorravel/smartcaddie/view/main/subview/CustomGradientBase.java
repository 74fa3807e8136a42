/*
 * Accessor pair that ObjectAnimator drives by the property name gradientX.
 */
package com.dorravel.smartcaddie.view.main.subview;

public interface CustomGradientBase {
    public void setGradientX(float x);
    public float getGradientX();
}
