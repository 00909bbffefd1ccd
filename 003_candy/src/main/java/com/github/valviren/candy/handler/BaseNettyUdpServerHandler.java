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
     * Closing here stops the bound UDP socket, so one exception ends all further receiving on it.
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        StaticLog.error("udp server has error, " + cause.fillInStackTrace());
        ctx.close();
    }
}
