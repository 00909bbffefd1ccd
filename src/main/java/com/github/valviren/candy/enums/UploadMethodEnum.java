/*
 * Names the upload methods; ALIOSS is the one constant.
 */
package com.github.valviren.candy.enums;

/**
 * 上传方式
 */
public enum UploadMethodEnum {
    ALIOSS
}
