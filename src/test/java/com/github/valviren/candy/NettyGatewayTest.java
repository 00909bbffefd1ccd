/*
 * Sends text through the program's NettyClientService to the servers NettyServerRunner started,
 * then waits with Awaitility, up to its default ten seconds, for the server handlers' log lines in
 * the captured output, since delivery is asynchronous. One test drives NettyUdpServerHandler in an
 * EmbeddedChannel with no network.
 */
package com.github.valviren.candy;

import static org.assertj.core.api.Assertions.assertThat;
import static org.awaitility.Awaitility.await;

import com.github.valviren.candy.handler.NettyUdpServerHandler;
import com.github.valviren.candy.property.NettyProperty;
import com.github.valviren.candy.service.NettyClientService;

import io.netty.channel.embedded.EmbeddedChannel;

import java.net.ServerSocket;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

/**
 * The gateway's clients send to the tcp and udp servers that the program started.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@ExtendWith(OutputCaptureExtension.class)
class NettyGatewayTest {
    @Autowired
    NettyClientService nettyClientService;
    @Autowired
    NettyProperty nettyProperty;

    @Test
    void tcpTextReachesTheServer(CapturedOutput output) {
        nettyClientService.sendTcp("hello over tcp");
        await().until(() -> output.getOut().contains("tcp server received: hello over tcp"));
    }

    @Test
    void udpTextReachesTheServer(CapturedOutput output) {
        nettyClientService.sendUdp("hello over udp");
        await().until(() -> output.getOut().contains("udp server received: hello over udp"));
    }

    @Test
    void udpServerStaysOpenAfterAnError() {
        EmbeddedChannel channel = new EmbeddedChannel(new NettyUdpServerHandler());
        // The exception enters at the pipeline head and reaches the handler's exceptionCaught; a
        // channel still open afterwards means it was not closed.
        channel.pipeline().fireExceptionCaught(new IllegalStateException("a datagram failed"));
        assertThat(channel.isOpen()).isTrue();
    }

    @Test
    void tcpSendToAClosedPortIsLogged(CapturedOutput output) throws Exception {
        Integer port = nettyProperty.getTcpPort();
        // Binding port 0 and then closing the socket yields a port with no listener.
        try (ServerSocket free = new ServerSocket(0)) {
            nettyProperty.setTcpPort(free.getLocalPort());
        }
        try {
            nettyClientService.sendTcp("nobody listens");
        } finally {
            // Restored in finally because NettyProperty is shared by the cached context; the test
            // relies on sendTcp reading the port at each call, and the error is logged later.
            nettyProperty.setTcpPort(port);
        }
        await().until(() -> output.getOut().contains("netty tcp client send error"));
    }
}
