/*
 * Keeps one process-wide Room database in task.db holding Task rows, with list fields stored
 * through TaskConverters.
 */
package com.ft.pdf.file;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.ft.pdf.bean.Task;

/**
 * The saved tasks. Callers read and write on the main thread and use the results at once.
 */
@Database(entities = {Task.class}, version = 1, exportSchema = false)
@TypeConverters(TaskConverters.class)
public abstract class TaskDatabase extends RoomDatabase {

    private static TaskDatabase instance;

    public abstract TaskDao taskDao();

    static synchronized TaskDatabase get(Context context) {
        // Built lazily under the class lock and on the application context, so no activity is
        // held. Main-thread queries are allowed because callers run there.
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), TaskDatabase.class, "task.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
