// Stand-in for the aspect-ratio list library (not served): the list of crop aspect ratios, a
// RecyclerView; this app shows no ratios in it.
package com.elvalia.aspectratiorecyclerviewlib.aspectratio;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class AspectRatioRecyclerView extends RecyclerView {
    public AspectRatioRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
