package app.startup

import app.remote.RemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.snaptik5.videodownloader.nologo.R

/**
 * Gives Remote Config its in-app defaults (res/xml/remote_config_defaults.xml), which every value
 * reads until a fetch activates others.
 */
class RemoteConfigInitializer(private val remoteConfig: RemoteConfig) {

    fun initialize() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
    }
}
