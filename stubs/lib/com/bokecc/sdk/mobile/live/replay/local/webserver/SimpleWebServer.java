// Stand-in for the CC live SDK's SimpleWebServer (a NanoHTTPD file server, name-obfuscated):
// a(args) starts a server that serves the files under --dir on --host:--port, GET and HEAD only,
// adding Access-Control-Allow-Origin: * when --cors is given.
package com.bokecc.sdk.mobile.live.replay.local.webserver;

import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public class SimpleWebServer extends NanoHTTPD {

    private final File root;
    private final boolean cors;

    private SimpleWebServer(String host, int port, File root, boolean cors) {
        super(host, port);
        this.root = root;
        this.cors = cors;
    }

    /**
     * Parses --host, --port, --dir and --cors and starts the server. Without --dir it serves the
     * current directory; without --port it uses 8080.
     */
    public static SimpleWebServer a(String[] args) throws IOException {
        String host = null;
        int port = 8080;
        String dir = ".";
        boolean cors = false;
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            if ("--host".equals(arg) && i + 1 < args.length) {
                host = args[++i];
            } else if ("--port".equals(arg) && i + 1 < args.length) {
                port = Integer.parseInt(args[++i]);
            } else if ("--dir".equals(arg) && i + 1 < args.length) {
                dir = args[++i];
            } else if ("--cors".equals(arg)) {
                cors = true;
            }
        }
        SimpleWebServer server = new SimpleWebServer(host, port, new File(dir == null ? "." : dir), cors);
        server.start();
        return server;
    }

    /**
     * A directory answers 404 and any Range header is ignored. NanoHTTPD's SimpleWebServer instead
     * serves a directory's index file or lists the directory, and answers a byte range with 206
     * Partial Content.
     */
    @Override
    protected void serve(String method, String uri, OutputStream out) throws IOException {
        if (!"GET".equals(method) && !"HEAD".equals(method)) {
            status(out, "405 Method Not Allowed", null, 0);
            return;
        }
        String path = uri;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        try {
            path = URLDecoder.decode(path, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            status(out, "400 Bad Request", null, 0);
            return;
        }
        File file = new File(root, path);
        // a path may not leave the served directory
        String rootPath = root.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (!filePath.equals(rootPath) && !filePath.startsWith(rootPath + File.separator)) {
            status(out, "403 Forbidden", null, 0);
            return;
        }
        if (!file.isFile()) {
            status(out, "404 Not Found", null, 0);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        status(out, "200 OK", type == null ? "application/octet-stream" : type, file.length());
        if ("GET".equals(method)) {
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }

    private void status(OutputStream out, String status, String type, long length) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append("\r\n");
        if (type != null) {
            head.append("Content-Type: ").append(type).append("\r\n");
        }
        head.append("Content-Length: ").append(length).append("\r\n");
        if (cors) {
            head.append("Access-Control-Allow-Origin: *\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
    }
}
