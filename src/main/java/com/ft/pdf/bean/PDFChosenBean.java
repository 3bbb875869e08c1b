/*
 * Pairs a File with a chosen flag that starts false; being Serializable, it serializes along with
 * its File, which is itself Serializable.
 */
package com.ft.pdf.bean;

import java.io.File;
import java.io.Serializable;

public class PDFChosenBean implements Serializable {

    private File file;
    private boolean chosen;

    public File getFile() {
        return file;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public PDFChosenBean(File file) {
        this.file=file;
    }
}
