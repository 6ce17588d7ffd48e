package util

import utils.AppUtils

/** The version name as one comparable number, as AppUtils.versionToNumber gives it. */
fun String.parse(): Int = AppUtils.versionToNumber(this)
