package app.menu.actions

import com.video.downloader.snapx.ui.menu.MenuViewModel
import kotlinx.coroutines.CoroutineScope

/** The menu's "check for updates": reads the update info and hands it to the menu screen. */
class CheckUpdateTask(private val model: MenuViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.events.emit(model.updateInfoUseCase(Unit))
    }
}
