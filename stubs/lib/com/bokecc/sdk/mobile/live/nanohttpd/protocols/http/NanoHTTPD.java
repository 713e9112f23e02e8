// Stand-in for the NanoHTTPD server shaded (and name-obfuscated) into the CC live SDK: a small
// HTTP/1.1 server on one host and port that answers each request on its own thread. g() tells
// whether it is running (isAlive), j() stops it (stop); the names are the shaded ones.
package com.bokecc.sdk.mobile.live.nanohttpd.protocols.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public abstract class NanoHTTPD {

    private final String host;
    private final int port;
    private volatile ServerSocket serverSocket;
    private Thread listenThread;

    protected NanoHTTPD(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * Answers one request: method and path (with query) from the request line. The response,
     * status line included, is written to out.
     */
    protected abstract void serve(String method, String uri, OutputStream out) throws IOException;

    protected void start() throws IOException {
        final ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(host == null ? new InetSocketAddress(port) : new InetSocketAddress(host, port));
        serverSocket = socket;
        listenThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!socket.isClosed()) {
                    try {
                        final Socket client = socket.accept();
                        Thread worker = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handle(client);
                            }
                        });
                        worker.setDaemon(true);
                        worker.start();
                    } catch (IOException e) {
                        // accept fails once the socket is closed by j()
                    }
                }
            }
        }, "NanoHttpd Main Listener");
        listenThread.setDaemon(true);
        listenThread.start();
    }

    /**
     * Each connection carries one request: its headers are read only to be skipped, and the
     * connection closes after the answer. NanoHTTPD instead parses the headers and body into a
     * session and can keep a connection open for further requests.
     */
    private void handle(Socket client) {
        try (Socket s = client) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            // skip the headers
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                // nothing
            }
            String[] parts = requestLine.split(" ");
            OutputStream out = s.getOutputStream();
            if (parts.length < 2) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            } else {
                serve(parts[0], parts[1], out);
            }
            out.flush();
        } catch (IOException e) {
            // the client went away
        }
    }

    /**
     * isAlive: true while the server socket is bound and open.
     */
    public final boolean g() {
        ServerSocket socket = serverSocket;
        return socket != null && socket.isBound() && !socket.isClosed();
    }

    /**
     * stop: closes the server socket and waits for the listener thread to end.
     */
    public void j() {
        ServerSocket socket = serverSocket;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
        if (listenThread != null) {
            try {
                listenThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
