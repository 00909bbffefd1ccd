package com.github.valviren.candy.service.impl;

import cn.hutool.core.io.FileUtil;

import com.github.valviren.candy.constant.UploadTypeConstant;
import com.github.valviren.candy.exception.CoreException;
import com.github.valviren.candy.service.UploadService;
import com.github.tobato.fastdfs.domain.fdfs.StorePath;
import com.github.tobato.fastdfs.service.FastFileStorageClient;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
@ConditionalOnProperty(prefix = UploadTypeConstant.PREFIX, value = UploadTypeConstant.VALUE, havingValue = UploadTypeConstant.HAVING_VALUE_FASTDFS)
public class FastdfsServiceImpl implements UploadService {
    @Autowired
    private FastFileStorageClient fastFileStorageClient;
    /**
     * Host that serves stored files; the placeholder has no default, so startup requires
     * fdfs.view-ip to be set.
     */
    @Value("${fdfs.view-ip}")
    private String viewIp;

    @Override
    public String upload(MultipartFile multipartFile) {
        // Extension taken from the client's filename; report.pdf gives pdf.
        String ext = FileUtil.extName(multipartFile.getOriginalFilename());
        try {
            // The client takes the byte count alongside the stream; null means no metadata is
            // attached.
            StorePath storePath = fastFileStorageClient.uploadFile(multipartFile.getInputStream(), multipartFile.getSize(), ext, null);
            return "http://" + viewIp + "/" + storePath.getFullPath();
        } catch (IOException e) {
            // A failure to open the multipart stream becomes a CoreException.
            throw new CoreException("上传失败");
        }
    }

    @Override
    public String upload(byte[] bytes) {
        // FastDFS names the file itself and takes only its extension
        String fileExt = "png";
        // Every byte upload gets the png extension, and the array length supplies the size.
        StorePath storePath = fastFileStorageClient.uploadFile(new ByteArrayInputStream(bytes), bytes.length, fileExt, null);
        return "http://" + viewIp + "/" + storePath.getFullPath();
    }
}
