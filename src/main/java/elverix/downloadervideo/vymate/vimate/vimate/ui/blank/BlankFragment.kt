/*
 * Supplies a fragment whose view is inflated from a fixed layout; attachToRoot is false, so the
 * container only supplies layout parameters and the fragment manager adds the view later.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.blank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import elverix.downloadervideo.vymate.vimate.vimate.R

class BlankFragment : Fragment() {

    // Inflates the blank placeholder layout resource
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_blank, container, false) }
