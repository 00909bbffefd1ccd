/*
 * An AliOssStub process, started once for the class on port 9010, stores uploads in a JUnit temp
 * folder; the tests check the answered address, the key layout, the stored bytes and a request
 * without a file. bearer and upload are shared with FastdfsUploadTest.
 */
package com.github.valviren.candy;

import static org.assertj.core.api.Assertions.assertThat;

import com.github.valviren.candy.dto.JwtDto;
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
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;

/**
 * POST /api/upload and UploadService.upload(byte[]) through Aliyun OSS, the settings' default,
 * with the OSS stand-in on the configured end point.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class UploadApiTest {
    @TempDir
    static Path folder;
    static Process oss;

    @Autowired
    TestRestTemplate rest;
    @Autowired
    JwtService jwtService;
    @Autowired
    UploadService uploadService;

    @BeforeAll
    static void startOss() throws Exception {
        // Port 9010 matches the end point in the address prefix the tests expect.
        oss = Stubs.start("stubs/AliOssStub.java", "9010", folder.toString());
    }

    @AfterAll
    static void stopOss() {
        oss.destroy();
    }

    static HttpHeaders bearer(JwtService jwtService) {
        HttpHeaders headers = new HttpHeaders();
        // A subject with no permissions is enough for /api/upload.
        headers.setBearerAuth(jwtService.generate(new JwtDto()));
        return headers;
    }

    static ResponseEntity<Map> upload(TestRestTemplate rest, HttpHeaders headers, byte[] bytes) {
        // Sets the content type on the headers passed in, so the caller's object is changed.
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // With null bytes the form has no file part, for the refusal test.
        if (bytes != null) {
            // ByteArrayResource gives no file name by default; this one names the part note.txt,
            // which Spring's form converter writes into the part's Content-Disposition and which
            // gives the stored key its .txt ending.
            form.add("file", new ByteArrayResource(bytes) {
                @Override
                public String getFilename() {
                    return "note.txt";
                }
            });
        }
        return rest.postForEntity("/api/upload", new HttpEntity<>(form, headers), Map.class);
    }

    String storedKey(String address) {
        String prefix = "https://candy.127.0.0.1:9010/";
        assertThat(address).startsWith(prefix);
        return address.substring(prefix.length());
    }

    @Test
    void uploadStoresTheFileUnderTheAnsweredKey() throws Exception {
        byte[] bytes = "a file for oss".getBytes(StandardCharsets.UTF_8);
        ResponseEntity<Map> answer = upload(rest, bearer(jwtService), bytes);

        assertThat(answer.getBody()).containsEntry("code", 200);
        String key = storedKey((String) answer.getBody().get("data"));
        // The key is three numeric folders of 4, 2 and 2 digits, then a 36-character UUID with
        // hyphens and the .txt ending.
        assertThat(key).matches("\\d{4}/\\d{2}/\\d{2}/[0-9a-f-]{36}\\.txt");
        assertThat(Files.readAllBytes(folder.resolve("candy").resolve(key))).isEqualTo(bytes);
    }

    @Test
    void uploadWithoutAFileIsRefused() {
        ResponseEntity<Map> answer = upload(rest, bearer(jwtService), null);

        assertThat(answer.getStatusCodeValue()).isEqualTo(500);
        // Method validation reports the missing part as upload.file, in the form method.parameter.
        assertThat((String) answer.getBody().get("message")).contains("upload.file");
    }

    @Test
    void bytesAreStoredAsPng() throws Exception {
        // No file name is given here, so the .png ending can only come from the bytes.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2};
        String key = storedKey(uploadService.upload(bytes));

        assertThat(key).endsWith(".png");
        assertThat(Files.readAllBytes(folder.resolve("candy").resolve(key))).isEqualTo(bytes);
    }
}
