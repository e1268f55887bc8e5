/*
 * Runs a loopback HTTP server: a() binds the socket once and starts a daemon accept loop that
 * gives each connection its own thread. stop() closes the socket, which ends that loop, and
 * empties the shared id-to-server map. A switch_chan command must reach serve before the matching
 * .4 request, because an id that is not in the map gets 404. A relay answers 502 when the source
 * cannot be reached or answers anything but 200.
 */
package com.forcetech.android;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ForceTV P2P engine (native libforcetv, not served). a() starts its local proxy
 * on 127.0.0.1:9906 and stop() ends it. "/cmd.xml?cmd=switch_chan&id=ID&server=SERVER" (as
 * P2pProxy.sendCommand sends it) notes the source of channel ID; "/ID.4" then relays the bytes of
 * http://SERVER/ID, so that a p2p://SERVER/ID URL plays. No peer-to-peer transport.
 */
public class ForceTV {
    public static final int PORT = 9906;
    private static final Map<String, String> sources = new ConcurrentHashMap<>();
    private static ServerSocket server;

    public static synchronized void a() {
        if (server != null) {
            return;
        }
        try {
            server = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        final ServerSocket listening = server;
        Thread thread = new Thread(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket socket = listening.accept();
                    new Thread(() -> serve(socket), "forcetv-conn").start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "forcetv");
        thread.setDaemon(true);
        thread.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
            server = null;
        }
        sources.clear();
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = in.readLine();
            String line;
            while ((line = in.readLine()) != null && !line.isEmpty()) {
                // headers are not needed
            }
            OutputStream out = s.getOutputStream();
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            if (parts.length < 2) {
                reply(out, 400, "text/plain", "bad request".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String target = parts[1];
            if (target.startsWith("/cmd.xml?")) {
                Map<String, String> query = parseQuery(target.substring("/cmd.xml?".length()));
                String id = query.get("id");
                String source = query.get("server");
                if ("switch_chan".equals(query.get("cmd")) && id != null && !id.isEmpty() && source != null && !source.isEmpty()) {
                    sources.put(id, source);
                    reply(out, 200, "text/xml", "<?xml version=\"1.0\"?><result>ok</result>".getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(out, 400, "text/xml", "<?xml version=\"1.0\"?><result>error</result>".getBytes(StandardCharsets.UTF_8));
                }
            } else if (target.endsWith(".4") && sources.containsKey(target.substring(1, target.length() - 2))) {
                String id = target.substring(1, target.length() - 2);
                relay(out, "http://" + sources.get(id) + "/" + id);
            } else {
                reply(out, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // client went away
        }
    }

    private static void relay(OutputStream out, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        int code;
        try {
            code = connection.getResponseCode();
        } catch (IOException e) {
            reply(out, 502, "text/plain", ("source error: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (code != 200) {
            reply(out, 502, "text/plain", ("source answered " + code).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = connection.getContentType() == null ? "video/mp2t" : connection.getContentType();
        long length = connection.getContentLengthLong();
        String head = "HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\n"
                + (length >= 0 ? "Content-Length: " + length + "\r\n" : "")
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        try (InputStream body = connection.getInputStream()) {
            byte[] buffer = new byte[16384];
            int n;
            while ((n = body.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        out.flush();
    }

    private static void reply(OutputStream out, int code, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = pair.substring(eq + 1);
                try {
                    value = URLDecoder.decode(value, "UTF-8");
                } catch (IllegalArgumentException ignored) {
                    // kept as sent
                }
                map.put(pair.substring(0, eq), value);
            }
        }
        return map;
    }
}
