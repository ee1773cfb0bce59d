/*
 * Supplies a RecyclerView list of text-style options: typefaces shown in their own font beside
 * their names, or color swatches, depending on which constructor builds it. Each constructor
 * stores its list and preselects the entry that matches the current TextStyle. bindItem then draws
 * the selected row tinted, or with its indicator visible. A tap animates the row, redraws the old
 * and new selections, and reports the choice to the OptionListener. getItemCount also answers
 * three for the Align kind, but bindItem draws nothing for it.
 */
package app.editor

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.tools.EditorHelper
import app.resources.ColorRes
import app.resources.IdRes
import app.resources.LayoutRes
import app.model.TextStyle

class TextStyleAdapter : RecyclerView.Adapter<TextStyleAdapter.ViewHolder> {
    /**
     * Only the typeface constructor sets typefaces and fontNames, and only the color constructor
     * sets colors; the others stay null, so bindItem's !! holds only while style matches the
     * constructor used.
     */
    private var typefaces  : List<Typeface>? = null
    private var colors     : ArrayList<Int>? = null
    /**
     * Starts at 0, so the first row shows as selected when no entry matches.
     */
    private var selectedIndex = 0
    private var fontNames  : Array<String>? = null
    
    private lateinit var activity   : Activity
    private lateinit var textStyle  : TextStyle
    private lateinit var listener   : OptionListener
    private lateinit var style      : StyleKind

    constructor(activity: Activity, typeFaceList: List<Typeface>, fontNames: Array<String>?, textStyle: TextStyle, listener: OptionListener) {
        this.activity = activity
        this.typefaces = typeFaceList
        this.fontNames = fontNames
        this.textStyle = textStyle
        this.listener = listener
        this.style = StyleKind.Style

        // Preselect the typeface currently used by the text style
        for(i in typeFaceList.indices) {
            if(textStyle.typeface == typeFaceList[i]) {
                selectedIndex = i
            }
        }
    }

    constructor(activity: Activity, colorsList: ArrayList<Int>, textStyle: TextStyle, listener: OptionListener) {
        this.activity = activity
        this.colors = colorsList
        this.textStyle = textStyle
        this.listener = listener
        this.style = StyleKind.Color

        // colorsList holds color resource ids, so each one is resolved with getColor before it is
        // compared to textStyle.color; as above, the last match wins.
        val colorsListSize = colorsList.size

        // Preselect the color resource matching the current text color
        for (i in 0 until colorsListSize) {
            val color = colorsList[i]
            if (textStyle.color == ContextCompat.getColor(activity, color)) {
                selectedIndex = i
            }
        }
    }

    interface OptionListener {
        fun onTypefaceSelected(typeface: Typeface)
        fun onColorSelected(color: Int, position: Int)
    }

    /**
     * Lets a caller override only the callback that its kind of list fires.
     */
    abstract class SimpleOptionListener : OptionListener {
        override fun onTypefaceSelected(typeface: Typeface) {}
        override fun onColorSelected(color: Int, position: Int) {}
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val frame              = itemView.findViewById<View>(IdRes.frame)!! as ConstraintLayout
        internal val swatch             = itemView.findViewById<View>(IdRes.swatch)!! as ConstraintLayout
        internal val container          = itemView.findViewById<View>(IdRes.container)!! as ConstraintLayout
        internal val selectedIndicator  = itemView.findViewById<View>(IdRes.selectedIndicator)!! as ConstraintLayout
        internal val label              = itemView.findViewById<View>(IdRes.label)!! as TextView
    }

    private fun updateSelection(newSelection: Int) {
        // The old row is notified before the index changes so it redraws as unselected; tapping
        // the already selected row notifies it twice.
        notifyItemChanged(selectedIndex)
        selectedIndex = newSelection
        notifyItemChanged(selectedIndex)
    }

    private fun onColorClick(position: Int, color: Int, view: View) {
        EditorHelper.animateView(view, this.activity)
        updateSelection(position)
        listener.onColorSelected(color, position)
    }

    private fun onStyleClick(position: Int, typeface: Typeface, view: View) {
        EditorHelper.animateView(view, this.activity)
        updateSelection(position)
        listener.onTypefaceSelected(typeface)
    }

    fun bindItem(holder: ViewHolder, position: Int) {
        when (style) {
            StyleKind.Style -> {
                // fontNames must be non-null and at least as long as typefaces, or the lookup
                // below throws.
                val font = typefaces!![position]

                holder.label.visibility = View.VISIBLE
                holder.label.backgroundTintList = if (selectedIndex == position) ContextCompat.getColorStateList(activity, ColorRes.selectedTint) else null
                holder.label.typeface = font
                holder.label.text = fontNames!![position]
                // The click lambda captures position and font at bind time.
                holder.frame.setOnClickListener { this.onStyleClick(position, font, it) }
            }
            StyleKind.Color -> {
                // This is a resource id, not a resolved color; it goes to getColorStateList and,
                // unresolved, to onColorSelected.
                val color = colors!![position].toInt()

                holder.container.visibility = View.VISIBLE
                holder.selectedIndicator.visibility = if (selectedIndex == position) View.VISIBLE else View.GONE
                holder.swatch.backgroundTintList = ContextCompat.getColorStateList(activity, color)
                holder.frame.setOnClickListener { this.onColorClick(position, color, it) }
            }
            else -> return;
        }
    }

    override fun getItemCount(): Int {
        return when(style) {
            StyleKind.Align -> 3
            StyleKind.Color -> colors?.size ?: 0
            StyleKind.Style -> typefaces?.size ?: 0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view: View = LayoutInflater.from(activity).inflate(LayoutRes.textEditItem, parent, false)
        return ViewHolder(view)
    }
}
