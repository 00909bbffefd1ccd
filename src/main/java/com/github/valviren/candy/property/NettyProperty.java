/*
 * Holds the host and port of the TCP and UDP endpoints, bound by Spring Boot from properties under
 * the netty prefix (for example netty.tcp-port). The client and server services both inject this
 * one bean and read it on every call.
 */
package com.github.valviren.candy.property;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.validation.annotation.Validated;

/**
 * 网关服务属性
 */
@Configuration
@ConfigurationProperties(prefix = "netty")
@Validated
public class NettyProperty {

    /**
     * 网关服务tcp地址
     */
    private String tcpHost;

    /**
     * 网关服务tcp端口
     */
    private Integer tcpPort;

    /**
     * 网关服务udp地址
     */
    private String udpHost;

    /**
     * 网关服务udp端口
     */
    private Integer udpPort;

    public String getTcpHost() {
        return tcpHost;
    }

    /**
     * Ports are boxed and stay null when unset; callers unbox them into connect or
     * InetSocketAddress, which then throws NullPointerException.
     */
    public Integer getTcpPort() {
        return tcpPort;
    }

    public String getUdpHost() {
        return udpHost;
    }

    public Integer getUdpPort() {
        return udpPort;
    }

    public void setTcpHost(final String tcpHost) {
        this.tcpHost = tcpHost;
    }

    public void setTcpPort(final Integer tcpPort) {
        this.tcpPort = tcpPort;
    }

    public void setUdpHost(final String udpHost) {
        this.udpHost = udpHost;
    }

    public void setUdpPort(final Integer udpPort) {
        this.udpPort = udpPort;
    }
}
