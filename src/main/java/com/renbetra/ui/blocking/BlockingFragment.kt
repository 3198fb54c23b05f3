/*
 * Renders the block or warning screen from the blocking message passed as a navigation argument.
 * onViewCreated fills three text slots from the message type. BLOCKING gives a title, a policy
 * description, one display-only choice chip per cited policy, a formatted block duration and a
 * visible secondary button. WARNING sets only the anti-spam text, and any other type leaves all
 * three slots empty. The back press returns to the open chat, and the tertiary and primary buttons
 * hand off to dispatchHelp and dispatchChat.
 */
package com.renbetra.ui.blocking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import blocking.BaseBlockingFragment
import app.blocking.BlockingFragmentArgs
import com.renbetra.R
import com.renbetra.databinding.BlockingFragmentBinding
import com.renbetra.model.Message
import com.renbetra.ui.MainActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import timber.log.Timber
import app.ui.BindingDelegate
import app.ui.NavigationUtils
import app.ui.StringUtils

class BlockingFragment : BaseBlockingFragment() {

    val viewModel: BlockingViewModel by viewModels()

    val binding: BlockingFragmentBinding
            by BindingDelegate(BlockingFragmentBinding::class.java, this)

    /**
     * Read lazily from the fragment's arguments, so it is first resolved when onViewCreated
     * touches args.blocking.
     */
    private val args: BlockingFragmentArgs by navArgs()

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The ?. call skips navigation when navControllerAtDestination returns null.
            NavigationUtils.navControllerAtDestination(R.id.openChatFragment_id, this@BlockingFragment)?.navigate(R.id.openChatFragmentAction, null,
                null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as MainActivity?)?.onFragmentOpened()
        return BlockingFragmentBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        NavigationUtils.applyInsetPadding(this, binding.mainWrapper, true)

        // All three start empty, so WARNING leaves the first and third slots blank and an
        // unmatched type blanks all three.
        var firstText = ""
        var secondText = ""
        var thirdText = ""

        args.blocking.apply {
            Timber.d("[Blocking]: %s, %s", type, politicians)
            if(type == Message.Blocking.Type.BLOCKING) {
                firstText = resources.getString(R.string.blocking)
                secondText = resources.getString(R.string.politics_desc)

                // One chip is added per entry, so duplicate policies give duplicate chips and an
                // empty list adds none.
                for (item in politicians) {
                    Timber.d("policy: %s", item.name)
                    // The choice chip style is applied through the chip's drawable.
                    val chip = Chip(requireContext())
                    chip.setChipDrawable(ChipDrawable.createFromAttributes(requireContext(), null, 0, R.style.Widget_MaterialComponents_Chip_Choice))
                    // Because this when is used as an expression with no else branch, it must
                    // cover every Policy value, so a new constant needs its own string here.
                    chip.text = when (item) {
                        Message.Blocking.Policy.AGE_RESTRICTIONS -> resources.getString(R.string.Age_restrictions)
                        Message.Blocking.Policy.ADULT -> resources.getString(R.string.Adult)
                        Message.Blocking.Policy.SPAM -> resources.getString(R.string.Spam)
                        Message.Blocking.Policy.INSULT -> resources.getString(R.string.Insult)
                        Message.Blocking.Policy.FRAUD -> resources.getString(R.string.Fraud)
                        Message.Blocking.Policy.BEGGING -> resources.getString(R.string.Begging)
                        Message.Blocking.Policy.FALSE_COMPLAIN -> resources.getString(R.string.FalseComplain)
                        Message.Blocking.Policy.OTHER -> resources.getString(R.string.Other)
                    }
                    // Turning off clicks and the minimum touch target makes the chip display-only
                    // and stops it padding itself up to the touch size.
                    chip.isClickable = false
                    chip.setEnsureMinTouchTargetSize(false)

                    binding.chipGroup.addView(chip)
                }

                val durationFormat = resources.getString(R.string.block_duration)
                val strDuration = StringUtils.convertDuration(time, resources)
                // String.format fills the block_duration resource with the converted duration as
                // its single argument.
                thirdText = String.format(durationFormat, strDuration)

                binding.secondaryButton.visibility = View.VISIBLE
                binding.secondaryButton.setOnClickListener { }
            } else if(type == Message.Blocking.Type.WARNING) {
                secondText = resources.getString(R.string.antispam_warning)
            }
        }

        binding.firstTextView.text = firstText
        // Only the second and third texts go through fromHtml, so markup in the description,
        // warning or duration strings is rendered, while the title is set as plain text.
        binding.secondTextView.text = StringUtils.fromHtml(secondText)
        binding.thirdTextView.text = StringUtils.fromHtml(thirdText)

        binding.tertiaryButton.setOnClickListener { dispatchHelp() }

        binding.primaryButton.setOnClickListener { dispatchChat() }
    }
}
