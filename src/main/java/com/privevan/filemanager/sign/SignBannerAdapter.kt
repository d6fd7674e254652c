/*
 * Feeds BannerBean items to a banner view: onCreateHolder inflates item_sign_banner for each
 * holder, and onBindView writes the bean's title into that holder's tvItemDay.
 */
package com.privevan.filemanager.sign

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yangwei.filesmanager.R
import com.youth.banner.adapter.BannerAdapter

class SignBannerAdapter(private val context: Context, bannerList: ArrayList<BannerBean>)
    : BannerAdapter<BannerBean, SignBannerAdapter.BannerViewHolder>(bannerList) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_sign_banner, parent, false)
        return BannerViewHolder(view);
    }

    override fun onBindView(holder: BannerViewHolder, data: BannerBean, position: Int, size: Int) {
        holder.tvBanner.text = data.title
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter; it finds the text view once,
     * so binding needs no further lookups.
     */
    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvBanner: TextView = itemView.findViewById<TextView>(R.id.tvItemDay)
    }
}
