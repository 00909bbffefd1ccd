/*
 * Property key and values that pick the upload backend: upload.type set to aliOss or fastdfs.
 */
package com.github.valviren.candy.constant;

public interface UploadTypeConstant {
    String PREFIX = "upload";
    String VALUE = "type";
    String HAVING_VALUE_ALI_OSS = "aliOss";
    String HAVING_VALUE_FASTDFS = "fastdfs";
}
