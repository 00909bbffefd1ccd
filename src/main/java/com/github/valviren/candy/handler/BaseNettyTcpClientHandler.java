/*
 * Base inbound handler for TCP client channels whose only behaviour is to log any pipeline
 * exception and then close the channel it was raised on.
 */
package com.github.valviren.candy.handler;

import cn.hutool.log.StaticLog;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * netty tcp客户端handler
 */
public class BaseNettyTcpClientHandler extends ChannelInboundHandlerAdapter {

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        StaticLog.error("tcp client has error, " + cause.fillInStackTrace());
        ctx.close();
    }
}
