package com.github.valviren.candy.dto;

/**
 * The answer body of an API: a code and the data.
 */
public class ApiDto {
    private Integer code;
    private Object data;

    public Integer getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public void setCode(final Integer code) {
        this.code = code;
    }

    public void setData(final Object data) {
        this.data = data;
    }
}
