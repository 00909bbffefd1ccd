package com.github.valviren.candy.config;

import com.corundumstudio.socketio.SocketIOServer;
import com.github.valviren.candy.handler.CoreSocketEventHandler;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;

/**
 * The socket.io server that SocketServerRunner starts, stopped when the context closes.
 */
@org.springframework.context.annotation.Configuration
public class SocketConfig {

    @Bean(destroyMethod = "stop")
    public SocketIOServer socketIOServer(@Value("${socketio.host}") String host, @Value("${socketio.port}") Integer port) {
        com.corundumstudio.socketio.Configuration config = new com.corundumstudio.socketio.Configuration();
        config.setHostname(host);
        config.setPort(port);
        // like the netty servers, rebind a port still in TIME_WAIT after a restart
        config.getSocketConfig().setReuseAddress(true);
        SocketIOServer server = new SocketIOServer(config);
        server.addListeners(new CoreSocketEventHandler());
        return server;
    }
}
