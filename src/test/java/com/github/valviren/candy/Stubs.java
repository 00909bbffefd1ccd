package com.github.valviren.candy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Starts a stand-in of stubs/ as the README does, and waits for its first line, printed once it
 * listens.
 */
public class Stubs {

    public static Process start(String... args) throws IOException {
        String java = ProcessHandle.current().info().command().orElse("java");
        String[] command = new String[args.length + 1];
        command[0] = java;
        System.arraycopy(args, 0, command, 1, args.length);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        System.out.println(reader.readLine());
        new Thread(() -> reader.lines().forEach(System.out::println)).start();
        return process;
    }
}
