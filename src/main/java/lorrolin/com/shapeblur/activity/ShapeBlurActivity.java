/*
 * Lets the user cut a shape out of a blurred or an unblurred copy of the current photo, move it
 * and pinch it, tint the blur, and save the composite back to the editor. onCreate wires the views
 * and listeners, then asks StoreManager for the original bitmap; setupViews runs only from that
 * callback and starts the first blur. Each blur result goes through setPreviewBitmap into
 * drawBrush, which rebuilds resultBitmap from the chosen layer and the current shape, size and
 * center. Touches on resultView feed onImageTouch, which turns finger motion into pixel offsets or
 * a pinch scale for drawBrush. Save overlays resultBitmap on the other layer's bitmap, stores the
 * result, and starts the editor activity named in the app settings.
 */
package lorrolin.com.shapeblur.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import blur.Blur;
import blur.BlurListener;

import com.lorrolin.common.AppSettings;
import com.lorrolin.common.IFileFinished;
import com.lorrolin.common.LZActivityOnResume;
import com.lorrolin.common.Settings;
import com.lorrolin.common.StoreManager;
import com.lorrolin.common.Utils;

import lorrolin.com.editormodulecommon.IEditorMainPhoto;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import resourcehelpers.IntArrayLoader;
import resources.ArrayIds;
import resources.ColorIds;
import resources.DimenIds;
import resources.DrawableIds;
import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;

/**
 * Serves as the listener for the blur-strength seek bar only; the tint seek bar gets its own
 * anonymous listener in setupSeekBar.
 */
public class ShapeBlurActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, LZActivityOnResume {
    /**
     * A single static instance is shared by every swatch view, so the margins set in the static
     * block below apply to all of them.
     */
    static final LinearLayout.LayoutParams ICON_LAYOUT_PARAMS = new LinearLayout.LayoutParams(Utils.dpToPx(30), Utils.dpToPx(30));
    /**
     * Maximum of the tint seek bar, not of the blur.
     */
    public static int MAX_BLUR = 100;
    /**
     * Starting tint progress; 50 * 0.5 / 100 gives 0.25, the same value brushAlpha starts with, so
     * the label and the first tint agree.
     */
    public static int DEFAULT_BLUR = 50;
    /**
     * Static, so the highlighted row is shared by all instances; -1 means no shape is selected,
     * and the ShapeAdapter constructor resets it to -1.
     */
    static int selectedShapePosition = -1;

    static {
        // spacing around each swatch icon
        int margin = Utils.dpToPx(5);
        ICON_LAYOUT_PARAMS.setMargins(margin, margin, margin, margin);
    }

