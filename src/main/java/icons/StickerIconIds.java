package icons;

import com.lorrolin.common.R;

/** Icons of the sticker handles. */
public class StickerIconIds {
    public static final int extraIcon = R.drawable.st_extra;
}
