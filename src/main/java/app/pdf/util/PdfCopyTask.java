/*
 * Background task that copies the PDFs in one of two fixed folders under other packages'
 * Android/data directories into a private folder under the app's files directory, then tells its
 * listener. The constructor picks the source folder by fromWeChat. doInBackground opens it as a
 * tree DocumentFile, prepares the matching output folder and calls copyFile for each PDF.
 * onPostExecute then reports completion on the main thread.
 */
package app.pdf.util;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.RequiresApi;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PdfCopyTask extends AsyncTask<Void, Void, String> {
    private String sourceDir;
    public PdfCopyListener listener;
    public Context context;
    private boolean fromWeChat;

    public PdfCopyTask(PdfCopyListener listener, Context context, boolean fromWeChat) {
        this.listener = listener;
        this.context = context;
        this.fromWeChat = fromWeChat;

        if (fromWeChat) {
            sourceDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mm/MicroMsg/Download";
        } else {
            sourceDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv";
        }
    }

    /**
     * Streams one document into outDirPath under the last path segment that
     * FileUtils.getPathFromUri gives for it, overwriting any file of that name. Any error is
     * printed and swallowed, so the caller's loop moves on to the next file.
     */
    private void copyFile(DocumentFile sourceFile, String outDirPath) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(sourceFile.getUri());
            String sourceFilePath = FileUtils.getPathFromUri(context, sourceFile.getUri());
            String fileName = sourceFilePath.substring(sourceFilePath.lastIndexOf("/") + 1);
            File outFile = new File(outDirPath, fileName);
            outputStream = new FileOutputStream(outFile);
            byte[] bytes = new byte[2048];
            int len = 0;
            while ((len = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, len);
            }
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether the copy finished or failed.
            try {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public String doInBackground(Void... voids) {
        File parentFile = new File(sourceDir);

        // The folder path is converted by FolderAccessUtils.toTreeUri and opened as a tree
        // document, so listing and reading go through the content resolver.
        DocumentFile documentFile = DocumentFile.fromTreeUri(context, Uri.parse(FolderAccessUtils.toTreeUri(parentFile.getAbsolutePath())));
        try {
            if (documentFile.isDirectory()) {
                String outDirPath;
                if (fromWeChat) {
                    outDirPath = context.getFilesDir().getAbsolutePath() + "/wxPDF/";
                } else {
                    outDirPath = context.getFilesDir().getAbsolutePath() + "/qqPDF/";
                }

                File outFile = new File(outDirPath);
                // An existing output folder is handed to FileUtils.delete. Only a missing one is
                // created, and mkdir makes just the last level.
                if (!outFile.exists()) {
                    outFile.mkdir();
                } else {
                    FileUtils.delete(outFile);
                }

                for (DocumentFile file : documentFile.listFiles()) {
                    // The suffix test is case-sensitive, so names ending in .PDF are not copied.
                    if (file.isFile() && file.getName().endsWith(".pdf")) {
                        copyFile(file, outDirPath);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No path is produced, so onPostExecute always receives null.
        return null;
    }

    @Override
    public void onPostExecute(String filePath) {
        // onFinish runs whether or not anything was copied, since failures are only printed.
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }
}
