package com.github.valviren.candy.service.impl;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.RandomUtil;

import com.aliyun.oss.OSSClient;
import com.github.valviren.candy.constant.UploadTypeConstant;
import com.github.valviren.candy.exception.CoreException;
import com.github.valviren.candy.property.AliOssProperty;
import com.github.valviren.candy.service.UploadService;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
@ConditionalOnProperty(prefix = UploadTypeConstant.PREFIX, value = UploadTypeConstant.VALUE, havingValue = UploadTypeConstant.HAVING_VALUE_ALI_OSS)
public class AliOssServiceImpl implements UploadService {
    @Autowired
    private AliOssProperty aliOssProperty;

    @Override
    public String upload(MultipartFile multipartFile) {
        OSSClient ossClient = new OSSClient(aliOssProperty.getEndPoint(), aliOssProperty.getAccessKeyId(), aliOssProperty.getAccessKeySecret());
        // Day folder in yyyy/MM/dd form, so all uploads from one calendar day share a key prefix.
        String packageName = DateUtil.format(DateUtil.date(), "yyyy/MM/dd");
        String fileName = RandomUtil.randomUUID();
        // Extension comes from the client-supplied name; photo.jpg gives jpg.
        String fileExt = FileUtil.extName(multipartFile.getOriginalFilename());
        // Gives keys such as <yyyy/MM/dd>/<uuid>.jpg; the UUID keeps keys distinct within a day
        // folder.
        String key = packageName + "/" + fileName + "." + fileExt;
        try {
            ossClient.putObject(aliOssProperty.getBucketName(), key, multipartFile.getInputStream());
            // The URL is assembled from configuration and the key alone, with nothing read back
            // from the put result.
            return "https://" + aliOssProperty.getBucketName() + "." + aliOssProperty.getEndPoint() + "/" + key;
        } catch (IOException e) {
            // A failure to read the multipart stream becomes a CoreException.
            throw new CoreException("上传失败");
        } finally {
            // Runs on success and on failure, releasing the client created for this call.
            ossClient.shutdown();
        }
    }

    @Override
    public String upload(byte[] bytes) {
        OSSClient ossClient = new OSSClient(aliOssProperty.getEndPoint(), aliOssProperty.getAccessKeyId(), aliOssProperty.getAccessKeySecret());
        String packageName = DateUtil.format(DateUtil.date(), "yyyy/MM/dd");
        String fileName = RandomUtil.randomUUID();
        // Raw bytes carry no name, so every byte upload is stored with a png extension whatever
        // its content.
        String fileExt = "png";
        String key = packageName + "/" + fileName + "." + fileExt;
        try {
            // There is no catch here, so any exception from putObject reaches the caller after
            // shutdown runs.
            ossClient.putObject(aliOssProperty.getBucketName(), key, new ByteArrayInputStream(bytes));
        } finally {
            ossClient.shutdown();
        }
        // Built after shutdown, since it needs only the bucket, endpoint and key.
        return "https://" + aliOssProperty.getBucketName() + "." + aliOssProperty.getEndPoint() + "/" + key;
    }
}
