/*
 * Stand-in for the app's server: the conversion service (/release/v1/*). Images -> one PDF (Apache
 * PDFBox, one page per image, the page the image's size) and PDF -> Word (the PDF's text, one
 * paragraph per line, in a .docx written by Apache POI XWPF). Each job answers a token at once and runs
 * in the background; query?token= answers Pending / Doing / Done (pdfurl or fileurl) / Failed (reason).
 */
package server;

import com.google.gson.JsonElement;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import server.AppServer.ApiError;
import server.AppServer.Req;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class Conversions {

    /** Field names as the app's ConverseProgressResponse reads them. */
    static class Job {
        volatile String status = "Pending";
        volatile float progress;
        volatile String pdfurl;
        volatile String fileurl;
        volatile String reason;
    }

    interface Work {
        byte[] run() throws Exception;
    }

    private static final Map<String, Job> jobs = new ConcurrentHashMap<>();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    static Map<String, String> imagesToPdf(Req r) {
        List<String> urls = new ArrayList<>();
        for (JsonElement url : r.json().getAsJsonArray("url")) {
            urls.add(url.getAsString());
        }
        return submit(".pdf", () -> {
            PDDocument doc = new PDDocument();
            for (String url : urls) {
                PDImageXObject image = PDImageXObject.createFromFileByContent(Storage.fileOfUrl(url), doc);
                PDPage page = new PDPage(new PDRectangle(image.getWidth(), image.getHeight()));
                doc.addPage(page);
                PDPageContentStream content = new PDPageContentStream(doc, page);
                content.drawImage(image, 0, 0);
                content.close();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            doc.close();
            return out.toByteArray();
        });
    }

    static Map<String, String> pdfToWord(Req r) {
        String url = r.param("url");
        return submit(".docx", () -> {
            PDDocument pdf = PDDocument.load(Storage.fileOfUrl(url));
            String text = new PDFTextStripper().getText(pdf);
            pdf.close();
            XWPFDocument word = new XWPFDocument();
            for (String line : text.split("\r?\n")) {
                // Only the text survives, one paragraph per line, and the PDF's images, fonts and
                // layout are dropped, while a real PDF-to-Word converter keeps them.
                word.createParagraph().createRun().setText(line);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            word.write(out);
            word.close();
            return out.toByteArray();
        });
    }

    static Job query(Req r) {
        Job job = jobs.get(String.valueOf(r.param("token")));
        if (job == null) {
            throw new ApiError(404, "no such task: " + r.param("token"));
        }
        return job;
    }

    private static Map<String, String> submit(String extension, Work work) {
        String token = UUID.randomUUID().toString().replace("-", "");
        Job job = new Job();
        jobs.put(token, job);
        worker.execute(() -> {
            job.status = "Doing";
            job.progress = 0.5f;
            try {
                String key = "convert/" + token + extension;
                Storage.put(key, work.run());
                String url = Storage.domain() + "/" + key;
                if (extension.equals(".pdf")) {
                    job.pdfurl = url;
                } else {
                    job.fileurl = url;
                }
                job.progress = 1f;
                job.status = "Done";
            } catch (Exception e) {
                job.reason = e.getMessage();
                job.status = "Failed";
            }
        });
        Map<String, String> answer = new HashMap<>();
        answer.put("token", token);
        return answer;
    }
}
