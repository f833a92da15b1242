package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Wellknown_integration_manager_config {
    public final long id;
    public final String api_url;
    public final String ui_url;

    public Wellknown_integration_manager_config(long id, String api_url, String ui_url) {
        this.id = id;
        this.api_url = api_url;
        this.ui_url = ui_url;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        return this.ui_url.hashCode() + ((((int) (id ^ (id >>> 32))) * 31) + 0 + this.api_url.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder m = new StringBuilder("Wellknown_integration_manager_config(id=").append(this.id).append(", api_url=").append(this.api_url);
        m.append(", ui_url=");
        m.append(this.ui_url);
        m.append(")");
        return m.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Wellknown_integration_manager_config)) {
            return false;
        }
        Wellknown_integration_manager_config wellknown_integration_manager_config = (Wellknown_integration_manager_config) obj;
        if (this.id != wellknown_integration_manager_config.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.api_url, wellknown_integration_manager_config.api_url)) {
            return false;
        }
        if (Intrinsics.areEqual(this.ui_url, wellknown_integration_manager_config.ui_url)) {
            return true;
        }
        return false;
    }
}
