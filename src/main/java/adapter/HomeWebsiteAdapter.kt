/*
 * Shows a fixed list of websites in a RecyclerView, with one item binding per row, and reports a
 * tapped website to the caller's lambda.
 */
package adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import elverix.downloadervideo.vymate.vimate.databinding.HomeWebsiteItemBinding
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.HomeWebsite
import extensions.setOnSafeClickListener

class HomeWebsiteAdapter(
    private val websites: List<HomeWebsite>,
    private val onWebsiteClicked: (HomeWebsite) -> Unit
) : RecyclerView.Adapter<HomeWebsiteAdapter.HomeWebsiteViewHolder>() {

    class HomeWebsiteViewHolder(val binding: HomeWebsiteItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeWebsiteViewHolder =
        HomeWebsiteViewHolder(HomeWebsiteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = websites.size

    override fun onBindViewHolder(holder: HomeWebsiteViewHolder, position: Int) {
        val website = websites[position]
        holder.binding.name.text = website.name
        holder.binding.icon.setImageResource(website.resId)
        // parseColor throws IllegalArgumentException unless backgroundColor is a color string such
        // as #RRGGBB.
        holder.binding.card.setCardBackgroundColor(Color.parseColor(website.backgroundColor))
        // The listener is set again on each bind, so a recycled row reports its current website
        // rather than an earlier one.
        holder.binding.root.setOnSafeClickListener { onWebsiteClicked(website) }
    }
}
