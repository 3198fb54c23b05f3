package com.renbetra.ui.chat.filemanager

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.find2.FragmentEventHandler
import app.ui.BindingDelegate
import app.ui.ImageCompressor
import app.ui.NavigationUtils
import app.ui.handlers.FragmentClickDispatcher
import app.ui.handlers.OptionClickListener
import base.BaseFragment
import com.renbetra.R
import com.renbetra.databinding.ChatFileManagerBinding
import filemanager.CameraResultLambda
import filemanager.DataBucket
import filemanager.FileManagerMenuListener
import filemanager.FilePreviewSheet

/**
 * The device's images for the chat. Once the media permission is granted it lists them, all or one
 * bucket at a time; a picked image opens its preview, and the camera's photo goes to the chat.
 */
class FileManagerFragment : BaseFragment() {
    /**
     * Scoped to this fragment, so the model lives as long as the fragment does.
     */
    private val viewModel: FileManagerViewModel by viewModels()

    val binding by BindingDelegate(ChatFileManagerBinding::class.java, this)

    /** Every image listed; the grid shows them all or one bucket's. */
    var files: List<DataFile> = emptyList()

    /** The grid's position after a new list: the top. */
    var scrollPosition = 0

    private var buckets: List<DataBucket> = emptyList()

    val fileAdapter = FileAdapter(this)

    private var popupMenu: PopupMenu? = null

    private val menuListener = FileManagerMenuListener(this)

    /**
     * Launchers are registered as properties, since registerForActivityResult must be called
     * before the fragment is created.
     */
    private val mediaPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), menuListener)

    /**
     * A cancelled capture gives null and sends nothing.
     */
    private val camera =
        registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { photo -> photo?.let { sendPhoto(it) } }

    /**
     * A denial does nothing and leaves the camera closed.
     */
    private val cameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> if (granted) launchCamera() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ChatFileManagerBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bottom inset included, so the grid clears the navigation bar and keyboard.
        NavigationUtils.applyInsetPadding(this, binding.mainWrapper, true)
        binding.toolbar.setNavigationOnClickListener(FragmentClickDispatcher(8, this))
        // Three columns.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = fileAdapter
        binding.titleText.setOnClickListener { showBuckets(it) }
        binding.actionButton.setOnClickListener(OptionClickListener(2, this, cameraPermission))
        // API 33 replaced storage reads with READ_MEDIA_IMAGES. The request repeats each time the
        // view is created.
        mediaPermission.launch(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    fun onPermissionGranted() {
        // distinct drops equal buckets, so each appears once in the menu.
        viewModel.buckets.observe(viewLifecycleOwner) { buckets = it.distinct() }
        viewModel.files.observe(viewLifecycleOwner, Observer(FragmentEventHandler(5, this)))
    }

    /** The buckets to choose from, each with its number of images, after the whole gallery. */
    private fun showBuckets(anchor: View) {
        // Any open popup is dismissed first, so two never stack.
        popupMenu?.dismiss()
        popupMenu = PopupMenu(requireContext(), anchor).apply {
            // The first item is the whole gallery, and the buckets follow in list order.
            menu.add(getString(R.string.gallery))
            // Counts go by bucket name over every listed file, for example "Camera (12)".
            buckets.forEach { bucket -> menu.add("${bucket.name} (${files.count { it.bucketName == bucket.name }})") }
            setOnMenuItemClickListener(menuListener)
            show()
        }
    }

    /**
     * Each call shows a new sheet under the child fragment manager with the tag
     * "FilePreviewSheet".
     */
    fun showPreview(file: DataFile) {
        FilePreviewSheet().apply {
            selectedFile = file
            fileForChat = file to this@FileManagerFragment
        }.show(childFragmentManager, "FilePreviewSheet")
    }

    /**
     * TakePicturePreview takes no input, hence null.
     */
    fun launchCamera() = camera.launch(null)

    /** The camera's photo is stored as a JPEG and goes to the chat. */
    private fun sendPhoto(photo: Bitmap) {
        val file = ImageCompressor.createTempImageFile(requireContext(), "jpeg")
        // JPEG at quality 90. use closes the stream even if compress throws.
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Id 0 and an empty bucket mark a photo that is not from the gallery. dateAdded is in
        // seconds, for example 1,700,000,000,000 ms gives 1,700,000,000.
        CameraResultLambda(
            DataFile(0, "", System.currentTimeMillis() / 1000, "image/jpeg", file.length(), Uri.fromFile(file).toString()),
            this,
        )
    }
}
