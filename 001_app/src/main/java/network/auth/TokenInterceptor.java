/*
 * OkHttp interceptor that puts a signed, short-lived token in the X-App-Token header of each
 * request. It syncs the Kronos clock and takes the later of system time and NTP time, so a device
 * clock running slow does not shorten the token's life. The token carries only an expiration claim
 * and is signed with HS256 using the key from SecretKeyProvider.
 */
package network.auth;

import com.lyft.kronos.KronosClock;

import okhttp3.Interceptor.Chain;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;

import logging.Logs;

import okhttp3.Interceptor;
import okhttp3.Response;

import security.SecretKeyProvider;

public final class TokenInterceptor implements Interceptor {
    public final KronosClock kronosClock;
    public final SecretKeyProvider secretKeyProvider;

    @Override
    public final Response intercept(Chain realInterceptorChain) throws java.io.IOException {
        long now;
        try {
            // sync is called before every request; any exception from sync or the NTP read drops
            // to the catch block.
            this.kronosClock.sync();
            now = System.currentTimeMillis();
            Long ntpTime = this.kronosClock.getCurrentNtpTimeMs();
            if (ntpTime != null) {
                long ntpMillis = ntpTime.longValue();
                // NTP time is used only when it is not behind system time: system 1,000,000 with
                // NTP 1,000,500 gives 1,000,500, while NTP 999,000 keeps 1,000,000.
                if (!(ntpMillis >= now)) {
                    ntpTime = null;
                }
                if (ntpTime != null) {
                    now = ntpTime.longValue();
                }
            }
        } catch (Exception e) {
            // After logging, the request still goes out, with the token based on system time
            // alone.
            Logs.LOGGER.logException(e);
            now = System.currentTimeMillis();
        }
        // 600000 ms is ten minutes past the chosen time.
        long expiryTime = now + 600000L;

        // Signed JWT that expires after 10 minutes
        String token = Jwts.builder()
                .setExpiration(new Date(expiryTime))
                .signWith(SignatureAlgorithm.HS256, this.secretKeyProvider.provideAppSecretKey())
                .compact();
        return realInterceptorChain.proceed(
                realInterceptorChain.request().newBuilder()
                        .addHeader("X-App-Token", token)
                        .build()
        );
    }

    public TokenInterceptor(KronosClock kronosClock, SecretKeyProvider secretKeyProvider) {
        this.kronosClock = kronosClock;
        this.secretKeyProvider = secretKeyProvider;
    }
}
