/*
 * Checks FindPDFActivity started with 7, whose first fragment is a PDFResFragment showing a grant
 * button until a folder tree is granted. A sample PDF is placed in the app's wxPDF folder and the
 * folder picker's result is fed back. The tab must then list that one file and open
 * SplitPDFActivity with its path. Opening the screen again must list the file again.
 */
package com.ft.pdf.ui;

import static com.ft.pdf.ui.PdfScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ft.pdf.ui.convert.FindPDFActivity;
import com.ft.pdf.ui.convert.PDFResFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The file tabs: the WeChat tab asks for its folder, copies its PDFs and lists them. */
@RunWith(RobolectricTestRunner.class)
public class FindPdfTabsTest {

    @Test
    public void weChatTabListsTheGrantedFolder() throws Exception {
        // The wxPDF folder is created before samplePdf writes into it.
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "wxPDF").mkdirs();
        File pdf = samplePdf("wxPDF/from_wechat.pdf", "WeChat file");
        FindPDFActivity.start(host(), 7);
        FindPDFActivity find = next(FindPDFActivity.class);
        PDFResFragment weChat = (PDFResFragment) find.getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, weChat.tvGrant.getVisibility());

        tap(weChat.tvGrant);
        Intent folder = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, folder.getAction());
        // The result handed back is a tree URI with read and write grant flags, the shape the
        // system folder picker returns.
        Intent grant = new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.tencent.mm%2FMicroMsg%2FDownload"))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shadowOf(find).receiveResult(folder, Activity.RESULT_OK, grant);
        // The list is filled later, so waitFor polls until the adapter has been set.
        waitFor(() -> weChat.rvPDF.getAdapter() != null);
        assertEquals(1, weChat.rvPDF.getAdapter().getItemCount());

        idle();
        // The looper is idled so the row views are bound before the first one is tapped.
        tap(weChat.rvPDF.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(pdf.getPath(), next(SplitPDFActivity.class).getIntent().getStringExtra(SplitPDFActivity.PDF_FILE_PATH));

        // Back, and the same tile again: the granted folder is listed while the tabs are being added.
        find.finish();
        FindPDFActivity.start(host(), 7);
        PDFResFragment again = (PDFResFragment) next(FindPDFActivity.class).getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> again.rvPDF.getAdapter() != null);
        assertEquals(1, again.rvPDF.getAdapter().getItemCount());
    }
}
