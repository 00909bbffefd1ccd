/*
 * Runs before each handler and, unless the path is exempt, requires a Bearer token whose decoded
 * subject is stored on the request. The exempt patterns are jwt.ignorePaths plus a built-in list,
 * each given an "/api" prefix and matched against the servlet path. Failures surface as
 * TokenException rather than a false return, so the method returns true whenever it returns.
 * SecurityInterceptor reads the stored subject, so this interceptor must run before it for
 * annotated handlers.
 */
package com.github.valviren.candy.interceptor;

import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.github.valviren.candy.dto.JwtDto;
import com.github.valviren.candy.exception.TokenException;
import com.github.valviren.candy.property.JwtProperty;
import com.github.valviren.candy.service.JwtService;
import com.github.valviren.candy.util.RequestUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.AntPathMatcher;
import org.springframework.util.PathMatcher;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * @description JWT校验拦截器
 */

public class JwtInterceptor implements HandlerInterceptor {
    // 路径匹配器,支持通配符
    private PathMatcher pathMatcher = new AntPathMatcher();
    
    // 默认放行的url路径
    private static final String[] defaultIgnorePaths = {
            "/user/login", "/user/register", "/user/forgetPwd",
            "/captcha", "/gt/**"
    };
    
    @Autowired
    private JwtProperty jwtProperty;
    
    @Autowired
    private JwtService jwtService;
    
    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response
            , Object handler) throws Exception {
        // Preflight OPTIONS requests pass without any token check.
        if ("OPTIONS".equalsIgnoreCase(request.getMethod())) {
            return true;
        }
        // 获取请求路径，与 "/api" + 放行路径 进行匹配
        String requestPath = request.getServletPath();
        
        boolean ignore = false;
        // 判断是否在放行url内
        
        String[] ignorePaths = jwtProperty.getIgnorePaths();
        // Configured patterns are added to the defaults, not used in their place; an unset or
        // empty property leaves the defaults alone in force.
        if (ObjectUtil.isEmpty(jwtProperty.getIgnorePaths())) {
            ignorePaths = defaultIgnorePaths;
        } else {
            // 合并两个数组
            ignorePaths = ArrayUtil.addAll(ignorePaths, JwtInterceptor.defaultIgnorePaths);
        }
        
        for (String ignorePath : ignorePaths) {
            if (pathMatcher.match("/api" + ignorePath, requestPath)) {
                ignore = true;
                break;
            }
        }
        
        if (!ignore) {
            // 校验JWT
            
            // 1.header内包含Authorization字段
            // * 1.1 Bearer Token
            String authorizationHeader = request.getHeader("Authorization");
            // The prefix test is case-sensitive and includes the space, which is why the token is
            // taken from index 7, the length of "Bearer ".
            if (StrUtil.isBlank(authorizationHeader) ||
                    !StrUtil.startWith(authorizationHeader, "Bearer ")) {
                throw new TokenException("header not has Authorization or Authorization incorrect");
            }
            // 2.第2步：从Bearer token中获取真正的token
            String token = authorizationHeader.substring(7);
            
            // 3.token中有值，解析subject，并放入request中
            try {
                // Any failure from parsing or storing, such as a bad signature, an expired token
                // or unreadable JSON, becomes a TokenException with a fixed message.
                JwtDto subject = jwtService.getSubject(token);
                RequestUtil.fillSubject(request, subject);
            } catch (Exception e) {
                throw new TokenException("jwt get subject fail");
            }
        }
        return true;
    }
}
