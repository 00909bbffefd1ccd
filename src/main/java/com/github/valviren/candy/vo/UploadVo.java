/*
 * Holds the file and storage method for one upload request; bean validation rejects a missing
 * file, and the method stays ALIOSS unless the setter replaces it.
 */
package com.github.valviren.candy.vo;

import com.github.valviren.candy.enums.UploadMethodEnum;

import javax.validation.constraints.NotNull;

import org.springframework.web.multipart.MultipartFile;

public class UploadVo {
    @NotNull(message = "文件不能为空")
    private MultipartFile file;
    private UploadMethodEnum method = UploadMethodEnum.ALIOSS;

    public MultipartFile getFile() {
        return file;
    }

    public UploadMethodEnum getMethod() {
        return method;
    }

    public void setFile(MultipartFile file) {
        this.file = file;
    }

    /**
     * Passing null replaces the ALIOSS default with null, since no check is made here.
     */
    public void setMethod(UploadMethodEnum method) {
        this.method = method;
    }
}
