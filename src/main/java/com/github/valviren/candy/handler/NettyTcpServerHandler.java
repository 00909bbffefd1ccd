/*
 * Last tcp server handler: the StringDecoder from NettyServerChannelInitializer has already made
 * msg a String, which is logged and not answered.
 */
package com.github.valviren.candy.handler;

import cn.hutool.log.StaticLog;

import io.netty.channel.ChannelHandlerContext;

/**
 * netty tcp服务器handler: logs each string received
 */
public class NettyTcpServerHandler extends BaseNettyTcpServerHandler {

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        StaticLog.info("tcp server received: {}", msg);
    }
}
