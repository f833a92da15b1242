/*
 * Immutable parameter holder for deleting devices: a required list of device ids plus an optional
 * interceptor and an optional base auth value, with value-based equals, hashCode and toString.
 */
package org.gallarel.android.sdk.internal.crypto.tasks;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.gallarel.android.sdk.api.auth.UIABaseAuth;
import org.gallarel.android.sdk.api.auth.UserInteractiveAuthInterceptor;

public final class DeleteDeviceTask$Params {
    public final List deviceIds;
    public final UIABaseAuth userAuthParam;
    public final UserInteractiveAuthInterceptor userInteractiveAuthInterceptor;

    public DeleteDeviceTask$Params(List deviceIds, UserInteractiveAuthInterceptor userInteractiveAuthInterceptor,
            UIABaseAuth userAuthParam) {
        // Only deviceIds is checked. The interceptor and the auth value may be null, and equals
        // and hashCode treat null as an ordinary value.
        Intrinsics.checkNotNullParameter(deviceIds, "deviceIds");
        this.deviceIds = deviceIds;
        this.userInteractiveAuthInterceptor = userInteractiveAuthInterceptor;
        this.userAuthParam = userAuthParam;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeleteDeviceTask$Params)) {
            return false;
        }
        DeleteDeviceTask$Params o = (DeleteDeviceTask$Params) other;
        // Intrinsics.areEqual is null-safe and otherwise delegates to equals, so two Params with
        // equal lists and both optional fields null compare equal.
        if (!Intrinsics.areEqual(this.deviceIds, o.deviceIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userInteractiveAuthInterceptor, o.userInteractiveAuthInterceptor)) {
            return false;
        }
        return Intrinsics.areEqual(this.userAuthParam, o.userAuthParam);
    }

    public final int hashCode() {
        // Folds the three fields with factor 31, and a null field contributes 0. With both
        // optional fields null and list hash h, the result is (h*31 + 0)*31 + 0 = 961h.
        int hashCode = this.deviceIds.hashCode() * 31;
        UserInteractiveAuthInterceptor userInteractiveAuthInterceptor = this.userInteractiveAuthInterceptor;
        int hashCode2 = (hashCode + (userInteractiveAuthInterceptor == null ? 0 : userInteractiveAuthInterceptor.hashCode())) * 31;
        UIABaseAuth userAuthParam = this.userAuthParam;
        return hashCode2 + (userAuthParam != null ? userAuthParam.hashCode() : 0);
    }

    public final String toString() {
        return "Params(deviceIds=" + this.deviceIds + ", userInteractiveAuthInterceptor=" + this.userInteractiveAuthInterceptor + ", userAuthParam=" + this.userAuthParam + ")";
    }
}
