package billing

/**
 * One purchasable package as the IAP dialog lists it: the Play product id, its title and the
 * prices from the remote config (shown with a "$" prefix).
 */
data class IapPackage(
    @JvmField val id: String,
    @JvmField val title: CharSequence,
    @JvmField val discountPrice: String?,
    @JvmField val originalPrice: CharSequence?,
)
