/*
 * Shows a bottom sheet preview of one picked file. The caller sets selectedFile before the view is
 * created. onViewCreated then checks the file's size and type, hides the image button when either
 * check fails, and loads the file into the image view with Glide. The dialog opens fully expanded
 * and cannot be dragged shut, and the button's click goes to a shared handler.
 */
package filemanager

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.BindingDelegate
import app.ui.ImageCompressor
import app.ui.NavigationUtils
import app.ui.StringUtils
import app.ui.handlers.ClickHandler
import com.renbetra.R
import com.renbetra.databinding.ChatFilePreviewSheetBinding
import com.renbetra.ui.chat.filemanager.DataFile
import com.renbetra.ui.chat.filemanager.FileManagerFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FilePreviewSheet : BottomSheetDialogFragment() {

    val binding by BindingDelegate(ChatFilePreviewSheetBinding::class.java, this)
    /**
     * Read once in onViewCreated; if it is null there, the sheet is dismissed.
     */
    var selectedFile: DataFile? = null
    /** The picked file and the file manager that goes on to the chat with it. */
    var fileForChat: Pair<DataFile, FileManagerFragment>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ChatFilePreviewSheetBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        NavigationUtils.applyInsetPadding(
            this, binding.mainWrapper, true
        )

        val dataFile = selectedFile

        if (dataFile == null) {
            dismiss()
        } else {

            // 50 MiB size limit
            if (dataFile.size > 52428800L) {
                // E.g. a 60 MiB file fills the message with the formatted limit and the formatted
                // file size and hides the button; a file of exactly 52428800 bytes passes.
                binding.textView.text = requireContext().getString(R.string.file_too_large_message).format(
                    StringUtils.formatBytes(52428800L),
                    StringUtils.formatBytes(dataFile.size)
                )
                binding.imageButton.visibility = View.GONE
            }

            val type = dataFile.mimeType
            // A missing MIME type, or one the compressor gives no extension for, counts as
            // unsupported.
            val extension =
                if (type != null) ImageCompressor.extensionForMimeType(type) else ""

            // This runs after the size check, so for a file that fails both checks this message
            // replaces the too-large one; the button is hidden either way.
            if (extension.isEmpty()) {
                binding.textView.text = requireContext().getString(R.string.unsupported_file_type)
                binding.imageButton.visibility = View.GONE
            }
        }

        binding.playerView.visibility = View.GONE

        val imageView = binding.imageView
        imageView.visibility = View.VISIBLE


        // Both listener callbacks start the postponed enter transition, so a failed load still
        // lets the transition run; returning false leaves Glide to show the image or error as
        // usual. Disk caching is off while the memory cache stays on.
        Glide.with(imageView).load(selectedFile?.contentUri)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    error: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    startPostponedEnterTransition()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?,
                    dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    startPostponedEnterTransition()
                    return false
                }
            })
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(false)
            .apply(RequestOptions().fitCenter())
            .into(imageView)


        binding.imageButton.setOnClickListener(ClickHandler(7, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Behavior changes wait for the show event because the sheet's frame is looked up inside
        // the shown dialog; if it is not found, the defaults stay.
        dialog.setOnShowListener {
            val sheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(sheet)
            // Opening expanded, skipping the collapsed state and turning off hiding mean dragging
            // cannot collapse or hide the sheet.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isHideable = false
        }

        return dialog
    }
}
