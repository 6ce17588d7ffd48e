/*
 * Mirrors the mission view model's state onto the dialog's five step views. For a value n it
 * selects steps 1 to n, so a state of 3 selects levels 1 to 3 and connectors 12 and 23.
 * collectLatest drops work for an older value once a newer one arrives.
 */
package app.mission

import kotlinx.coroutines.flow.collectLatest

class MissionProgressCollector(private val fragment: MissionDialogFragment) {

    suspend operator fun invoke() {
        val model = fragment.viewModel.value
        // Every reached step is selected together with the connector leading to it
        model.state.collectLatest { state ->
            if (state >= 1) {
                // Views are only ever selected here, never cleared, so a later smaller value
                // leaves earlier selections in place. Values above 5 select everything.
                fragment.binding!!.level1.isSelected = true
            }

            if (state >= 2) {
                fragment.binding!!.level2.isSelected = true
                fragment.binding!!.connect12.isSelected = true
            }

            if (state >= 3) {
                fragment.binding!!.level3.isSelected = true
                fragment.binding!!.connect23.isSelected = true
            }

            if (state >= 4) {
                fragment.binding!!.level4.isSelected = true
                fragment.binding!!.connect34.isSelected = true
            }

            if (state >= 5) {
                fragment.binding!!.level5.isSelected = true
                fragment.binding!!.connect45.isSelected = true
            }
        }
    }
}
