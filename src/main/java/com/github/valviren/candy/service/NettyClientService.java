package com.github.valviren.candy.service;

/**
 * netty客户端服务
 */
public interface NettyClientService {

    /**
     * 发送tcp
     */
    void sendTcp(String content);

    /**
     * 发送udp
     */
    void sendUdp(String content);
}
