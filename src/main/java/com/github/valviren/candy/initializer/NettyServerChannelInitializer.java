/*
 * Runs once per accepted tcp connection, giving each its own pipeline and its own
 * NettyTcpServerHandler, so the handler is never shared between channels.
 */
package com.github.valviren.candy.initializer;

import com.github.valviren.candy.handler.NettyTcpServerHandler;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.util.CharsetUtil;

import org.springframework.stereotype.Component;

/**
 * netty tcp服务器channel初始化: UTF-8 strings in and out, then the server handler
 */
@Component
public class NettyServerChannelInitializer extends ChannelInitializer<SocketChannel> {

    @Override
    protected void initChannel(SocketChannel ch) {
        // Inbound bytes pass the decoder before the handler; Strings written back pass the
        // encoder, because outbound events skip inbound handlers.
        ch.pipeline()
                .addLast(new StringDecoder(CharsetUtil.UTF_8))
                .addLast(new StringEncoder(CharsetUtil.UTF_8))
                .addLast(new NettyTcpServerHandler());
    }
}
