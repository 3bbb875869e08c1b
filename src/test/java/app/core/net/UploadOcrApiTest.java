/*
 * Checks OCR and translation against the test server. tableImage draws a small two-row table as a
 * JPEG. into adapts a ProgressCallback to the AtomicReference that StandInServer.await reads. The
 * OCR test sends the same image twice, once for text and once for a spreadsheet. ConversionApiTest
 * reuses tableImage and into.
 */
package app.core.net;

import static app.core.net.StandInServer.api;
import static app.core.net.StandInServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ft.pdf.AppTestSupport;
import com.ft.pdf.bean.request.AliTranslateRequest;
import com.ft.pdf.bean.response.OcrDetection;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import app.callback.ProgressCallback;
import app.pdf.util.OcrApi;

/** OCR (its upload through FileUploader and Qiniu's SDK) and translation against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UploadOcrApiTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    /** A JPEG of two table rows, "Apple   3.50" and "Banana   1.25". */
    static File tableImage(File dir) throws Exception {
        // A 700x200 white canvas: names at x 40 and prices at x 400 form two columns, with rows on
        // baselines 80 and 160.
        BufferedImage img = new BufferedImage(700, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 700, 200);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 40));
        g.drawString("Apple", 40, 80);
        g.drawString("3.50", 400, 80);
        g.drawString("Banana", 40, 160);
        g.drawString("1.25", 400, 160);
        File file = new File(dir, "table.jpg");
        // ImageIO's JPEG writer needs an image without alpha, hence TYPE_INT_RGB above.
        ImageIO.write(img, "jpg", file);
        return file;
    }

    /** A ProgressCallback that stores the result, or an exception for onFailure (the failure report). */
    static <T> ProgressCallback<T> into(AtomicReference<Object> out) {
        return new ProgressCallback<T>() {
            // Progress is ignored and isCancelled is always false, so this callback never stops an
            // upload.
            public void onProgress(String message, double progress) {
            }

            public boolean isCancelled() {
                return false;
            }

            public void onSuccess(T result) {
                out.set(result);
            }

            public void onFailure() {
                // An Exception is stored so await rethrows it and the test fails instead of
                // waiting.
                out.set(new Exception("failed"));
            }
        };
    }

    @Test
    public void textAndTableOcr() throws Exception {
        File image = tableImage(tmp.getRoot());
        AtomicReference<Object> out = new AtomicReference<>();
        OcrApi.requestText(false, image.getPath(), into(out));
        OcrDetection text = StandInServer.await(out);
        assertTrue(text.getTextDetections().get(0).getDetectedText().contains("Apple"));

        // Cleared so await waits for the table result instead of returning the text result still
        // held.
        out.set(null);
        OcrApi.requestExcel(image.getPath(), into(out));
        OcrDetection table = StandInServer.await(out);
        // The Excel data arrives as Base64 and is read as an xls (HSSF) workbook.
        try (HSSFWorkbook book = new HSSFWorkbook(new ByteArrayInputStream(Base64.getDecoder().decode(table.getExcelBase64())))) {
            Sheet sheet = book.getSheetAt(0);
            // Rows are 0-based, so row 1 is the Banana row and cell 1 holds its price.
            assertEquals("Banana", sheet.getRow(1).getCell(0).getStringCellValue());
            assertEquals("1.25", sheet.getRow(1).getCell(1).getStringCellValue());
        }
    }

    @Test
    public void translationAnswersFromTheRequest() throws Exception {
        // The expected reply is the target language code in brackets, followed by the unchanged
        // source text.
        assertEquals("[en] 你好", call(api().translateText(new AliTranslateRequest("你好", "zh", "en"))).getTranslated());
    }
}
