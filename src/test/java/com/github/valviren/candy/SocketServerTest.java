/*
 * Speaks Engine.IO 3 polling over plain HttpClient: a GET handshake returns the session id, a POST
 * closes that session, and the test then expects the handler's line with that id exactly twice,
 * once for connect and once for disconnect.
 */
package com.github.valviren.candy;

import static org.assertj.core.api.Assertions.assertThat;
import static org.awaitility.Awaitility.await;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

/**
 * A socket.io client (Engine.IO 3 long polling) connects to the started server and closes.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@ExtendWith(OutputCaptureExtension.class)
class SocketServerTest {

    @Test
    void connectAndDisconnectAreLoggedWithTheSessionId(CapturedOutput output) throws Exception {
        HttpClient client = HttpClient.newHttpClient();
        // Port 9092 is fixed, unlike the random web port, because the socket.io server binds its
        // own configured port.
        String url = "http://127.0.0.1:9092/socket.io/?EIO=3&transport=polling";
        String handshake = client.send(HttpRequest.newBuilder(URI.create(url)).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        Matcher sid = Pattern.compile("\"sid\":\"([^\"]+)\"").matcher(handshake);
        assertThat(sid.find()).isTrue();
        // an Engine.IO close packet ("1"), framed as length:packet
        client.send(HttpRequest.newBuilder(URI.create(url + "&sid=" + sid.group(1)))
                .POST(HttpRequest.BodyPublishers.ofString("1:1")).build(), HttpResponse.BodyHandlers.ofString());

        String line = "sessionId: " + sid.group(1);
        // The first and last index differ once the line has been printed twice.
        await().until(() -> output.getOut().indexOf(line) != output.getOut().lastIndexOf(line));
        // Two occurrences split the output into three pieces; for example "a L b L c" gives a, b
        // and c.
        assertThat(output.getOut().split(Pattern.quote(line))).hasSize(3);
    }
}
