/*
 * Starts the Spring Boot program; component scanning covers this package and its subpackages.
 */
package com.github.valviren.candy;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class CandyApplication {

    public static void main(String[] args) {
        SpringApplication.run(CandyApplication.class, args);
    }
}
