/*
 * Hands out one lazily created shared instance with two helpers that start property animations on
 * a view. One runs a back-and-forth translation that repeats forever. The other moves the view
 * once while fading it to transparent. Neither helper keeps a reference to the animators it
 * starts.
 */
package com.zaldetec.mdcclient.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class ImageShowUtils {

    private boolean isClick;
    private static ImageShowUtils imageShow;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static ImageShowUtils getImageShow(){
        if(imageShow == null){
            imageShow = new ImageShowUtils();
        }
        return imageShow;
    }

    public void doRepeatAnim(View view,int checked,float[] x){
        ObjectAnimator transX;
        // A checked value of 1 selects the X axis; any other value selects Y. The array x holds
        // the keyframes, so {0, 20} moves the view from 0 to 20 over 1500 ms, then back, forever.
        if(checked == 1) {
            transX = ObjectAnimator.ofFloat(view, "translationX", x);
        }else {
            transX = ObjectAnimator.ofFloat(view, "translationY", x);
        }
        transX.setRepeatMode(ValueAnimator.REVERSE);
        transX.setRepeatCount(ValueAnimator.INFINITE);
        transX.setDuration(1500);
        transX.start();
    }

    public void doSetAnim(View view,float x,float y,long duration){
        // x and y are end values only, so each translation starts from the view's current
        // translation.
        ObjectAnimator transX = ObjectAnimator.ofFloat(view, "translationX", x);
        ObjectAnimator transY = ObjectAnimator.ofFloat(view, "translationY", y);
        // Alpha runs from 1 to 0, so the view ends fully transparent while it keeps its layout
        // space.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1,0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(transX,transY,alpha);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
