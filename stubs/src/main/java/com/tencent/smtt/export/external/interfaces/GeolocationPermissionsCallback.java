// Stand-in for the X5 web core's GeolocationPermissionsCallback (com.tencent.smtt, not served).
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
