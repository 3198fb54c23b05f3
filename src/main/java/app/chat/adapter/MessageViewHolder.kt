/*
 * Binds a Message into a chat row. The alignment selects a left or right layout, and within each
 * side the caller's URL result picks between large unframed text and a normal bubble. Layout
 * direction, card margins and time padding are set per side, and right-aligned messages also get a
 * status icon beside the time. MessageLoader calls bindMessage on the main thread, so the lateinit
 * views and fragment must already be set. Tapping the row opens the fragment's message menu for
 * this message.
 */
package app.chat.adapter

import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import app.ui.dpToPx
import com.renbetra.R

import com.renbetra.model.Action
import com.renbetra.model.Message
import com.renbetra.ui.chat.ChatFragment

import java.text.SimpleDateFormat

class MessageViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    
    lateinit var card: CardView
    lateinit var text: TextView
    lateinit var body: TextView
    lateinit var time: TextView
    lateinit var row: LinearLayout
    
    lateinit var fragment: ChatFragment
    
    fun bindMessage(message: Message, isUrl: Boolean?, textLength: Int) {
        val content = message.content
        // When content is null, the nullable toString() yields the string "null", which is what
        // gets displayed.
        var contentHtml = content?.trim().toString()
        
        when (message.align) {
            Message.Align.left -> {
                // textLength is the whole text's length. With isUrl true, a length of 5 or more
                // gives 32sp and a length of 3 gives 48sp; a null or false isUrl falls to the
                // bubble branch.
                if (isUrl == true && textLength > 4) {
                    body.gravity = Gravity.END
                    body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
                    // Resource id 0 removes the card background, so URL text shows without a
                    // bubble.
                    card.setBackgroundResource(0)
                    body.setPadding(body.paddingLeft, dpToPx(2), body.paddingRight, dpToPx(16))
                } else if (isUrl == true) {
                    body.gravity = Gravity.END
                    body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48f)
                    card.setBackgroundResource(0)
                    body.setPadding(body.paddingLeft, dpToPx(2), body.paddingRight, dpToPx(16))
                } else {
                    // Texto normal
                    body.gravity = Gravity.START
                    body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    card.setBackgroundResource(R.drawable.chat_bubble_left)
                    body.setPadding(body.paddingLeft, dpToPx(0), body.paddingRight, dpToPx(0))
                    // Html.fromHtml turns the entities into non-breaking spaces, and their string
                    // form is appended after a plain space; the right side appends a longer run.
                    contentHtml += " " + Html.fromHtml("&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;", 0)
                }
                
                // This clears a status icon left behind when a recycled holder last showed a
                // right-aligned message.
                time.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                body.setText(contentHtml)
                // A new SimpleDateFormat is built on each bind with the default locale; HH:mm
                // gives 24-hour time such as 14:05.
                time.setText(SimpleDateFormat("HH:mm").format(message.dateTime))
                
                row.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_LTR)
                row.gravity = Gravity.NO_GRAVITY
                
                // The cast throws ClassCastException unless the card's parent supplies
                // MarginLayoutParams; the 10dp start and 70dp end margins keep the card away from
                // the far edge.
                val layoutParams = card.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginStart = dpToPx(10)
                layoutParams.marginEnd = dpToPx(70)
                layoutParams.topMargin = dpToPx(2)
                // Reassigning layoutParams makes the card request a new layout with the changed
                // margins.
                card.layoutParams = layoutParams
                
                time.setPadding(time.paddingLeft, time.paddingTop, dpToPx(14), time.paddingBottom)
            }
            
            Message.Align.right -> {
                if (isUrl == true && textLength > 4) {
                    body.gravity = Gravity.END
                    body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
                    card.setBackgroundResource(0)
                    // Right-side URL text gets 6dp of bottom padding, against 16dp on the left.
                    body.setPadding(body.paddingLeft, dpToPx(2), body.paddingRight, dpToPx(6))
                } else if (isUrl == true) {
                    body.gravity = Gravity.END
                    body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48f)
                    card.setBackgroundResource(0)
                    body.setPadding(body.paddingLeft, dpToPx(2), body.paddingRight, dpToPx(6))
                } else {
                    // Texto normal
                    body.gravity = Gravity.START
                    body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    card.setBackgroundResource(R.drawable.chat_bubble_right)
                    body.setPadding(body.paddingLeft, dpToPx(0), body.paddingRight, dpToPx(0))
                    contentHtml += " " + Html.fromHtml("&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;", 0)
                }
                
                // Status de envio
                when (message.action) {
                    Action.Type.sent -> {
                        time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_status_sent, 0)
                    }
                    Action.Type.read -> {
                        time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_status_read, 0)
                    }
                    else -> {
                        time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_status_made, 0)
                    }
                }
                
                body.setText(contentHtml)
                time.setText(SimpleDateFormat("HH:mm").format(message.dateTime))
                
                // RTL direction mirrors the row, so its start edge is on the right, unlike the LTR
                // used for left-aligned messages.
                row.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_RTL)
                row.gravity = Gravity.NO_GRAVITY
                
                val layoutParams = card.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginStart = dpToPx(60)
                layoutParams.marginEnd = dpToPx(10)
                layoutParams.topMargin = dpToPx(2)
                card.layoutParams = layoutParams
                
                time.setPadding(time.paddingLeft, time.paddingTop, dpToPx(8), time.paddingBottom)
            }

            else -> {}
        }
        
        // The listener is replaced on every bind, so a recycled row opens the menu for its current
        // message whatever its alignment.
        itemView.setOnClickListener {
            fragment.showMessageMenu(message, card)
        }
    }

    companion object {
        @JvmField
        val VIEW_TYPE: Int = 0
    }
}
