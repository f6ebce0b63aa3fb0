/*
 * Binds a list of family apps into rows that show a name, a description and a Glide-loaded icon;
 * tapping a row opens that app's store listing. The list arrives through the constructor or
 * setFamilyAppsList and is read by position when each row is bound.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.familyapps

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import elverix.downloadervideo.vymate.vimate.databinding.FamilyAppItemBinding
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models.FamilyAppFirebase
import extensions.setOnSafeClickListener
import helpers.openAppPackage

class FamilyAppsAdapter(
    private var familyAppsList: List<FamilyAppFirebase>
) : RecyclerView.Adapter<FamilyAppsAdapter.FamilyAppViewHolder>() {

    class FamilyAppViewHolder(val binding: FamilyAppItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setFamilyAppsList(list: List<FamilyAppFirebase>) {
        /**
         * This only swaps the reference; the method makes no notify call.
         */
        familyAppsList = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyAppViewHolder =
        FamilyAppViewHolder(FamilyAppItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = familyAppsList.size

    override fun onBindViewHolder(holder: FamilyAppViewHolder, position: Int) {
        val familyApp = familyAppsList[position]
        holder.binding.appName.text = familyApp.appName
        holder.binding.appDescription.text = familyApp.appDescription
        Glide.with(holder.binding.root).load(familyApp.iconUrl).into(holder.binding.appIcon)
        holder.binding.root.setOnSafeClickListener {
            // setOnSafeClickListener ignores taps that come within one second of the last accepted
            // one. If an app's packageName is null, the tap does nothing.
            familyApp.packageName?.let { packageName -> it.context.openAppPackage(packageName) }
        }
    }
}
