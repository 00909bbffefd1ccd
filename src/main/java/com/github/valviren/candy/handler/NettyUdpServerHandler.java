/*
 * Only the read is overridden; errors go to BaseNettyUdpServerHandler, which NettyGatewayTest
 * checks keeps the channel open.
 */
package com.github.valviren.candy.handler;

import cn.hutool.log.StaticLog;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.socket.DatagramPacket;
import io.netty.util.CharsetUtil;

import org.springframework.stereotype.Component;

/**
 * netty udp服务器端handler: logs the text of each datagram received
 */
@Component
public class NettyUdpServerHandler extends BaseNettyUdpServerHandler {

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket packet) {
        // Decodes the readable bytes as UTF-8 without moving the reader index; nothing is sent
        // back.
        StaticLog.info("udp server received: {}", packet.content().toString(CharsetUtil.UTF_8));
    }
}
