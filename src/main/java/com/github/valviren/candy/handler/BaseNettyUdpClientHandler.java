/*
 * Abstract datagram handler for UDP client channels: subclasses must supply channelRead0 for
 * incoming DatagramPacket messages, while any exception is logged and the datagram channel closed.
 */
package com.github.valviren.candy.handler;

import cn.hutool.log.StaticLog;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.DatagramPacket;

/**
 * netty udp客户端handler
 */
public abstract class BaseNettyUdpClientHandler extends SimpleChannelInboundHandler<DatagramPacket> {

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        StaticLog.error("udp client has error, " + cause.fillInStackTrace());
        ctx.close();
    }
}
