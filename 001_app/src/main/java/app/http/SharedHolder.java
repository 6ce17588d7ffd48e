/*
 * Exposes one DefaultCache instance as an implicitly static final constant that all code reaching
 * this interface shares.
 */
package app.http;

import support.DefaultCache;

public interface SharedHolder {
    DefaultCache defaultCache = new DefaultCache();
}
