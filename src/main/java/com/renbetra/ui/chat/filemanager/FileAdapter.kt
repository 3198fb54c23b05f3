/*
 * ListAdapter diffs each new list against the old one using Diff and updates only the changed
 * cells. Each bound cell loads its image with Glide, center-cropped, and sends clicks back to the
 * owning fragment.
 */
package com.renbetra.ui.chat.filemanager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renbetra.databinding.ChatFileManagerItemBinding

/** The file manager's grid; a click on an image opens its preview. */
class FileAdapter(private val fragment: FileManagerFragment) : ListAdapter<DataFile, FileAdapter.Holder>(Diff) {

    class Holder(val binding: ChatFileManagerItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ChatFileManagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val file = getItem(position)
        /**
         * Glide ties the load to the view, so a recycled cell's earlier load is replaced by this
         * one.
         */
        Glide.with(holder.binding.imageView).load(file.contentUri).centerCrop().into(holder.binding.imageView)
        /**
         * The listener is set again on every bind and captures this position's file, so a recycled
         * cell never opens a file it showed before.
         */
        holder.itemView.setOnClickListener { fragment.showPreview(file) }
    }

    object Diff : DiffUtil.ItemCallback<DataFile>() {
        /**
         * Matching ids mean the same item, so a change in another field shows as an update, not a
         * removal and insertion.
         */
        override fun areItemsTheSame(oldItem: DataFile, newItem: DataFile) = oldItem.id == newItem.id

        /**
         * Data class equality compares all six fields.
         */
        override fun areContentsTheSame(oldItem: DataFile, newItem: DataFile) = oldItem == newItem
    }
}
