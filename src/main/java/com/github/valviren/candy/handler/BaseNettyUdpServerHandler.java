package com.github.valviren.candy.handler;

import cn.hutool.log.StaticLog;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.DatagramPacket;

/**
 * netty udp服务器端handler
 */
public abstract class BaseNettyUdpServerHandler extends SimpleChannelInboundHandler<DatagramPacket> {

    /**
     * Logs the error and keeps the bound UDP socket open, so the server goes on receiving.
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        StaticLog.error("udp server has error, " + cause.fillInStackTrace());
    }
}
