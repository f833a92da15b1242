/*
 * Parses two JSON posts into JavascriptResponse with the SDK's Moshi. The onLogin post maps the
 * credentials' user_id to userId. The verifyCaptcha post keeps its response, leaves credentials
 * null and parses even with an extra field the class does not declare.
 */
package im.vector.app.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.gallarel.android.sdk.internal.di.MoshiProvider;
import org.junit.Test;

public class JavascriptResponseTest {

    /** The web login page's posts: a login hands on credentials, a captcha only its response. */
    @Test
    public void readsLoginAndCaptchaPosts() throws Exception {
        JavascriptResponse login = MoshiProvider.providesMoshi().adapter(JavascriptResponse.class).fromJson(
                "{\"action\":\"onLogin\",\"response\":null,\"credentials\":{\"user_id\":\"@a:hs\",\"access_token\":\"t\","
                        + "\"home_server\":\"hs\",\"device_id\":\"D\"}}");
        assertEquals("onLogin", login.action);
        assertEquals("@a:hs", login.credentials.userId);

        JavascriptResponse captcha = MoshiProvider.providesMoshi().adapter(JavascriptResponse.class)
                .fromJson("{\"action\":\"verifyCaptcha\",\"response\":\"token\",\"extra\":1}");
        assertEquals("token", captcha.response);
        assertNull(captcha.credentials);
    }
}
