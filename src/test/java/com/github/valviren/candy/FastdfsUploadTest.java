/*
 * A FastdfsStub process, started once for the class with a JUnit temp folder, takes the uploads;
 * each test reduces the answered view address to the stored path and compares the file the stub
 * wrote with the bytes sent. Different properties make Spring build a separate context, whose
 * servers would otherwise collide with those of the cached one.
 */
package com.github.valviren.candy;

import static org.assertj.core.api.Assertions.assertThat;

import com.github.valviren.candy.service.JwtService;
import com.github.valviren.candy.service.UploadService;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.ResponseEntity;

/**
 * The upload with upload.type=fastdfs and the FastDFS stand-in on the configured tracker; the
 * socket.io and netty servers take free ports beside the other tests' program.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"upload.type=fastdfs", "socketio.port=0", "netty.tcp-port=0", "netty.udp-port=0"})
class FastdfsUploadTest {
    // Static, because the static @BeforeAll hands it to the stub.
    @TempDir
    static Path folder;
    static Process fastdfs;

    @Autowired
    TestRestTemplate rest;
    @Autowired
    JwtService jwtService;
    @Autowired
    UploadService uploadService;

    @BeforeAll
    static void startFastdfs() throws Exception {
        // The stub's arguments are tracker port, storage port and folder; Stubs.start returns only
        // after the stub's first line, which is printed once both ports listen.
        fastdfs = Stubs.start("stubs/FastdfsStub.java", "22122", "23000", folder.toString());
    }

    @AfterAll
    static void stopFastdfs() {
        fastdfs.destroy();
    }

    String storedPath(String address) {
        assertThat(address).startsWith("http://127.0.0.1/group1/M00/");
        return address.substring("http://127.0.0.1/".length());
    }

    @Test
    void uploadStoresTheFileAndAnswersItsViewAddress() throws Exception {
        byte[] bytes = "a file for fastdfs".getBytes(StandardCharsets.UTF_8);
        ResponseEntity<Map> answer = UploadApiTest.upload(rest, UploadApiTest.bearer(jwtService), bytes);

        String path = storedPath((String) answer.getBody().get("data"));
        // The ending comes from the form's file name note.txt, sent to the storage as the
        // extension.
        assertThat(path).endsWith(".txt");
        assertThat(Files.readAllBytes(folder.resolve(path))).isEqualTo(bytes);
    }

    @Test
    void bytesAreStoredAsPng() throws Exception {
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 3, 4};
        String path = storedPath(uploadService.upload(bytes));

        assertThat(path).endsWith(".png");
        assertThat(Files.readAllBytes(folder.resolve(path))).isEqualTo(bytes);
    }
}
