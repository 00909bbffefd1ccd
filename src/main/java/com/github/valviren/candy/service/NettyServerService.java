package com.github.valviren.candy.service;

/**
 * netty 服务器服务
 */
public interface NettyServerService {

    /**
     * 启动tcp
     */
    void startTcp();

    /**
     * 启动udp
     */
    void startUdp();
}
