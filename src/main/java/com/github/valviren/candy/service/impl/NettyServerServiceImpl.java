/*
 * Starts the TCP and UDP listeners on the configured addresses. Each start method blocks only
 * until the bind succeeds, then returns while its event loop groups keep serving on their own
 * threads. On a bind failure the error is logged and the groups are shut down. TCP uses a
 * single-thread boss group to accept connections and a worker group whose child channels are set
 * up by the injected initializer. UDP binds one datagram channel handled by the optional injected
 * handler.
 */
package com.github.valviren.candy.service.impl;

import cn.hutool.log.StaticLog;

import com.github.valviren.candy.handler.BaseNettyUdpServerHandler;
import com.github.valviren.candy.initializer.NettyServerChannelInitializer;
import com.github.valviren.candy.property.NettyProperty;
import com.github.valviren.candy.service.NettyServerService;

import io.netty.bootstrap.Bootstrap;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import java.net.InetSocketAddress;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 网关服务server
 */
@Service
public class NettyServerServiceImpl implements NettyServerService {

    @Autowired
    private NettyProperty nettyProperty;

    @Autowired
    private NettyServerChannelInitializer serverChannelInitializer;

    @Autowired(required = false)
    private BaseNettyUdpServerHandler udpServerHandler;

    @Override
    public void startTcp() {
        // Built before the try, so a null port (unboxing) or one outside 0 to 65535 throws to the
        // caller instead of being logged.
        InetSocketAddress address = new InetSocketAddress(nettyProperty.getTcpHost(), nettyProperty.getTcpPort());
        // The boss group only accepts on one server channel, so a single thread is enough.
        EventLoopGroup bossGroup = new NioEventLoopGroup(1);
        EventLoopGroup workerGroup = new NioEventLoopGroup();
        try {
            // SO_BACKLOG caps queued unaccepted connections at 128, and SO_REUSEADDR lets a
            // restart rebind a port still in TIME_WAIT. SO_KEEPALIVE applies to each accepted
            // connection rather than to the listener.
            ServerBootstrap bootstrap = new ServerBootstrap()
                    .group(bossGroup, workerGroup)
                    .channel(NioServerSocketChannel.class)
                    .localAddress(address)
                    .childHandler(serverChannelInitializer)
                    .option(ChannelOption.SO_BACKLOG, 128)
                    .option(ChannelOption.SO_REUSEADDR, true)
                    .childOption(ChannelOption.SO_KEEPALIVE, true);
            bootstrap.bind(address).sync();
            StaticLog.info("Netty tcp server started at " + address.getPort());
        } catch (Exception e) {
            StaticLog.error("Netty tcp server started error, ", e.fillInStackTrace());
            bossGroup.shutdownGracefully();
            workerGroup.shutdownGracefully();
        }
    }

    @Override
    public void startUdp() {
        // As with TCP, the address is resolved outside the try, so a missing port throws rather
        // than being logged.
        InetSocketAddress address = new InetSocketAddress(nettyProperty.getUdpHost(), nettyProperty.getUdpPort());
        EventLoopGroup workerGroup = new NioEventLoopGroup();
        try {
            Bootstrap bootstrap = new Bootstrap()
                    .group(workerGroup)
                    .channel(NioDatagramChannel.class)
                    .localAddress(address)
                    .handler(udpServerHandler)
                    .option(ChannelOption.SO_REUSEADDR, true);
            bootstrap.bind(address).sync();
            StaticLog.info("Netty udp server started at " + address.getPort());
        } catch (Exception e) {
            StaticLog.error("Netty udp server started error, ", e.fillInStackTrace());
            workerGroup.shutdownGracefully();
        }
    }
}
