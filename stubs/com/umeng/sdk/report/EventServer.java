package com.umeng.sdk.report;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

/**
 * Stand-in for the event server behind EventReporter's URL, on 127.0.0.1: hands each event that
 * it receives to a sink; main prints them.
 */
public class EventServer {
    public static HttpServer start(int port, Consumer<String> sink) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            sink.accept(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port, System.out::println);
        System.out.println("event server on http://127.0.0.1:" + port + "/event_v1");
    }
}
