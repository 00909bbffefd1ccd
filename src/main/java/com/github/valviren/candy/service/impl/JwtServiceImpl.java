/*
 * Stores the whole JwtDto as JSON in the token subject, signed with HS512 using the configured
 * secret and expiring expiredTime seconds after issue. Parsing verifies the token with the same
 * secret and rebuilds the DTO from that JSON.
 */
package com.github.valviren.candy.service.impl;

import cn.hutool.core.date.DateUtil;
import cn.hutool.json.JSONUtil;

import com.github.valviren.candy.dto.JwtDto;
import com.github.valviren.candy.property.JwtProperty;
import com.github.valviren.candy.service.JwtService;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description JWT生成解析实现
 */

@Service
public class JwtServiceImpl implements JwtService {
    
    @Autowired
    private JwtProperty jwtProperty;
    
    @Override
    public String generate(JwtDto jwtDto) {
        // Every DTO field, permissions included, travels inside the token, so SecurityInterceptor
        // needs no further lookup.
        String subject = JSONUtil.toJsonPrettyStr(jwtDto);
        return Jwts.builder().setSubject(subject)
                .setExpiration(DateUtil.offsetSecond(DateUtil.date(), jwtProperty.getExpiredTime()))
                .signWith(SignatureAlgorithm.HS512, jwtProperty.getSecret())
                .compact();
    }
    
    @Override
    public JwtDto getSubject(String token) throws Exception {
        // Throws when the signature does not match the secret or the token has expired;
        // JwtInterceptor turns that into a TokenException.
        String subject = Jwts.parser().setSigningKey(jwtProperty.getSecret())
                .parseClaimsJws(token).getBody().getSubject();
        return JSONUtil.toBean(subject, JwtDto.class);
    }
}
