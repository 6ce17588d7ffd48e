package app.mission

import app.datastore.edit
import app.datastore.SetSharedAppInMissionAction
import com.video.downloader.snapx.mission.MissionViewModel
import kotlinx.coroutines.CoroutineScope

class ShareClickHandler(private val model: MissionViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Saves that the app was shared; suspends until the edit is written.
        model.dataStore.dataStore.edit(SetSharedAppInMissionAction(null))
    }
}
