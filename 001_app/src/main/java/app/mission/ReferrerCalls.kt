package app.mission

import app.api.ReferrerResponse
import app.api.RegisterReferrerRequest
import app.data.ReferrerRepository
import retrofit2.Response

/** This user's referral count (and VIP tier) from the referral server. */
suspend fun fetchNumberReferrer(repository: ReferrerRepository, userId: String): ReferrerResponse =
    repository.service.fetchReferrer(userId)

/** Registers this install with the referral server; the caller reads the status. */
suspend fun registerReferrer(
    repository: ReferrerRepository,
    signature: String,
    packageName: String,
    referrerToken: String?,
): Response<Unit> = repository.service.registerReferrer(RegisterReferrerRequest(signature, packageName, referrerToken))
