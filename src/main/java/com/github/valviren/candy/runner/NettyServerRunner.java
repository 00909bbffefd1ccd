package com.github.valviren.candy.runner;

import com.github.valviren.candy.service.NettyServerService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;

/**
 * Starts the gateway's tcp and udp servers after the socket server.
 */
@Configuration
@Order(2)
public class NettyServerRunner implements CommandLineRunner {
    @Autowired
    private NettyServerService nettyServerService;

    @Override
    public void run(String... args) {
        //启动 tcp 和 udp Server
        nettyServerService.startTcp();
        nettyServerService.startUdp();
    }
}
