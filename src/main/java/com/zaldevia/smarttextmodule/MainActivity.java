/*
 * Lets the user place typed texts as movable stickers over the current photo and bake them into
 * it. onCreate loads the fonts and the text_colors palette into one shared TextStyle, which both
 * picker lists change. The add button renders the text in that style to a bitmap, adds it to the
 * StickerView and remembers it, so later picks restyle it. The photo arrives asynchronously from
 * StoreManager. Save draws each sticker through the inverse of the photo view's image matrix,
 * stores the result and, once it is stored, returns to the main editor named in the settings.
 */
package com.zaldevia.smarttextmodule;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrolin.common.AppSettings;
import com.lorrolin.common.StoreManager;
import com.lorrolin.common.sticker.view.TextStickerContainer;
import com.zaldevia.smarttextmodule.views.StickerOverlay;
import com.zaldevia.smarttextmodule.views.StickerView;

import java.util.ArrayList;
import java.util.List;

import app.editor.TextStyleAdapter;
import app.model.TextStyle;
import app.ui.tools.EditorHelper;
import lorrolin.com.editormodulecommon.IEditorMainPhoto;
import lorrolin.com.image.blur.R;

/**
 * The smart text screen: typed texts become stickers over the current photo, in the font and
 * colour picked from the two lists. Save draws the stickers into the photo; back leaves it as it
 * was.
 */
public class MainActivity extends AppCompatActivity {
    /** Opens this screen from the main editor, which it replaces. */
    public static final Launcher launcher = new Launcher();

    /**
     * Carries the from_collage and from_edit_image_activity flags forward so that openMainActivity
     * can hand them back to the main editor.
     */
    public static class Launcher {
        public void launch(IEditorMainPhoto editor) {
            // The editor must also be an Activity, or this cast throws ClassCastException.
            Activity activity = (Activity) editor;
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("from_collage", activity.getIntent().getBooleanExtra("from_collage", false));
            intent.putExtra("from_edit_image_activity", activity.getIntent().getBooleanExtra("from_edit_image_activity", false));
            activity.startActivity(intent);
            activity.finish();
        }
    }

    private ImageView photoView;
    private StickerView stickerView;
    /**
     * Stays null until the StoreManager callback in onCreate runs, and save does nothing while it
     * is null.
     */
    private Bitmap photo;
    private TextStyle textStyle;
    private String lastText;
    private StickerOverlay lastSticker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_text);
        photoView = findViewById(R.id.text_photo);
        stickerView = findViewById(R.id.text_stickers);
        EditText input = findViewById(R.id.text_input);

        List<Typeface> fonts = EditorHelper.INSTANCE.loadFonts(getAssets());
        ArrayList<Integer> colors = new ArrayList<>();
        // The typed array holds colour resource ids, not colours. They are turned into colours
        // with ContextCompat.getColor when the style is set.
        TypedArray colorIds = getResources().obtainTypedArray(R.array.text_colors);
        for (int i = 0; i < colorIds.length(); i++) {
            colors.add(colorIds.getResourceId(i, 0));
        }
        colorIds.recycle();
        // Needs at least one font and one colour, or get(0) throws IndexOutOfBoundsException.
        textStyle = new TextStyle(fonts.get(0), ContextCompat.getColor(this, colors.get(0)));

        RecyclerView fontList = findViewById(R.id.text_fonts);
        fontList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        fontList.setAdapter(new TextStyleAdapter(this, fonts, EditorHelper.INSTANCE.getFontNames(), textStyle, new TextStyleAdapter.SimpleOptionListener() {
            @Override
            public void onTypefaceSelected(Typeface typeface) {
                textStyle.typeface = typeface;
                redrawLastSticker();
            }
        }));
        RecyclerView colorList = findViewById(R.id.text_colors);
        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets resource ids, so the picked value is resolved again in onColorSelected.
        colorList.setAdapter(new TextStyleAdapter(this, colors, textStyle, new TextStyleAdapter.SimpleOptionListener() {
            @Override
            public void onColorSelected(int color, int position) {
                textStyle.color = ContextCompat.getColor(MainActivity.this, color);
                redrawLastSticker();
            }
        }));

        findViewById(R.id.text_add).setOnClickListener(v -> {
            String text = input.getText().toString();
            // Blank or whitespace-only input adds nothing. Other input is kept untrimmed.
            if (!text.trim().isEmpty()) {
                lastText = text;
                stickerView.addSticker(render(text));
                // lastSticker ends as the last value in the bank's iteration order. It stays null
                // if the bank is empty.
                lastSticker = null;
                for (StickerOverlay sticker : stickerView.getBank().values()) {
                    lastSticker = sticker;
                }
                input.setText("");
            }
        });
        findViewById(R.id.text_save).setOnClickListener(v -> save());
        findViewById(R.id.text_cancel).setOnClickListener(v -> openMainActivity(false));

        // The photo loads asynchronously, so saving before this callback is ignored.
        StoreManager.getCurrentBitmap(this, bitmap -> {
            photo = bitmap;
            photoView.setImageBitmap(bitmap);
        });
    }

    /** The text drawn by a TextStickerContainer in the current font and colour. */
    private Bitmap render(String text) {
        TextStickerContainer container = new TextStickerContainer(this);
        container.setTextFont(textStyle.typeface);
        container.setTextColor(textStyle.color);
        container.setText(text);
        // Reads textStyle at call time, so a restyle renders the text again in the newly picked
        // font and colour.
        return container.textContainerBitmap;
    }

    /** A font or colour pick restyles the sticker added last, while it is still there. */
    private void redrawLastSticker() {
        // The containsValue check keeps a pick from restyling a sticker that is no longer in the
        // view.
        if (lastSticker != null && stickerView.getBank().containsValue(lastSticker)) {
            lastSticker.replaceImage(render(lastText));
            stickerView.invalidate();
        }
    }

    /** Draws every sticker into the photo where it shows over it, stores it and goes back. */
    private void save() {
        if (photo == null) {
            return;
        }
        // Drawing goes onto a mutable ARGB_8888 copy, so the loaded bitmap itself is not drawn
        // into.
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Matrix viewToPhoto = new Matrix();
        // Sticker transforms are in view coordinates, and inverting the image matrix maps them
        // into photo pixels. For example, if the view shows the photo at half scale, offset by
        // (10, 20), a sticker at view point (110, 120) lands at photo pixel (200, 200).
        photoView.getImageMatrix().invert(viewToPhoto);
        canvas.concat(viewToPhoto);
        for (StickerOverlay sticker : stickerView.getBank().values()) {
            canvas.drawBitmap(sticker.image, sticker.transform, null);
        }
        // Leaving waits for the store to finish, so the main editor reads the new bitmap.
        StoreManager.setCurrentBitmap(this, result, stored -> openMainActivity(true));
    }

    @Override
    public void onBackPressed() {
        // Back discards the stickers and leaves the stored photo as it was.
        openMainActivity(false);
    }

    private void openMainActivity(boolean containSticker) {
        try {
            Intent intent = new Intent(this, Class.forName(AppSettings.getInstance(this).mainCoreActivity));
            intent.putExtra("from_edit_image_activity", getIntent().getBooleanExtra("from_edit_image_activity", false));
            intent.putExtra("from_collage", getIntent().getBooleanExtra("from_collage", false));
            intent.putExtra("arg_is_camera", false);
            // Tells the main editor whether this screen saved stickers into the photo.
            intent.putExtra("contain_sticker", containSticker);
            startActivity(intent);
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
