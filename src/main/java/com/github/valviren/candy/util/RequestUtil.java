/*
 * Stores the decoded JwtDto as a request attribute and reads it back through Spring's thread-bound
 * request context, so code without the request object can still reach the current user.
 */
package com.github.valviren.candy.util;

import com.github.valviren.candy.dto.JwtDto;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * @description 请求工具类
 */

public class RequestUtil {
    
    /**
     * Attribute name shared by fillSubject and getSubject.
     */
    private static final String TOKEN_KEY = "token";
    
    /**
     * 在request内放入subject对象
     * @param request 需要放入的request
     * @param subject 放入的对象
     */
    public static void fillSubject(HttpServletRequest request, JwtDto subject) {
        request.setAttribute(TOKEN_KEY, subject);
    }
    
    /**
     * 从当前request中获取subject
     * @return 当前request中的subject
     */
    public static JwtDto getSubject() {
        // Needs a request bound to the current thread; outside request handling the holder returns
        // null.
        ServletRequestAttributes servletRequestAttributes =(ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = servletRequestAttributes.getRequest();
        return (JwtDto) request.getAttribute(TOKEN_KEY);
    }
}
