/*
 * Enforces @HasPermission on controller methods by comparing the annotation's key with the
 * permission list in the subject that JwtInterceptor stored on the current request. Handlers that
 * are not HandlerMethod, and methods without the annotation, pass untouched. Every denial is a
 * SecurityException naming the URI, and the method never returns false.
 */
package com.github.valviren.candy.interceptor;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.github.valviren.candy.annotation.HasPermission;
import com.github.valviren.candy.dto.JwtDto;
import com.github.valviren.candy.exception.SecurityException;
import com.github.valviren.candy.util.RequestUtil;

import java.lang.reflect.Method;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * @description 权限拦截器
 */

public class SecurityInterceptor implements HandlerInterceptor {
    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response
            , Object handler) throws Exception {
        if ("OPTIONS".equalsIgnoreCase(request.getMethod())) {
            return true;
        }
        
        // Other handler types, such as static resource handlers, skip the check entirely.
        if (handler instanceof HandlerMethod) {
            // 获取Controller Method
            HandlerMethod handlerMethod = (HandlerMethod) handler;
            // Only the method itself is inspected, so an annotation on the controller class would
            // have no effect.
            Method method = handlerMethod.getMethod();
            // 获取当前method是否有 @HasPermission 注解，如果有，那么获取注解中值(权限key)
            HasPermission hasPermission = method.getAnnotation(HasPermission.class);
            if (ObjectUtil.isNotNull(hasPermission)) {
                String needPermission = hasPermission.value();
                // A blank key counts as a configuration error, so the call is denied rather than
                // allowed.
                if (StrUtil.isBlank(needPermission)) {
                    throw new SecurityException("has permission annotation value is blank, " +
                            "you must set not blank value, url: " + request.getRequestURI());
                }
                // 从request中获取当前登录用户的权限
                JwtDto subject = RequestUtil.getSubject();
                // The subject is null when JwtInterceptor treated the path as exempt or did not
                // run for this request.
                if (ObjectUtil.isNull(subject)) {
                    throw new SecurityException("request not has subject, url: " + request.getRequestURI());
                }
                // subject中包含用户所有权限
                List<String> userPermissions = subject.getPermissions();
                // The match is exact and case-sensitive. A user holding ["order:read"] calling a
                // method that needs "order:write" is denied, and a null or empty list always
                // denies.
                if (ObjectUtil.isEmpty(userPermissions) || !userPermissions.contains(needPermission)) {
                    throw new SecurityException("user not has permission, permission: " + needPermission +
                            ", url: " + request.getRequestURI());
                }
            }
        }
        return true;
    }
}
