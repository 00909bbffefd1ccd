/*
 * Requests go through the real HTTP stack to PermissionTestApi, carrying tokens signed by the
 * program's own JwtService with chosen permissions; each refusal is expected back as status 500
 * with the exception message in the body.
 */
package com.github.valviren.candy;

import static org.assertj.core.api.Assertions.assertThat;

import com.github.valviren.candy.dto.JwtDto;
import com.github.valviren.candy.property.JwtProperty;
import com.github.valviren.candy.service.JwtService;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

/**
 * JwtInterceptor and SecurityInterceptor as the program registers them on /api/**.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class JwtTest {
    @Autowired
    TestRestTemplate rest;
    @Autowired
    JwtService jwtService;
    @Autowired
    JwtProperty jwtProperty;

    String token(String... permissions) {
        JwtDto subject = new JwtDto();
        // Arrays.asList keeps the given order, which containsExactly checks after the round trip.
        subject.setPermissions(Arrays.asList(permissions));
        return jwtService.generate(subject);
    }

    ResponseEntity<String> get(String path, String authorization) {
        HttpHeaders headers = new HttpHeaders();
        if (authorization != null) {
            headers.set("Authorization", authorization);
        }
        return rest.exchange(path, HttpMethod.GET, new HttpEntity<>(headers), String.class);
    }

    static void assertRefused(ResponseEntity<String> answer, String message) {
        assertThat(answer.getStatusCodeValue()).isEqualTo(500);
        assertThat(answer.getBody()).contains(message);
    }

    @Test
    void subjectComesBackFromTheToken() throws Exception {
        List<String> permissions = jwtService.getSubject(token("upload", "admin")).getPermissions();
        assertThat(permissions).containsExactly("upload", "admin");
    }

    @Test
    void apiNeedsAValidBearerToken() {
        // A raw token without the Bearer prefix gets "header not has Authorization"; one character
        // appended to the token makes getSubject fail; only the intact bearer token reaches the
        // method.
        assertRefused(get("/api/permission", token("upload")), "header not has Authorization");
        assertRefused(get("/api/permission", "Bearer " + token("upload") + "x"), "jwt get subject fail");
        assertThat(get("/api/permission", "Bearer " + token("upload")).getBody()).isEqualTo("allowed");
    }

    @Test
    void ignorePathsPassWithoutAToken() {
        // JwtProperty is a bean of the cached context, shared with other test classes, so its
        // ignore paths are swapped here and restored in finally.
        String[] configured = jwtProperty.getIgnorePaths();
        jwtProperty.setIgnorePaths(new String[]{"/open/**"});
        try {
            // nothing is mapped there: past the interceptors the answer is 404
            assertThat(get("/api/open/other", null).getStatusCodeValue()).isEqualTo(404);
            assertThat(get("/api/captcha", null).getStatusCodeValue()).isEqualTo(404);
            // The JWT check lets an ignored path through, but @HasPermission still needs a
            // subject, so the permission check refuses the request.
            assertRefused(get("/api/open/permission", null), "request not has subject");
        } finally {
            jwtProperty.setIgnorePaths(configured);
        }
    }

    @Test
    void hasPermissionNeedsTheKey() {
        // A token with only admin lacks upload; a blank @HasPermission value is refused even for a
        // token that has upload.
        assertRefused(get("/api/permission", "Bearer " + token("admin")), "user not has permission");
        assertRefused(get("/api/permission/blank", "Bearer " + token("upload")), "value is blank");
    }
}
