/*
 * Handles a share click by applying SetSharedAppInMissionAction to the mission view model's data
 * store.
 */
package app.mission

import app.datastore.edit
import app.datastore.SetSharedAppInMissionAction
import com.video.downloader.snapx.mission.MissionViewModel

class ShareClickHandler(private val model: MissionViewModel) {

    suspend operator fun invoke() {
        model.dataStore.dataStore.edit(SetSharedAppInMissionAction(null))
    }
}
