/*
 * Builds tree URIs for folders on the primary external storage, opens the system folder picker at
 * one, and checks for a persisted grant. hasPermission compares whole URI strings, so it matches
 * only a string built the same way as toTreeUri's output. getPersistedUriPermissions lists only
 * grants that were persisted, not temporary ones.
 */
package app.pdf.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

/**
 * Access to folders under Android/data through the storage access framework: tree URIs of the
 * external-storage documents provider and the persisted grants for them.
 */
public class FolderAccessUtils {

    private static final String TREE_PREFIX = "content://com.android.externalstorage.documents/tree/primary%3A";

    /**
     * Tree URI of a path on the primary external storage, e.g. ".../Android/data/x" gives
     * "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fx".
     */
    public static String toTreeUri(String path) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        // Uri.encode escapes '/' as %2F and a space as %20, so the relative path becomes one
        // segment after "primary%3A"; a path outside the storage root is encoded whole.
        return TREE_PREFIX + Uri.encode(path.startsWith(root) ? path.substring(root.length()) : path);
    }

    /**
     * Opens the system folder picker at the tree URI; the grant comes back to the activity's
     * onActivityResult with requestCode.
     */
    public static void requestAccess(String treeUri, Activity activity, int requestCode) {
        Uri uri = Uri.parse(treeUri);
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI,
                DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri)));
        // These flags ask for read, write, persistable and prefix grants on the chosen tree.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * True when a persisted read grant exists for exactly this tree URI.
     */
    public static boolean hasPermission(Context context, String treeUri) {
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (permission.isReadPermission() && permission.getUri().toString().equals(treeUri)) {
                return true;
            }
        }
        return false;
    }
}
