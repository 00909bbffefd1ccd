/*
 * Sends one string per call to the configured endpoint, over TCP or UDP. Each send builds a fresh
 * event loop group and bootstrap, opens a channel, writes the content, and shuts the group down in
 * finally, so no connection or socket is reused between calls. TCP channels get their pipeline
 * from the injected client initializer, while UDP channels use the optional injected datagram
 * handler directly. Failures are logged, not thrown to the caller.
 */
package com.github.valviren.candy.service.impl;

import cn.hutool.log.StaticLog;

import com.github.valviren.candy.handler.BaseNettyUdpClientHandler;
import com.github.valviren.candy.initializer.NettyClientChannelInitializer;
import com.github.valviren.candy.property.NettyProperty;
import com.github.valviren.candy.service.NettyClientService;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.util.CharsetUtil;

import java.net.InetSocketAddress;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 网关服务client
 */
@Service
public class NettyClientServiceImpl implements NettyClientService {

    @Autowired
    private NettyProperty nettyProperty;

    @Autowired
    private NettyClientChannelInitializer clientChannelInitializer;

    /**
     * Not required at startup; when no subclass bean exists the field stays null.
     */
    @Autowired(required = false)
    private BaseNettyUdpClientHandler udpClientHandler;

    @Override
    public void sendTcp(String content) {
        EventLoopGroup group = new NioEventLoopGroup();
        try {
            Bootstrap b = new Bootstrap();
            b.group(group)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.TCP_NODELAY, true)
                    .handler(clientChannelInitializer);
            // Blocks until the TCP connection is established or fails; a refused connection or an
            // unset port lands in the catch block and is only logged.
            ChannelFuture future = b.connect(nettyProperty.getTcpHost(), nettyProperty.getTcpPort()).sync();
            future.channel().writeAndFlush(content);
        } catch (Exception e) {
            StaticLog.error("netty tcp client send error, ", e.fillInStackTrace());
        } finally {
            group.shutdownGracefully();
        }
    }

    @Override
    public void sendUdp(String content) {
        EventLoopGroup group = new NioEventLoopGroup();
        try {
            Bootstrap b = new Bootstrap();
            b.group(group)
                    .channel(NioDatagramChannel.class)
                    .handler(udpClientHandler);
            // Binding port 0 lets the operating system choose an ephemeral local port; the
            // datagram's destination comes from the configured UDP host and port instead.
            ChannelFuture future = b.bind(0).sync();
            // The content is encoded as UTF-8 into a newly copied buffer.
            future.channel().writeAndFlush(new DatagramPacket(Unpooled.copiedBuffer(content, CharsetUtil.UTF_8),
                    new InetSocketAddress(nettyProperty.getUdpHost(), nettyProperty.getUdpPort())));
        } catch (Exception e) {
            StaticLog.error("netty udp client send error, ", e.fillInStackTrace());
        } finally {
            group.shutdownGracefully();
        }
    }
}
