/*
 * Stand-in for a translation service: POST /translate with JSON {"q", "source", "target"} answers
 * {"translatedText"}, word by word from a small built-in dictionary per target language (words it
 * does not know, numbers, punctuation and {{n}} placeholders stay as they are); an unknown target
 * language answers 400 with {"error"}. Start it in a test with new StandInTranslator().start(0).
 */
package im.vector.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInTranslator {
    private static final Map<String, Map<String, String>> DICTIONARIES = Map.of(
            "de", Map.of("hello", "hallo", "world", "Welt", "good", "gut", "morning", "Morgen", "see", "siehe", "thanks", "danke"),
            "fr", Map.of("hello", "bonjour", "world", "monde", "good", "bon", "morning", "matin", "see", "voir", "thanks", "merci"));
    private static final Pattern WORD = Pattern.compile("\\p{L}+");

    private HttpServer http;

    /** Starts listening on the port, 0 for a free one (never 8080 or 8081). */
    public StandInTranslator start(int port) throws IOException {
        if (port == 8080 || port == 8081) {
            throw new IllegalArgumentException("Ports 8080 and 8081 are mapped to an emulator address by the client");
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/translate", this::translate);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void translate(HttpExchange exchange) throws IOException {
        Object body = Json.parse(exchange.getRequestBody().readAllBytes());
        Map<String, String> dictionary = DICTIONARIES.get(Json.str(Json.at(body, "target")));
        String text = Json.str(Json.at(body, "q"));
        byte[] answer;
        int status;
        if (dictionary == null || text == null) {
            status = 400;
            answer = Json.write(Json.obj("error", "unsupported target language"));
        } else {
            StringBuilder out = new StringBuilder();
            Matcher matcher = WORD.matcher(text);
            while (matcher.find()) {
                String word = matcher.group();
                String translated = dictionary.get(word.toLowerCase());
                if (translated != null && Character.isUpperCase(word.charAt(0))) {
                    translated = Character.toUpperCase(translated.charAt(0)) + translated.substring(1);
                }
                matcher.appendReplacement(out, Matcher.quoteReplacement(translated != null ? translated : word));
            }
            matcher.appendTail(out);
            status = 200;
            answer = Json.write(Json.obj("translatedText", out.toString()));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(answer);
        }
    }
}
