// Stand-in for the maker's ClientUser API server, which can't be had: serves GET /api/ClientUser?Username=U&Password=P
// on 127.0.0.1 from a users file of lines "Username Password ClientId ClientUserId IsClientAdmin
// MaxOfflineLimitAmount IsSingleTapAllowed"; others answer ClientUserId 0. Run: java <this file> PORT USERS-FILE
package clientuser;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class ClientUserServer {
    public static HttpServer start(int port, String usersFile) throws Exception {
        List<String> users = Files.readAllLines(Path.of(usersFile));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/ClientUser", exchange -> {
            String query = "&" + exchange.getRequestURI().getQuery() + "&";
            Object[] found = {"", "", 0, 0, false, 0, false};
            for (String user : users) {
                String[] fields = user.split(" ");
                if (query.contains("&Username=" + fields[0] + "&") && query.contains("&Password=" + fields[1] + "&")) {
                    found = fields;
                }
            }
            byte[] body = String.format("{\"ClientId\":%3$s,\"ClientUserId\":%4$s,\"IsClientAdmin\":%5$s,"
                    + "\"MaxOfflineLimitAmount\":%6$s,\"IsSingleTapAllowed\":%7$s}", found).getBytes();
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), args[1]);
    }
}
