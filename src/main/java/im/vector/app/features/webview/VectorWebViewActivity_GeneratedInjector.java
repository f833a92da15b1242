/*
 * Has no members, so it adds nothing but a type.
 */
package im.vector.app.features.webview;

public interface VectorWebViewActivity_GeneratedInjector {
}
