/*
 * Provides fragment-scoped objects by index and builds a new one on each get, using the activity
 * or the fragment component.
 */
package app.di

import androidx.recyclerview.widget.GridLayoutManager
import billing.BillingManager
import com.android.billingclient.api.PurchasesUpdatedListener
import elverix.downloadervideo.vymate.vimate.vimate.ui.customviews.WrapContentLinearLayoutManager
import providers.Provider

/** Fragment-scoped bindings: 0 the list layout manager, 1 the grid layout manager, 2 the billing client. */
class FragmentScopedProvider(
    val appComponent: AppComponent,
    val activityComponent: ActivityComponentImpl,
    val fragmentComponent: FragmentComponentImpl,
    val index: Int,
) : Provider<Any> {
    override fun get(): Any =
        when (index) {
            0 -> WrapContentLinearLayoutManager(activityComponent.activity)
            // The grid has four spans per row.
            1 -> GridLayoutManager(activityComponent.activity, 4)
            // The cast throws ClassCastException unless the fragment manager field holds a
            // PurchasesUpdatedListener.
            2 -> BillingManager(fragmentComponent.fragmentManager as PurchasesUpdatedListener)
            else -> throw AssertionError(index)
        }
}
