// Stand-in for the update API: java stubs/standin/UpdateApi.java PORT RESOURCE=VERSION ...
package standin;

import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.util.Properties;

public final class UpdateApi {
    public static void main(String[] args) throws IOException {
        Properties versions = new Properties();
        versions.load(new StringReader(String.join("\n", args)));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/legacy/update.php", exchange -> {
            String version = versions.getProperty(exchange.getRequestURI().getQuery().replace("resource=", ""), "");
            exchange.sendResponseHeaders(version.isEmpty() ? 404 : 200, 0);
            exchange.getResponseBody().write(version.getBytes());
            exchange.close();
        });
        server.start();
    }
}
