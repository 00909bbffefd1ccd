/*
 * Spring MVC calls preHandle in registration order, so on each /api request JwtInterceptor runs
 * before SecurityInterceptor.
 */
package com.github.valviren.candy.config;

import com.github.valviren.candy.interceptor.JwtInterceptor;
import com.github.valviren.candy.interceptor.SecurityInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Registers the JWT check and then the permission check for every API path.
 */
@Configuration
public class WebConfig implements WebMvcConfigurer {

    @Bean
    public JwtInterceptor jwtInterceptor() {
        return new JwtInterceptor();
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Because @Configuration classes are proxied, this call returns the container's
        // JwtInterceptor bean rather than a new object; SecurityInterceptor is created directly
        // and is not a bean.
        registry.addInterceptor(jwtInterceptor()).addPathPatterns("/api/**");
        registry.addInterceptor(new SecurityInterceptor()).addPathPatterns("/api/**");
    }
}
