package com.ft.pdf.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ft.pdf.bean.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.AppContext;

@RunWith(RobolectricTestRunner.class)
public class TaskUtilsTest {

    private static Task task(String name, long date, List<String> picList) {
        Task task = new Task();
        task.setTaskName(name);
        task.setCreateDate(date);
        task.setTaskType(1);
        task.setPicList(picList);
        return task;
    }

    private static Task find(List<Task> tasks, int id) {
        for (Task task : tasks) {
            if (task.getId() == id) return task;
        }
        return null;
    }

    /** The file list's search: a name substring over what getAllFiles returns (TaskAdapter.filterTasks does the same). */
    private static List<Task> search(String keyword) {
        List<Task> found = new ArrayList<>();
        for (Task task : TaskUtils.getAllFiles()) {
            if (task.getTaskName().contains(keyword)) found.add(task);
        }
        return found;
    }

    @Test
    public void savesQueriesSearchesRenamesAndDeletesTasks() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        int before = TaskUtils.getAllFiles().size();

        Task older = task("scan zebra", 1000L, Arrays.asList("/sdcard/a 1.jpg", "/sdcard/b,\"2\".jpg"));
        Task newer = task("merge lion", 2000L, null);
        TaskUtils.addFile(older);
        TaskUtils.addFile(newer);
        assertTrue(older.getId() > 0);
        assertNotEquals(older.getId(), newer.getId());

        List<Task> all = TaskUtils.getAllFiles();
        assertEquals(before + 2, all.size());
        assertTrue(all.indexOf(find(all, newer.getId())) < all.indexOf(find(all, older.getId())));
        assertEquals(Arrays.asList("/sdcard/a 1.jpg", "/sdcard/b,\"2\".jpg"), find(all, older.getId()).getPicList());
        assertNull(find(all, newer.getId()).getPicList());

        assertEquals(1, search("zebra").size());
        assertEquals(older.getId(), search("zebra").get(0).getId());

        older.setTaskName("renamed tiger");
        TaskUtils.updateFile(older);
        assertEquals(0, search("zebra").size());
        assertEquals("renamed tiger", find(TaskUtils.getAllFiles(), older.getId()).getTaskName());
        assertEquals(2, find(TaskUtils.getAllFiles(), older.getId()).getPicList().size());

        TaskUtils.delete(newer);
        all = TaskUtils.getAllFiles();
        assertEquals(before + 1, all.size());
        assertNull(find(all, newer.getId()));
        TaskUtils.delete(older);
        assertEquals(before, TaskUtils.getAllFiles().size());
    }
}
