/*
 * Holds stateless helpers for an editor screen: status-bar styling, parallel icon and toggle
 * lists, asset fonts with matching display names, and press feedback. getIconIds and
 * getToggleStates each return eleven entries, and loadFonts and getFontNames each cover thirteen
 * fonts in the same order, so one index selects matching entries from each pair. animateView
 * starts an animation and then calls performHaptic.
 */
package app.ui.tools

import android.app.Activity
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Typeface
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import resources.AnimRes
import resources.IconRes

object EditorHelper {

    fun applyStatusBarStyle(activity: Activity, isDark: Boolean, @ColorRes color: Int) {
        activity.window?.apply {
            // statusBarColor only takes effect while the window draws the system bar backgrounds,
            // so this flag is added before the colour is set.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Assigning replaces every other system UI flag on the decor view; when isDark is true
            // the light-status-bar flag gives dark icons, otherwise the zero-valued visible flag
            // clears it.
            decorView.systemUiVisibility = if (isDark) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else View.SYSTEM_UI_FLAG_VISIBLE
            statusBarColor = ContextCompat.getColor(activity, color)
        }
    }

    fun getIconIds(): ArrayList<Int> {
        return arrayListOf(
            IconRes.first,
            IconRes.second,
            IconRes.third,
            IconRes.fourth,
            IconRes.fifth,
            IconRes.sixth,
            IconRes.seventh,
            IconRes.eighth,
            IconRes.ninth,
            IconRes.tenth,
            IconRes.eleventh
        )
    }

    fun getToggleStates(): ArrayList<Int> {
        // Each value lines up by index with the icon id at the same position in getIconIds.
        return arrayListOf(0,1,1,0,0,0,0,1,1,1,1)

    }

    fun loadFonts(assets: AssetManager): List<Typeface> {
        val fontNames = arrayOf("normal.ttf", "amatic.ttf", "american.ttf", "bebas_neue.otf",
                "cabin_sketch.ttf", "dancing.ttf", "monoton.ttf", "common.otf", "new_headhunter.ttf","new_caveat.ttf","new_covered.ttf","new_lobster.ttf","new_righteous.ttf")
        val result = mutableListOf<Typeface>()
        for (fontName in fontNames) {
            // A missing asset makes createFromAsset throw, which aborts the whole list rather than
            // skipping that font.
            Typeface.createFromAsset(assets, "fonts/editFonts/$fontName").also {
                result.add(it)
            }
        }
        return result
    }

    fun getFontNames(): Array<String> {
        return arrayOf(
            "Normal", "Amatic", "American", "Bebas Neue",
            "Cabin Sketch", "Dancing", "Monoton", "Common","Headhunter","Caveat","Covered","Lobster","Righteous"
        )
    }

    fun performHaptic(view: View) {
        // Enabled first so the view's own setting cannot suppress the feedback call below.
        view.isHapticFeedbackEnabled = true
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    fun animateView(view: View, context: Context) {
        val anim = AnimationUtils.loadAnimation(context, AnimRes.press)
        view.startAnimation(anim)
        performHaptic(view)
    }
}
