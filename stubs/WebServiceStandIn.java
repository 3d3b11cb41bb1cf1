package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the game's web service, which can't be had here: login.php, signup.php,
 * getranking.php and putscore.php under /WebServiceMindGame/, answered from the accounts, ages and
 * scores it has been sent (kept in memory). Start: java stubs/WebServiceStandIn.java 8080
 */
public class WebServiceStandIn {

    static class Account {
        final String password;
        final int age;
        final int[] best = new int[30];

        Account(String password, int age) {
            this.password = password;
            this.age = age;
            Arrays.fill(best, -1);
        }
    }

    final Map<String, Account> accounts = new HashMap<>();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("Web service stand-in on http://localhost:" + args[0]);
    }

    public static HttpServer start(int port) throws IOException {
        WebServiceStandIn service = new WebServiceStandIn();
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/WebServiceMindGame/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] reply = service.answer(path.substring(path.lastIndexOf('/') + 1),
                    form(exchange.getRequestBody())).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(reply);
            }
        });
        server.start();
        return server;
    }

    static Map<String, String> form(InputStream body) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(body.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) fields.put(field[0], URLDecoder.decode(field[1], StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** The plain user and password inside the wrapped forms that the game sends. */
    static String user(String wrapped) {
        return wrapped.substring(19, wrapped.length() - 29);
    }

    static String password(String wrapped) {
        return wrapped.substring(30, wrapped.length() - 24);
    }

    synchronized String answer(String page, Map<String, String> form) {
        try {
            if (page.equals("signup.php")) {
                String user = user(form.get("id2"));
                if (accounts.containsKey(user)) return "ERROR";
                accounts.put(user, new Account(password(form.get("id")), Integer.parseInt(form.get("id3"))));
                return "CORRECT";
            }
            boolean put = page.equals("putscore.php");
            Account account = accounts.get(user(form.get(put ? "id4" : "id2")));
            if (account == null || !account.password.equals(password(form.get(put ? "id3" : "id")))) return "ERROR";
            if (page.equals("login.php")) return "CORRECT";
            if (page.equals("getranking.php")) {
                StringBuilder ranking = new StringBuilder();
                for (int score : account.best) ranking.append(score).append(',');
                for (int game = 0; game < 30; game++)
                    ranking.append(percentile(account, game, account.best[game])).append(game < 29 ? "," : "");
                return ranking.toString();
            }
            if (put) {
                int score = Integer.parseInt(form.get("id"));
                int game = Integer.parseInt(form.get("id2")) - 1;
                account.best[game] = Math.max(account.best[game], score);
                return percentile(account, game, score) + "," + account.best[game];
            }
        } catch (RuntimeException e) {
            // a field that is missing, too short or not a number
        }
        return "ERROR";
    }

    /**
     * The share of the other users of the same ten-year age band who have played the game whose
     * best there is below this score; 100 when no one else has played it.
     */
    int percentile(Account account, int game, int score) {
        int others = 0, below = 0;
        for (Account other : accounts.values()) {
            if (other != account && other.age / 10 == account.age / 10 && other.best[game] > -1) {
                others++;
                if (other.best[game] < score) below++;
            }
        }
        return others == 0 ? 100 : 100 * below / others;
    }
}
