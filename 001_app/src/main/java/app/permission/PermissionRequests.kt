package app.permission

import app.permission.PermissionRequester.RequestResult

// The vararg form of requestPermissions, as Kotlin callers write it.
suspend fun PermissionRequester.requestPermissions(vararg permissions: String): RequestResult =
    requestPermissions(arrayOf(*permissions))
