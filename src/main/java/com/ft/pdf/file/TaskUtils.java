/*
 * Static helpers that open the shared TaskDatabase through the app context and forward each call
 * to its DAO.
 */
package com.ft.pdf.file;

import com.ft.pdf.bean.Task;

import java.util.List;

import app.base.AppContext;

/**
 * Saved tasks (the files list), kept in a Room database.
 */
public class TaskUtils {

    private static TaskDao dao() {
        return TaskDatabase.get(AppContext.getContext()).taskDao();
    }

    /** Saves a new task and gives it the id the database chose, so later updates find it. */
    public static void addFile(Task task) {
        // The long row id is narrowed to int for the task's id field.
        task.setId((int) dao().insert(task));
    }

    public static void updateFile(Task task) {
        // Update and delete match rows by primary key, so they act only on a task whose id came
        // from addFile or getAllFiles.
        dao().update(task);
    }

    public static void delete(Task task) {
        dao().delete(task);
    }

    /** Newest first. */
    public static List<Task> getAllFiles() {
        return dao().getAll();
    }
}
