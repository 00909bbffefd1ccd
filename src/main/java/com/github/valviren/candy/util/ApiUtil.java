/*
 * Wraps any data, null included, in an ApiDto whose code is always 200.
 */
package com.github.valviren.candy.util;

import com.github.valviren.candy.dto.ApiDto;

/**
 * Builds API answers.
 */
public class ApiUtil {

    public static ApiDto success(Object data) {
        ApiDto apiDto = new ApiDto();
        apiDto.setCode(200);
        apiDto.setData(data);
        return apiDto;
    }
}
