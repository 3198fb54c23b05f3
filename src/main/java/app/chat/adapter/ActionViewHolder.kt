package app.chat.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.renbetra.ui.chat.ChatFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Holder for an audio message row; all views and the fragment are lateinit and must be assigned before
 * any access.
 */
class ActionViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    lateinit var fragment: ChatFragment
    lateinit var card: CardView
    lateinit var content: LinearLayout
    lateinit var title: TextView
    lateinit var subtitle: TextView
    lateinit var actions: LinearLayout
    lateinit var fab: FloatingActionButton
}
