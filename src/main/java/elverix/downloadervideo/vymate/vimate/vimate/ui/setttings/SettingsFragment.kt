/*
 * Settings screen that keeps three switches in step with the view model's state flow and turns
 * each user toggle back into an Action for the view model. The view model hands state down through
 * the flow, and switch listeners send actions up through processAction. The screen also has three
 * links: one opens the app's store page, one opens a share sheet and one goes to the history
 * screen.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.setttings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import elverix.downloadervideo.vymate.vimate.R
import elverix.downloadervideo.vymate.vimate.databinding.FragmentSettingBinding

@AndroidEntryPoint
class SettingsFragment :
    Hilt_SettingsFragment<FragmentSettingBinding>(FragmentSettingBinding::inflate) {

    companion object {
        private const val TAG = "SettingsFragment"
    }

    /**
     * Scoped to this fragment by viewModels(), so the same instance survives configuration
     * changes.
     */
    private val viewModel: SettingsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flow and action callback are passed in so bindContent never touches the view model
        // directly; if binding is null, nothing is bound.
        binding?.bindContent(viewModel.uiState, viewModel::processAction)
    }

    private fun FragmentSettingBinding.bindContent(
        uiState: Flow<UiState>,
        processAction: (Action) -> Unit
    ) {
        repeatOnViewLifecycle(Lifecycle.State.STARTED) {
            // Every emitted state overwrites all three switches, so the view model's state is the
            // single source of what they show.
            uiState.collect { state ->
                Log.d(TAG, "bindContent: new State:")
                // Setting isChecked fires the switch's listener only when the value actually
                // changes, and that listener then sends the same value back as an action.
                switchVibrate.isChecked = state.vibrateOnDownloadComplete
                switchSound.isChecked = state.soundOnDownloadComplete
                switchAdsBlock.isChecked = state.adsBlock
            }
        }

        // Each toggle becomes one action carrying the switch's new checked value.
        switchVibrate.setOnCheckedChangeListener { _, isChecked ->
            Log.d(TAG, "bindContent: onVibrateChecked:$isChecked")
            processAction(Action.SetVibrateOnDownloadComplete(isChecked))
        }
        switchSound.setOnCheckedChangeListener { _, isChecked ->
            Log.d(TAG, "bindContent: onSoundChecked:$isChecked")
            processAction(Action.SetSoundOnDownloadComplete(isChecked))
        }
        switchAdsBlock.setOnCheckedChangeListener { _, isChecked ->
            Log.d(TAG, "bindContent: onAdsBlockChecked:$isChecked")
            processAction(Action.SetAdsBlock(isChecked))
        }

        textRateUs.setOnSafeClickListener {
            val context = requireContext()
            // First tries the market scheme, which opens an installed store app.
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${context.packageName}"),
                )
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // If no app handles the market URI, the same page is opened as a web URL instead.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"),
                )
                context.startActivity(intent)
            }
        }

        textShareUs.setOnSafeClickListener {
            val context = requireContext()
            // Share text is the localized message, then a newline, then the store web link for
            // this package.
            val extraText =
                context.getString(R.string.txt_share_app_text) + " \nhttps://play.google.com/store/apps/details?id=${context.packageName}"
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, extraText)

            val chooser = Intent.createChooser(intent, context.getString(R.string.txt_share_app_title))
            // If no app can receive the share, the tap simply does nothing.
            try {
                context.startActivity(chooser)
            } catch (e: ActivityNotFoundException) {
                // no app can handle the share intent
            }
        }

        textHistory.setOnSafeClickListener {
            // Uses the action defined in SettingsFragmentDirections to reach the history screen.
            findNavController().navigateTo(SettingsFragmentDirections.actionSettingFragmentToHistoryFragment())
        }
    }
}
