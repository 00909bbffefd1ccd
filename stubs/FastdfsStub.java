/*
 * Stand-in for a FastDFS tracker and one storage server, for running and testing the upload on
 * this machine, written from what the served fastdfs-client sends and reads. Every packet starts
 * with a 10-byte head: the body length (8 bytes, big-endian), the command and a status byte.
 * - tracker: the store query (101) is answered with this storage: group (16 bytes), ip (15),
 *   port (8) and store index (1).
 * - storage: the upload (11) carries store index (1), file size (8), extension (6) and the bytes;
 *   they are stored as {folder}/{group}/{path} and answered with the group (16) and the path.
 * - both answer the active test (111) and close on quit (82); other commands get status 22.
 *
 * Run: java stubs/FastdfsStub.java <tracker port> <storage port> <folder>
 */

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

public class FastdfsStub {
    private static final String HOST = "127.0.0.1";
    private static final String GROUP = "group1";
    private static final byte RESP = 100;
    private static final byte ACTIVE_TEST = 111;
    private static final byte QUIT = 82;
    private static final byte QUERY_STORE = 101;
    private static final byte UPLOAD = 11;

    public static void main(String[] args) throws IOException {
        int trackerPort = Integer.parseInt(args[0]);
        int storagePort = Integer.parseInt(args[1]);
        Path folder = Paths.get(args[2]).toAbsolutePath();
        listen(trackerPort, false, storagePort, folder);
        listen(storagePort, true, storagePort, folder);
        System.out.println("fastdfs stub: tracker on " + HOST + ":" + trackerPort + ", storage on " + HOST + ":"
                + storagePort + ", storing under " + folder);
    }

    private static void listen(int port, boolean storage, int storagePort, Path folder) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName(HOST));
        new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket, storage, storagePort, folder)).start();
                } catch (IOException e) {
                    System.err.println("fastdfs stub: " + e);
                }
            }
        }).start();
    }

    private static void serve(Socket socket, boolean storage, int storagePort, Path folder) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                long length = in.readLong();
                byte cmd = in.readByte();
                in.readByte();
                if (cmd == QUIT) {
                    return;
                } else if (cmd == ACTIVE_TEST) {
                    answer(out, (byte) 0, new byte[0]);
                } else if (!storage && cmd == QUERY_STORE) {
                    in.skipNBytes(length);
                    answer(out, (byte) 0, ByteBuffer.allocate(40).put(fixed(GROUP, 16)).put(fixed(HOST, 15))
                            .putLong(storagePort).put((byte) 0).array());
                } else if (storage && cmd == UPLOAD) {
                    in.readByte();
                    long size = in.readLong();
                    byte[] ext = new byte[6];
                    in.readFully(ext);
                    byte[] bytes = new byte[(int) size];
                    in.readFully(bytes);
                    String extName = new String(ext, StandardCharsets.UTF_8).trim();
                    String path = "M00/00/00/" + UUID.randomUUID().toString().replace("-", "")
                            + (extName.isEmpty() ? "" : "." + extName);
                    Path target = folder.resolve(GROUP).resolve(path);
                    Files.createDirectories(target.getParent());
                    Files.write(target, bytes);
                    System.out.println("fastdfs stub stored " + size + " bytes as " + target);
                    byte[] name = path.getBytes(StandardCharsets.UTF_8);
                    answer(out, (byte) 0, ByteBuffer.allocate(16 + name.length).put(fixed(GROUP, 16)).put(name).array());
                } else {
                    in.skipNBytes(length);
                    answer(out, (byte) 22, new byte[0]);
                }
            }
        } catch (IOException e) {
            // the client closed the connection
        }
    }

    private static byte[] fixed(String value, int size) {
        byte[] result = new byte[size];
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, result, 0, Math.min(bytes.length, size));
        return result;
    }

    private static void answer(OutputStream out, byte status, byte[] body) throws IOException {
        out.write(ByteBuffer.allocate(10 + body.length).putLong(body.length).put(RESP).put(status).put(body).array());
        out.flush();
    }
}
