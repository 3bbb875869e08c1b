/*
 * Stand-in for com.github.barteksc:android-pdf-viewer's PDFView (not served, and its PDFium renderer
 * needs Android native libraries). A plain View that draws nothing: load() opens the file with
 * pdfbox-android, so onLoad gets the page count and a wrong or missing password reaches onError with
 * the viewer's own message.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.File;
import java.io.IOException;

public class PDFView extends View {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private String password;
        private OnErrorListener onErrorListener;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * Ignored here; the real viewer applies its swipe, double-tap and direction settings.
         */
        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        /**
         * Runs at once on the calling thread and draws nothing. The real viewer decodes in the
         * background and renders pages, so there onLoad or onError fires later.
         */
        public void load() {
            int pages;
            try (PDDocument document = PDDocument.load(file, password == null ? "" : password)) {
                pages = document.getNumberOfPages();
            } catch (InvalidPasswordException e) {
                fail(new IOException("Password required or incorrect password.", e));
                return;
            } catch (IOException e) {
                fail(e);
                return;
            }
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pages);
            }
        }

        private void fail(Throwable t) {
            if (onErrorListener != null) {
                onErrorListener.onError(t);
            }
        }
    }
}
