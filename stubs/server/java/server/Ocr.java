/*
 * Stand-in for the app's server: OCR (basic, handwriting and table). The stored image is read by
 * Debian's tesseract-ocr (English + simplified Chinese); table OCR writes the lines as rows of an .xls
 * sheet (Apache POI HSSF), cells split at runs of two or more spaces.
 */
package server;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import server.AppServer.ApiError;
import server.AppServer.Req;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Ocr {

    static Map<String, Object> text(Req r) throws Exception {
        return answer(lines(Storage.fileOfUrl(r.param("ImageUrl")), false));
    }

    static Map<String, Object> table(Req r) throws Exception {
        List<String> lines = lines(Storage.fileOfUrl(r.param("ImageUrl")), true);
        HSSFWorkbook book = new HSSFWorkbook();
        Sheet sheet = book.createSheet("Sheet1");
        for (int i = 0; i < lines.size(); i++) {
            Row row = sheet.createRow(i);
            String[] cells = lines.get(i).trim().split("\\s{2,}|\t");
            for (int j = 0; j < cells.length; j++) {
                row.createCell(j).setCellValue(cells[j]);
            }
        }
        ByteArrayOutputStream xls = new ByteArrayOutputStream();
        book.write(xls);
        book.close();
        Map<String, Object> answer = answer(lines);
        answer.put("Data", Base64.getEncoder().encodeToString(xls.toByteArray()));
        return answer;
    }

    /** Field names as the app's OcrDetection reads them. */
    private static Map<String, Object> answer(List<String> lines) {
        List<Map<String, String>> detections = new ArrayList<>();
        for (String line : lines) {
            Map<String, String> d = new HashMap<>();
            d.put("DetectedText", line);
            detections.add(d);
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("TextDetections", detections);
        answer.put("Language", "zh");
        answer.put("RequestId", UUID.randomUUID().toString());
        return answer;
    }

    /** The image's non-empty text lines, as tesseract reads them. */
    private static List<String> lines(File image, boolean keepSpaces) throws Exception {
        Process p = new ProcessBuilder("tesseract", image.getPath(), "stdout", "-l", "chi_sim+eng",
                "-c", "preserve_interword_spaces=" + (keepSpaces ? 1 : 0)).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String out = new String(AppServer.read(p.getInputStream()), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new ApiError(500, "tesseract failed on " + image.getName());
        }
        List<String> lines = new ArrayList<>();
        for (String line : out.split("\n")) {
            // tesseract puts spaces between Chinese characters
            line = line.replaceAll("(?<=\\p{IsHan}) +(?=\\p{IsHan})", "");
            if (!line.trim().isEmpty()) {
                lines.add(line);
            }
        }
        return lines;
    }
}
