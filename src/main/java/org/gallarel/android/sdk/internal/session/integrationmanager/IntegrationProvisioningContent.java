/*
 * Immutable value that holds one enabled flag, read from the JSON key "enabled". It has value
 * equality, a copy method that builds a new instance, and a readable toString.
 */
package org.gallarel.android.sdk.internal.session.integrationmanager;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class IntegrationProvisioningContent {

    public final boolean enabled;

    public IntegrationProvisioningContent(@Json(name = "enabled") boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final String toString() {
        return "IntegrationProvisioningContent(enabled=" + this.enabled + ")";
    }

    public final IntegrationProvisioningContent copy(@Json(name = "enabled") boolean enabled) {
        return new IntegrationProvisioningContent(enabled);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof IntegrationProvisioningContent) && this.enabled == ((IntegrationProvisioningContent) obj).enabled;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so equal
        // instances always hash the same.
        return this.enabled ? 1231 : 1237;
    }
}
