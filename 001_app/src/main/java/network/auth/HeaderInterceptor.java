/*
 * OkHttp interceptor that adds the JSON content type and the app id header to each request before
 * passing it on.
 */
package network.auth;

import okhttp3.Interceptor.Chain;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain realInterceptorChain) throws java.io.IOException {
        // addHeader appends rather than replaces, so a request that already has a Content-Type
        // ends up with two.
        return realInterceptorChain.proceed(
                realInterceptorChain.request().newBuilder()
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .addHeader("X-App-Id", "YOUR_APP_ID")
                        .build()
        );
    }
}
