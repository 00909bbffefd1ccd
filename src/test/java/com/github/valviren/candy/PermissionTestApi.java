/*
 * Test controller under /api; one method serves both a guarded path and a JWT-ignorable path, and
 * the other carries a whitespace permission to reach the blank-value refusal.
 */
package com.github.valviren.candy;

import com.github.valviren.candy.annotation.CoreApi;
import com.github.valviren.candy.annotation.HasPermission;

import org.springframework.web.bind.annotation.GetMapping;

/**
 * API methods marked with @HasPermission, for JwtTest.
 */
@CoreApi
public class PermissionTestApi {

    @HasPermission("upload")
    @GetMapping({"/permission", "/open/permission"})
    public String permission() {
        return "allowed";
    }

    @HasPermission(" ")
    @GetMapping("/permission/blank")
    public String blank() {
        return "allowed";
    }
}
