/*
 * Runs two server conversions end to end. An uploaded image becomes a two-page PDF, and text is
 * written onto that PDF locally. The result is then uploaded and converted to Word, whose text
 * must contain the written phrase. upload turns a file into its server URL, and poll repeats a
 * progress query until the job ends.
 */
package app.core.net;

import static app.core.net.StandInServer.api;
import static app.core.net.StandInServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ft.pdf.AppTestSupport;
import com.ft.pdf.bean.response.ConverseProgressResponse;
import com.ft.pdf.bean.response.Pic2PDFRequest;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import app.pdf.util.FileUploader;

/** Conversions (images -> PDF, PDF -> Word) through the app's client against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConversionApiTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    private static String upload(File file) throws Exception {
        AtomicReference<Object> out = new AtomicReference<>();
        // into stores the uploaded URL, or an exception that await then throws.
        FileUploader.uploadFile(file.getPath(), UploadOcrApiTest.<String>into(out));
        return StandInServer.await(out);
    }

    private static ConverseProgressResponse poll(Callable<ConverseProgressResponse> query) throws Exception {
        ConverseProgressResponse progress = query.call();
        // At most 100 retries 100 ms apart, about ten seconds. The last response is returned even
        // if the job is still running, and the caller's "Done" assertion then fails.
        for (int i = 0; i < 100 && !"Done".equals(progress.getStatus()) && !"Failed".equals(progress.getStatus()); i++) {
            Thread.sleep(100);
            progress = query.call();
        }
        return progress;
    }

    @Test
    public void imagesToOnePdfAndPdfToWord() throws Exception {
        String url = upload(UploadOcrApiTest.tableImage(tmp.getRoot()));
        // The same URL twice makes two pages, which the page count below checks.
        String token = call(api().convertPicToPdf(new HashMap<String, String>(), new Pic2PDFRequest(new String[]{url, url}, "img", 1))).getToken();
        // token is effectively final, as the lambda requires; the second job uses its own
        // wordToken for the same reason, since done is reassigned.
        ConverseProgressResponse done = poll(() -> call(api().queryPicToPdfProgress(new HashMap<String, String>(), token)));
        assertEquals("Done", done.getStatus());
        File pdf = new File(tmp.getRoot(), "in.pdf");
        try (PDDocument doc = PDDocument.load(StandInServer.download(done.getPdfurl()))) {
            assertEquals(2, doc.getNumberOfPages());
            // APPEND keeps the page's image and adds the text after it; the stream must be closed
            // before doc.save.
            PDPageContentStream content = new PDPageContentStream(doc, doc.getPage(0), PDPageContentStream.AppendMode.APPEND, false);
            content.beginText();
            content.setFont(PDType1Font.HELVETICA, 14);
            // The text starts 20 points from the bottom-left corner, which is the PDF origin.
            content.newLineAtOffset(20, 20);
            content.showText("Hello from the PDF");
            content.endText();
            content.close();
            doc.save(pdf);
        }
        String wordToken = call(api().convertPdfToWord(new HashMap<String, String>(), upload(pdf), "doc")).getToken();
        done = poll(() -> call(api().queryPdfToWordProgress(new HashMap<String, String>(), wordToken)));
        assertEquals("Done", done.getStatus());
        try (XWPFWordExtractor word = new XWPFWordExtractor(new XWPFDocument(new ByteArrayInputStream(StandInServer.download(done.getFileurl()))))) {
            // The text written into the PDF must appear in the Word file's extracted text.
            assertTrue(word.getText().contains("Hello from the PDF"));
        }
    }
}
