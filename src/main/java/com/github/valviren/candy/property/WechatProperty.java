package com.github.valviren.candy.property;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.validation.annotation.Validated;

@Configuration
@ConfigurationProperties(prefix = "wechat")
@Validated
public class WechatProperty {

    /**
     * Read by both the wxMpService and the wxPayService beans.
     */
    private String appId;
    private String appSecret;
    /**
     * Together with mpAppSecret, this feeds only the wxMaService bean.
     */
    private String mpAppId;
    private String mpAppSecret;
    /**
     * mchId, mchKey and keyPath are copied into the payment client's configuration.
     */
    private String mchId;
    private String mchKey;
    private String keyPath;
    /**
     * payNotifyUrl, refundNotifyUrl and ip are not read by WechatConfig and are exposed only
     * through their getters.
     */
    private String payNotifyUrl;
    private String refundNotifyUrl;
    private String ip;

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getMpAppId() {
        return mpAppId;
    }

    public String getMpAppSecret() {
        return mpAppSecret;
    }

    public String getMchId() {
        return mchId;
    }

    public String getMchKey() {
        return mchKey;
    }

    public String getKeyPath() {
        return keyPath;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public String getRefundNotifyUrl() {
        return refundNotifyUrl;
    }

    public String getIp() {
        return ip;
    }

    /**
     * The setters exist for property binding; with Spring Boot's relaxed binding, a key such as
     * wechat.app-id reaches setAppId.
     */
    public void setAppId(final String appId) {
        this.appId = appId;
    }

    public void setAppSecret(final String appSecret) {
        this.appSecret = appSecret;
    }

    public void setMpAppId(final String mpAppId) {
        this.mpAppId = mpAppId;
    }

    public void setMpAppSecret(final String mpAppSecret) {
        this.mpAppSecret = mpAppSecret;
    }

    public void setMchId(final String mchId) {
        this.mchId = mchId;
    }

    public void setMchKey(final String mchKey) {
        this.mchKey = mchKey;
    }

    public void setKeyPath(final String keyPath) {
        this.keyPath = keyPath;
    }

    public void setPayNotifyUrl(final String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public void setRefundNotifyUrl(final String refundNotifyUrl) {
        this.refundNotifyUrl = refundNotifyUrl;
    }

    public void setIp(final String ip) {
        this.ip = ip;
    }
}
