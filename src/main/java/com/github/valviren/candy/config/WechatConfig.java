/*
 * Builds three WeChat SDK client beans from the values bound into WechatProperty, so other
 * components can inject clients that are already configured. Each bean method creates an in-memory
 * config object, copies credentials from the property holder into it, and attaches it to a new
 * service implementation. The property holder is field-injected before any bean method runs, so
 * its values are read once, when each bean is created. Later changes to the holder do not reach
 * these configs.
 */
package com.github.valviren.candy.config;

import cn.binarywang.wx.miniapp.api.WxMaService;
import cn.binarywang.wx.miniapp.api.impl.WxMaServiceImpl;
import cn.binarywang.wx.miniapp.config.WxMaInMemoryConfig;

import com.github.binarywang.wxpay.config.WxPayConfig;
import com.github.binarywang.wxpay.service.WxPayService;
import com.github.binarywang.wxpay.service.impl.WxPayServiceImpl;
import com.github.valviren.candy.property.WechatProperty;

import me.chanjar.weixin.mp.api.WxMpInMemoryConfigStorage;
import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.api.impl.WxMpServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class WechatConfig {

    @Autowired
    private WechatProperty wechatProperty;

    @Bean
    public WxMpService wxMpService() {
        WxMpInMemoryConfigStorage config = new WxMpInMemoryConfigStorage();
        // Uses appId and appSecret; wxPayService reuses the same appId, so these two clients share
        // one application identity.
        config.setAppId(this.wechatProperty.getAppId());
        config.setSecret(this.wechatProperty.getAppSecret());
        WxMpService wxService = new WxMpServiceImpl();
        wxService.setWxMpConfigStorage(config);
        return wxService;
    }

    @Bean
    public WxMaService wxMaService() {
        WxMaInMemoryConfig config = new WxMaInMemoryConfig();
        // Takes the mp-prefixed credentials rather than appId, so this client is configured apart
        // from the other two.
        config.setAppid(this.wechatProperty.getMpAppId());
        config.setSecret(this.wechatProperty.getMpAppSecret());
        WxMaService wxService = new WxMaServiceImpl();
        wxService.setWxMaConfig(config);
        return wxService;
    }

    @Bean
    public WxPayService wxPayService(){
        final WxPayConfig payConfig = new WxPayConfig();
        payConfig.setAppId(this.wechatProperty.getAppId());
        // Merchant id, key and key path come only from WechatProperty; a key absent from
        // configuration leaves the matching setting null.
        payConfig.setMchId(this.wechatProperty.getMchId());
        payConfig.setMchKey(this.wechatProperty.getMchKey());
        payConfig.setKeyPath(this.wechatProperty.getKeyPath());

        final WxPayService wxPayService = new WxPayServiceImpl();
        wxPayService.setConfig(payConfig);

        return wxPayService;
    }
}
