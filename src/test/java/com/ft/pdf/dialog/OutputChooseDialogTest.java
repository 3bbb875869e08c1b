/*
 * Builds a Task saved with TaskUtils.addFile, opens OutputChooseDialog over TestActivity and
 * clicks its choices by adapter position. It checks the clipboard, the shared file contents and
 * the started intents. With no session, the Word choice goes to VipActivity; once vipnums is 1 it
 * exports the file. The same task switched to type 2 gives the Excel choices. FileProvider's cache
 * and UserSession are static, so they are reset first and the session is cleared at the end.
 */
package com.ft.pdf.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ft.pdf.AppTestSupport;
import com.ft.pdf.bean.Task;
import com.ft.pdf.bean.response.UserInfo;
import com.ft.pdf.file.TaskUtils;
import com.ft.pdf.ui.TestActivity;
import com.ft.pdf.ui.vip.VipActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.core.files.util.PathUtils;
import app.pdf.util.UserSession;

/** The export choices of a photo-to-text task: copy text, txt, Word (VIP) from the Word template; Excel. */
@RunWith(RobolectricTestRunner.class)
public class OutputChooseDialogTest {

    /** The choice as the shown dialog lays it out (a list sized to no rows has none). */
    private static View item(RecyclerView list, int position) {
        // Idling first lets the RecyclerView lay out its rows; before layout,
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void copiesTextSharesTxtAndWordBehindTheVipCheck() throws Exception {
        UserSession.setUserInfo(null);
        AppTestSupport.clearFileProviderRoots();
        TestActivity host = Robolectric.buildActivity(TestActivity.class).setup().get();
        Task task = new Task();
        task.setTaskName("scan 1401");
        task.setTaskType(1);
        task.setResult("hello export");
        TaskUtils.addFile(task);
        OutputChooseDialog dialog = new OutputChooseDialog(host, task);
        dialog.show();
        // photo -> text: image, copy text, txt, Word
        assertEquals(4, dialog.recyclerView.getAdapter().getItemCount());

        // Position 1 is copy text, which puts the task's result on the clipboard unchanged.
        item(dialog.recyclerView, 1).performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello export", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Position 2 writes the result to the task's txt path and opens a chooser to share it.
        item(dialog.recyclerView, 2).performClick();
        assertEquals("hello export", new String(Files.readAllBytes(new File(task.getTxtPath()).toPath()), StandardCharsets.UTF_8));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(host).getNextStartedActivity().getAction());

        // Position 3 is Word; with no session, the VIP check starts VipActivity instead of
        // exporting.
        item(dialog.recyclerView, 3).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // the test's own call gives the user uses left
        UserSession.setUserInfo(new Gson().fromJson("{\"is_register\":1,\"vipnums\":1}", UserInfo.class));
        // With vipnums 1 the check passes: the Word file is written and shared as
        // application/msword, wrapped inside the chooser's EXTRA_INTENT.
        item(dialog.recyclerView, 3).performClick();
        // Reading the bytes as US-ASCII is enough to find the ASCII result text inside the Word
        // file.
        assertTrue(new String(Files.readAllBytes(new File(task.getWordPath()).toPath()), StandardCharsets.US_ASCII).contains("hello export"));
        Intent share = shadowOf(host).getNextStartedActivity();
        assertEquals("application/msword", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // photo -> Excel: image, Excel (two choices, one row)
        task.setTaskType(2);
        // A file must exist at the Excel path before sharing; one byte is enough, since only the
        // share intent's type is checked.
        task.setExcelPath(PathUtils.getExcelDir() + "/scan 1401.xls");
        Files.write(new File(task.getExcelPath()).toPath(), new byte[]{1});
        OutputChooseDialog excel = new OutputChooseDialog(host, task);
        excel.show();
        // In the Excel layout, position 1 is the Excel choice.
        item(excel.recyclerView, 1).performClick();
        share = shadowOf(host).getNextStartedActivity();
        assertEquals("application/vnd.ms-excel", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // Cleared inside the test, since this class has no @After.
        UserSession.setUserInfo(null);
    }
}
