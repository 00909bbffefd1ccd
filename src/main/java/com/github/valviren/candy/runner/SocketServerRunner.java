/*
 * Starts the injected Socket.IO server once Spring Boot has started, as a command-line runner
 * ordered first.
 */
package com.github.valviren.candy.runner;

import com.corundumstudio.socketio.SocketIOServer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;

@Configuration
@Order(1)
public class SocketServerRunner implements CommandLineRunner {
    /**
     * Startup fails unless the context holds a SocketIOServer bean.
     */
    @Autowired
    private SocketIOServer server;

    @Override
    public void run(String... args) {
        //启动 Socket Server
        server.start();
    }
}
