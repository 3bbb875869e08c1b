/*
 * Room access to Task rows. insert returns the new row id, and getAll gives every task ordered
 * newest create_date first.
 */
package com.ft.pdf.file;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ft.pdf.bean.Task;

import java.util.List;

@Dao
public interface TaskDao {

    @Insert
    long insert(Task task);

    @Update
    void update(Task task);

    @Delete
    void delete(Task task);

    @Query("SELECT * FROM Task ORDER BY create_date DESC")
    List<Task> getAll();
}
