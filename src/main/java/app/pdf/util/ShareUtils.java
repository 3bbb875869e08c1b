/*
 * Static helpers that hand files or text to other apps through Android intents. Most file methods
 * map a ShareType to a MIME type with getMimeType and wrap the path in a FileProvider content URI
 * (some use a file URI below Android N). They then either open a system chooser or address one app
 * by package or component. shareToWeChat and shareToQq first check installation with
 * isPackageInstalled, and user-visible failures appear as toasts.
 */
package app.pdf.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.core.base.util.ToastUtils;

import com.ft.pdf.App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareUtils {

    public enum ShareType {
        SHARE_TYPE_TEXT,
        SHARE_TYPE_IMAGE,
        SHARE_TYPE_TXT,
        SHARE_TYPE_WORD,
        SHARE_TYPE_PDF,
        SHARE_TYPE_EXCEL,
    }

    private static String getMimeType(ShareType shareType) {
        String mimeType = "*/*";
        if (shareType == ShareType.SHARE_TYPE_PDF) {
            mimeType = "application/pdf";
        } else if (shareType == ShareType.SHARE_TYPE_WORD) {
            mimeType = "application/msword";
        } else if (shareType == ShareType.SHARE_TYPE_TEXT) {
            mimeType = "text/plain";
        } else if (shareType == ShareType.SHARE_TYPE_EXCEL) {
            mimeType = "application/vnd.ms-excel";
        } else if (shareType == ShareType.SHARE_TYPE_IMAGE) {
            mimeType = "image/*";
        } else if (shareType == ShareType.SHARE_TYPE_TXT) {
            mimeType = "text/*";
        }
        return mimeType;
    }

    /**
     * Collects the names of all installed packages and tests membership. A null list from the
     * package manager counts as not installed.
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                packageNames.add(packageInfoList.get(i).packageName);
            }
        }
        return packageNames.contains(packageName);
    }

    /**
     * System Share filepath
     *
     * @param activity
     * @param filepath
     */
    public static void shareFile(Activity activity, String filepath, ShareType shareType) {
        // A null or empty path shows a toast and opens nothing.
        if (TextUtils.isEmpty(filepath)) {
            ToastUtils.show("文件不存在");
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // From Android N, file URIs in intents raise FileUriExposedException, so a content URI is
        // built instead. Its authority, package name plus .fileProvider, must match the provider
        // declared in the manifest, and the file must lie under its configured paths or
        // getUriForFile throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", new File(filepath)));
        } else {
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filepath)));
        }
        shareIntent.setType(getMimeType(shareType));// 此处可发送多种文件
        activity.startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    /**
     * System Share of several files in one share
     */
    public static void shareFiles(Activity activity, List<String> filepaths, ShareType shareType) {
        // Every path becomes a FileProvider URI whatever the release, and an empty list still
        // opens the chooser with no streams.
        ArrayList<Uri> uris = new ArrayList<>();
        for (String filepath : filepaths) {
            uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", new File(filepath)));
        }
        // ACTION_SEND_MULTIPLE carries the URIs as one array-list extra, and a single MIME type
        // covers all of them.
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        shareIntent.setType(getMimeType(shareType));
        activity.startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    /**
     * System Share text
     *
     * @param activity
     * @param text
     */
    public static void shareText(Activity activity, String text) {
        // Null or empty text shows a toast instead of opening the chooser.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show("分享失败");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * 微信分享文字
     */
    public static void shareToWeChat(Activity context, String content) {
        // Checks the fixed package first, then targets one activity class in it by explicit
        // component, so no chooser appears.
        if (!isPackageInstalled(context, "com.tencent.mm")) {
            ToastUtils.show("请先安装微信");
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        // The description extra gets an empty string for null or empty content, while the text
        // extra receives the content as given.
        intent.putExtra("Kdescription", TextUtils.isEmpty(content) ? "" : content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint("WrongConstant")
    public static void shareFileDirect(Activity activity, String filePath, ShareType shareType) {
        // Sends without a chooser, leaving the target to the system's default handling of
        // ACTION_SEND. The provider authority comes from App.mContext's package name.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.setType(getMimeType(shareType)); // 也可以使用 image/jpeg 等格式
        sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, App.mContext.getPackageName() + ".fileProvider", new File(filePath)));
        activity.startActivity(sendIntent);
    }

    /**
     * Share file to QQ
     */
    @SuppressLint("WrongConstant")
    public static void shareToQq(Activity context, String imageFilePath, ShareType shareType) {
        // setPackage limits delivery to that one app, and if it has no activity for this type,
        // startActivity throws ActivityNotFoundException.
        if (!isPackageInstalled(context, "com.tencent.mobileqq")) {
            ToastUtils.show("请先安装QQ");
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType(getMimeType(shareType));
        // The stream here is always a FileProvider URI, with no branch for older releases.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(imageFilePath)));
        shareIntent .setPackage("com.tencent.mobileqq");
        context.startActivity(shareIntent);
    }

    /**
     * Share Picture to WeChat Chat
     */
    @SuppressLint("WrongConstant")
    public static void shareToWeChatImage(Activity context, String imageFilePath, ShareType shareType) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType(getMimeType(shareType));
        // Activities are looked up for the typed intent before any data is attached, and an empty
        // result ends the method silently, without a toast.
        List<ResolveInfo> resInfoList = App.mContext.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (!resInfoList.isEmpty()) {
            boolean hasOpenUI = false;
            for (ResolveInfo info : resInfoList) {
                // The first activity whose class name contains the fixed ShareImgUI name is used.
                // For SHARE_TYPE_TEXT the imageFilePath argument is sent as the text itself,
                // otherwise it is wrapped as a file URI.
                if (info.activityInfo.name.contains("com.tencent.mm.ui.tools.ShareImgUI")) {
                    if (shareType == ShareType.SHARE_TYPE_TEXT) {
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, imageFilePath);
                        shareIntent.putExtra("Kdescription", TextUtils.isEmpty(imageFilePath) ? "" : imageFilePath);
                    } else {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(imageFilePath)));
                    }
                    shareIntent .setPackage(info.activityInfo.packageName);
                    // setClassName makes the intent explicit, so startActivity goes straight to
                    // the matched activity.
                    shareIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                    hasOpenUI = true;
                    break;
                }
            }
            if (hasOpenUI) {
                context.startActivity(shareIntent);
            } else {
                // Reached only when matching activities exist but none of them is the wanted
                // class.
                ToastUtils.show("发送失败");
            }
        }
    }


    public static void shareToBluetooth(Activity activity, String filePath, ShareType shareType) {
        Intent it = new Intent(Intent.ACTION_SEND);
        it.setType(getMimeType(shareType));
        // setPackage limits the chooser to targets in the Bluetooth system package.
        it.setPackage("com.android.bluetooth");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            it.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", new File(filePath)));
        } else {
            it.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
        }
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent chooserIntent = Intent.createChooser(it, "Share app");
        // Both the inner intent and the chooser carry NEW_TASK.
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(chooserIntent);
    }

    public static void shareViaEmail(Activity activity, String filePath, ShareType shareType) {
        String mime = getMimeType(shareType);
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // For SHARE_TYPE_TEXT the filePath argument is the body text. Every other type attaches
        // the path as a stream, using a file URI below Android N.
        if (shareType == ShareType.SHARE_TYPE_TEXT) {
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, "");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            emailIntent.putExtra(Intent.EXTRA_TEXT, filePath);

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", new File(filePath)));
            } else {
                emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
            }
        }
        emailIntent.setType(mime);
        emailIntent.setType("message/rfc822");
        activity.startActivity(Intent.createChooser(emailIntent, "Choose Email Client"));
    }


    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is "text", and the toast shows after every call, whatever the input.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.show("已复制");
    }

    public static void shareViaSms(Activity activity, String message) {
        // ACTION_VIEW on smsto: with no recipient asks an SMS app to open a compose screen, with
        // the body in the sms_body extra. No chooser is wrapped around it.
        Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:"));
        smsIntent.putExtra("sms_body", message);

        activity.startActivity(smsIntent);
    }

}
