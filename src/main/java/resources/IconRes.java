/*
 * Names the text editor's eleven tool icons by ordinal. Each field holds the tool_icon_ drawable
 * with the matching number.
 */
package resources;

import lorrolin.com.image.blur.R;

/** Icons of the text editor's tools. */
public class IconRes {
    /**
     * The ordinal and the resource number always agree; for example, sixth is tool_icon_6 and
     * eleventh is tool_icon_11.
     */
    public static final int first = R.drawable.tool_icon_1;
    public static final int second = R.drawable.tool_icon_2;
    public static final int third = R.drawable.tool_icon_3;
    public static final int fourth = R.drawable.tool_icon_4;
    public static final int fifth = R.drawable.tool_icon_5;
    public static final int sixth = R.drawable.tool_icon_6;
    public static final int seventh = R.drawable.tool_icon_7;
    public static final int eighth = R.drawable.tool_icon_8;
    public static final int ninth = R.drawable.tool_icon_9;
    public static final int tenth = R.drawable.tool_icon_10;
    public static final int eleventh = R.drawable.tool_icon_11;
}
