package com.github.valviren.candy.handler;

import cn.hutool.log.StaticLog;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.socket.DatagramPacket;
import io.netty.util.CharsetUtil;

import org.springframework.stereotype.Component;

/**
 * netty udp客户端handler: added to a new channel on every send, so sharable; logs any datagram
 * received
 */
@Component
@ChannelHandler.Sharable
public class NettyUdpClientHandler extends BaseNettyUdpClientHandler {

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket packet) {
        StaticLog.info("udp client received: {}", packet.content().toString(CharsetUtil.UTF_8));
    }
}
