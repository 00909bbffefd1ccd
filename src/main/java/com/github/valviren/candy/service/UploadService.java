/*
 * Stores uploaded content and returns an address for it; implementations here return full URLs.
 */
package com.github.valviren.candy.service;

import org.springframework.web.multipart.MultipartFile;

public interface UploadService {

    String upload(MultipartFile file);

    String upload(byte[] bytes);
}
