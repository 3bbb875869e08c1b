package app.pdf.util;

/**
 * Told when a PdfCopyTask has finished.
 */
public interface PdfCopyListener {
    void onFinish();
}
