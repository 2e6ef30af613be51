// Stand-in for the outside lottery results services (a lottery.xml feed and the xml_* scripts of a results site); every answer is computed from draws.csv.
package resultsservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Serves lottery.xml, xml_results_by_date, xml_did_i_win, xml_smart_pick and xml_freq_chart on
 * 127.0.0.1. Requests are routed by the last path segment; "today" is the system date.
 */
public final class ResultsService {

    /** One game from a "game," line of draws.csv. */
    static final class Game {
        String state, stateId, id, name, bonusName, jackpot, days;
        int count, min, max;
        final List<Draw> draws = new ArrayList<>();
    }

    /** One draw; bonus is -1 for games without a bonus ball. */
    record Draw(LocalDate date, int[] main, int bonus) { }

    /** An HTTP error status with a short text. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        Fail(int status, String text) { super(text); this.status = status; }
    }

    static final DateTimeFormatter US = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    static final Map<String, Game> GAMES = new LinkedHashMap<>();
    private static boolean started;

    private ResultsService() { }

    /** Starts the service once per JVM; returns quietly if the port is already taken. */
    public static synchronized void ensureStarted(int port) {
        if (started) return;
        if (GAMES.isEmpty()) load();
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            return; // another process serves this port: taken to be this same service
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", ResultsService::handle);
        // Started from a daemon thread so that the dispatcher thread is a daemon too.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        started = true;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        ensureStarted(port);
        System.out.println("results service on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    static void load() {
        InputStream in = ResultsService.class.getResourceAsStream("/resultsservice/draws.csv");
        if (in == null) throw new IllegalStateException("/resultsservice/draws.csv is not on the class path");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] f = line.split(",", -1);
                if (f[0].equals("game")) {
                    Game g = new Game();
                    g.state = f[1]; g.stateId = f[2]; g.id = f[3]; g.name = f[4];
                    g.count = Integer.parseInt(f[5]); g.min = Integer.parseInt(f[6]); g.max = Integer.parseInt(f[7]);
                    g.bonusName = f[8].isEmpty() ? null : f[8];
                    g.jackpot = f[10]; g.days = f[11];
                    GAMES.put(g.id, g);
                } else {
                    Game g = GAMES.get(f[0]);
                    int[] main = numbers(f[2]);
                    if (g == null || main.length != g.count) throw new IllegalStateException("bad line: " + line);
                    g.draws.add(new Draw(LocalDate.parse(f[1]), main, f.length > 3 ? Integer.parseInt(f[3]) : -1));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Game g : GAMES.values()) g.draws.sort(Comparator.comparing(Draw::date));
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String last = path.substring(path.lastIndexOf('/') + 1);
        int status = 200;
        String body;
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            body = switch (last) {
                case "lottery.xml" -> allGames();
                case "xml_results_by_date" -> resultsByDate(q);
                case "xml_did_i_win" -> didIWin(q);
                case "xml_smart_pick" -> smartPick(q);
                case "xml_freq_chart" -> freqChart(q);
                default -> throw new Fail(404, "unknown path " + path);
            };
        } catch (Fail e) {
            status = e.status;
            body = e.getMessage();
        } catch (RuntimeException e) { // NumberFormatException, DateTimeException, ...
            status = 400;
            body = "bad parameters: " + e.getMessage();
        }
        byte[] bytes = (status == 200 ? "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body : body + "\n")
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (status == 200 ? "text/xml" : "text/plain") + "; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String allGames() {
        StringBuilder sb = new StringBuilder("<allgames>");
        String state = null;
        for (Game g : GAMES.values()) {
            if (!g.state.equals(state)) {
                if (state != null) sb.append("</StateProv>");
                state = g.state;
                sb.append("<StateProv stateprov_name=\"").append(esc(g.state))
                  .append("\" stateprov_id=\"").append(esc(g.stateId)).append("\">");
            }
            List<Draw> h = upTo(g, LocalDate.now());
            if (h.isEmpty()) continue;
            Draw d = h.get(h.size() - 1);
            LocalDate next = d.date().plusDays(1);
            while (g.days.indexOf('0' + next.getDayOfWeek().getValue()) < 0) next = next.plusDays(1);
            String numbers = join(d.main(), "-") + (g.bonusName == null ? "" : "," + g.bonusName + " " + d.bonus());
            sb.append("<game game_id=\"").append(esc(g.id)).append("\" game_name=\"").append(esc(g.name)).append("\">")
              .append("<lastdraw_date>").append(d.date().format(US)).append("</lastdraw_date>")
              .append("<lastdraw_numbers>").append(esc(numbers)).append("</lastdraw_numbers>")
              .append("<nextdraw_date>").append(next.format(US)).append("</nextdraw_date>")
              .append("<jackpot>").append(g.jackpot).append("</jackpot></game>");
        }
        if (state != null) sb.append("</StateProv>");
        return sb.append("</allgames>").toString();
    }

    static String resultsByDate(Map<String, String> q) {
        Game g = game(q);
        int n = positive(q, "draws");
        List<Draw> h = upTo(g, date(q));
        StringBuilder sb = new StringBuilder("<REQUEST_RESULTS_BY_DATE><draws>");
        for (int i = h.size() - 1; i >= Math.max(0, h.size() - n); i--) {
            sb.append("<draw><draw_date>").append(h.get(i).date().format(US)).append("</draw_date><drawing_results>")
              .append(join(h.get(i).main(), "-")).append("</drawing_results></draw>");
        }
        return sb.append("</draws></REQUEST_RESULTS_BY_DATE>").toString();
    }

