/*
 * Collects PDF files by walking folder trees depth-first from fixed roots under external storage,
 * chosen by a source code. Every root adds to one list, which is returned to the caller.
 */
package app.pdf.util;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the PDF files received through WeChat, through QQ, or anywhere on the storage.
 */
public class FileScanner {

    /**
     * Any value other than WX_SOURCE and QQ_SOURCE falls through to a scan of the whole storage
     * root.
     */
    public static final int WX_SOURCE = 0;
    public static final int QQ_SOURCE = 1;
    public static final int OTHER_SOURCE = 2;

    public static List<File> listFiles(int source) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        List<File> files = new ArrayList<>();
        if (source == WX_SOURCE) {
            // Each app source scans two locations, one under Android/data and one at the storage
            // root; a missing folder adds nothing.
            collectFiles(root + "/Android/data/com.tencent.mm/MicroMsg/Download", files);
            collectFiles(root + "/tencent/MicroMsg/Download", files);
        } else if (source == QQ_SOURCE) {
            collectFiles(root + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv", files);
            collectFiles(root + "/tencent/QQfile_recv", files);
        } else {
            collectFiles(root, files);
        }
        return files;
    }

    /**
     * Adds every PDF under path, searching sub-folders too.
     */
    public static void collectFiles(String path, List<File> list) {
        File[] files = new File(path).listFiles();
        // listFiles gives null for a path that is missing, isn't a folder or can't be read, which
        // ends that branch without error.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectFiles(file.getPath(), list);
            } else if (FileUtils.isPdf(file)) {
                list.add(file);
            }
        }
    }
}
