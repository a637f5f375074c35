// Stand-in for the LeTV billing SDK's request callback (not the real one; the SDK ships it under this name).
package com.letv.coresdk.a;

public interface d {
    void callback(int statusCode, String headers, String request, Object object);
}
