/*
 * Reads the whole template stream into memory and closes it, replaces each key of data with its
 * value escaped for RTF, and writes the result to outPath, replacing any file there.
 */
package app.core.pdf.util;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * Fills a Word template: the asset model.doc is a Word document in RTF form whose text holds
 * placeholders such as $content$. Each placeholder is replaced by its value, written as RTF text.
 */
public class WordUtils {

    public static void fillTemplate(InputStream template, String outPath, Map<String, String> data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = template.read(buffer)) != -1) {
            bytes.write(buffer, 0, len);
        }
        template.close();
        // Decoding as US-ASCII works because RTF carries non-ASCII text as escape sequences, and
        // toRtf keeps every value within ASCII, so encoding back needs no other charset.
        String document = bytes.toString("US-ASCII");
        for (Map.Entry<String, String> entry : data.entrySet()) {
            // String.replace swaps every literal occurrence, not a regex match; entries are
            // applied in the map's iteration order, so a value that contains a later key is
            // replaced again.
            document = document.replace(entry.getKey(), toRtf(entry.getValue()));
        }
        try (OutputStream out = new FileOutputStream(outPath)) {
            out.write(document.getBytes("US-ASCII"));
        }
    }

    /**
     * RTF escapes: \ { } are quoted, line breaks become paragraphs, other non-ASCII characters are
     * written as \\uN? (N the signed 16-bit code).
     */
    private static String toRtf(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '\\' || c == '{' || c == '}') {
                sb.append('\\').append(c);
            } else if (c == '\n') {
                sb.append("\\par ");
            } else if (c > 127) {
                sb.append("\\u").append((int) (short) c).append('?');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
