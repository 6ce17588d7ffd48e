package network.auth;

import http.Chain;

import net.Interceptor;
import net.Response;

public final class HeaderInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain realInterceptorChain) {
        // Adds the JSON content type and the app id header to every request passing through.
        return realInterceptorChain.proceed(
                realInterceptorChain.request().newBuilder()
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .addHeader("X-App-Id", "YOUR_APP_ID")
                        .build()
        );
    }
}
