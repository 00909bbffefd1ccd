/*
 * Marks a controller method with the permission key that SecurityInterceptor requires the current
 * user to hold; a blank key makes every call fail.
 */
package com.github.valviren.candy.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description 权限校验注解
 */

@Target(ElementType.METHOD)
// 运行时保留，可通过反射读取
@Retention(RetentionPolicy.RUNTIME)
// 生成文档
@Documented
public @interface HasPermission {
    String value() default "";
}
