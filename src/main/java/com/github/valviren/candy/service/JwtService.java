/*
 * Contract for turning a JwtDto into a signed token string and back again.
 */
package com.github.valviren.candy.service;

import com.github.valviren.candy.dto.JwtDto;

/**
 * @description JWT生成和解析
 */

public interface JwtService {
    String generate(JwtDto jwtDto);

    JwtDto getSubject(String token) throws Exception;
}
