package im.vector.app;

import im.vector.app.features.importer.ApplicationFingerprint;

import java.util.Arrays;
import java.util.List;

public abstract class BuildConfig {

    // Package names with the SHA-256 fingerprints of their signing certificates.
    public static final List<ApplicationFingerprint> ALLOWED_APP_SIGNATURES = Arrays.asList(
            new ApplicationFingerprint("io.element.android.x", Arrays.asList("C6:DB:9B:9C:8C:BD:D6:5D:16:E8:EC:8C:8B:91:C8:31:B9:EF:C9:5C:BF:98:AE:41:F6:A9:D8:35:15:1A:7E:16")),
            new ApplicationFingerprint("io.element.enterprise", Arrays.asList("FF:03:21:B0:12:BB:F2:CD:AE:4A:EF:2F:D5:47:10:05:42:29:5E:AA:12:80:2F:17:E1:6A:E0:EA:09:D6:20:F4"))
    );
}
