/*
 * Builds each new client channel's pipeline: inbound bytes pass the StringDecoder and reach a
 * fresh BaseNettyTcpClientHandler as Strings, while Strings written out pass the StringEncoder.
 */
package com.github.valviren.candy.initializer;

import com.github.valviren.candy.handler.BaseNettyTcpClientHandler;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.util.CharsetUtil;

import org.springframework.stereotype.Component;

/**
 * netty tcp客户端channel初始化: UTF-8 strings in and out, then the client handler
 */
@Component
public class NettyClientChannelInitializer extends ChannelInitializer<SocketChannel> {

    @Override
    protected void initChannel(SocketChannel ch) {
        // No frame decoder comes first, so each String holds whatever bytes one read delivered.
        ch.pipeline()
                .addLast(new StringDecoder(CharsetUtil.UTF_8))
                .addLast(new StringEncoder(CharsetUtil.UTF_8))
                .addLast(new BaseNettyTcpClientHandler());
    }
}
