/*
 * Binds jwt.secret, jwt.expiredTime and jwt.ignorePaths from Spring configuration. JwtServiceImpl
 * signs tokens and sets their expiry from the first two, and JwtInterceptor merges the patterns
 * with its own defaults.
 */
package com.github.valviren.candy.property;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.validation.annotation.Validated;

/**
 * @description jwt配置
 */
// 以下两个注解均为声明这是一个配置类
@Configuration
@ConfigurationProperties(prefix = "jwt")
@Validated
public class JwtProperty {
    // jwt秘钥
    private String secret;
    // 秒
    private Integer expiredTime;
    // 需要放行的URL
    private String[] ignorePaths;

    public String getSecret() {
        return secret;
    }

    /**
     * Seconds added to the issue time; it must be set before any token is generated, since it is
     * unboxed to an int.
     */
    public Integer getExpiredTime() {
        return expiredTime;
    }

    /**
     * Patterns are written without the "/api" prefix, which JwtInterceptor adds when matching.
     */
    public String[] getIgnorePaths() {
        return ignorePaths;
    }

    public void setSecret(final String secret) {
        this.secret = secret;
    }

    public void setExpiredTime(final Integer expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setIgnorePaths(final String[] ignorePaths) {
        this.ignorePaths = ignorePaths;
    }
}
