package app.remote

// Kotlin callers ask these rules of their injected RemoteConfig; the class keeps them static.
fun RemoteConfig.isAdsEnabledForVersion(): Boolean = RemoteConfig.isAdsEnabledForVersion()

fun RemoteConfig.isOpenAdsType(): Boolean = RemoteConfig.isOpenAdsType()
