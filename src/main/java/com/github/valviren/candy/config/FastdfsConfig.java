/*
 * Pulls the FastDFS client library's Spring configuration into the context, supplying the storage
 * client the FastDFS service injects.
 */
package com.github.valviren.candy.config;

import com.github.tobato.fastdfs.FdfsClientConfig;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@Import(FdfsClientConfig.class)
public class FastdfsConfig {

}
