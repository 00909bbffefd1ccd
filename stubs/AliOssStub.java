/*
 * Stand-in for the Aliyun OSS server, for running and testing the upload on this machine.
 * It takes the path-style puts that the OSS SDK sends to an IP end point, PUT /{bucket}/{key}
 * (chunked or not), stores each object's bytes as {folder}/{bucket}/{key} and answers 200 with
 * the MD5 of the bytes as ETag. Nothing else of OSS is served.
 *
 * Run: java stubs/AliOssStub.java <port> <folder>
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AliOssStub {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path folder = Paths.get(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, folder);
            } catch (Exception e) {
                System.err.println("oss stub: " + e);
                answer(exchange, 500, null);
            }
        });
        server.start();
        System.out.println("oss stub listening on 127.0.0.1:" + port + ", storing under " + folder);
    }

    private static void handle(HttpExchange exchange, Path folder) throws IOException, NoSuchAlgorithmException {
        // the SDK percent-encodes the key; the decoded path is /{bucket}/{key}
        String path = URI.create(exchange.getRequestURI().getRawPath()).getPath();
        Path target = folder.resolve(path.substring(1)).normalize();
        if (!"PUT".equals(exchange.getRequestMethod()) || !target.startsWith(folder) || path.indexOf('/', 1) < 0) {
            answer(exchange, 405, null);
            return;
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        Files.createDirectories(target.getParent());
        Files.write(target, body);
        StringBuilder etag = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(body)) {
            etag.append(String.format("%02X", b));
        }
        System.out.println("oss stub stored " + body.length + " bytes as " + target);
        answer(exchange, 200, "\"" + etag + "\"");
    }

    private static void answer(HttpExchange exchange, int status, String etag) throws IOException {
        if (etag != null) {
            exchange.getResponseHeaders().set("ETag", etag);
        }
        exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }
}
