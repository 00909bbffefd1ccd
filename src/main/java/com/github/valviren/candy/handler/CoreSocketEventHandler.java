/*
 * Logs each Socket.IO client connect and disconnect with its session id, through methods the
 * socket library calls via the OnConnect and OnDisconnect annotations; on disconnect it also calls
 * disconnect on the client.
 */
package com.github.valviren.candy.handler;

import cn.hutool.log.StaticLog;

import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.annotation.OnConnect;
import com.corundumstudio.socketio.annotation.OnDisconnect;

public class CoreSocketEventHandler {
    /**
     * 客户端建立连接事件
     *
     * @param client 客户端
     */
    @OnConnect
    public void onConnect(SocketIOClient client) {
        // The session id is a UUID, turned into text for the log.
        String sessionId = client.getSessionId().toString();
        StaticLog.info("客户端连接成功, sessionId: {}", sessionId);
    }

    /**
     * 客户端断开连接事件
     *
     * @param client 客户端
     */
    @OnDisconnect
    public void onDisconnect(SocketIOClient client) {
        StaticLog.info("客户端断开连接, sessionId: {}", client.getSessionId());
        //主动断开连接
        client.disconnect();
    }
}
