/*
 * Serves a folder over http on loopback: the request path, less its leading slash, names a file;
 * an existing file gets 200 with its bytes, anything else 404. HEAD gets the status only. The
 * server binds a free port when built, base gives its root URL, and close stops it at once.
 */
package oracle.jdeveloper.webservices.wsdl;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Serves the files of one folder over http on the loopback address, for the reader tests.
 */
public class LoopbackServer implements AutoCloseable {
  private final HttpServer server;

  public LoopbackServer(File dir) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      File file = new File(dir, exchange.getRequestURI().getPath().substring(1));
      byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
      boolean head = "HEAD".equals(exchange.getRequestMethod());
      // A length of -1 means no body follows; it is used for HEAD and for any empty body, which
      // covers every 404 and an existing empty file.
      exchange.sendResponseHeaders(file.isFile() ? 200 : 404,
          head || body.length == 0 ? -1 : body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        if (!head) {
          out.write(body);
        }
      }
    });
    server.start();
  }

  public String base() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public void close() {
    server.stop(0);
  }
}