    static String didIWin(Map<String, String> q) {
        Game g = game(q);
        LocalDate day = date(q);
        String set = param(q, "set0");
        int[] user = numbers(set);
        StringBuilder sb = new StringBuilder("<REQUEST_DID_I_WIN><match_results>");
        for (Draw d : g.draws) {
            if (!d.date().equals(day)) continue;
            boolean withBonus = g.bonusName != null && user.length == g.count + 1;
            int n = withBonus ? user.length - 1 : user.length;
            boolean[] used = new boolean[d.main().length];
            int matches = 0;
            for (int i = 0; i < n; i++) {
                for (int j = 0; j < used.length; j++) {
                    if (!used[j] && d.main()[j] == user[i]) { used[j] = true; matches++; break; }
                }
            }
            String result = matches + (withBonus && user[n] == d.bonus() ? " + " + g.bonusName : "");
            sb.append("<number_set><users_number>").append(esc(set)).append("</users_number><match_result>")
              .append(result).append("</match_result></number_set>");
        }
        return sb.append("</match_results></REQUEST_DID_I_WIN>").toString();
    }

    static String smartPick(Map<String, String> q) {
        Game g = game(q);
        List<Draw> h = upTo(g, LocalDate.now());
        int[] hits = hits(g, h);
        int[] lastSeen = new int[hits.length];
        Arrays.fill(lastSeen, -1);
        for (int i = 0; i < h.size(); i++) for (int x : h.get(i).main()) lastSeen[x - g.min] = i;
        List<Integer> ranking = byHits(g, hits);
        List<Integer> cold = sorted(g, Comparator.comparingInt((Integer x) -> hits[x - g.min]));
        List<Integer> overdue = sorted(g, Comparator.comparingInt((Integer x) -> lastSeen[x - g.min]));
        StringBuilder sb = new StringBuilder("<REQUEST_SMART_PICK>")
            .append("<top_hot_numbers>").append(first5(ranking)).append("</top_hot_numbers>")
            .append("<top_cold_numbers>").append(first5(cold)).append("</top_cold_numbers>")
            .append("<top_overdue_numbers>").append(first5(overdue)).append("</top_overdue_numbers><smartpick_combs>");
        for (int k = 0; k < 3; k++) { // sliding windows over the hot ranking, each sorted ascending
            int[] comb = ranking.subList(k, k + g.count).stream().mapToInt(Integer::intValue).sorted().toArray();
            sb.append("<smartpick_comb>").append(join(comb, "-")).append("</smartpick_comb>");
        }
        return sb.append("</smartpick_combs></REQUEST_SMART_PICK>").toString();
    }

    static String freqChart(Map<String, String> q) {
        Game g = game(q);
        int n = positive(q, "draws");
        List<Draw> h = upTo(g, LocalDate.now());
        int[] hits = hits(g, h.subList(Math.max(0, h.size() - n), h.size()));
        StringBuilder sb = new StringBuilder("<REQUEST_FREQ_CHART><sort_by_rank>");
        int rank = 0;
        for (int x : byHits(g, hits)) {
            sb.append("<number_row><rank>").append(++rank).append("</rank><number>").append(x)
              .append("</number><hits>").append(hits[x - g.min]).append("</hits></number_row>");
        }
        return sb.append("</sort_by_rank></REQUEST_FREQ_CHART>").toString();
    }

    /** For each possible main number (index number - min): how many of the draws contain it. */
    static int[] hits(Game g, List<Draw> draws) {
        int[] hits = new int[g.max - g.min + 1];
        for (Draw d : draws) {
            boolean[] seen = new boolean[hits.length];
            for (int x : d.main()) seen[x - g.min] = true;
            for (int i = 0; i < hits.length; i++) if (seen[i]) hits[i]++;
        }
        return hits;
    }

    /** All main numbers by hits descending, then number ascending. */
    static List<Integer> byHits(Game g, int[] hits) {
        return sorted(g, Comparator.comparingInt((Integer x) -> -hits[x - g.min]));
    }

    /** All main numbers sorted by the given order, ties by number ascending. */
    static List<Integer> sorted(Game g, Comparator<Integer> order) {
        List<Integer> all = new ArrayList<>();
        for (int x = g.min; x <= g.max; x++) all.add(x);
        all.sort(order.thenComparingInt(x -> x));
        return all;
    }

    static List<Draw> upTo(Game g, LocalDate day) {
        List<Draw> h = new ArrayList<>();
        for (Draw d : g.draws) if (!d.date().isAfter(day)) h.add(d);
        return h;
    }

    static Game game(Map<String, String> q) {
        Game g = GAMES.get(param(q, "game"));
        if (g == null) throw new Fail(404, "unknown game " + q.get("game"));
        return g;
    }

    static LocalDate date(Map<String, String> q) {
        return LocalDate.of(Integer.parseInt(param(q, "ey").trim()), Integer.parseInt(param(q, "em").trim()),
                Integer.parseInt(param(q, "ed").trim()));
    }

    static int positive(Map<String, String> q, String name) {
        int n = Integer.parseInt(param(q, name).trim());
        if (n < 1) throw new Fail(400, name + " must be at least 1");
        return n;
    }

    static String param(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null || v.isBlank()) throw new Fail(400, "missing parameter " + name);
        return v;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                      URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    static int[] numbers(String dashed) {
        return Arrays.stream(dashed.split("-")).mapToInt(s -> Integer.parseInt(s.trim())).toArray();
    }

    static String join(int[] numbers, String sep) {
        return Arrays.stream(numbers).mapToObj(String::valueOf).collect(Collectors.joining(sep));
    }

    static String first5(List<Integer> numbers) {
        return numbers.subList(0, 5).stream().map(String::valueOf).collect(Collectors.joining(","));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
