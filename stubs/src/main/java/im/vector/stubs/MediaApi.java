/*
 * Serves a homeserver's media endpoints from the in-memory map store.media. Uploads and created
 * ids land in that map, while downloads and thumbnails read from it. preview_url fetches the page
 * itself and stores the page's image there as new media.
 */
package im.vector.stubs;

import static im.vector.stubs.Json.obj;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Media: upload (direct and create-then-upload), download, thumbnails scaled from the stored
 * image, the upload limit, and URL previews read from the page's title and Open Graph tags.
 * Served both under /_matrix/media and, with an access token, under /_matrix/client/v1/media.
 */
final class MediaApi {
    static final long MAX_UPLOAD = 50L * 1024 * 1024;
    private static final Pattern META = Pattern.compile(
            "<meta\\s+[^>]*?(?:property|name)\\s*=\\s*[\"']([^\"']+)[\"'][^>]*?content\\s*=\\s*[\"']([^\"']*)[\"']",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>([^<]*)</title>", Pattern.CASE_INSENSITIVE);

    private final Store store;

    MediaApi(Store store) {
        this.store = store;
    }

    void register(StandInServer s) {
        s.on("POST", "media:/upload", r -> {
            r.device();
            String id = Store.random(24);
            store.media.put(id, media(r));
            return obj("content_uri", "mxc://" + store.serverName + "/" + id);
        });
        s.on("POST", "media:/create", r -> {
            r.device();
            String id = Store.random(24);
            store.media.put(id, null);
            return obj("content_uri", "mxc://" + store.serverName + "/" + id,
                    "unused_expires_at", System.currentTimeMillis() + 86400000L);
        });
        s.on("PUT", "media:/upload/{}/{}", r -> {
            r.device();
            String id = r.group(1);
            if (!store.media.containsKey(id)) {
                throw HttpError.notFound("Unknown media id");
            }
            if (store.media.get(id) != null) {
                throw new HttpError(409, "M_CANNOT_OVERWRITE_MEDIA", "Media already uploaded");
            }
            store.media.put(id, media(r));
            return obj();
        });
        s.on("GET", "media:/download/{}/{}", r -> download(r, null));
        s.on("GET", "media:/download/{}/{}/{}", r -> download(r, r.group(2)));
        s.on("GET", "media:/thumbnail/{}/{}", this::thumbnail);
        s.on("GET", "media:/config", r -> obj("m.upload.size", MAX_UPLOAD));
        s.on("GET", "media:/preview_url", this::preview, false);
    }

    private static Store.Media media(StandInServer.Request r) {
        if (r.body.length > MAX_UPLOAD) {
            throw new HttpError(413, "M_TOO_LARGE", "Upload too large");
        }
        String type = r.headers.getFirst("Content-Type");
        return new Store.Media(r.body, type == null ? "application/octet-stream" : type, r.q("filename"));
    }

    /** The stored media of the path; the authenticated paths also need an access token. */
    private Store.Media find(StandInServer.Request r) {
        if (r.headers.getFirst("Authorization") != null || r.q("access_token") != null) {
            r.device();
        }
        // Media naming any other server name gives 404 in this stub. A Matrix homeserver would
        // instead fetch that remote media over federation.
        Store.Media m = r.group(0).equals(store.serverName) ? store.media.get(r.group(1)) : null;
        if (m == null) {
            throw HttpError.notFound("Not found");
        }
        return m;
    }

    private Object download(StandInServer.Request r, String fileName) {
        Store.Media m = find(r);
        StandInServer.Raw raw = new StandInServer.Raw(200, m.contentType, m.bytes);
        String name = fileName != null ? fileName : m.fileName;
        if (name != null) {
            raw.headers.put("Content-Disposition", "inline; filename*=utf-8''"
                    + java.net.URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return raw;
    }

    private Object thumbnail(StandInServer.Request r) throws IOException {
        Store.Media m = find(r);
        BufferedImage source = ImageIO.read(new ByteArrayInputStream(m.bytes));
        if (source == null) {
            throw new HttpError(400, "M_UNKNOWN", "Cannot make a thumbnail of " + m.contentType);
        }
        int width = Integer.parseInt(r.q("width") == null ? "96" : r.q("width"));
        int height = Integer.parseInt(r.q("height") == null ? "96" : r.q("height"));
        boolean crop = "crop".equals(r.q("method"));
        double scaleX = (double) width / source.getWidth();
        double scaleY = (double) height / source.getHeight();
        double scale = Math.min(1.0, crop ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY));
        int w = Math.max(1, (int) Math.round(source.getWidth() * scale));
        int h = Math.max(1, (int) Math.round(source.getHeight() * scale));
        int outW = crop ? Math.min(w, width) : w;
        int outH = crop ? Math.min(h, height) : h;
        boolean png = m.contentType.contains("png");
        BufferedImage out = new BufferedImage(outW, outH, png ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(source, (outW - w) / 2, (outH - h) / 2, w, h, null);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(out, png ? "png" : "jpeg", bytes);
        return new StandInServer.Raw(200, png ? "image/png" : "image/jpeg", bytes.toByteArray());
    }

    /** Fetches the page outside the store's lock, then keeps its image as media. */
    private Object preview(StandInServer.Request r) throws Exception {
        synchronized (store) {
            r.device();
        }
        String url = r.q("url");
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            throw new HttpError(400, "M_INVALID_PARAM", "Invalid URL");
        }
        HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5))
                .followRedirects(HttpClient.Redirect.NORMAL).build();
        HttpResponse<byte[]> page;
        try {
            page = client.send(HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(10)).GET().build(),
                    HttpResponse.BodyHandlers.ofByteArray());
        } catch (IOException e) {
            throw new HttpError(502, "M_UNKNOWN", "Failed to download " + url);
        }
        if (page.statusCode() >= 400) {
            throw new HttpError(502, "M_UNKNOWN", "Failed to download " + url + ": " + page.statusCode());
        }
        String type = page.headers().firstValue("Content-Type").orElse("");
        Map<String, Object> og = obj();
        if (type.startsWith("image/")) {
            og.put("og:image", keep(page.body(), type));
            og.put("matrix:image:size", (long) page.body().length);
            return og;
        }
        String html = new String(page.body(), StandardCharsets.UTF_8);
        Matcher meta = META.matcher(html);
        while (meta.find()) {
            String key = meta.group(1).toLowerCase();
            if (key.startsWith("og:") && !og.containsKey(key)) {
                og.put(key, unescape(meta.group(2)));
            } else if (key.equals("description") && !og.containsKey("og:description")) {
                og.put("og:description", unescape(meta.group(2)));
            }
        }
        Matcher title = TITLE.matcher(html);
        if (!og.containsKey("og:title") && title.find()) {
            og.put("og:title", unescape(title.group(1).trim()));
        }
        Object image = og.get("og:image");
        if (image instanceof String) {
            try {
                HttpResponse<byte[]> img = client.send(HttpRequest.newBuilder(URI.create(url).resolve((String) image))
                        .timeout(Duration.ofSeconds(10)).GET().build(), HttpResponse.BodyHandlers.ofByteArray());
                String imgType = img.headers().firstValue("Content-Type").orElse("image/png");
                if (img.statusCode() < 400 && imgType.startsWith("image/")) {
                    og.put("og:image", keep(img.body(), imgType));
                    og.put("matrix:image:size", (long) img.body().length);
                } else {
                    og.remove("og:image");
                }
            } catch (IOException | IllegalArgumentException e) {
                og.remove("og:image");
            }
        }
        return og;
    }

    private String keep(byte[] bytes, String type) {
        String id = Store.random(24);
        synchronized (store) {
            store.media.put(id, new Store.Media(bytes, type, null));
        }
        return "mxc://" + store.serverName + "/" + id;
    }

    private static String unescape(String s) {
        return s.replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
