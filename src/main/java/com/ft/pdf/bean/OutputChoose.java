/*
 * Pairs an output type code with a VIP flag; the one-argument constructor clears the flag and the
 * two-argument one sets it as given.
 */
package com.ft.pdf.bean;

public class OutputChoose {

    public final static int TYPE_TXT = 1;
    public final static int TYPE_IMAGE = 2;
    public final static int TYPE_EXCEL = 3;
    public final static int TYPE_PDF = 4; // 查看原pdf
    public final static int TYPE_TEXT = 5;


    // 0 word  1 txt 2 image 3 excel
    private int type;
    private boolean isVipFun;

    public int getType() {
        return type;
    }

    public boolean isVipFun() {
        return isVipFun;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVipFun(boolean vipFun) {
        isVipFun = vipFun;
    }

    public OutputChoose(int type) {
        this.type = type;
        isVipFun = false;
    }

    /**
     * TYPE_WORD is 0, so an int type that is never set still reads as word, the same as an
     * explicit TYPE_WORD.
     */
    public static final int TYPE_WORD = 0;

    public OutputChoose(int type, boolean vipFun) {
        this.type=type;
        this.isVipFun=vipFun;
    }

}
