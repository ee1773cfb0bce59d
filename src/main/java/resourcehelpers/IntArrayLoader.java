package resourcehelpers;

import android.content.res.Resources;
import android.content.res.TypedArray;

/** Reads an array resource of colours into an int array. */
public class IntArrayLoader {
    public static int[] load(Resources resources, int id) {
        TypedArray array = resources.obtainTypedArray(id);
        int[] values = new int[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.getColor(i, 0);
        }
        array.recycle();
        return values;
    }
}
