package schoolserver;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One HTTP request to the stand-in, with its fields gathered from the query, a form body, an XML
 * body ({@code <rss><channel><t>N</t><name>value</name>…}) or a multipart body.
 */
public final class Request {

    private static final Pattern LEAF = Pattern.compile("<(\\w+)>([^<]*)</\\1>");

    public final String method;
    public final String host;
    public final String path;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final Map<String, String> fields = new LinkedHashMap<>();
    public final List<Part> parts = new ArrayList<>();
    public final byte[] body;

    /** A multipart part that holds a file. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final byte[] data;

        Part(String name, String fileName, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
        }
    }

    private Request(String method, String target, InputStream in) throws IOException {
        this.method = method;
        String line;
        while (!(line = readLine(in)).isEmpty()) {
            int colon = line.indexOf(':');
            headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
        }
        URI uri = URI.create(target.replace(" ", "%20").replace("|", "%7C"));
        host = uri.getHost() != null ? uri.getHost() : String.valueOf(header("host")).replaceAll(":\\d+$", "");
        path = uri.getRawPath();
        form(uri.getRawQuery());
        body = readBody(in);
        String type = String.valueOf(header("content-type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            multipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (text.trim().startsWith("<")) {
            Matcher m = LEAF.matcher(text);
            while (m.find()) {
                fields.put(m.group(1), unescape(m.group(2)));
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(text);
        }
    }

    /** Reads the next request, or null at the end of the connection. */
    static Request read(InputStream in) throws IOException {
        String line;
        try {
            line = readLine(in);
        } catch (EOFException e) {
            return null;
        }
        String[] words = line.split(" ");
        return words.length < 2 ? null : new Request(words[0], words[1], in);
    }

    public String header(String name) {
        return headers.get(name);
    }

    /** The field's value, or "" when the request has none. */
    public String p(String name) {
        String value = fields.get(name);
        return value == null ? "" : value;
    }

    /** The operation code: the t, method or api field. */
    public String t() {
        for (String name : new String[]{"t", "method", "api"}) {
            if (fields.containsKey(name)) {
                return fields.get(name);
            }
        }
        return "";
    }

    /** The last part of the path, e.g. "UserLogin.ashx". */
    public String name() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @Override
    public String toString() {
        return method + " http://" + host + path + " " + fields;
    }

    private void form(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            fields.put(decode(name), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&#39;", "'").replace("&amp;", "&");
    }

    private void multipart(String boundary) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, mark, 0);
        while (at >= 0) {
            int start = at + mark.length + 2;
            int next = indexOf(body, mark, start);
            if (next < 0 || start >= body.length) {
                return;
            }
            int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, split - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, split + 4, next - 2);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                parts.add(new Part(name, fileName, data));
            } else if (name != null) {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String head, String name) {
        Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private byte[] readBody(InputStream in) throws IOException {
        if ("chunked".equalsIgnoreCase(header("transfer-encoding"))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int size;
            while ((size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0) {
                byte[] chunk = new byte[size];
                readFully(in, chunk);
                out.write(chunk);
                readLine(in);
            }
            readLine(in);
            return out.toByteArray();
        }
        String length = header("content-length");
        byte[] data = new byte[length == null ? 0 : Integer.parseInt(length)];
        readFully(in, data);
        return data;
    }

    static void readFully(InputStream in, byte[] data) throws IOException {
        int done = 0;
        while (done < data.length) {
            int n = in.read(data, done, data.length - done);
            if (n < 0) {
                throw new EOFException();
            }
            done += n;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != '\n') {
            if (b < 0) {
                throw new EOFException();
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }
}
