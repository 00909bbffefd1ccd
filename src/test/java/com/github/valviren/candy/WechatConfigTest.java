/*
 * Autowires the WeChat official account, mini program and pay services and checks that each
 * carries the placeholder values of the test settings; only configuration getters are read, so
 * nothing is sent to WeChat. The pay service expects the same app id as the official account
 * service, while the mini program has its own.
 */
package com.github.valviren.candy;

import static org.assertj.core.api.Assertions.assertThat;

import cn.binarywang.wx.miniapp.api.WxMaService;

import com.github.binarywang.wxpay.service.WxPayService;

import me.chanjar.weixin.mp.api.WxMpService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class WechatConfigTest {
    @Autowired
    WxMpService wxMpService;
    @Autowired
    WxMaService wxMaService;
    @Autowired
    WxPayService wxPayService;

    @Test
    void servicesCarryTheSettings() {
        assertThat(wxMpService.getWxMpConfigStorage().getAppId()).isEqualTo("placeholder-app-id");
        assertThat(wxMpService.getWxMpConfigStorage().getSecret()).isEqualTo("placeholder-app-secret");
        assertThat(wxMaService.getWxMaConfig().getAppid()).isEqualTo("placeholder-mp-app-id");
        assertThat(wxMaService.getWxMaConfig().getSecret()).isEqualTo("placeholder-mp-app-secret");
        assertThat(wxPayService.getConfig().getAppId()).isEqualTo("placeholder-app-id");
        assertThat(wxPayService.getConfig().getMchId()).isEqualTo("placeholder-mch-id");
        assertThat(wxPayService.getConfig().getMchKey()).isEqualTo("placeholder-mch-key");
        assertThat(wxPayService.getConfig().getKeyPath()).isEqualTo("placeholder-key-path");
    }
}
