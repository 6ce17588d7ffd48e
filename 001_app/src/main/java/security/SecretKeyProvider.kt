package security

/**
 * Supplies the HS256 key that signs the X-App-Token JWT. The backend checks each token with the
 * same shared secret, so both sides must hold this value; HS256 needs at least 32 bytes.
 */
class SecretKeyProvider {
    fun provideAppSecretKey(): ByteArray = APP_SECRET_KEY.toByteArray(Charsets.UTF_8)

    private companion object {
        const val APP_SECRET_KEY = "snaptik-video-info-endpoint-hs256-key"
    }
}
