/*
 * Shows the paged history of visited pages in a list and lets the user delete one entry or all
 * entries, each only after a confirmation dialog. onViewCreated hands the view model's
 * processAction and paging flow to bindContent, which sets up the toolbar, builds the adapter and
 * starts collecting pages. Confirmed deletions reach the view model as Action values, either
 * directly or through processAction. The toolbar menu supplies the delete-all item.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.history

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.paging.PagingData
import dagger.hilt.android.AndroidEntryPoint
import extensions.showAlertDialog
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import app.library.VisitedPage
import elverix.downloadervideo.vymate.vimate.R
import elverix.downloadervideo.vymate.vimate.databinding.FragmentHistoryBinding
import elverix.downloadervideo.vymate.vimate.vimate.ui.customviews.WrapContentLinearLayoutManager

/**
 * Fragment responsible for the visited pages history.
 */
@AndroidEntryPoint
class HistoryFragment
    : Hilt_HistoryFragment<FragmentHistoryBinding>(FragmentHistoryBinding::inflate),
        MenuProvider {

    // Scoped to this fragment, so it survives view recreation while the fragment lives.
    private val viewModel: HistoryViewModel by viewModels()

    // Provided by Hilt and assigned to the list in bindContent.
    @Inject
    lateinit var linearLayoutManager: WrapContentLinearLayoutManager

    /**
     * Binds all history content.
     *
     * @param binding Fragment content binding interface.
     * @param processAction Function responsible for processing user actions.
     * @param allVisitedPage Visited pages data flow.
     */
    private fun bindContent(
        binding: FragmentHistoryBinding,
        processAction: (Action) -> Unit,
        allVisitedPage: Flow<PagingData<VisitedPage>>
    ) = with(binding) {
        bindToolbar()
        // Tapping an entry only opens a dialog; the delete action is sent just when the positive
        // button is pressed.
        val visitedPagesAdapter = VisitedPagesAdapter { visitedPage ->
            showAlertDialog(
                title = "",
                message = resources.getString(R.string.alert_dialog_message_delete_visited_page),
                positiveButtonText = resources.getString(R.string.alert_dialog_positive_button_text_yes_sure),
                negativeButtonText = resources.getString(R.string.alert_dialog_negative_button_text_no),
                positiveClicked = { processAction(Action.OnDeleteVisitedPage(visitedPage)) }
            )
        }
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = visitedPagesAdapter
        // Collection runs only while the view is at least STARTED and restarts on return, and
        // submitData suspends until a newer PagingData arrives.
        repeatOnViewLifecycle(Lifecycle.State.STARTED) {
            allVisitedPage.collect { visitedPagesAdapter.submitData(it) }
        }
    }

    /**
     * Binds history fragment
     * toolbar actions and properties.
     */
    private fun FragmentHistoryBinding.bindToolbar() {
        // Tied to the view lifecycle at RESUMED, so the menu shows only while resumed and is
        // removed when the view is destroyed.
        toolbar.addMenuProvider(this@HistoryFragment, viewLifecycleOwner, Lifecycle.State.RESUMED)
        // The graph's start destination is the top-level one, and the fallback returning false
        // reports that up navigation was not handled.
        toolbar.setupWithNavController(
            findNavController(),
            AppBarConfiguration.Builder(findNavController().graph.findStartDestination().id)
                .setFallbackOnNavigateUpListener { false }.build()
        )
        // Set after setupWithNavController so it replaces the destination label title that call
        // applies.
        toolbar.setTitle(R.string.toolbar_menu_title_history)
    }

    override fun onPrepareMenu(menu: Menu) {}

    override fun onMenuClosed(menu: Menu) {}

    /**
     * Shows delete all alert dialog to user confirm that delete all!
     */
    private fun confirmDeleteAll() = showAlertDialog(
        message = resources.getString(R.string.alert_dialog_message_delete_all),
        positiveClicked = { viewModel.processAction(Action.OnDeleteAllVisitedPages) }
    )

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.navigation_toolbar_menu, menu)
    }

    // Every item, handled or not, reports true through the trailing let.
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        R.id.action_delete_all -> confirmDeleteAll()
        else -> Unit
    }.let { true }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is null, nothing is bound.
        val binding = binding ?: return
        bindContent(
            binding = binding,
            processAction = viewModel::processAction,
            allVisitedPage = viewModel.allVisitedPage
        )
    }
}
