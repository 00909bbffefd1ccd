/*
 * Base inbound handler for TCP server channels that logs any exception raised in the pipeline and
 * then closes the channel it occurred on.
 */
package com.github.valviren.candy.handler;

import cn.hutool.log.StaticLog;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * netty tcp服务器handler
 */
public class BaseNettyTcpServerHandler extends ChannelInboundHandlerAdapter {

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        StaticLog.error("tcp server has error, " + cause.fillInStackTrace());
        ctx.close();
    }
}
