/*
 * dir() builds a folder under getExternalFilesDir(null), creates it with mkdirs() and returns its
 * path. Each public getter names one subfolder, so asking for a path also creates the folder.
 * mkdirs() does nothing when the folder exists, and its result is not checked. generateTaskName
 * joins a formatted time with a task-type label.
 */
package app.core.files.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.base.AppContext;

/**
 * Where results are saved, and the names saved tasks get. Folders live in the app's own external
 * files folder, so no storage permission is needed; each getter makes its folder.
 */
public class PathUtils {

    private static String dir(String name) {
        File dir = new File(AppContext.getContext().getExternalFilesDir(null), name);
        // Called on every getter, so a folder deleted in between is recreated.
        dir.mkdirs();
        return dir.getPath();
    }

    public static String getSaveDir() {
        return dir("PDF");
    }

    public static String getWordDir() {
        return dir("Word");
    }

    public static String getTxtDir() {
        return dir("Txt");
    }

    public static String getExcelDir() {
        return dir("Excel");
    }

    public static String getCropDir() {
        return dir("Crop");
    }

    public static String getImageDir() {
        return dir("Image");
    }

    /**
     * Makes the output folders before a conversion writes into them.
     */
    public static void prepare() {
        // Only the PDF and Image folders are made here; the others are made when their getter is
        // called.
        getSaveDir();
        getImageDir();
    }

    /**
     * Task types as the file list shows them: 1 photo to text ... 10 PDF text extraction.
     */
    public static String generateTaskName(long time, int taskType) {
        // Index 0 is an empty label, so type 0 gives only the time. A type below 0 or above 10
        // throws ArrayIndexOutOfBoundsException.
        String[] names = {"", "拍图识字", "表格识别", "PDF转图片", "图片转PDF", "PDF转Word", "拍照翻译", "PDF拆分", "PDF加密", "PDF合并", "PDF提取文字"};
        // The pattern gives year, month, day, hour and minute with Chinese unit characters,
        // followed directly by the type label.
        return new SimpleDateFormat("yyyy年MM月dd日HH点mm分", Locale.getDefault()).format(new Date(time)) + names[taskType];
    }
}
