/*
 * An around advice wraps each @CoreLog method: it logs the short signature with the arguments,
 * runs the method, then logs either the result as JSON or the throwable.
 */
package com.github.valviren.candy.aspect;

import cn.hutool.json.JSONUtil;
import cn.hutool.log.StaticLog;

import java.util.Arrays;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.stereotype.Component;

/**
 * Logs each call of a method marked with @CoreLog: the method, its arguments, and its result or
 * failure.
 */
@Aspect
@Component
public class CoreLogAspect {

    @Around("@annotation(com.github.valviren.candy.annotation.CoreLog)")
    public Object log(ProceedingJoinPoint joinPoint) throws Throwable {
        String method = joinPoint.getSignature().toShortString();
        // Arguments print through Arrays.toString, so each one shows its own toString rather than
        // JSON.
        StaticLog.info("call {}, args: {}", method, Arrays.toString(joinPoint.getArgs()));
        try {
            Object result = joinPoint.proceed();
            StaticLog.info("call {} returned: {}", method, JSONUtil.toJsonStr(result));
            return result;
        } catch (Throwable e) {
            StaticLog.error("call {} failed: {}", method, e.toString());
            // Rethrows the same throwable, so callers see the failure unchanged.
            throw e;
        }
    }
}
