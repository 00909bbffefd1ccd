package com.github.valviren.candy.dto;

import java.util.List;

/**
 * The token's subject, written to and read from JSON by JwtService.
 */
public class JwtDto {
    // 用户所有权限
    private List<String> permissions;

    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(final List<String> permissions) {
        this.permissions = permissions;
    }
}
