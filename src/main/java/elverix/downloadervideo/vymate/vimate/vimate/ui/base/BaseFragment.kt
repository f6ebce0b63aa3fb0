/*
 * A fragment base that inflates the subclass's view binding, holds it only while the view exists,
 * and adds helpers for lifecycle-bound collection, click listeners and navigation.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.viewbinding.ViewBinding
import extensions.safeNavigate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import extensions.setOnSafeClickListener as setSafeClick

abstract class BaseFragment<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    var binding: VB? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = bindingInflater(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding does not outlive its view; it stays null until the
        // next onCreateView.
        binding = null
    }

    fun repeatOnViewLifecycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
        // Bound to the view lifecycle: the block is cancelled below the given state, restarted
        // when the view reaches that state again, and ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(state, block) }
    }

    /**
     * Member extensions that delegate to the shared helpers and can be called only inside
     * subclasses.
     */
    fun View.setOnSafeClickListener(callback: (View) -> Unit) = setSafeClick(callback)

    fun NavController.navigateTo(directions: NavDirections) = safeNavigate(directions)
}
