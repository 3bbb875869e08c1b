/* Stand-in for android-pdf-viewer's load-complete callback (see PDFView). */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