    /**
     * Shows fullBlurBitmap, the unblurred layer, under resultView while showBlurredLayer is false.
     */
    ImageView previewOriginalView;
    /**
     * Shows scaledBlurBitmap, the blurred layer, under resultView while showBlurredLayer is true.
     */
    ImageView previewScaledView;
    /**
     * Top view that shows resultBitmap and receives the shape-moving touches.
     */
    ImageView resultView;
    ImageView hiddenView;
    /**
     * unblurBitmap resized to originalBitmap's size; every blur starts from a fresh mutable copy
     * of it, so this bitmap itself is not handed to Blur.
     */
    Bitmap sourceBitmap;
    /**
     * Latest blur result; when showBlurredLayer is false, drawBrush copies it into resultBitmap
     * before cutting the shape.
     */
    Bitmap blurBitmap;
    /**
     * The layer cut to the current shape; it is rebuilt on every drawBrush call and is the top
     * image composed by Save.
     */
    Bitmap resultBitmap;
    RecyclerView shapeList;
    TextView progressLabel;
    /**
     * Built from unblurBitmap at the blur result's size, so it is the unblurred underlay and lines
     * up pixel for pixel with the blurred layer.
     */
    Bitmap fullBlurBitmap;
    private LinearLayout swatchContainer;
    private LinearLayout shapeContainer;
    HorizontalScrollView scrollContainer;
    /**
     * Delivered by StoreManager in onCreate; setupViews reads its size, so it must be set before
     * setupViews runs.
     */
    Bitmap originalBitmap;
    /**
     * Blurred underlay used by Save and by previewScaledView when showBlurredLayer is true.
     */
    Bitmap scaledBlurBitmap;
    /**
     * Utils.unBlurImage when that is set, otherwise originalBitmap.
     */
    Bitmap unblurBitmap;
    CheckBox showShapeCheck;
    CheckBox toggleCheck;
    float rotationAngle;
    int[] swatchColors;
    int defaultIconRes;
    String[] shapeNames;
    private RelativeLayout shapePanel;
    TextView blurValueLabel;
    ImageViewTouch imageTouch;
    private int maxProgress = 100;
    private int defaultProgress = 60;
    /**
     * Strength passed to Blur; it is derived from the blur seek bar's progress through
     * Utils.configureBlurProgress, both here and in setBlurLevel.
     */
    private int blurProgress = Utils.configureBlurProgress(defaultProgress);
    private int currentProgress = defaultProgress;
    private boolean isTouchActive = false;
    private boolean isZooming = false;
    private boolean isRotationEnabled = true;
    /**
     * Flipped by the layer toggle. False cuts the blur to the shape over the unblurred preview;
     * true cuts the unblurred image over the blurred preview.
     */
    private boolean showBlurredLayer = false;
    /**
     * Mask decoded from the drawable whose resource name is the shape name; shapeDrawable is the
     * outline from the drawable named "ic_" plus the same name.
     */
    private Bitmap shapeBitmap = null;
    /**
     * Fit-to-screen matrix read from imageTouch after layout and copied onto the three overlay
     * views, so all of them place their bitmaps the same way.
     */
    Matrix imageMatrix = null;
    int layoutPasses = 0;
    private SeekBar seekBar = null;
    /**
     * -1 is the no-tint value tested by applyBlur; Color.WHITE is the int -1, so the first blur
     * runs untinted.
     */
    private int selectedColor = Color.WHITE;
    /**
     * -1 means no blur at all; otherwise it is the seek bar progress divided by 10, with a minimum
     * of 1.
     */
    private int blurRadius = 6;
    /**
     * Factor that scales the tint color's alpha; the tint seek bar maps 0..100 to 0..0.5.
     */
    private float brushAlpha = 0.25f;
    /**
     * Time of the last accepted Save press, in milliseconds; presses within 9000 ms of it are
     * ignored.
     */
    long lastClickTime = 0;
    /**
     * Brush center in resultBitmap pixels; drawBrush clamps it to 0..width and 0..height, so up to
     * half the brush can hang off an edge.
     */
    int centerX = 0;
    int centerY = 0;
    /**
     * 1 means the next resize draws the base brush at scale 1 and then switches to 2, after which
     * the drawMatrix scale is used.
     */
    float zoomScale = 1.0f;
    /**
     * The shape mask at its current drawn size; it is null right after a new shape is chosen,
     * which makes drawBrush start again at two thirds of the shorter side.
     */
    Bitmap brushBitmap = null;
    Drawable shapeDrawable = null;
    float scaleX = 1, scaleY = 1;
    /**
     * Base bitmap that the drawMatrix scale is applied to; cleared when a new shape is chosen, set
     * from brushBitmap on the next redraw, and replaced when the size cap is hit.
     */
    Bitmap previousBrushBitmap = null;
    float pinchDeltaX = 0;
    /**
     * Last clicked swatch, kept so that its background can be reset when another swatch is picked.
     */
    View selectedView = null;
    /**
     * Swatch tags are the String "-2" for the no-tint swatch and the Integer index into
     * swatchColors for the others; toString followed by parseInt handles both.
     */
    private final View.OnClickListener swatchClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // A tag of "3", for example, selects swatchColors[3]; applyBlur then re-blurs with
            // that color and redraws the shape.
            int tag = Integer.parseInt(v.getTag().toString());
            if (tag == -2) {
                ShapeBlurActivity.this.selectedColor = -1;
            } else {
                ShapeBlurActivity.this.selectedColor = ShapeBlurActivity.this.swatchColors[tag];
            }
            if (ShapeBlurActivity.this.selectedView != null) {
                ShapeBlurActivity.this.selectedView.setBackground(ContextCompat.getDrawable(ShapeBlurActivity.this, DrawableIds.swatchBackground));
            }
            v.setBackground(ContextCompat.getDrawable(ShapeBlurActivity.this, DrawableIds.selectedSwatchBackground));
            ShapeBlurActivity.this.applyBlur();
            ShapeBlurActivity.this.selectedView = v;
        }
    };
    /**
     * Accumulates the gesture's translate and scale; drawBrush reads only its scale entries to
     * size the brush.
     */
    Matrix drawMatrix = new Matrix();
    /**
     * drawMatrix as it was at the start of the current gesture, so each move recomputes from there
     * instead of compounding on the last frame.
     */
    Matrix savedMatrix = new Matrix();

    /**
     * Opens the shape blur screen from the given editor and finishes it.
     * @param fromEditor  The current editor Activity.
     */
    public static void launchFromEditor(IEditorMainPhoto fromEditor){
        // The cast needs the editor to be an Activity. Its from_collage and
        // from_edit_image_activity flags are copied so that startEditor can pass them on when this
        // screen closes.
        Activity activeActivity = (Activity) fromEditor;
        Intent intent = new Intent(activeActivity, ShapeBlurActivity.class);
        intent.putExtra("from_collage",
                activeActivity.getIntent().getBooleanExtra("from_collage", false));
        intent.putExtra("from_edit_image_activity", activeActivity.getIntent().getBooleanExtra("from_edit_image_activity", false));
        activeActivity.startActivity(intent);
        activeActivity.finish();
    }

    /**
     * Scales only the alpha channel and keeps RGB; for example, opaque blue with factor 0.25 gets
     * alpha round(255 * 0.25) = round(63.75) = 64.
     */
    public static int withAlpha(int sourceColor, float alphaFactor) {
        return Color.argb(Math.round(Color.alpha(sourceColor) * alphaFactor), Color.red(sourceColor), Color.green(sourceColor), Color.blue(sourceColor));
    }

    /**
     * Maps seek bar progress to a radius and re-blurs: 0 gives -1 (no blur), 5 gives 0, which is
     * raised to 1, 60 gives 6 and 100 gives 10.
     */
    private void setBlurLevel(int progress) {
        if (progress == 0) {
            this.blurRadius = -1;
        } else {
            this.blurRadius = progress / 10;
        }
        if (this.blurRadius != -1 && this.blurRadius < 1) {
            this.blurRadius = 1;
        }
        this.blurProgress = Utils.configureBlurProgress(progress);
        applyBlur();
    }

    /**
     * Straight-line distance between the first two pointers, so the event needs at least two
     * pointers; fingers at (0,0) and (30,40) are 50 px apart.
     */
    private float calculateSpacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((dx * dx) + (dy * dy));
    }

    /**
     * Angle of the line between the two pointers in degrees, from atan2, so in the range -180 to
     * 180.
     */
    private float calculateRotation(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    /**
     * Midpoint of the two pointers in view coordinates; a pinch scales about this point.
     */
    private void calculateMidPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
    }

    /**
     * A radius of -1 skips Blur and shows an untouched copy of sourceBitmap. Otherwise Blur gets a
     * fresh mutable copy, with or without the tint, and its listener sends a non-null result to
     * setPreviewBitmap, which recuts the current shape.
     */
    private void applyBlur() {
        if (this.blurRadius == -1) {
            // Copied so that later drawing never alters sourceBitmap.
            setPreviewBitmap(this.sourceBitmap.copy(this.sourceBitmap.getConfig(), true));
            return;
        }
        if (this.selectedColor != -1) {
            // The swatch color with its alpha scaled by brushAlpha, so the tint seek bar controls
            // how strongly the tint shows.
            int tintColor = withAlpha(this.selectedColor, this.brushAlpha);
            Bitmap sourceCopy = this.sourceBitmap.copy(this.sourceBitmap.getConfig(), true);
            Blur blurRequest = Blur.with(this)
                    .radius(this.blurRadius)
                    .strength(this.blurProgress)
                    .color(tintColor)
                    .listener(new BlurListener() {
                        public void onBlurred(BitmapDrawable result) {
                            ShapeBlurActivity.this.blurBitmap = result.getBitmap();
                            if (ShapeBlurActivity.this.blurBitmap == null) {
                                return;
                            }
                            ShapeBlurActivity.this.setPreviewBitmap(ShapeBlurActivity.this.blurBitmap);
                        }
                    })
                    .from(sourceCopy);
            blurRequest.into(this.previewOriginalView);
            return;
        }
        Bitmap sourceCopy = this.sourceBitmap.copy(this.sourceBitmap.getConfig(), true);
        Blur blurRequest = Blur.with(this)
                .radius(this.blurRadius)
                .strength(this.blurProgress)
                .listener(new BlurListener() {
                    public void onBlurred(BitmapDrawable result) {
                        ShapeBlurActivity.this.blurBitmap = result.getBitmap();
                        if (ShapeBlurActivity.this.blurBitmap == null) {
                            return;
                        }
                        ShapeBlurActivity.this.setPreviewBitmap(ShapeBlurActivity.this.blurBitmap);
                    }
                })
                .from(sourceCopy);
        blurRequest.into(this.previewOriginalView);
    }

    /**
     * Builds the swatch row: first the no-tint swatch tagged "-2", then one tinted circle per
     * entry of the swatchColors array, tagged with its index; all of them share
     * swatchClickListener.
     */
    private void populateSwatches() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = Utils.dpToPx(5);
        params.setMargins(margin, margin, margin, margin);
        Drawable circle = ContextCompat.getDrawable(this, DrawableIds.colorCircle);
        this.swatchColors = IntArrayLoader.load(getResources(), ArrayIds.swatchColors);
        ImageView noneSwatch = new ImageView(this);
        noneSwatch.setLayoutParams(ICON_LAYOUT_PARAMS);
        noneSwatch.setImageResource(DrawableIds.noColorSwatch);
        noneSwatch.setTag("-2");
        this.swatchContainer.addView(noneSwatch);
        noneSwatch.setOnClickListener(this.swatchClickListener);
        for (int i = 0; i < this.swatchColors.length; i++) {
            // Each swatch gets its own drawable made from the circle's constant state, so the
            // color filter set on one swatch does not carry over to the others.
            Drawable coloredDrawable = circle.mutate().getConstantState().newDrawable();
            coloredDrawable.setColorFilter(this.swatchColors[i], PorterDuff.Mode.SRC_ATOP);
            ImageView view = new ImageView(this);
            view.setLayoutParams(ICON_LAYOUT_PARAMS);
            view.setImageDrawable(coloredDrawable);
            view.setTag(i);
            this.swatchContainer.addView(view);
            view.setOnClickListener(this.swatchClickListener);
        }
    }

    /**
     * Resolves the editor class by reflection from settings.mainCoreActivity, passes the four
     * flags and finishes the caller. If the class is not found, the trace is printed, nothing is
     * started and the caller stays open.
     */
    public static void startEditor(Activity callingActivity, boolean isCameraPhoto, boolean activeEditor, boolean isCollage, boolean fromEdit) {
        Settings settings = AppSettings.getInstance(callingActivity);

        Intent intent = null;
        try {
            intent = new Intent(callingActivity, Class.forName(settings.mainCoreActivity));
            intent.putExtra("from_edit_image_activity", fromEdit);
            intent.putExtra("from_collage", isCollage);
            intent.putExtra("arg_is_camera", isCameraPhoto);
            intent.putExtra("contain_sticker", activeEditor);
            callingActivity.startActivity(intent);
            callingActivity.finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Must run only after originalBitmap is set. It fills the shape list, prepares sourceBitmap,
     * and starts the first blur, whose callback builds every layer bitmap, aligns the views and
     * enables touch and swatches.
     */
    private void setupViews() {
        this.shapeList = (RecyclerView) findViewById(ViewIds.shapeList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.shapeList.setLayoutManager(layoutManager);
        this.shapeList.setAdapter(new ShapeAdapter());
        this.unblurBitmap = Utils.unBlurImage != null ? Utils.unBlurImage : this.originalBitmap;
        // Brings unBlurImage to the original's size, so every bitmap derived from sourceBitmap
        // matches originalBitmap's dimensions.
        this.sourceBitmap = Bitmap.createScaledBitmap(this.unblurBitmap, this.originalBitmap.getWidth(), this.originalBitmap.getHeight(), true);
        Bitmap sourceCopy = this.sourceBitmap.copy(this.sourceBitmap.getConfig(), true);
        Blur.with(this).radius(this.blurRadius).strength(this.blurProgress).listener(new BlurListener() {
            public void onBlurred(BitmapDrawable result) {
                try {
                    ShapeBlurActivity.this.blurBitmap = result.getBitmap();
                    if (ShapeBlurActivity.this.blurBitmap == null) {
                        return;
                    }
                    // resultBitmap and scaledBlurBitmap are built at the blur result's own size,
                    // so resultBitmap starts out as the whole blurred layer.
                    ShapeBlurActivity.this.resultBitmap = Bitmap.createScaledBitmap(ShapeBlurActivity.this.blurBitmap, ShapeBlurActivity.this.blurBitmap.getWidth(), ShapeBlurActivity.this.blurBitmap.getHeight(), true);
                    ShapeBlurActivity.this.scaledBlurBitmap = Bitmap.createScaledBitmap(ShapeBlurActivity.this.blurBitmap, ShapeBlurActivity.this.blurBitmap.getWidth(), ShapeBlurActivity.this.blurBitmap.getHeight(), true);
                    ShapeBlurActivity.this.fullBlurBitmap = Bitmap.createScaledBitmap(ShapeBlurActivity.this.unblurBitmap, ShapeBlurActivity.this.blurBitmap.getWidth(), ShapeBlurActivity.this.blurBitmap.getHeight(), true);
                    ShapeBlurActivity.this.previewOriginalView.setImageBitmap(ShapeBlurActivity.this.fullBlurBitmap);
                    ShapeBlurActivity.this.previewScaledView.setImageBitmap(ShapeBlurActivity.this.scaledBlurBitmap);
                    // imageTouch shows the original fitted to the screen with zoom disabled; only
                    // its computed matrix is used below, to place the other layers.
                    ShapeBlurActivity.this.imageTouch.setImageBitmap(ShapeBlurActivity.this.originalBitmap);
                    ShapeBlurActivity.this.imageTouch.setScaleEnabled(false);
                    ShapeBlurActivity.this.imageTouch.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                    ShapeBlurActivity.this.resultView.setImageBitmap(ShapeBlurActivity.this.blurBitmap);
                    ShapeBlurActivity.this.blurBitmap.setHasAlpha(true);
                    // The listener removes itself on its first call, so the matrix is read once,
                    // after layout has given imageTouch its size.
                    ShapeBlurActivity.this.imageTouch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            try {
                                ShapeBlurActivity.this.imageTouch.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ShapeBlurActivity.this.imageMatrix = ShapeBlurActivity.this.imageTouch.getImageViewMatrix();
                                ShapeBlurActivity.this.layoutPasses++;
                                // All three overlays get the same matrix, so a bitmap pixel sits
                                // at the same screen spot in each, and onImageTouch can invert
                                // resultView's matrix to reach bitmap pixels.
                                ShapeBlurActivity.this.resultView.setImageMatrix(ShapeBlurActivity.this.imageMatrix);
                                ShapeBlurActivity.this.previewScaledView.setImageMatrix(ShapeBlurActivity.this.imageMatrix);
                                ShapeBlurActivity.this.previewOriginalView.setImageMatrix(ShapeBlurActivity.this.imageMatrix);
                                ShapeBlurActivity.this.previewOriginalView.setImageBitmap(ShapeBlurActivity.this.fullBlurBitmap);
                                ShapeBlurActivity.this.previewScaledView.setImageBitmap(ShapeBlurActivity.this.scaledBlurBitmap);
                                ShapeBlurActivity.this.resultView.setImageBitmap(ShapeBlurActivity.this.blurBitmap);
                                ShapeBlurActivity.this.resultView.invalidate();
                                ShapeBlurActivity.this.previewOriginalView.invalidate();
                                ShapeBlurActivity.this.previewScaledView.invalidate();
                            } catch (Exception e) {
                            } catch (Error e) {
                            }
                        }
                    });
                    if (ShapeBlurActivity.this.initialBitmap == null) {
                        ShapeBlurActivity.this.initialBitmap = ShapeBlurActivity.this.blurBitmap;
                    }
                    // Touch handling is attached only here, once blurBitmap exists, so moving the
                    // shape cannot run before the first blur result arrives.
                    ShapeBlurActivity.this.resultView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return ShapeBlurActivity.this.onImageTouch(v, event);
                        }
                    });
                    ShapeBlurActivity.this.populateSwatches();
                } catch (Exception e) {
                } catch (Error e) {
                }
            }
        }).from(sourceCopy).into(this.previewOriginalView);
    }

    /**
     * Rebuilds resultBitmap from the chosen layer on every call, so each cut starts from a full
     * layer rather than a previous cut. dx and dy move the center in bitmap pixels. scale is only
     * tested for -1, which resets sizing; the pinch size comes from drawMatrix. A non-null
     * shapeName loads that shape and recenters it.
     */
    public void drawBrush(int dx, int dy, float scale, String shapeName) {
        try {
            if (scale == -1) {
                this.zoomScale = 1;
                this.previousBrushBitmap = null;
            }
            Log.d("ssssssssssss", "=" + this.zoomScale);
            if (this.blurBitmap != null) {
                // With the layer flipped, the unblurred image is cut to the shape and the blurred
                // preview is shown; otherwise the blur is cut to the shape and the unblurred
                // preview is shown. The save button composes the same pairs.
                if (this.showBlurredLayer) {
                    // The unblurred image is resized to the blur's dimensions and copied, so the
                    // Canvas below gets a mutable bitmap that matches the blurred layer.
                    Bitmap b = Bitmap.createScaledBitmap(this.unblurBitmap, this.blurBitmap.getWidth(), this.blurBitmap.getHeight(), true);
                    this.resultBitmap = b.copy(b.getConfig(), true);
                    this.resultBitmap.setHasAlpha(true);
                    this.previewOriginalView.setVisibility(View.GONE);
                    this.previewScaledView.setVisibility(View.VISIBLE);
                } else {
                    // A mutable copy, so cutting never changes blurBitmap itself.
                    this.resultBitmap = this.blurBitmap.copy(this.blurBitmap.getConfig(), true);
                    this.previewOriginalView.setVisibility(View.VISIBLE);
                    this.previewScaledView.setVisibility(View.GONE);
                }
            }
            // A new shape resets the size state and matrix, so the brush is rebuilt at its
            // starting size, centered in the layer.
            if (shapeName != null) {
                this.zoomScale = 1;
                this.drawMatrix = new Matrix();
                this.brushBitmap = null;
                int resId = getResources().getIdentifier(shapeName, "drawable", getApplicationContext().getPackageName());
                this.shapeBitmap = BitmapFactory.decodeResource(getResources(), resId);
                this.shapeDrawable = ContextCompat.getDrawable(this, getResources().getIdentifier("ic_" + shapeName, "drawable", getApplicationContext().getPackageName()));
                if (this.resultBitmap == null) {
                    return;
                }
                this.centerX = this.resultBitmap.getWidth() / 2;
                this.centerY = this.resultBitmap.getHeight() / 2;
            }
            if (this.shapeBitmap == null || this.shapeDrawable == null) {
                // With no shape the whole layer is the result, so the view shows what Save stores.
                if (this.resultBitmap != null) {
                    this.resultView.setImageBitmap(this.resultBitmap);
                }
                return;
            }
            if (this.resultBitmap == null) {
                return;
            }
            // Shorter side of the layer; the starting brush size is taken from it.
            int size = 0;
            if (this.resultBitmap.getWidth() > this.resultBitmap.getHeight()) {
                size = this.resultBitmap.getHeight();
            } else {
                size = this.resultBitmap.getWidth();
            }
            this.centerX += dx;
            this.centerY += dy;
            if (this.centerX < 0) {
                this.centerX = 0;
            }
            if (this.centerY < 0) {
                this.centerY = 0;
            }
            if (this.centerX > this.resultBitmap.getWidth()) {
                this.centerX = this.resultBitmap.getWidth();
            }
            if (this.centerY > this.resultBitmap.getHeight()) {
                this.centerY = this.resultBitmap.getHeight();
            }
            // The brush starts at two thirds of the shorter side; for a 900x1200 layer that is
            // 600x600. It never drops below 1 px.
            int startDrawSize = (2 * size) / 3;
            if (startDrawSize <= 0) {
                startDrawSize = 1;
            }
            if (this.brushBitmap == null) {
                this.brushBitmap = Bitmap.createScaledBitmap(this.shapeBitmap, startDrawSize, startDrawSize, true);
            } else {
                try {
                    // The first redraw after a shape is chosen captures the current brush as the
                    // base that later matrix scales are applied to.
                    if (this.previousBrushBitmap == null) {
                        this.zoomScale = 1;
                        this.previousBrushBitmap = this.brushBitmap;
                    }
                    float[] m = new float[9];
                    this.drawMatrix.getValues(m);
                    // Entries 0 and 4 of the 3x3 matrix are the x and y scale; translation from
                    // dragging does not change them.
                    float sX = m[0];
                    float sY = m[4];
                    int finalZoom = 1;
                    float finalX = sX * this.previousBrushBitmap.getWidth();
                    float finalY = sY * this.previousBrushBitmap.getHeight();
                    // the brush is capped at the image's shorter side
                    if (this.resultBitmap.getWidth() < this.resultBitmap.getHeight()) {
                        if (finalX > this.resultBitmap.getWidth()) {
                            finalX = this.resultBitmap.getWidth();
                            this.previousBrushBitmap = Bitmap.createScaledBitmap(this.previousBrushBitmap, (int) finalX, (int) finalX, true);
                            this.drawMatrix = new Matrix();
                            finalY = finalX;
                            finalZoom = 0;
                        }
                    } else if (finalY > this.resultBitmap.getHeight()) {
                        finalY = this.resultBitmap.getHeight();
                        this.previousBrushBitmap = Bitmap.createScaledBitmap(this.previousBrushBitmap, (int) finalY, (int) finalY, true);
                        this.drawMatrix = new Matrix();
                        finalX = finalY;
                        finalZoom = 0;
                    }
                    // Without a cap, the base is scaled by the matrix, except on the first frame
                    // after a reset, which uses scale 1 and sets zoomScale to 2 so that later
                    // frames follow the matrix.
                    if (finalZoom != 0) {
                        this.scaleX = m[0];
                        this.scaleY = m[4];
                        if (this.zoomScale == 1) {
                            this.zoomScale = 2;
                            this.scaleX = 1;
                            this.scaleY = 1;
                        }
                        finalX = this.previousBrushBitmap.getWidth();
                        finalY = this.previousBrushBitmap.getHeight();
                        finalX *= this.scaleX;
                        finalY *= this.scaleY;
                    }
                    // If memory runs out while scaling, the catch keeps the previous brushBitmap,
                    // so the shape is drawn at its last size.
                    this.brushBitmap = Bitmap.createScaledBitmap(this.previousBrushBitmap, (int) finalX, (int) finalY, true);
                } catch (OutOfMemoryError e) {
                }
            }
            Canvas resultCanvas = new Canvas(this.resultBitmap);
            Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            // keeps only the part of the layer that lies under the shape
            brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            resultCanvas.drawBitmap(this.resultBitmap, 0.0f, 0.0f, null);
            // The brush is drawn centered on centerX, centerY; integer division of its width and
            // height can shift it by one pixel.
            resultCanvas.drawBitmap(this.brushBitmap, this.centerX - (this.brushBitmap.getWidth() / 2), this.centerY - (this.brushBitmap.getHeight() / 2), brushPaint);
            // DST_IN only reaches the brush's own square, so the layer around it is cleared too.
            resultCanvas.save();
            resultCanvas.clipRect(this.centerX - (this.brushBitmap.getWidth() / 2), this.centerY - (this.brushBitmap.getHeight() / 2),
                    this.centerX - (this.brushBitmap.getWidth() / 2) + this.brushBitmap.getWidth(), this.centerY - (this.brushBitmap.getHeight() / 2) + this.brushBitmap.getHeight(), Region.Op.DIFFERENCE);
            resultCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            resultCanvas.restore();
            // The outline is drawn into resultBitmap itself, so when the box is checked it is also
            // part of what Save composes.
            if (this.showShapeCheck.isChecked()) {
                this.shapeDrawable.setBounds(
                        this.centerX - (this.brushBitmap.getWidth() / 2),
                        this.centerY - (this.brushBitmap.getHeight() / 2),
                        this.centerX + (this.brushBitmap.getWidth() / 2),
                        this.centerY + (this.brushBitmap.getHeight() / 2)
                );
                this.shapeDrawable.draw(resultCanvas);
            }
            brushPaint.setXfermode(null);
            this.resultView.setImageBitmap(this.resultBitmap);
            this.resultView.invalidate();
        } catch (OutOfMemoryError e) {
            return;
        }
    }

    PointF lastTouchPoint = new PointF();
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    /**
     * 0 is idle, 1 is a one-finger drag and 2 is a two-finger pinch.
     */
    int touchMode = 0;
    /**
     * Finger spacing when the second finger went down; pinch scale is measured against it.
     */
    float startDistance = 1f;
    float scaleFactor = 1;
    boolean hasMoved = false;
    /**
     * Set to the first blur result that is seen, and again on every setPreviewBitmap call.
     */
    Bitmap initialBitmap = null;


    /**
     * Maps each touch through the inverse of resultView's matrix into bitmap pixels, so drag
     * offsets match resultBitmap. If the matrix shows a 2000 px bitmap at 1000 px, a 10 px finger
     * move becomes 20 bitmap px. It always returns true, so the view keeps receiving the gesture.
     */
    public boolean onImageTouch(View v, MotionEvent event) {
        PointF touchPoint = new PointF();
        Matrix inv = new Matrix();
        this.resultView.getImageMatrix().invert(inv);
        float[] imageViewTouchPoint = new float[2];
        imageViewTouchPoint[0] = event.getX();
        imageViewTouchPoint[1] = event.getY();
        inv.mapPoints(imageViewTouchPoint);
        if (this.initialBitmap == null) {
            this.initialBitmap = this.blurBitmap;
        }
        this.hasMoved = false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.savedMatrix.set(this.drawMatrix);
                this.lastTouchPoint.set(event.getX(), event.getY());
                // Stored in bitmap pixels, truncated to whole numbers; each move measures from
                // here and then moves it, so every redraw gets only the step since the last event.
                this.startPoint.set((int) imageViewTouchPoint[0], (int) imageViewTouchPoint[1]);
                this.touchMode = 1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                this.touchMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only single-finger moves in drag mode move the shape; lifting one finger of a
                // pinch sets the mode to 0, so dragging resumes only after a new down event.
                if (event.getPointerCount() == 1) {
                    if (this.touchMode == 1) {
                        touchPoint.set(event.getX(), event.getY());
                        int dx = (int) ((int) imageViewTouchPoint[0] - this.startPoint.x);
                        int dy = (int) ((int) imageViewTouchPoint[1] - this.startPoint.y);
                        // Rebuilding from savedMatrix and adding the step keeps drawMatrix's
                        // scale, which drawBrush needs, while the actual move goes through dx and
                        // dy.
                        this.drawMatrix.set(this.savedMatrix);
                        this.drawMatrix.postTranslate((int) imageViewTouchPoint[0] - this.startPoint.x, (int) imageViewTouchPoint[1] - this.startPoint.y);
                        drawBrush(dx, dy, -2.0f, null);
                        this.lastTouchPoint.set(touchPoint.x, touchPoint.y);
                        this.startPoint.set((int) imageViewTouchPoint[0], (int) imageViewTouchPoint[1]);
                    }
                } else if (event.getPointerCount() == 2 && this.touchMode == 2 && this.drawMatrix != null) {
                    float newDist = calculateSpacing(event);
                    this.drawMatrix.set(this.savedMatrix);
                    if (newDist > 10.0f) {
                        // The ratio of current to starting spacing, applied to savedMatrix;
                        // spacing that goes from 100 px to 150 px gives 1.5, and drawBrush then
                        // sizes the brush from that scale.
                        this.scaleFactor = newDist / this.startDistance;
                        float newRot = calculateRotation(event);
                        this.drawMatrix.postScale(this.scaleFactor, this.scaleFactor, this.midPoint.x, this.midPoint.y);
                        this.rotationAngle = newRot;
                        drawBrush(0, 0, this.scaleFactor, null);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Saves the spacing and midpoint and freezes drawMatrix as the base for the pinch;
                // fingers 10 px apart or closer leave the mode unchanged.
                this.startDistance = calculateSpacing(event);
                this.pinchDeltaX = event.getX(0) - event.getX(1);
                this.savedMatrix.set(this.drawMatrix);
                calculateMidPoint(this.midPoint, event);
                if (this.startDistance > 10.0f) {
                    this.touchMode = 2;
                }
                break;
        }
        return true;
    }

    /**
     * The null check means the views are looked up and the listener attached only once. Moving the
     * bar changes brushAlpha and the label at once, for example 50 gives 0.25 and 100 gives 0.5;
     * the image is re-blurred only when the bar is released.
     */
    public void setupSeekBar() {
        if (this.seekBar == null) {
            this.seekBar = (SeekBar) findViewById(ViewIds.alphaSeekBar);
            this.progressLabel = (TextView) findViewById(ViewIds.alphaValue);
            this.seekBar.setMax(MAX_BLUR);
            this.progressLabel.setText("" + DEFAULT_BLUR);
            this.seekBar.setProgress(DEFAULT_BLUR);
            this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    ShapeBlurActivity.this.brushAlpha = progress * 0.5f / 100.0f;
                    ShapeBlurActivity.this.progressLabel.setText("" + progress);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                    ShapeBlurActivity.this.applyBlur();
                }
            });
        }
    }

    /**
     * Back always asks for confirmation through onClose and never closes the screen directly.
     */
    public void onBackPressed() {
        onClose();
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Everything after setContentView sits in a try that swallows every exception and error. The
     * layer bitmaps are built only after StoreManager hands over the original bitmap.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.shapeBlurActivity);
        try {
            ((TextView) findViewById(ViewIds.titleText)).setText(getString(StringIds.title));
            ((Button) findViewById(ViewIds.saveButton)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    long now = System.currentTimeMillis();
                    // Presses less than 9000 ms apart are dropped; a press 5 s after an accepted
                    // one does nothing.
                    if (now - ShapeBlurActivity.this.lastClickTime > 9000) {
                        ShapeBlurActivity.this.lastClickTime = now;
                        // The first save records sourceBitmap as Utils.unBlurImage, which
                        // setupViews prefers over the original the next time this screen opens.
                        if (Utils.unBlurImage == null) {
                            Utils.unBlurImage = ShapeBlurActivity.this.sourceBitmap;
                        }
                        Bitmap finalBitmap;
                        // The underlay is whichever layer is not being cut: the unblurred
                        // fullBlurBitmap while the blur is cut, and the blurred scaledBlurBitmap
                        // when the layers are flipped. Each is passed to the overlay helper
                        // together with resultBitmap.
                        if (ShapeBlurActivity.this.resultBitmap != null) {
                            if (!ShapeBlurActivity.this.showBlurredLayer) {
                                finalBitmap = ShapeBlurActivity.this.fullBlurBitmap == null ? null : com.zaldevia.pytorchcropmodule.Utils.overlay(ShapeBlurActivity.this.fullBlurBitmap, ShapeBlurActivity.this.resultBitmap);
                            } else {
                                finalBitmap = ShapeBlurActivity.this.scaledBlurBitmap != null ? com.zaldevia.pytorchcropmodule.Utils.overlay(ShapeBlurActivity.this.scaledBlurBitmap, ShapeBlurActivity.this.resultBitmap) : null;
                            }
                        } else {
                            finalBitmap = null;
                        }
                        // The editor is started from the store callback only when there is a
                        // composite; with none, the editor starts at once and nothing is stored.
                        if (finalBitmap != null) {
                            StoreManager.setCurrentBitmap(ShapeBlurActivity.this, finalBitmap, new IFileFinished() {
                                @Override
                                public void finish(Bitmap bitmap) {
                                    ShapeBlurActivity.startEditor(ShapeBlurActivity.this, false, true,
                                            ShapeBlurActivity.this.getIntent().getBooleanExtra("from_collage", false),
                                            ShapeBlurActivity.this.getIntent().getBooleanExtra("from_edit_image_activity", false));
                                }
                            });
                            StoreManager.setCurrentEffecdedBitmap(ShapeBlurActivity.this, finalBitmap);
                        }else {
                            ShapeBlurActivity.startEditor(ShapeBlurActivity.this, false, true,
                                    ShapeBlurActivity.this.getIntent().getBooleanExtra("from_collage", false),
                                    ShapeBlurActivity.this.getIntent().getBooleanExtra("from_edit_image_activity", false));
                        }



                    }
                }
            });
            RelativeLayout previewLayout = (RelativeLayout) findViewById(ViewIds.previewLayout);
            previewLayout.setVisibility(View.VISIBLE);
            this.imageTouch = (ImageViewTouch) findViewById(ViewIds.imageTouch);
            setupSeekBar();

            this.swatchContainer = (LinearLayout) findViewById(ViewIds.swatchContainer);
            this.scrollContainer = (HorizontalScrollView) findViewById(ViewIds.scrollContainer);
            this.shapeContainer = (LinearLayout) findViewById(ViewIds.shapeContainer);
            this.shapePanel = (RelativeLayout) findViewById(ViewIds.shapePanel);
            this.showShapeCheck = (CheckBox) findViewById(ViewIds.showShapeCheck);
            this.toggleCheck = (CheckBox) findViewById(ViewIds.toggleCheck);
            ImageView toggleView = (ImageView) findViewById(ViewIds.layerToggle);
            // Switches the bottom area between the swatch scroller with the shape panel and the
            // shape container.
            this.toggleCheck.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Shows either scrollContainer with shapePanel or shapeContainer, never both.
                    if (ShapeBlurActivity.this.scrollContainer.getVisibility() == View.VISIBLE) {
                        ShapeBlurActivity.this.scrollContainer.setVisibility(View.GONE);
                        ShapeBlurActivity.this.shapePanel.setVisibility(View.GONE);
                        ShapeBlurActivity.this.shapeContainer.setVisibility(View.VISIBLE);
                        return;
                    }
                    ShapeBlurActivity.this.scrollContainer.setVisibility(View.VISIBLE);
                    ShapeBlurActivity.this.shapePanel.setVisibility(View.VISIBLE);
                    ShapeBlurActivity.this.shapeContainer.setVisibility(View.GONE);
                }
            });
            // Flips the layer and redraws with dx and dy of 0 and no shape name, so the current
            // shape keeps its place and size on the other layer.
            toggleView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ShapeBlurActivity.this.showBlurredLayer = !ShapeBlurActivity.this.showBlurredLayer;
                    ShapeBlurActivity.this.drawBrush(0, 0, -2.0f, null);
                }
            });
            // Redraws in place, so the outline appears or disappears as soon as the box changes.
            this.showShapeCheck.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ShapeBlurActivity.this.drawBrush(0, 0, -2.0f, null);
                }
            });
            TextView titleLabel = (TextView) findViewById(ViewIds.blurTitle);
            this.blurValueLabel = (TextView) findViewById(ViewIds.blurValue);
            SeekBar blurSeekBar = (SeekBar) findViewById(ViewIds.blurSeekBar);
            // Starts the blur bar at defaultProgress 60, the same progress that blurProgress is
            // derived from in its initializer.
            blurSeekBar.setMax(this.maxProgress);
            blurSeekBar.setProgress(this.defaultProgress);
            this.blurValueLabel.setText("" + this.defaultProgress);
            titleLabel.setText(StringIds.blurLabel);
            blurSeekBar.setOnSeekBarChangeListener(this);
            Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
            toolbar.setNavigationIcon(ContextCompat.getDrawable(this, DrawableIds.navigationIcon));
            setSupportActionBar(toolbar);
            // The toolbar's own title view shows the screen's title, so the action bar shows none.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.d("uuuuuuuuuu", "pppppppppp");
                    // The changed flag is cleared before the dialog is shown, so it stays cleared
                    // even if the user chooses to stay.
                    Utils.isChanged = false;
                    ShapeBlurActivity.this.onClose();
                }
            });
            this.previewOriginalView = (ImageView) findViewById(ViewIds.previewOriginal);
            this.previewScaledView = (ImageView) findViewById(ViewIds.previewScaled);
            this.resultView = (ImageView) findViewById(ViewIds.resultImage);
            this.hiddenView = (ImageView) findViewById(ViewIds.hiddenImage);
            // Kept in the layout but not shown.
            this.hiddenView.setVisibility(View.INVISIBLE);
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // setupViews runs only from this callback, after originalBitmap has been assigned.
            StoreManager.getCurrentOriginalBitmap(this, new IFileFinished() {
                @Override
                public void finish(Bitmap bitmap) {
                    ShapeBlurActivity.this.originalBitmap = bitmap;
                    ShapeBlurActivity.this.setupViews();
                }
            });

        } catch (Exception e) {
        } catch (Error e) {
        }
    }

    /**
     * Updates only the label while dragging; the blur is recomputed once, on release.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.d("progggeress=", "" + progress);
        this.blurValueLabel.setText("" + progress);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Re-blurs with the released progress through setBlurLevel.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.d("progggeress=", "" + seekBar.getProgress());
        setBlurLevel(seekBar.getProgress());
    }

    /**
     * Makes the new bitmap the blurred layer, refreshes the blurred preview and resultView, then
     * redraws with dx and dy of 0 and no shape name so the current shape is recut at the same
     * place and size. Out-of-memory errors leave the views as they were.
     */
    private void setPreviewBitmap(Bitmap bitmap) {
        try {
            this.blurBitmap = bitmap;
            if (this.blurBitmap == null) {
                return;
            }
            this.blurBitmap.setHasAlpha(true);
            this.scaledBlurBitmap = Bitmap.createScaledBitmap(this.blurBitmap, this.blurBitmap.getWidth(), this.blurBitmap.getHeight(), true);
            this.previewScaledView.setImageBitmap(this.scaledBlurBitmap);
            this.resultView.setImageBitmap(this.blurBitmap);
            this.initialBitmap = this.blurBitmap;
            drawBrush(0, 0, -2.0f, null);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Asks before leaving: the stay button only dismisses the dialog, and the leave button starts
     * the editor with the launch flags and finishes this screen.
     */
    private void onClose() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(getResources().getString(StringIds.closeDialogText))
                .setCancelable(true).setNegativeButton(getResources().getString(StringIds.closeDialogStay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                })
                .setPositiveButton(getResources().getString(StringIds.closeDialogLeave),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ShapeBlurActivity.startEditor(ShapeBlurActivity.this, false, true, ShapeBlurActivity.this.getIntent().getBooleanExtra("from_collage", false), ShapeBlurActivity.this.getIntent().getBooleanExtra("from_edit_image_activity", false));
                            }
                        });
        alertDialogBuilder.create().show();
    }

    /**
     * Lists the shapes whose resource names come from the shapeNames array; creating it clears the
     * static selection, so no row is highlighted after a new adapter is set.
     */
    class ShapeAdapter extends RecyclerView.Adapter {
        ShapeAdapter() {
            ShapeBlurActivity.selectedShapePosition = -1;
            ShapeBlurActivity.this.defaultIconRes = DrawableIds.defaultShapeIcon;
            ShapeBlurActivity.this.shapeNames = ShapeBlurActivity.this.getResources().getStringArray(ArrayIds.shapeNames);
        }

        /**
         * A scale of -1 together with the name makes drawBrush drop the old brush and rebuild the
         * new shape at its starting size in the middle of the layer.
         */
        void applyShape(int position, View clickedView) {
            ShapeBlurActivity.this.drawBrush(0, 0, -1.0f, ShapeBlurActivity.this.shapeNames[position]);
        }

        public int getItemCount() {
            return ShapeBlurActivity.this.shapeNames.length;
        }

        public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ShapeViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.shapeItem, parent, false));
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ShapeViewHolder) holder, position);
        }

        /**
         * The icon is found by the shape's resource name. The position is captured when the row is
         * bound and reused by the click listener, which first updates the highlight and then
         * applies the shape.
         */
        public void bindItem(final ShapeViewHolder holder, int position) {
            final int adapterPosition = holder.getBindingAdapterPosition();
            int drawableId = ShapeBlurActivity.this.getResources().getIdentifier(ShapeBlurActivity.this.shapeNames[adapterPosition], "drawable", ShapeBlurActivity.this.getApplicationContext().getPackageName());
            holder.iconView.setImageResource(drawableId);
            int thumbSize = (int) ShapeBlurActivity.this.getResources().getDimension(DimenIds.shapeThumbSize);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbSize, thumbSize);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            holder.iconView.setLayoutParams(params);
            // Each bind clears the background first, so a recycled row does not keep the highlight
            // of the row it showed before.
            holder.backgroundView.setBackgroundColor(Color.TRANSPARENT);
            if (ShapeBlurActivity.selectedShapePosition == adapterPosition) {
                holder.backgroundView.setBackgroundColor(ContextCompat.getColor(ShapeBlurActivity.this.getApplicationContext(), ColorIds.selectedShape));
                Utils.setBackgroundDrawable(ShapeBlurActivity.this, holder.backgroundView, false);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ShapeAdapter.this.updateSelection(adapterPosition, holder.itemView);
                    ShapeAdapter.this.applyShape(adapterPosition, holder.itemView);
                }
            });
        }

        /**
         * Rebinds the old row, turning off change animations to avoid a flash, restores the old
         * row's background if it is on screen, highlights the clicked row and records it as
         * selected.
         */
        private void updateSelection(int position, View clickedView) {
            int backgroundColor = ContextCompat.getColor(clickedView.getContext(), ColorIds.selectedShape);
            if (ShapeBlurActivity.selectedShapePosition != position) {
                notifyItemChanged(ShapeBlurActivity.selectedShapePosition);
                ((SimpleItemAnimator) ShapeBlurActivity.this.shapeList.getItemAnimator()).setSupportsChangeAnimations(false);
            }
            if (ShapeBlurActivity.selectedShapePosition != -1 && ShapeBlurActivity.this.shapeList.findViewHolderForAdapterPosition(ShapeBlurActivity.selectedShapePosition) != null) {
                Utils.setBackgroundDrawable(ShapeBlurActivity.this, ((ShapeViewHolder) ShapeBlurActivity.this.shapeList.findViewHolderForAdapterPosition(ShapeBlurActivity.selectedShapePosition)).backgroundView, true);
            }
            // The clicked row is on screen, so its holder is looked up directly.
            Utils.setBackgroundDrawable(ShapeBlurActivity.this, ((ShapeViewHolder) ShapeBlurActivity.this.shapeList.findViewHolderForAdapterPosition(position)).backgroundView, false);
            ShapeBlurActivity.selectedShapePosition = position;
        }

        /**
         * Holds the shape icon and the layout behind it, whose background shows the selection.
         */
        class ShapeViewHolder extends RecyclerView.ViewHolder {
            ImageView iconView;
            LinearLayout backgroundView;
            View rootView;

            ShapeViewHolder(View parent) {
                super(parent);
                this.rootView = parent;
                this.iconView = (ImageView) parent.findViewById(ViewIds.shapeIcon);
                this.backgroundView = (LinearLayout) parent.findViewById(ViewIds.shapeBackground);
            }
        }
    }
}
