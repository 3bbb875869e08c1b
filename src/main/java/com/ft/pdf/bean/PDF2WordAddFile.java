/*
 * Holds the fields of the JSON sample below: code, msg, convertid, nt and filemd5, plus a downurl
 * string, each with a plain getter and setter.
 */
package com.ft.pdf.bean;

public class PDF2WordAddFile {

    /**
     * "code":0,

     "msg":"",

     "convertid":38009,

     "nt":"3_8e7d0a855b1e9395e08d7e50894d1c3b_1",

     "filemd5":"30333134653731352d333037662d443536382d653835612d3738323763303938353036612e646f6378"

     */

    private int code;

    /**
     * code and convertid are ints, so a value that is never set reads as 0, which is also the
     * sample's code.
     */
    private String msg;

    private int convertid;

    private String nt;

    /**
     * downurl does not appear in the sample above, so it stays null unless something sets it.
     */
    private String downurl;

    private String filemd5;


    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getConvertid() {
        return convertid;
    }

    public String getNt() {
        return nt;
    }

    public String getDownurl() {
        return downurl;
    }

    public String getFilemd5() {
        return filemd5;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setConvertid(int convertid) {
        this.convertid = convertid;
    }

    public void setNt(String nt) {
        this.nt = nt;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setFilemd5(String filemd5) {
        this.filemd5 = filemd5;
    }
}
