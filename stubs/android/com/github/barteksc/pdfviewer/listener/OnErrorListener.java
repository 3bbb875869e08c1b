/* Stand-in for android-pdf-viewer's load-error callback (see PDFView). */
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
