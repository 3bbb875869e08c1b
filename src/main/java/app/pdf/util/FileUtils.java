/*
 * File and URI helpers: parsing names and extensions, deleting and creating files, writing bytes
 * or Base64 text, resolving content URIs to file paths through the content resolver, and copying
 * streams. write always runs createFile first so parent folders exist before the stream opens.
 * copyUriToCache and other callers hand their input stream to copy, which closes it.
 */
package app.pdf.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * The part after the last '/', for a path or a URL.
     */
    public static String getFileName(String path) {
        // With no '/' lastIndexOf gives -1, so the whole string comes back; a trailing '/' gives
        // "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The extension with its dot, e.g. ".pdf"; "" when the name has none.
     */
    public static String getExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // The last dot counts, so "a.tar.gz" gives ".gz"; a dot in a folder name is found too when
        // a whole path is passed.
        return dot < 0 ? "" : fileName.substring(dot);
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static boolean isPdf(File file) {
        // The name is lower-cased before matching, so "Report.PDF" counts.
        return file.getName().toLowerCase().endsWith(".pdf");
    }

    public static void delete(String path) {
        if (path != null) {
            delete(new File(path));
        }
    }

    /**
     * Deletes a file; a folder is emptied (the folder itself stays, ready for new files).
     */
    public static void delete(File file) {
        File[] children = file.listFiles();
        // listFiles is null for a plain file or a missing path, and only then is delete called on
        // the file itself.
        if (children == null) {
            file.delete();
            return;
        }
        for (File child : children) {
            delete(child);
        }
    }

    /**
     * Makes the parent folders and an empty file at path; an existing file is first deleted when
     * deleteOld is set.
     */
    public static boolean createFile(String path, boolean deleteOld) {
        File file = new File(path);
        if (deleteOld) {
            // Deleting a file that isn't there just returns false, so deleteOld does nothing when
            // the file is absent.
            file.delete();
        }
        // mkdirs builds every missing folder on the way to the file.
        file.getParentFile().mkdirs();
        try {
            // createNewFile is reached only when the file is absent, so an existing file is kept
            // and reported as true.
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean writeText(String text, String path) {
        // getBytes uses the platform default charset, which on Android is UTF-8.
        return write(text.getBytes(), path);
    }

    public static boolean writeBase64ToFile(String base64, String path) {
        // Base64.DEFAULT reads the standard alphabet, with or without line breaks.
        return write(Base64.decode(base64, Base64.DEFAULT), path);
    }

    private static boolean write(byte[] bytes, String path) {
        // The result of createFile is ignored; if it failed, opening the stream below throws and
        // the method returns false.
        createFile(path, false);
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True when the file is there and not empty.
     */
    public static boolean checkFile(Context context, String path) {
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    /**
     * The file-system path behind a file, media or external-storage document URI; null if none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document id looks like "primary:Download/a.pdf" or "image:42"; the part after the
            // colon is the relative path or the media row id.
            String[] parts = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // The volume before the colon isn't checked, so the path is always built on the
                // primary external storage.
                return Environment.getExternalStorageDirectory() + "/" + parts[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // For media documents the id is matched against the _id column of the external
                // files table, e.g. "image:42" queries row 42.
                return queryData(context, MediaStore.Files.getContentUri("external"), "_id=?", new String[]{parts[1]});
            }
            return null;
        }
        // Content URIs that aren't documents are queried directly for their DATA column.
        return queryData(context, uri, null, null);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        // Any exception from the query, such as a provider refusing the column, is logged and
        // gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies the content behind uri into the cache folder under its display name.
     */
    public static File copyUriToCache(Uri uri, Context context) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        if (name == null) {
            // Without a display name, the last segment of the URI path becomes the file name.
            name = getFileName(uri.getPath());
        }
        // A cache file with the same name is overwritten by the copy.
        File file = new File(context.getCacheDir(), name);
        try {
            return copy(context.getContentResolver().openInputStream(uri), file) ? file : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the stream into target and closes it; false if that failed.
     */
    public static boolean copy(InputStream in, File target) {
        // Declaring in inside try-with-resources closes the caller's stream, even when opening
        // target fails.
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
