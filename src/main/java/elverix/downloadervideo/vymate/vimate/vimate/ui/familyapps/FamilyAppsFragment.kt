/*
 * Shows the family apps list in a RecyclerView under a toolbar wired to navigation. onViewCreated
 * passes the view binding to bindContent, which collects the view model's app list and sets up the
 * toolbar. Each emitted list is pushed into the adapter, and the whole list is redrawn. The layout
 * manager and adapter are lateinit fields read on every emission, so they must be assigned before
 * the first list arrives.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.familyapps

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import dagger.hilt.android.AndroidEntryPoint
import elverix.downloadervideo.vymate.vimate.R
import elverix.downloadervideo.vymate.vimate.databinding.FragmentFamilyAppsBinding
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models.FamilyAppFirebase
import elverix.downloadervideo.vymate.vimate.vimate.ui.customviews.WrapContentLinearLayoutManager

@AndroidEntryPoint
class FamilyAppsFragment : Hilt_FamilyAppsFragment<FragmentFamilyAppsBinding>(
    FragmentFamilyAppsBinding::inflate
) {

    private val viewModel: FamilyAppsViewModel by viewModels()

    private fun bindContent(binding: FragmentFamilyAppsBinding) {
        // Because the source is a StateFlow, the first value collected is its current list, which
        // stays empty until the repository emits.
        repeatOnViewLifecycle(Lifecycle.State.CREATED) {
            viewModel.allFirebaseFamilyAppsList.collect {
                Log.d(TAG, "bindContent: collect $it")
                bindFamilyAppsList(binding, it)
            }
        }
        bindToolbar(binding)
    }

    /**
     * Reading either field before it is assigned throws, so both must be set before
     * bindFamilyAppsList first runs.
     */
    lateinit var linearLayoutManager: WrapContentLinearLayoutManager
    lateinit var familyAppsAdapter: FamilyAppsAdapter
    fun bindFamilyAppsList(binding: FragmentFamilyAppsBinding, list: List<FamilyAppFirebase>) {
        // The layout manager and adapter are reattached on every emission. The data is then
        // swapped, and notifyDataSetChanged redraws all rows because no per-item change is
        // computed.
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = familyAppsAdapter
        familyAppsAdapter.setFamilyAppsList(list)
        familyAppsAdapter.notifyDataSetChanged()
    }

    private fun bindToolbar(binding: FragmentFamilyAppsBinding) {
        // Only the graph's start destination counts as top-level
        val navController = findNavController()
        val appBarConfiguration = AppBarConfiguration(
            topLevelDestinationIds = setOf(navController.graph.findStartDestination().id),
            fallbackOnNavigateUpListener = { false }
        )
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        // Set after setupWithNavController, so this title replaces any destination label the
        // controller applied.
        binding.toolbar.setTitle(R.string.discover_family_apps)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If binding is null, bindContent is skipped and nothing is collected or set up.
        binding?.let { bindContent(it) }

    }


    companion object {
        private const val TAG = "FamilyAppsFragment"
    }
}
