/*
 * The binding exists from onCreateView until onDestroyView, and onViewCreated wires the buttons
 * through it. A buy click reads the selected package position and runs IapBuyProCoroutine in the
 * view model's scope. That view model is shared with the host activity. The dialog's state is
 * drawn by IapDialogStateCollector, which runs again each time the view is started.
 */
package app.iap.coroutines

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.video.downloader.snapx.ui.dialog.iap.IapViewModel
import databinding.DialogFragmentIapBinding
import kotlinx.coroutines.launch

/**
 * The upgrade dialog: lists the packages and asks the host activity, through the activity-scoped
 * view model, to launch the purchase of the selected one.
 */
class IapDialogFragment : DialogFragment() {
    val viewModel: IapViewModel by activityViewModels()
    /**
     * Cleared in onDestroyView so the fragment holds no views after they are destroyed; the !! in
     * onViewCreated relies on onCreateView having set it first.
     */
    var binding: DialogFragmentIapBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogFragmentIapBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.close.setOnClickListener { dismiss() }
        binding.buyPro.setOnClickListener {
            // Read at click time, so the package selected when the button is pressed is the one
            // used.
            val index = binding.packagesView.selectedPosition
            // The activity-scoped view model's scope is not cancelled when this dialog's view goes
            // away, so the purchase coroutine outlives a dismiss.
            viewModel.viewModelScope.launch { IapBuyProCoroutine(index, viewModel)() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The collector is cancelled when the view drops below STARTED and relaunched when it
            // returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                IapDialogStateCollector(this@IapDialogFragment)()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // No tag is given, and each call adds a new dialog instance.
            IapDialogFragment().show(fragmentManager, null)
        }
    }
}
