/*
 * Two paths share save(), which streams a URL through one OkHttpClient into a file. The static
 * download methods choose a target file and run save() on a new thread per call. The task path
 * runs save() in doInBackground. onPostExecute, on the main thread, either shows a failure toast
 * or starts the package installer through this app's FileProvider. Parent folders are created
 * before each write.
 */
package app.core.pdf.util;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import app.callback.StringPairCallback;
import app.core.base.util.ToastUtils;
import app.core.files.util.PathUtils;
import app.pdf.util.FileUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads files. The static methods fetch a conversion result in the background and report
 * (file path, file name), or (null, null) on failure, on that background thread. As a task it
 * downloads an update package (params: url, url, version code) and opens the installer.
 */
public class FileDownloader extends AsyncTask<String, Integer, File> {

    /**
     * One client serves every download, static or task.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final Context context;

    public FileDownloader(Context context) {
        this.context = context;
    }

    public static void download(String url, String fileName, StringPairCallback callback) {
        // Lands in the PDF results folder, which getSaveDir() also creates.
        downloadTo(url, new File(PathUtils.getSaveDir(), fileName), callback);
    }

    public static void downloadWithContext(String url, String fileName, Context context, StringPairCallback callback) {
        // Uses the app-specific Downloads folder of the given context rather than the PDF folder.
        downloadTo(url, new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName), callback);
    }

    private static void downloadTo(String url, File file, StringPairCallback callback) {
        new Thread(() -> {
            if (save(url, file)) {
                // The callback's path and name come from the same target file, so the name is the
                // fileName passed in.
                callback.onResult(file.getPath(), file.getName());
            } else {
                callback.onResult(null, null);
            }
        }).start();
    }

    private static boolean save(String url, File file) {
        file.getParentFile().mkdirs();
        // try-with-resources closes the response, and with it the body stream, on every exit.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx answer writes nothing and fails; otherwise FileUtils.copy's result
            // decides.
            return response.isSuccessful() && FileUtils.copy(response.body().byteStream(), file);
        } catch (IOException e) {
            e.printStackTrace();
            // Network or write errors become false, which callers turn into (null, null) or a null
            // file.
            return false;
        }
    }

    @Override
    protected File doInBackground(String... params) {
        // Example: version code "25" saves to update_25.apk in the PDF folder.
        File file = new File(PathUtils.getSaveDir(), "update_" + params[2] + ".apk");
        return save(params[0], file) ? file : null;
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null) {
            ToastUtils.show("下载失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file),
                "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the installer, and the read grant lets it
        // open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
