package com.ft.pdf.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.List;

/**
 * With no tableName given, Room names the table after the class, Task.
 */
@Entity
public class Task implements Serializable {

    /**
     * With autoGenerate, Room treats an id of 0 as unset and assigns a new key on insert, so a new
     * task should leave id at 0.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "task_name")
    private String taskName;

    /**
     * Stored as a long; a task whose date is never set saves 0.
     */
    @ColumnInfo(name = "create_date")
    private long createDate;

    @ColumnInfo(name = "task_type")
    private int taskType;

    @ColumnInfo(name = "task_status")
    private int taskStatus;

    /**
     * errCode and taskStatus are plain ints that default to 0, so a stored 0 looks the same as a
     * value that was never assigned.
     */
    @ColumnInfo(name = "err_code")
    private int  errCode;

    @ColumnInfo(name = "image_path")
    private String imagePath;

    @ColumnInfo(name = "excel_path")
    private String excelPath;

    @ColumnInfo(name = "pdf_path")
    private String pdfPath;

    @ColumnInfo(name = "word_path")
    private String wordPath;

    @ColumnInfo(name = "origin_pdf_path")
    private String originPDFPath;

    @ColumnInfo(name = "txt_path")
    private String txtPath;

    /**
     * Room has no built-in column type for List<String>, so the build only succeeds if a
     * TypeConverter for it is registered.
     */
    @ColumnInfo(name = "pic_list")
    private List<String> picList;

    @ColumnInfo(name = "task_id")
    private String taskId;

    @ColumnInfo(name = "result")
    private String result;

    public long getCreateDate() {
        return createDate;
    }

    public String getOriginPDFPath() {
        return originPDFPath;
    }

    public void setOriginPDFPath(String originPDFPath) {
        this.originPDFPath = originPDFPath;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getExcelPath() {
        return excelPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getId() {
        return id;
    }

    public List<String> getPicList() {
        return picList;
    }

    public String getPdfPath() {
        return pdfPath;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setExcelPath(String excelPath) {
        this.excelPath = excelPath;
    }

    public String getResult() {
        return result;
    }

    public String getWordPath() {
        return wordPath;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setWordPath(String wordPath) {
        this.wordPath = wordPath;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getTxtPath() {
        return txtPath;
    }

    public void setTxtPath(String txtPath) {
        this.txtPath = txtPath;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
