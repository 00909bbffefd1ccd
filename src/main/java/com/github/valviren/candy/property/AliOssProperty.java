/*
 * Spring binds keys under ali-oss to these fields through the setters, accepting relaxed names
 * such as ali-oss.end-point for endPoint; the getters hand the values to callers.
 */
package com.github.valviren.candy.property;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.validation.annotation.Validated;

/**
 * 阿里云OSS属性, bound from keys under "ali-oss"
 */
@Configuration
@ConfigurationProperties(prefix = "ali-oss")
@Validated
public class AliOssProperty {
    /**
     * stubs/AliOssStub serves the path-style puts the OSS SDK sends when this is an IP address
     * with a port.
     */
    private String endPoint;
    private String accessKeyId;
    private String accessKeySecret;
    /**
     * The first path segment of each put; AliOssStub stores the object as {folder}/{bucket}/{key}.
     */
    private String bucketName;

    public String getEndPoint() {
        return endPoint;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setEndPoint(final String endPoint) {
        this.endPoint = endPoint;
    }

    public void setAccessKeyId(final String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(final String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setBucketName(final String bucketName) {
        this.bucketName = bucketName;
    }
}
