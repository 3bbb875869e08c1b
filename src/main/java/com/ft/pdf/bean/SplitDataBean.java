/*
 * Pairs a bitmap with a chosen flag; the constructor stores the given reference and sets the flag
 * to false, which the initializer already does.
 */
package com.ft.pdf.bean;

import android.graphics.Bitmap;

public class SplitDataBean  {

    private Bitmap bitmap;
    private boolean isChosen=false;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isChosen() {
        return isChosen;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setChosen(boolean chosen) {
        isChosen = chosen;
    }

    public SplitDataBean(Bitmap bitmap) {
        this.bitmap=bitmap;
        isChosen = false;
    }
}
