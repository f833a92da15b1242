package im.vector.stubs;

import java.util.Map;

/** A client-server API error: the HTTP status and the errcode/error body the client reads. */
final class HttpError extends RuntimeException {
    final int status;
    final String errcode;
    final Map<String, Object> extra;

    HttpError(int status, String errcode, String error) {
        this(status, errcode, error, null);
    }

    HttpError(int status, String errcode, String error, Map<String, Object> extra) {
        super(error);
        this.status = status;
        this.errcode = errcode;
        this.extra = extra;
    }

    Map<String, Object> body() {
        Map<String, Object> body = new java.util.LinkedHashMap<>();
        // A null errcode leaves out both errcode and error, though Matrix error responses always
        // carry an errcode.
        if (errcode != null) {
            body.put("errcode", errcode);
            body.put("error", getMessage());
        }
        if (extra != null) {
            body.putAll(extra);
        }
        return body;
    }

    static HttpError forbidden(String error) {
        return new HttpError(403, "M_FORBIDDEN", error);
    }

    static HttpError notFound(String error) {
        return new HttpError(404, "M_NOT_FOUND", error);
    }

    static HttpError badJson(String error) {
        return new HttpError(400, "M_BAD_JSON", error);
    }
}
