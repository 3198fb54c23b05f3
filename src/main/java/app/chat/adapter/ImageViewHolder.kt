/*
 * Keeps references to an image row's card, text, image, row, bubble, time and container views plus
 * its ChatFragment, all lateinit and unset until assigned.
 */
package app.chat.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.renbetra.ui.chat.ChatFragment

class ImageViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    lateinit var fragment: ChatFragment
    lateinit var card: CardView
    lateinit var text: TextView
    lateinit var image: ImageView
    lateinit var row: LinearLayout
    lateinit var bubble: LinearLayout
    lateinit var time: TextView
    lateinit var container: LinearLayout
}
