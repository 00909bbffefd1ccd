/*
 * Exposes a POST /upload endpoint that passes the multipart file to the active UploadService bean
 * and wraps the returned address in a success ApiDto.
 */
package com.github.valviren.candy.api;

import com.github.valviren.candy.annotation.CoreApi;
import com.github.valviren.candy.annotation.CoreLog;
import com.github.valviren.candy.dto.ApiDto;
import com.github.valviren.candy.service.UploadService;
import com.github.valviren.candy.util.ApiUtil;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.multipart.MultipartFile;

@CoreApi
public class UploadApi {
    @Autowired
    private UploadService uploadService;

    @CoreLog
    @PostMapping("/upload")
    public ApiDto upload(@NotNull MultipartFile file) {
        // Which implementation runs depends on the upload.type property; its returned string is a
        // full URL.
        String fileName = uploadService.upload(file);
        return ApiUtil.success(fileName);
    }
}
