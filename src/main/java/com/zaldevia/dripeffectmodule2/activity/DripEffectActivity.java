/*
 * Lets the user place a mirrored drip effect, cut from the current photo, over a gradient
 * background, with a second tab that adds preset background art. onCreate binds the views and then
 * loads the original bitmap through StoreManager; its callback runs setupEditor, which wires both
 * lists and the palette and, after the first layout, runs MLCropAsyncTask. Drawing stays disabled
 * until that task sets isReady. drawBrushStroke composes into mainPreview and drawOverlayStroke
 * into canvasView, both onto bgBitmap from prepareBackground. Both share position fields and
 * replay the last call's arguments. Save writes resultBitmap and returns to the main activity.
 */
package com.zaldevia.dripeffectmodule2.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.brush.BrushAdapter;
import adapters.OverlayAdapter;
import app.crop.CropEditorFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.android.material.tabs.TabLayout;
import com.zaldevia.pytorchcropmodule.MLCropAsyncTask;
import com.zaldevia.pytorchcropmodule.MLOnCropTaskCompleted;
import com.lorrolin.common.AppSettings;
import com.lorrolin.common.DialogInfo;
import com.lorrolin.common.ICroppedChanged;
import com.lorrolin.common.IFileFinished;
import com.lorrolin.common.LZActivityOnResume;
import com.lorrolin.common.Settings;
import com.lorrolin.common.StoreManager;
import com.lorrolin.common.Utils;

import java.util.ArrayList;

import model.BitmapLoader;
import model.BrushItem;

import lorrolin.com.editormodulecommon.IEditorMainPhoto;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import res.DrawableIds;
import res.HelpImageIds;
import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

public class DripEffectActivity extends AppCompatActivity implements LZActivityOnResume, ICroppedChanged {
    /**
     * Gesture states used by both touch handlers: NONE between gestures, DRAG after one finger
     * goes down, ZOOM after a second finger goes down.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    /**
     * One LayoutParams instance is shared by every palette icon in both rows. Its 5dp margins are
     * set in the static block below.
     */
    static final LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(Utils.dpToPx(35), Utils.dpToPx(35));
    // Distance between the brush top and the first overlay position
    public static int brushTopOffset;
    private static Activity activityInstance;
    Bitmap bgBitmap;
    /**
     * Last frame composed by either draw method. Save writes this bitmap. It stays null until a
     * draw succeeds, and while it is null the save button does nothing.
     */
    private Bitmap resultBitmap;
    private OverlayAdapter overlayAdapter;
    private RecyclerView overlayRecycler;
    private RecyclerView photoRecycler;
    private FrameLayout photoFrame;
    private HorizontalScrollView photoScrollView;
    private HorizontalScrollView overlayScrollView;
    private CropEditorFragment dripFragment;
    float startSpanX;
    /**
     * Finger positions captured when a second finger touches mainPreview, stored as x0, x1, y0,
     * y1.
     */
    float[] pinchCoords;
    float startAngle;
    private Bitmap originalBitmap;
    /**
     * Position values returned with the ML cut-out, kept next to cropBitmap.
     */
    int cropCenterX;
    int cropCenterY;
    Bitmap overlayBitmap;
    RelativeLayout panelLayout;
    private ImageView openButton;
    ProgressBar progressBar;
    float startSpanY;
    /**
     * Offset of the drip copy drawn on the background tab. Both draw methods add drag deltas to
     * it.
     */
    int brushY;
    ImageView noneIconTop;
    Bitmap maskBitmap;
    ImageView noneIconBottom;
    BrushItem overlayConfig;
    Bitmap maskedBitmap;
    ImageViewTouch photoView;
    Bitmap dripBitmap;
    int brushDeltaX;
    ImageView mainPreview;
    int brushDeltaY;
    ImageView eraseHintView;
    boolean hasMoved;
    ImageView bgHintView;
    float presetAngle;
    ImageView canvasView;
    /**
     * hasMoved, presetAngle, maskMode, sourceBitmap and brushTipBitmap hold the arguments of the
     * last draw call. Palette clicks and tab 0 selection pass them back in to redraw the same
     * state with a new color.
     */
    int maskMode;
    private LinearLayout topIconRow;
    Bitmap sourceBitmap;
    private LinearLayout bottomIconRow;
    Bitmap brushTipBitmap;
    int centerX;
    int centerY;
    /**
     * Null means the "none" icon was chosen. Both draw methods then substitute a default single
     * color and rebuild the background before composing.
     */
    ColorPair selectedColor = null;
    ColorPair fallbackColor = null;
    private int pendingId = 0;
    /**
     * Display matrix of photoView, captured once the first layout has given the view a size.
     */
    Matrix baseMatrix = null;
    /**
     * Translation from dragging on mainPreview. A draw call with angle -1 replaces it with an
     * identity matrix.
     */
    private Matrix overlayMatrix = null;
    /**
     * Translation and scale from gestures on canvasView. drawOverlayStroke reads its X scale once
     * a pinch has set hasScaled.
     */
    private Matrix brushMatrix = null;
    private Bitmap whiteBitmap = null;
    private Bitmap undoBitmapB = null;
    /**
     * Set to the bundled white.png after first layout, and passed as the source for most redraws.
     */
    private Bitmap baseBitmapD = null;
    /**
     * Unscaled art of the item picked in the overlay list. It is null for the "none" item and for
     * names starting with "non_overlay".
     */
    private Bitmap overlayImageH = null;
    View overlayView = null;
    /**
     * Becomes true only when the ML cut-out has been trimmed. Until then both draw methods,
     * onSingleTouchDraw and overlay selection return early.
     */
    private boolean isReady = false;
    /**
     * Selected tab position: 0 is the effect tab shown in mainPreview, 1 is the background tab
     * shown in canvasView.
     */
    private int currentTab = 0;
    /**
     * Trimmed subject cut-out used as the brush in every draw. It is replaced when the crop editor
     * closes with a new crop.
     */
    Bitmap cropBitmap = null;
    /**
     * Makes the global-layout setup body run a single time.
     */
    int initCount = 0;
    /**
     * Time of the last accepted save tap, used for the 9 second throttle.
     */
    long lastSaveTime = 0L;
    Fragment currentFragment = null;
    /**
     * Top-left of the drip mask on the effect tab. A Y value of 0 means the mask has not been
     * placed yet, so drawBrushStroke seeds it.
     */
    float brushCurrentX = 0.0f;
    float brushCurrentY = 0.0f;
    int moveDeltaX = 0;
    int moveDeltaY = 0;
    int totalDy = 0;
    int pendingDeltaY = 0;
    int totalDx = 0;
    /**
     * Scaled preset from the background list. Non-null means a background item is active, which
     * enables the background hint and the brushX/brushY bookkeeping. overlaySourceBitmap keeps the
     * unscaled art so each redraw can rescale it.
     */
    Bitmap overlayPreviewBitmap = null;
    Bitmap overlaySourceBitmap = null;
    int brushX = 0;
    /**
     * Lets the first draw seed brushX/brushY instead of adding deltas.
     */
    boolean firstDraw = true;
    boolean flagO = true;
    /**
     * Help flags read from the stored DialogInfo. Any touch sets them. While a flag is false, the
     * draw methods show its hint image and store the flag as shown.
     */
    boolean dripHelpSeen = false;
    boolean bgHelpSeen = false;
    Matrix savedMatrix = new Matrix();
    /**
     * Gesture state for mainPreview (effect tab). The fields ending in B below are the same set
     * for canvasView.
     */
    int touchMode = NONE;
    PointF startPoint = new PointF();
    PointF lastPoint = new PointF();
    PointF midPoint = new PointF();
    float startDistance = 1.0f;
    public float pivotX = -1.0f;
    public float pivotY = -1.0f;
    float baseScale = 1.0f;
    float unusedScale = -1.0f;
    boolean hasScaled = false;
    /**
     * True on tab 0. The background-tab offset brushX/brushY only accumulates drags while this is
     * false, apart from the first draw.
     */
    boolean isPhotoMode = true;
    boolean flagS0 = false;
    Matrix startMatrix = new Matrix();
    int touchModeB = NONE;
    PointF startPointB = new PointF();
    PointF lastPointB = new PointF();
    PointF midPointB = new PointF();
    float startDistanceB = 1.0f;
    public float scalePivotX = -1.0f;
    public float scalePivotY = -1.0f;
    float currentScale = 1.0f;
    float unusedPivot = -1.0f;
    /**
     * The top and bottom rows mirror each other, so a click in one row also marks the matching
     * icon in the other.
     */
    View selectedTopIcon = null;
    View selectedBottomIcon = null;
    /**
     * Handles palette clicks in the top row. It mirrors the choice to the bottom row, stores
     * selectedColor, rebuilds the background and redraws the background tab with the last draw
     * arguments.
     */
    private final View.OnClickListener topIconClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isLoaded) return;
            Bitmap generatedBitmap = overlayPreviewBitmap;
            BrushItem previewConfig = overlayConfig;
            // A locked background preset blocks recoloring. A toast is shown instead.
            if (previewConfig != null && previewConfig.locked) {
                Toast.makeText(DripEffectActivity.this, getString(StringIds.lockedMessage), Toast.LENGTH_SHORT).show();
                return;
            }
            // The "none" icons carry the String tag "-2" and palette icons carry an Integer index.
            // toString makes both parse.
            int idx = Integer.parseInt(v.getTag().toString());
            if (selectedBottomIcon != null)
                selectedBottomIcon.setBackground(ContextCompat.getDrawable(DripEffectActivity.this, DrawableIds.unselectedBackground));
            View nextBottom;
            // Palette index idx sits at child idx+1 because the "none" icon is child 0. For
            // example, color 3 is child 4.
            if (idx != -2) nextBottom = bottomIconRow.getChildAt(idx + 1);
            else nextBottom = noneIconBottom;
            selectedBottomIcon = nextBottom;
            nextBottom.setBackground(ContextCompat.getDrawable(DripEffectActivity.this, DrawableIds.selectedBackground));
            if (idx == -2) selectedColor = null;
            else selectedColor = colorPairs.get(idx);
            v.setBackground(ContextCompat.getDrawable(DripEffectActivity.this, DrawableIds.selectedBackground));
            if (selectedTopIcon != null && selectedTopIcon != v)
                selectedTopIcon.setBackground(ContextCompat.getDrawable(DripEffectActivity.this, DrawableIds.unselectedBackground));
            // The background must be rebuilt before drawing, since both draw methods compose onto
            // bgBitmap.
            prepareBackground(sourceBitmap);
            drawOverlayStroke(0, 0, hasMoved, presetAngle, maskMode, sourceBitmap, brushTipBitmap, true);
            selectedTopIcon = v;
        }
    };
    boolean isLoaded = false;
    /**
     * Mirror of topIconClick for the bottom row, except that it redraws the effect tab through
     * drawBrushStroke (moveOverlay false, so no drip copy is kept). Locked presets are not checked
     * here.
     */
    private final View.OnClickListener bottomIconClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isLoaded) return;
            Bitmap generatedBitmap = overlayPreviewBitmap;
            int idx = Integer.parseInt(v.getTag().toString());
            if (selectedTopIcon != null)
                selectedTopIcon.setBackground(ContextCompat.getDrawable(DripEffectActivity.this, DrawableIds.unselectedBackground));
            View nextTop;
            if (idx != -2) nextTop = topIconRow.getChildAt(idx + 1);
            else nextTop = noneIconTop;
            selectedTopIcon = nextTop;
            nextTop.setBackground(ContextCompat.getDrawable(DripEffectActivity.this, DrawableIds.selectedBackground));
            if (idx == -2) selectedColor = null;
            else selectedColor = colorPairs.get(idx);
            if (selectedBottomIcon != null)
                selectedBottomIcon.setBackground(ContextCompat.getDrawable(DripEffectActivity.this, DrawableIds.unselectedBackground));
            v.setBackground(ContextCompat.getDrawable(DripEffectActivity.this, DrawableIds.selectedBackground));
            prepareBackground(sourceBitmap);
            drawBrushStroke(0, 0, hasMoved, presetAngle, maskMode, sourceBitmap, brushTipBitmap, false);
            selectedBottomIcon = v;
        }
    };
    /**
     * Indices match the Integer tags on the palette icons. The list is filled by
     * populateColorPalette.
     */
    ArrayList<ColorPair> colorPairs = new ArrayList<>();

    static {
        int spacing = Utils.dpToPx(5);
        iconLayoutParams.setMargins(spacing, spacing, spacing, spacing);
        brushTopOffset = 200;
        activityInstance = null;
    }

    /**
     * Only an editor that is an Activity can launch this screen. It forwards the two origin flags
     * and finishes the caller, so back does not return to it.
     */
    public static void launchFromEditor(IEditorMainPhoto editor) {
        if (editor instanceof Activity) {
            Activity activity = (Activity) editor;
            Intent intent = new Intent(activity, DripEffectActivity.class);
            intent.putExtra("from_collage", activity.getIntent().getBooleanExtra("from_collage", false));
            intent.putExtra("from_edit_image_activity", activity.getIntent().getBooleanExtra("from_edit_image_activity", false));
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * Resolves the main activity class by name from AppSettings. If the class is not found, the
     * error is only printed and the host stays open.
     */
    public static void launchMainActivity(Activity host, boolean isCamera, boolean containSticker, boolean fromCollage, boolean fromEdit) {
        try {
            Settings settings = AppSettings.getInstance(host);
            Intent intent = new Intent(host, Class.forName(settings.mainCoreActivity));
            intent.putExtra("from_edit_image_activity", fromEdit);
            intent.putExtra("from_collage", fromCollage);
            intent.putExtra("arg_is_camera", isCamera);
            intent.putExtra("contain_sticker", containSticker);
            host.startActivity(intent);
            host.finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from the StoreManager callback once originalBitmap is loaded. It wires both lists,
     * builds the palette and defers size-dependent setup to the first layout pass.
     */
    private void setupEditor() {
        photoView.setImageBitmap(originalBitmap);
        photoView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

        // The background-list callback has three cases. A view with no bitmap means loading failed
        // (toast only). No view and no bitmap clears the selection. Anything else selects the
        // item. The last two redraw the background tab.
        BrushAdapter photoAdapter = new BrushAdapter(new BrushAdapter.BrushLoadListener() {
            @Override
            public void onItemLoaded(ImageView target, Bitmap bitmap, BrushItem cfg) {
                if (target != null && bitmap == null) {
                    Toast toast = Toast.makeText(DripEffectActivity.this, getText(StringIds.loadFailedMessage), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                if (target == null && bitmap == null) {
                    overlayPreviewBitmap = null;
                    overlaySourceBitmap = null;
                    overlayConfig = null;
                    photoFrame.setForeground(new ColorDrawable(Color.TRANSPARENT));
                    canvasView.setVisibility(View.VISIBLE);
                    mainPreview.setVisibility(View.INVISIBLE);
                    // With overlayPreviewBitmap cleared, the redraw skips the preset and the
                    // background hint, leaving the background and the drip.
                    drawOverlayStroke(0, 0, true, baseScale, -5, baseBitmapD, cropBitmap, true);

                } else {
                    canvasView.setVisibility(View.VISIBLE);
                    mainPreview.setVisibility(View.INVISIBLE);
                    overlayPreviewBitmap = null;
                    overlayPreviewBitmap = bitmap;
                    overlaySourceBitmap = bitmap;
                    overlayConfig = cfg;
                    // Locked items are shown dimmed
                    if (cfg != null && cfg.locked)
                        photoFrame.setForeground(new ColorDrawable(Color.parseColor("#99000000")));
                    else photoFrame.setForeground(new ColorDrawable(Color.TRANSPARENT));
                    drawOverlayStroke(0, 0, true, baseScale, -5, baseBitmapD, cropBitmap, true);
                }
            }
        }, DripEffectActivity.this);

        LinearLayoutManager horizontalLayoutManagerPhoto = new LinearLayoutManager(DripEffectActivity.this, LinearLayoutManager.HORIZONTAL, false);
        photoRecycler.setLayoutManager(horizontalLayoutManagerPhoto);
        photoRecycler.setAdapter(photoAdapter);

        // An item name maps to "<name>_overlay.webp" and "<name>_mask.webp". Selection first draws
        // with mask -4, which shows the green guide line, then redraws with -5 after 600 ms to
        // remove it. "none" draws with -3, which skips the drip cut.
        overlayAdapter = new OverlayAdapter(new OverlayAdapter.OverlayClickListener() {
            @Override
            public void onOverlaySelected(ImageView view, String name) {
                if (!isReady) return;
                if (!name.startsWith("non_overlay"))
                    overlayBitmap = BitmapLoader.loadBitmap(DripEffectActivity.this, name + "_overlay.webp");
                else overlayBitmap = null;
                maskBitmap = BitmapLoader.loadBitmap(DripEffectActivity.this, name + "_mask.webp");
                if (!"none".equals(name)) {
                    overlayImageH = overlayBitmap;
                    drawBrushStroke(0, 0, false, -1.0f, -4, baseBitmapD, cropBitmap, false);
                    // Only onFinish matters. The 100 ms ticks do nothing, so this is a 600 ms
                    // delay on the UI thread.
                    new CountDownTimer(600, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            drawBrushStroke(0, 0, false, -1.0f, -5, baseBitmapD, cropBitmap, false);

                        }
                    }.start();
                } else {
                    overlayImageH = null;
                    drawBrushStroke(0, 0, false, -1.0f, -3, baseBitmapD, cropBitmap, false);
                }
            }
        }, DripEffectActivity.this);
        LinearLayoutManager horizontalLayoutManagerOverlay = new LinearLayoutManager(DripEffectActivity.this, LinearLayoutManager.HORIZONTAL, false);
        overlayRecycler.setLayoutManager(horizontalLayoutManagerOverlay);
        overlayRecycler.setAdapter(overlayAdapter);


        populateColorPalette();
        // The listener removes itself at once so the setup runs once, after views have real sizes.
        // prepareBackground scales to canvasView's size, which is zero before layout.
        photoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);


                if (initCount == 0) {
                    whiteBitmap = BitmapLoader.loadBitmap(DripEffectActivity.this, "white.png");
                    baseBitmapD = whiteBitmap;
                    // Touches on mainPreview act only on tab 0. Returning true keeps the rest of
                    // the gesture coming to this view.
                    mainPreview.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (currentTab == 0) {
                                onSingleTouchDraw(view, motionEvent);
                            }
                            return true;
                        }
                    });
                    canvasView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            onTouchOverlay(view, motionEvent);
                            return true;
                        }
                    });
                    // Captured after setImageBitmap with FIT_TO_SCREEN has been laid out.
                    baseMatrix = photoView.getImageViewMatrix();
                    initCount++;


                    DrawableImageViewTarget eraseHintTarget = new DrawableImageViewTarget(eraseHintView);
                    Glide.with(DripEffectActivity.this)
                            .load(HelpImageIds.dripHelpImage)
                            .into(eraseHintTarget);

                    DrawableImageViewTarget bgHintTarget = new DrawableImageViewTarget(bgHintView);
                    Glide.with(DripEffectActivity.this)
                            .load(HelpImageIds.bgHelpImage)
                            .into(bgHintTarget);

                    // Both hint images use canvasView's image matrix so they line up with the
                    // drawing.
                    eraseHintView.setImageMatrix(canvasView.getImageMatrix());
                    bgHintView.setImageMatrix(canvasView.getImageMatrix());

                    if (overlayMatrix == null)
                        overlayMatrix = new Matrix();
                    if (brushMatrix == null)
                        brushMatrix = new Matrix();

                    progressBar.setVisibility(View.VISIBLE);

                    progressBar.setProgress(0);

                    // Produces the subject cut-out and updates progressBar. On a non-null crop,
                    // the callback trims it, stores it, marks the screen ready and loads the
                    // selected overlay's art and mask. It then triggers the first effect-tab draw.
                    // A null crop leaves isReady false, so nothing is ever drawn.
                    new MLCropAsyncTask(new MLOnCropTaskCompleted() {
                        @Override
                        public void onTaskCompleted(Bitmap croppedBitmap, Bitmap transparentBitmap, int xResult, int yResult, Path pathResult) {

                            if (croppedBitmap != null) {


                                Utils.TrimBitmapCommon(croppedBitmap, DripEffectActivity.this, new Utils.TrimBitmapCallback() {
                                    @Override
                                    public void onBitmapTrimmedAndScaled(Bitmap bitmap) {
                                        cropBitmap = bitmap;
                                        cropCenterX = xResult;
                                        cropCenterY = yResult;
                                        Log.d("onTaskComplete", "onTaskCompletedonTaskCompleted");
                                        isReady = true;
                                        // The overlay list's current name is used so the first
                                        // draw matches what the list shows as selected.
                                        String s = overlayAdapter.getSelectedName();

                                        Bitmap ovTemp = BitmapLoader.loadBitmap(DripEffectActivity.this, s + "_overlay.webp");
                                        maskBitmap = BitmapLoader.loadBitmap(DripEffectActivity.this, s + "_mask.webp");
                                        overlayImageH = ovTemp;

                                        // The delayed first draw is posted to the UI thread, where
                                        // the CountDownTimer gets a looper and the draw can update
                                        // mainPreview.
                                        DripEffectActivity.this.runOnUiThread(new Runnable() {
                                                                                  @Override
                                                                                  public void run() {
                                                                                      new CountDownTimer(600, 100) {
                                                                                          @Override
                                                                                          public void onTick(long millisUntilFinished) {
                                                                                          }

                                                                                          @Override
                                                                                          public void onFinish() {
                                                                                              drawBrushStroke(0, 0, false, -1.0f, -5, baseBitmapD, cropBitmap, false);

                                                                                          }
                                                                                      }.start();
                                                                                  }
                                                                              }
                                        );
                                    }

                                });

                            }
                        }
                    }, DripEffectActivity.this, progressBar, null);

                }
            }
        });
    }

    /**
     * Handles drags on mainPreview (effect tab). Touch points are mapped into image pixels by
     * inverting the view's image matrix, so deltas do not depend on zoom. Each move passes only
     * the vertical step since the previous event to drawBrushStroke.
     */
    public boolean onSingleTouchDraw(View view, MotionEvent event) {
        if (!isReady) return true;
        dripHelpSeen = true;
        Matrix screenToImage = new Matrix();
        mainPreview.getImageMatrix().invert(screenToImage);

        float[] touchPts = new float[]{event.getX(), event.getY()};

        screenToImage.mapPoints(touchPts);

        int imgX = (int) touchPts[0];
        int imgY = (int) touchPts[1];
        int iframeHeight = ((ImageView) view).getHeight();
        Log.d("hhhhhhhhhhh3=", "" + iframeHeight);

        int interactionState = event.getAction() & MotionEvent.ACTION_MASK;

        switch (interactionState) {
            case MotionEvent.ACTION_DOWN:
                // Anchors the drag: the screen start point plus the same point in image pixels,
                // which is what later moves are measured from.
                savedMatrix.set(overlayMatrix);
                startPoint.set(event.getX(), event.getY());

                lastPoint.set(imgX, imgY);
                touchMode = DRAG;

                break;

            // A second finger records pinch data and switches to ZOOM. This handler only acts on
            // DRAG moves, so a pinch here does not move the drip.
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = pointerSpacing(event);
                startSpanX = event.getX(0) - event.getX(1);
                savedMatrix.set(overlayMatrix);
                midpoint(midPoint, event);
                touchMode = ZOOM;
                pinchCoords = new float[4];
                pinchCoords[0] = event.getX(0);
                pinchCoords[1] = event.getX(1);
                pinchCoords[2] = event.getY(0);
                pinchCoords[3] = event.getY(1);
                startAngle = pointerAngle(event);


                break;
            // Lifting a finger redraws with mask -5 and zero delta, the combination that leaves
            // the green guide line out.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = NONE;
                drawBrushStroke(0, 0, true, -baseScale, -5, baseBitmapD, cropBitmap, false);


                break;


            // Deltas are per event, since lastPoint is moved to the current point afterwards. For
            // example, a move from image y 300 to 312 sends dy 12 and the drip mask moves down 12
            // pixels. dx is sent but drawBrushStroke ignores it.
            case MotionEvent.ACTION_MOVE:
                if (touchMode == DRAG) {
                    overlayMatrix.set(savedMatrix);

                    overlayMatrix.postTranslate(event.getX() - startPoint.x, event.getY()
                            - startPoint.y);

                    int moveDragDx = (int) (imgX - lastPoint.x);
                    int moveDragDy = (int) (imgY - lastPoint.y);


                    drawBrushStroke(moveDragDx, moveDragDy, true, baseScale, -4, baseBitmapD, cropBitmap, false);
                    startPoint.set(event.getX(), event.getY());
                    lastPoint.set(imgX, imgY);

                }


        }


        return true;


    }

    /**
     * Handles drags and pinches on canvasView (background tab). Drags feed per-event image-pixel
     * deltas through moveDeltaX/moveDeltaY into drawOverlayStroke. drawBrushStroke also reads
     * these fields on tab 1. Pinches scale brushMatrix around the finger midpoint.
     */
    public boolean onTouchOverlay(View view, MotionEvent event) {
        bgHelpSeen = true;
        dripHelpSeen = true;
        Matrix screenToImage = new Matrix();
        mainPreview.getImageMatrix().invert(screenToImage);

        float[] touchPts = new float[]{event.getX(), event.getY()};

        screenToImage.mapPoints(touchPts);

        int imgX = (int) touchPts[0];
        int imgY = (int) touchPts[1];
        int iframeHeight = ((ImageView) view).getHeight();
        Log.d("hhhhhhhhhhh3=", "" + iframeHeight);

        int interactionState = event.getAction() & MotionEvent.ACTION_MASK;

        switch (interactionState) {
            case MotionEvent.ACTION_DOWN:
                startMatrix.set(brushMatrix);
                startPointB.set(event.getX(), event.getY());

                // lastPointB is in image pixels and startPointB in screen pixels. Moves measure
                // the stored deltas against the first and the matrix translation against the
                // second.
                lastPointB.set(imgX, imgY);
                touchModeB = DRAG;

                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                startDistanceB = pointerSpacing(event);
                startSpanY = event.getX(0) - event.getX(1);
                startMatrix.set(brushMatrix);
                midpoint(midPointB, event);
                touchModeB = ZOOM;


                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                touchModeB = NONE;


                break;


            case MotionEvent.ACTION_MOVE:
                if (touchModeB == DRAG) {
                    brushMatrix.set(startMatrix);

                    brushMatrix.postTranslate(event.getX() - startPointB.x, event.getY()
                            - startPointB.y);
                    // Stored in fields rather than locals because drawBrushStroke also adds them
                    // to brushX/brushY when redrawing on tab 1.
                    moveDeltaX = (int) (imgX - lastPointB.x);
                    moveDeltaY = (int) (imgY - lastPointB.y);

                    drawOverlayStroke(moveDeltaX, moveDeltaY, hasMoved, presetAngle, maskMode, sourceBitmap, brushTipBitmap, true);

                    startPointB.set(event.getX(), event.getY());
                    lastPointB.set(imgX, imgY);


                } else if (touchModeB == ZOOM) {
                    float newDistance = pointerSpacing(event);

                    // Ignore pinches whose fingers are too close together
                    if (newDistance > 10f) {

                        brushMatrix.set(startMatrix);
                        // The scale is relative to the finger distance when the pinch began,
                        // applied to the matrix saved then. For example, fingers starting 200px
                        // apart and now 300px apart give 1.5, so brushMatrix becomes the saved
                        // matrix scaled by 1.5 around the midpoint.
                        float scale = (newDistance / startDistanceB);
                        currentScale = scale;
                        scalePivotX = midPointB.x;
                        scalePivotY = midPointB.y;
                        brushMatrix.postScale(scale, scale, scalePivotX, scalePivotY);
                        hasScaled = true;

                        drawOverlayStroke(0, 0, hasMoved, presetAngle, maskMode, sourceBitmap, brushTipBitmap, true);
                        startSpanX = event.getX(0) - event.getX(1);
                    }


                }


        }


        return true;


    }

    /**
     * Writes the average of the first two pointers into the given point. The event must have at
     * least two pointers.
     */
    private void midpoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0. For example,
     * pointer 0 at (100,100) and pointer 1 at (0,0) give atan2(100,100) = 45.
     */
    private float pointerAngle(MotionEvent event) {
        double deltaX = (event.getX(0) - event.getX(1));
        double deltaY = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Builds bgBitmap at canvasView's size, filled top to bottom with the selected gradient, or
     * plain white when no color is chosen. The hex colors carry no alpha and so parse as opaque,
     * so the fill covers the source's pixels completely. A null source or an unlaid-out view
     * throws inside the try, which leaves bgBitmap as it was.
     */
    void prepareBackground(Bitmap source) {

        try {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(source, canvasView.getWidth(), canvasView.getHeight(), true);

            // createScaledBitmap may return an immutable bitmap, and a Canvas needs a mutable one,
            // hence the copy.
            bgBitmap = scaledBitmap.copy(scaledBitmap.getConfig(), true);
            Canvas canvas = new Canvas(bgBitmap);


            GradientDrawable gradientDrawable;
            ColorPair color = selectedColor;
            if (color != null) {
                int[] colors = new int[]{color.startColor, color.endColor};
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                gradientDrawable.setColors(colors);
            } else {
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.WHITE, Color.WHITE});
                gradientDrawable.setColors(new int[]{Color.WHITE, Color.WHITE});
            }
            Rect rect = new Rect();
            rect.left = 0;
            rect.top = 0;
            rect.right = scaledBitmap.getWidth();
            rect.bottom = scaledBitmap.getHeight();

            gradientDrawable.setCornerRadius(1.0f);
            gradientDrawable.setStroke(0, Color.BLUE);
            gradientDrawable.setBounds(rect);


            gradientDrawable.draw(canvas);

        } catch (Exception e) {

        }
    }

    /**
     * Euclidean distance between the first two pointers. For example, pointers 30px apart in X and
     * 40px apart in Y give 50.
     */
    private float pointerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Fills colorPairs (the first seven entries are single colors, the rest two-color gradients)
     * and builds both icon rows. Each row starts with a "none" icon tagged "-2", followed by one
     * icon per pair tagged with its index. The two rows share one rendered bitmap per color.
     */
    private void populateColorPalette() {

        colorPairs.add(new ColorPair("#9600FF", "#9600FF"));
        colorPairs.add(new ColorPair("#F048C6", "#F048C6"));
        colorPairs.add(new ColorPair("#BB73E0", "#BB73E0"));
        colorPairs.add(new ColorPair("#0CCDA3", "#0CCDA3"));
        colorPairs.add(new ColorPair("#C973FF", "#C973FF"));
        colorPairs.add(new ColorPair("#F9957F", "#F9957F"));
        colorPairs.add(new ColorPair("#B60F46", "#B60F46"));


        colorPairs.add(new ColorPair("#9618F7", "#A3C9E2"));
        colorPairs.add(new ColorPair("#FF0078", "#F6E6A7"));
        colorPairs.add(new ColorPair("#849B5C", "#BFFFC7"));
        colorPairs.add(new ColorPair("#9A52C7", "#E5AAC3"));
        colorPairs.add(new ColorPair("#EF33B1", "#F6E6BC"));
        colorPairs.add(new ColorPair("#9FA5D5", "#E8F5C8"));
        colorPairs.add(new ColorPair("#E27C39", "#E3FF73"));
        colorPairs.add(new ColorPair("#07A3B2", "#D9ECC7"));
        colorPairs.add(new ColorPair("#F254A8", "#DAFEA4"));
        colorPairs.add(new ColorPair("#EF96C5", "#CCFBFF"));
        colorPairs.add(new ColorPair("#A96F44", "#F2ECB6"));
        colorPairs.add(new ColorPair("#AF6480", "#C3CEE5"));
        colorPairs.add(new ColorPair("#ED765E", "#E3BDE5"));
        colorPairs.add(new ColorPair("#A0F1EA", "#EAD6EE"));
        colorPairs.add(new ColorPair("#7DC387", "#DBE9EA"));
        colorPairs.add(new ColorPair("#AE8BA1", "#F2ECB6"));
        colorPairs.add(new ColorPair("#AF6480", "#F6B2E1"));
        colorPairs.add(new ColorPair("#6CC6CB", "#EAE5C9"));
        colorPairs.add(new ColorPair("#A96F44", "#F6B2E1"));
        colorPairs.add(new ColorPair("#ED765E", "#FEA858"));
        colorPairs.add(new ColorPair("#B51F1A", "#F98EF6"));

        ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int spacing = Utils.dpToPx(5);
        marginLayoutParams.setMargins(spacing, spacing, spacing, spacing);

        noneIconTop = new ImageView(this);
        noneIconTop.setLayoutParams(iconLayoutParams);
        noneIconTop.setImageResource(DrawableIds.noneIcon);
        noneIconTop.setTag("-2");
        topIconRow.addView(noneIconTop);
        noneIconTop.setOnClickListener(topIconClick);

        noneIconBottom = new ImageView(this);
        noneIconBottom.setLayoutParams(iconLayoutParams);
        noneIconBottom.setImageResource(DrawableIds.noneIcon);
        noneIconBottom.setTag("-2");
        bottomIconRow.addView(noneIconBottom);
        noneIconBottom.setOnClickListener(bottomIconClick);


        // Each icon is a 35dp square painted with the pair's top-to-bottom gradient.
        for (int idx = 0; idx < colorPairs.size(); idx++) {
            Bitmap iconBitmap = Bitmap.createBitmap(Utils.dpToPx(35), Utils.dpToPx(35), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(iconBitmap);
            GradientDrawable gradDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{colorPairs.get(idx).startColor, colorPairs.get(idx).endColor});
            Rect bounds = new Rect();
            bounds.left = 0;
            bounds.top = 0;
            bounds.right = Utils.dpToPx(35);
            bounds.bottom = Utils.dpToPx(35);
            gradDrawable.setCornerRadius(1);
            gradDrawable.setColors(new int[]{colorPairs.get(idx).startColor, colorPairs.get(idx).endColor});
            gradDrawable.setStroke(0, Color.BLUE);
            gradDrawable.setBounds(bounds);



            gradDrawable.draw(canvas);
            ImageView topIcon = new ImageView(this);
            topIcon.setLayoutParams(iconLayoutParams);
            topIcon.setImageBitmap(iconBitmap);
            topIcon.setTag(idx);
            topIconRow.addView(topIcon);
            topIcon.setOnClickListener(topIconClick);

            ImageView bottomIcon = new ImageView(this);
            bottomIcon.setLayoutParams(iconLayoutParams);
            bottomIcon.setImageBitmap(iconBitmap);
            bottomIcon.setTag(idx);
            bottomIconRow.addView(bottomIcon);
            bottomIcon.setOnClickListener(bottomIconClick);
        }

    }

    /**
     * Binds views and listeners, then asks StoreManager for the original photo. Views used by
     * setupEditor, such as photoView and mainPreview, are bound before that request because its
     * callback calls setupEditor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_layout);
        topIconRow = (LinearLayout) findViewById(ViewIds.topIconRowId);
        panelLayout = (RelativeLayout) findViewById(ViewIds.panelId);
        openButton = (ImageView) findViewById(ViewIds.openId);
        // Opens a new crop editor fragment and hides the editing panel until hideFragment brings
        // it back.
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panelLayout.setVisibility(View.GONE);
                dripFragment = new CropEditorFragment();
                showFragment(dripFragment);
            }
        });
        bottomIconRow = (LinearLayout) findViewById(ViewIds.bottomIconRowId);
        photoScrollView = (HorizontalScrollView) findViewById(ViewIds.scrollTopId);
        overlayScrollView = (HorizontalScrollView) findViewById(ViewIds.scrollBottomId);
        overlayRecycler = (RecyclerView) findViewById(ViewIds.overlayRecyclerId);
        canvasView = (ImageView) findViewById(ViewIds.canvasId);
        canvasView.setVisibility(View.INVISIBLE);
        photoRecycler = (RecyclerView) findViewById(ViewIds.photoRecyclerId);
        photoFrame = (FrameLayout) findViewById(ViewIds.frameId);
        ImageView closeButton = (ImageView) findViewById(ViewIds.closeId);
        ImageView saveButton = (ImageView) findViewById(ViewIds.saveId);
        // Clears the shared change flag before asking whether to leave.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.isChanged = false;
                onClose();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long sysCurrentTime = System.currentTimeMillis();

                // Ignore repeated taps while a save is in progress
                if (sysCurrentTime - lastSaveTime > 9000) {
                    lastSaveTime = sysCurrentTime;
                    if (resultBitmap != null) {
                        // The main activity is launched only after StoreManager reports the bitmap
                        // stored, with contain_sticker true and the origin flags passed through.
                        StoreManager.setCurrentBitmap(DripEffectActivity.this, resultBitmap, new IFileFinished() {
                            @Override
                            public void finish(Bitmap edited) {
                                launchMainActivity(DripEffectActivity.this, false, true,
                                        getIntent().getBooleanExtra("from_collage", false),
                                        getIntent().getBooleanExtra("from_edit_image_activity", false)
                                );
                            }
                        });
                    }
                }
            }
        });
        progressBar = (ProgressBar) findViewById(ViewIds.progressId);
        // A help image already shown in an earlier session counts as seen, so its hint stays
        // hidden.
        DialogInfo dr = StoreManager.getCurrentDialogInfo(this);
        if (dr != null && dr.is_show_drip_help) dripHelpSeen = true;
        else dripHelpSeen = false;
        if (dr != null && dr.is_show_drip_help_bg) bgHelpSeen = true;
        else bgHelpSeen = false;

        // Two tabs with inflated custom views. Position 0 is the effect tab and position 1 the
        // background tab, matching currentTab.
        TabLayout tabLayout = (TabLayout) findViewById(ViewIds.tabsId);
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());

        LinearLayout tabStripItem1 = (LinearLayout) LayoutInflater.from(this).inflate(LayoutIds.tab_item_layout, null);
        ((TextView) tabStripItem1.findViewById(ViewIds.tabTitleId)).setText(getText(StringIds.tabEffect));
        ((ImageView) tabStripItem1.findViewById(ViewIds.tabIconId)).setImageResource(DrawableIds.tab_icon_first);
        TabLayout.Tab tab1 = tabLayout.getTabAt(0);
        tab1.setCustomView(tabStripItem1);


        LinearLayout tabStripItem2 = (LinearLayout) LayoutInflater.from(this).inflate(LayoutIds.tab_item_layout, null);
        ((TextView) tabStripItem2.findViewById(ViewIds.tabTitleId)).setText(getText(StringIds.tabBackground));
        ((ImageView) tabStripItem2.findViewById(ViewIds.tabIconId)).setImageResource(DrawableIds.tab_icon_second);
        TabLayout.Tab tab2 = tabLayout.getTabAt(1);
        tab2.setCustomView(tabStripItem2);


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows mainPreview and the overlay list, then replays the last draw into
                // it. Tab 1 first redraws the drip with moveOverlay true, which refreshes
                // dripBitmap. drawOverlayStroke then composes that drip over the background
                // preset. Swapping these two calls would compose a stale drip.
                currentTab = tab.getPosition();
                if (currentTab == 0) {
                    canvasView.setVisibility(View.INVISIBLE);
                    mainPreview.setVisibility(View.VISIBLE);
                    isPhotoMode = true;
                    photoRecycler.setVisibility(View.GONE);
                    overlayRecycler.setVisibility(View.VISIBLE);
                    photoScrollView.setVisibility(View.GONE);
                    overlayScrollView.setVisibility(View.VISIBLE);
                    overlayPreviewBitmap = null;
                    canvasView.setVisibility(View.INVISIBLE);
                    mainPreview.setVisibility(View.VISIBLE);
                    drawBrushStroke(0, 0, hasMoved, presetAngle, maskMode, sourceBitmap, brushTipBitmap, false);

                } else {
                    canvasView.setVisibility(View.VISIBLE);
                    mainPreview.setVisibility(View.INVISIBLE);
                    photoRecycler.setVisibility(View.VISIBLE);
                    overlayRecycler.setVisibility(View.GONE);
                    photoScrollView.setVisibility(View.VISIBLE);
                    overlayScrollView.setVisibility(View.GONE);
                    isPhotoMode = false;
                    canvasView.setVisibility(View.VISIBLE);
                    mainPreview.setVisibility(View.INVISIBLE);
                    overlayPreviewBitmap = null;
                    drawBrushStroke(0, 0, true, baseScale, -5, baseBitmapD, cropBitmap, true);
                    overlayPreviewBitmap = null;
                    drawOverlayStroke(0, 0, true, baseScale, -5, baseBitmapD, cropBitmap, true);


                }
            }
        });

        photoView = (ImageViewTouch) findViewById(ViewIds.photoViewId);
        mainPreview = (ImageView) findViewById(ViewIds.mainPreviewId);
        eraseHintView = (ImageView) findViewById(ViewIds.eraseHintId);
        bgHintView = (ImageView) findViewById(ViewIds.bgHintId);

        StoreManager.getCurrentOriginalBitmap(this, new IFileFinished() {
            @Override
            public void finish(Bitmap bitmap) {
                originalBitmap = bitmap;
                setupEditor();
            }
        });
    }


    /**
     * Menu save has no throttle. Without a composed frame, it returns to the main activity without
     * storing anything.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.menuSaveId) {

            if (resultBitmap != null) {

                StoreManager.setCurrentBitmap(DripEffectActivity.this, resultBitmap, new IFileFinished() {
                    @Override
                    public void finish(Bitmap edited) {
                        launchMainActivity(DripEffectActivity.this, false, true,
                                getIntent().getBooleanExtra("from_collage", false),
                                getIntent().getBooleanExtra("from_edit_image_activity", false)
                        );
                    }
                });

            } else {
                DripEffectActivity.launchMainActivity(DripEffectActivity.this, false, true,
                        getIntent().getBooleanExtra("from_collage", false),
                        getIntent().getBooleanExtra("from_edit_image_activity", false)
                );
            }
        }
        return true;
    }

    /**
     * With the crop editor open, back closes it without taking a new crop. Otherwise it asks to
     * leave.
     */
    @Override

    public void onBackPressed() {

        if (currentFragment != null) {
            hideFragment(false);
        } else
            onClose();

    }

    /**
     * Confirmation dialog. "Stay" only dismisses it. "Leave" returns to the main activity without
     * storing resultBitmap.
     */
    private void onClose() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(StringIds.exitTitle))
                .setCancelable(true)
                .setNegativeButton(getResources().getString(StringIds.stayButton), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(getResources().getString(StringIds.leaveButton), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        launchMainActivity(DripEffectActivity.this, false, true,
                                getIntent().getBooleanExtra("from_collage", false),
                                getIntent().getBooleanExtra("from_edit_image_activity", false)
                        );
                    }

                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Adds the fragment once, tagged with its simple class name, hides the previous one and shows
     * the container. Pending transactions run first so isAdded reflects earlier commits. Any
     * exception is swallowed, leaving currentFragment unchanged.
     */
    public void showFragment(final Fragment fragment) {
        try {
            final FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            fragmentManager.executePendingTransactions();

            if (currentFragment != null && currentFragment.isAdded()) {
                transaction.hide(currentFragment);
            }

            if (!fragment.isAdded()) {
                String fragmentName = fragment.getClass().getSimpleName();
                transaction.add(ViewIds.containerId, fragment, fragmentName);
            }

            findViewById(ViewIds.containerId).setVisibility(View.VISIBLE);

            transaction.show(fragment);
            transaction.commit();

            currentFragment = fragment;


        } catch (Exception e) {
        }

    }

    /**
     * Closes the crop editor. With animate true, it reads the stored crop, trims it into
     * cropBitmap, redraws the current tab the same way a tab selection does, and then restores the
     * panel. With false, it only restores the panel and keeps the old crop.
     */
    @Override
    public void hideFragment(boolean animate) {
        try {

            StoreManager.getCurrentCropedBitmap(this, new IFileFinished() {
                @Override
                public void finish(Bitmap edited) {
                    Utils.isImagePNG = false;
                    if(animate) {
                        Utils.TrimBitmapCommon(edited, DripEffectActivity.this, new Utils.TrimBitmapCallback() {
                            @Override
                            public void onBitmapTrimmedAndScaled(Bitmap bitmap) {
                                cropBitmap = bitmap;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (currentTab == 0) {
                                            canvasView.setVisibility(View.INVISIBLE);
                                            mainPreview.setVisibility(View.VISIBLE);
                                            isPhotoMode = true;
                                            photoRecycler.setVisibility(View.GONE);
                                            overlayRecycler.setVisibility(View.VISIBLE);
                                            photoScrollView.setVisibility(View.GONE);
                                            overlayScrollView.setVisibility(View.VISIBLE);
                                            overlayPreviewBitmap = null;
                                            canvasView.setVisibility(View.INVISIBLE);
                                            mainPreview.setVisibility(View.VISIBLE);
                                            // Redraws the effect tab with the new crop, keeping
                                            // the last angle and clearing the guide line (mask
                                            // -5).
                                            drawBrushStroke(0, 0, true, presetAngle, -5, baseBitmapD, cropBitmap, false);

                                        } else {
                                            canvasView.setVisibility(View.VISIBLE);
                                            mainPreview.setVisibility(View.INVISIBLE);
                                            photoRecycler.setVisibility(View.VISIBLE);
                                            overlayRecycler.setVisibility(View.GONE);
                                            photoScrollView.setVisibility(View.VISIBLE);
                                            overlayScrollView.setVisibility(View.GONE);
                                            isPhotoMode = false;
                                            canvasView.setVisibility(View.VISIBLE);
                                            mainPreview.setVisibility(View.INVISIBLE);
                                            overlayPreviewBitmap = null;
                                            drawBrushStroke(0, 0, true, baseScale, -5, baseBitmapD, cropBitmap, true);
                                            overlayPreviewBitmap = null;
                                            drawOverlayStroke(0, 0, true, baseScale, -5, baseBitmapD, cropBitmap, true);


                                        }
                                        showEditorPanel();

                                    }
                                });

                            }
                        }
                        );
                    }
                    else
                        showEditorPanel();
                }
            }
            );

        } catch (Exception e) {

        }
    }

    /**
     * Removing the fragment and clearing currentFragment makes the next back press open the leave
     * dialog instead.
     */
    private void showEditorPanel() {
        panelLayout.setVisibility(View.VISIBLE);
        findViewById(ViewIds.containerId).setVisibility(View.GONE);

        if (currentFragment != null && currentFragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(currentFragment);
            transaction.commit();
            currentFragment = null;
        }
    }

    /**
     * Composes the effect-tab frame into mainPreview. The brush and its mirror are centered on
     * bgBitmap, a drip mask is placed at brushCurrentY, and the area below the drip line outside
     * the mask is covered or cleared. With moveOverlay true, only the brush-shaped drip survives
     * and is kept as dripBitmap for drawOverlayStroke.
     */
    private void drawBrushStroke(int dx, int dy, boolean moved, float angle, int mask, Bitmap source, Bitmap brush, boolean moveOverlay) {
        if (!isReady) return;
        try {
            // Horizontal movement is dropped. The drip mask only moves vertically, by dy.
            brushDeltaX = 0;
            brushDeltaY = dy;
            hasMoved = moved;
            presetAngle = angle;
            maskMode = mask;
            sourceBitmap = source;
            brushTipBitmap = brush;

            // Choosing "none" still produces a colored background, because a default single color
            // is substituted here.
            if (selectedColor == null) {
                selectedColor = new ColorPair("#D13ABD", "#D13ABD");
                prepareBackground(sourceBitmap);
            }


            // Drawing always starts from bgBitmap. The source argument matters only for rebuilding
            // the background just above. Storing bgBitmap in sourceBitmap makes later replays
            // rebuild from it. A null bgBitmap throws and the draw is skipped.
            Bitmap background = bgBitmap;
            sourceBitmap = background;
            Bitmap baseBitmap = background.copy(background.getConfig(), true);
            brushTipBitmap = brush;

            // The brush is fitted into 70% of the background
            float maxWidth = bgBitmap.getWidth() * 0.7f;
            float maxHeight = bgBitmap.getHeight() * 0.7f;

            Bitmap scaledBrush;
            // The brush keeps its aspect and fits both limits. On a 1000x800 background the limits
            // are 700x560: a 200x400 brush becomes 280x560 and a 400x390 brush becomes 574x560.
            float fit = Math.min(maxWidth / brush.getWidth(), maxHeight / brush.getHeight());
            scaledBrush = Bitmap.createScaledBitmap(brush, (int) (brush.getWidth() * fit), (int) (brush.getHeight() * fit), true);

            int scaledHeight = scaledBrush.getHeight();

            Canvas drawCanvas = new Canvas(baseBitmap);

            int baseHeight = baseBitmap.getHeight();
            int brushHeight = scaledBrush.getHeight();
            int baseWidth = baseBitmap.getWidth();
            int brushWidth = scaledBrush.getWidth();

            // Centers the fitted brush. With the 1000x800 example above and a 280x560 brush, this
            // gives centerX 360 and centerY 120.
            centerX = (baseWidth - brushWidth) / 2;
            centerY = (baseHeight - brushHeight) / 2;
            brushCurrentX = centerX;


            Matrix portraitMatrix = new Matrix();


            // These updates run only while a background preset is active.
            if (overlayPreviewBitmap != null) {

                if (!bgHelpSeen) {
                    bgHintView.setVisibility(View.VISIBLE);
                    DialogInfo newDialog = StoreManager.getCurrentDialogInfo(this);
                    if (newDialog == null)
                        newDialog = new DialogInfo();
                    newDialog.is_show_drip_help_bg = true;
                    StoreManager.setCurrentDialogInfo(newDialog, this);
                } else {
                    bgHintView.setVisibility(View.GONE);


                }


                if (firstDraw) {
                    brushX = 0;
                    // The offset starts brushTopOffset above the centered top. For example,
                    // centerY 120 gives brushY -80.
                    brushY = centerY - brushTopOffset;
                    firstDraw = false;

                } else if (!isPhotoMode) {
                    brushX += moveDeltaX;
                    brushY += moveDeltaY;
                }
                Log.d("brushax=", "" + brushX);
                Log.d("brushay=", "" + brushY);

                if (hasScaled) {
                    float[] matrixValues = new float[9];
                    brushMatrix.getValues(matrixValues);
                }

                if (firstDraw) {
                    brushX = 0;
                    brushY = centerY - brushTopOffset;
                    firstDraw = false;

                } else if (!isPhotoMode) {
                    brushX += moveDeltaX;
                    brushY += moveDeltaY;
                }


                portraitMatrix.setTranslate(brushX, brushY);
                portraitMatrix.postScale(0.6f, 0.6f, scalePivotX, scalePivotY);
            }


            // The brush is drawn together with its vertical mirror below it
            Matrix flipMatrix = new Matrix();
            flipMatrix.preScale(1.0f, -1.0f);
            Bitmap flippedBitmap = Bitmap.createBitmap(scaledBrush, 0, 0, scaledBrush.getWidth(), scaledBrush.getHeight(), flipMatrix, true);

            // Twice the brush height: the brush on top, its mirror below. Drawn at (360,120) on an
            // 800-high background, the 1120-high strip is clipped at the bottom edge.
            Bitmap combinedBitmap = Bitmap.createBitmap(scaledBrush.getWidth(), scaledBrush.getHeight() * 2, scaledBrush.getConfig());
            Canvas combinedCanvas = new Canvas(combinedBitmap);
            combinedCanvas.drawBitmap(scaledBrush, 0, 0, null);
            combinedCanvas.drawBitmap(flippedBitmap, 0, scaledBrush.getHeight(), null);


            drawCanvas.drawBitmap(bgBitmap.copy(bgBitmap.getConfig(), true), 0, 0, null);

            drawCanvas.drawBitmap(combinedBitmap, centerX, centerY, null);

            Paint fadePaint = new Paint();

            float[] matrixValues = new float[9];
            overlayMatrix.getValues(matrixValues);
            float scaleX = matrixValues[Matrix.MSCALE_X];

            float[] rotationValues = new float[9];
            overlayMatrix.getValues(rotationValues);
            Math.round(Math.atan2(rotationValues[Matrix.MSKEW_X], rotationValues[Matrix.MSCALE_X]) * 57.29577951308232);


            // Angle -1 is what overlay selections and the first draw pass. It resets the drag
            // matrix to identity and the scale to 1.
            if (angle == -1.0f) {
                overlayMatrix = new Matrix();
                scaleX = 1.0f;
            }


            if (overlayImageH != null) {
                // Overlay art and mask are stretched to the brush width and half that height. For
                // example, a 280-wide brush gives 280x140. A mask that failed to load throws here
                // and the draw is skipped.
                overlayBitmap = Bitmap.createScaledBitmap(overlayImageH, brushWidth, (int) (brushWidth * 0.5), true);
            } else {
                overlayBitmap = null;

            }
            maskBitmap = Bitmap.createScaledBitmap(maskBitmap, brushWidth, (int) (brushWidth * 0.5), true);

            // Seeds the mask so its bottom lines up with the brush bottom. With the example
            // numbers: 120 + 560 - 140 = 540.
            if (brushCurrentY == 0.0f) {
                brushCurrentY = centerY + scaledHeight - maskBitmap.getHeight();
            }


            // Vertical drags accumulate into brushCurrentY. brushCurrentX was reset to centerX
            // above, so the mask stays horizontally aligned with the brush.
            if (moved) {
                brushCurrentX += brushDeltaX;
                brushCurrentY += dy;
                totalDx = 0;
                totalDy += dy;
                Log.d("dxx==", "" + brushDeltaX);
                Math.abs(totalDy);
            }
            // Mask mode -3 (the "none" overlay) skips the whole drip cut, leaving the background
            // with the brush and its mirror.
            if (mask != -3) {
                // The hint stays visible until a touch marks it seen. The stored flag makes the
                // next launch start with it hidden.
                if (!dripHelpSeen) {
                    eraseHintView.setVisibility(View.VISIBLE);
                    DialogInfo newDialog = StoreManager.getCurrentDialogInfo(this);
                    if (newDialog == null)
                        newDialog = new DialogInfo();
                    newDialog.is_show_drip_help = true;
                    StoreManager.setCurrentDialogInfo(newDialog, this);
                } else {
                    eraseHintView.setVisibility(View.GONE);


                }


                Path eraseOverlayBounds = new Path();

                eraseOverlayBounds.reset();


                Paint mErasePaint = new Paint();
                if (moveOverlay) {
                    mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                } else {
                    mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                }
                mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));


                Bitmap eraseBitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas eraseCanvas;
                // With moveOverlay, the mask and the region paths go straight onto the
                // composition. Otherwise they go onto a separate transparent layer, eraseBitmap,
                // which is filled with background and laid over the composition later.
                if (moveOverlay) {
                    drawCanvas.drawBitmap(maskBitmap, brushCurrentX, brushCurrentY, mErasePaint);
                    eraseCanvas = drawCanvas;
                } else
                    eraseCanvas = new Canvas(eraseBitmap);

                // The overlay art is drawn at the mask's position, so it starts at the drip line.
                if (overlayBitmap != null)
                    drawCanvas.drawBitmap(overlayBitmap, brushCurrentX, brushCurrentY, fadePaint);

                Log.d("mErasePaintmErasePaint", "mErasePaint");

                // Three regions around the drip mask are erased: below, left and right
                float l = maskBitmap.getHeight();
                background.getWidth();

                // Region below the mask, from the mask's left edge to the right edge. With the
                // example numbers: x 360 to 1000, y 680 to 800.
                eraseOverlayBounds.moveTo(brushCurrentX, brushCurrentY + l);
                eraseOverlayBounds.lineTo(background.getWidth(), brushCurrentY + l);
                eraseOverlayBounds.lineTo(background.getWidth(), background.getHeight());
                eraseOverlayBounds.lineTo(brushCurrentX, background.getHeight());
                eraseOverlayBounds.lineTo(brushCurrentX, brushCurrentY + l);


                Matrix snappedOverlayMatrix = new Matrix();
                new RectF();
                snappedOverlayMatrix.setScale(scaleX, scaleX, pivotX, pivotY);

                Path eraseTopRegion = new Path();
                eraseTopRegion.reset();
                // Strip to the left of the mask, from the drip line down. For example: x 0 to 360,
                // y 540 to 800.
                eraseTopRegion.moveTo(0, brushCurrentY);
                eraseTopRegion.lineTo(brushCurrentX, brushCurrentY);
                eraseTopRegion.lineTo(brushCurrentX, background.getHeight());
                eraseTopRegion.lineTo(0, background.getHeight());
                eraseTopRegion.lineTo(0, brushCurrentY);

                Matrix leftOverlayMatrix = new Matrix();
                new RectF();
                leftOverlayMatrix.setScale(scaleX, scaleX, pivotX, pivotY);

                Path eraseRightRegion = new Path();
                eraseRightRegion.reset();
                Log.d("axaxaxaxaxax=", "" + brushCurrentX);
                // Strip to the right of the mask, from the drip line down. For example: x 640 to
                // 1000, y 540 to 800. Together with the two paths above, this covers everything at
                // or below the drip line except the mask's own box.
                eraseRightRegion.moveTo(brushCurrentX + maskBitmap.getWidth(), brushCurrentY);
                eraseRightRegion.lineTo(background.getWidth() + Math.abs(totalDx), brushCurrentY);
                eraseRightRegion.lineTo(background.getWidth() + Math.abs(totalDx), background.getHeight());
                eraseRightRegion.lineTo(brushCurrentX + maskBitmap.getWidth(), background.getHeight());
                eraseRightRegion.lineTo(brushCurrentX + maskBitmap.getWidth(), brushCurrentY);

                Matrix rightOverlayMatrix = new Matrix();
                new RectF();
                rightOverlayMatrix.setScale(scaleX, scaleX, pivotX, pivotY);


                Paint erasePaint = new Paint();

                // DST_OUT clears the regions from the composition. SRC_OVER paints them, with the
                // default opaque paint, into eraseBitmap, where they later mark where the
                // background goes.
                if (moveOverlay)
                    erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                else
                    erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                erasePaint.setStyle(Paint.Style.FILL);

                // The green line appears unless the call is mask -5 with dy 0. For example,
                // dragging (dy non-zero) or an overlay pick (-4) shows it, and finger-up (-5, 0)
                // hides it.
                if (mask == -4 || dy != 0 || mask != -5) {
                    // Guide line at the top of the drip
                    Paint linePaint = new Paint();
                    linePaint.setColor(Color.GREEN);
                    linePaint.setStrokeWidth(5f);
                    drawCanvas.drawLine(0, brushCurrentY, background.getWidth(), brushCurrentY, linePaint);
                }


                eraseCanvas.drawPath(eraseOverlayBounds, erasePaint);
                eraseCanvas.drawPath(eraseTopRegion, erasePaint);
                eraseCanvas.drawPath(eraseRightRegion, erasePaint);

                // The mask's own opaque pixels join the regions. The drip shape is therefore cut
                // or covered along with them, while the mask's transparent parts keep the brush.
                eraseCanvas.drawBitmap(maskBitmap, brushCurrentX, brushCurrentY, erasePaint);


                new Paint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                // A copy of the background with the brush-and-mirror shape cut out. In DST_OUT
                // mode, drawing it clears the composition everywhere outside that shape. In
                // SRC_ATOP mode, it paints background back over everything outside the shape.
                maskedBitmap = eraseBitmapArea(background.copy(background.getConfig(), true), combinedBitmap, centerX, centerY);

                Paint paintInvert = new Paint();

                Bitmap bitmapFinal = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas cf = new Canvas(bitmapFinal);

                // bitmapFinal receives the region shapes, and then the background SRC_ATOP, which
                // fills only those shapes. On tab 1 eraseBitmap is still empty, so this layer
                // stays transparent.
                cf.drawBitmap(eraseBitmap, 0, 0, new Paint());

                if (moveOverlay)
                    paintInvert.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                else
                    paintInvert.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                drawCanvas.drawBitmap(maskedBitmap, 0, 0, paintInvert);

                if (bgBitmap != null) {

                    cf.drawBitmap(bgBitmap, 0, 0, paintInvert);


                }

                drawCanvas.drawBitmap(bitmapFinal, 0, 0, null);

            }

            // Keeps the brush-only drip for drawOverlayStroke, which draws it over the background
            // preset.
            if (moveOverlay) {
                dripBitmap = baseBitmap.copy(baseBitmap.getConfig(), true);
                undoBitmapB = baseBitmap;
            }


            // The result is shown in mainPreview whatever the tab. Exceptions and out-of-memory
            // errors are swallowed, leaving the previous frame.
            resultBitmap = baseBitmap.copy(baseBitmap.getConfig(), true);
            mainPreview.setImageBitmap(resultBitmap);


        } catch (Exception e) {
        } catch (OutOfMemoryError error) {

        }

        // Set even when the draw failed. It enables palette clicks from the first draw attempt on.
        isLoaded = true;


    }

    /**
     * Composes the background-tab frame into canvasView. It draws the background, an optional
     * preset placed by its BrushItem flags, and dripBitmap from drawBrushStroke. The drip is
     * offset by brushX/brushY and scaled by the pinch scale around the pinch midpoint.
     */
    private void drawOverlayStroke(int dx, int dy, boolean moved, float angle, int mask, Bitmap source, Bitmap brush, boolean moveOverlay) {
        if (!isReady) return;
        try {


            brushDeltaX = dx;
            brushDeltaY = dy;
            hasMoved = moved;
            presetAngle = angle;
            maskMode = mask;
            sourceBitmap = source;
            brushTipBitmap = brush;

            if (selectedColor == null) {
                selectedColor = new ColorPair("#D13ABD", "#D13ABD");
                prepareBackground(sourceBitmap);
            }

            Bitmap background = bgBitmap;
            sourceBitmap = background;
            Bitmap baseBitmap = background.copy(background.getConfig(), true);
            Canvas drawCanvas = new Canvas(baseBitmap);

            int targetHeight = baseBitmap.getHeight();
            int originalHeight = brush.getHeight();
            // The brush sits centered with its bottom on the canvas bottom. For example, a
            // 1000x800 canvas and a 300x500 brush give centerX 350 and centerY 300.
            centerX = (baseBitmap.getWidth() - brush.getWidth()) / 2;
            centerY = targetHeight - originalHeight;


            Matrix portraitMatrix = new Matrix();

            if (overlayPreviewBitmap != null) {

                if (!bgHelpSeen) {
                    bgHintView.setVisibility(View.VISIBLE);
                    DialogInfo newDialog = StoreManager.getCurrentDialogInfo(this);
                    if (newDialog == null)
                        newDialog = new DialogInfo();
                    newDialog.is_show_drip_help_bg = true;
                    StoreManager.setCurrentDialogInfo(newDialog, this);
                } else {
                    bgHintView.setVisibility(View.GONE);

                }
            }


            // Drag deltas build up the drip offset on the first draw and on tab 1. For example, an
            // offset of (0,0) after drags of (+15,-10) becomes (15,-10).
            if (firstDraw) {

                brushX += dx;
                brushY += dy;
                firstDraw = false;

            } else if (!isPhotoMode) {
                brushX += dx;
                brushY += dy;
            }
            float scaleFactor;
            if (hasScaled) {
                float[] matrixValues = new float[9];
                brushMatrix.getValues(matrixValues);
                scaleFactor = matrixValues[Matrix.MSCALE_X];
            } else {
                scaleFactor = 1f;
            }
            Log.d("brushax=", "" + brushX);
            Log.d("brushay=", "" + brushY);
            // The drip is translated first and then scaled around the pinch midpoint. With brushX
            // 20, scale 1.5 and pivot X 500, the drip's left edge lands at (0 + 20 - 500) * 1.5 +
            // 500 = -220. With no pinch the scale is 1 and the pivot has no effect.
            portraitMatrix.setTranslate(brushX, brushY);
            portraitMatrix.postScale(scaleFactor, scaleFactor, scalePivotX, scalePivotY);


            new Paint();
            float[] matrixValues = new float[9];
            overlayMatrix.getValues(matrixValues);
            float scaleX = matrixValues[Matrix.MSCALE_X];

            float[] rotationValues = new float[9];
            overlayMatrix.getValues(rotationValues);
            Math.round(Math.atan2(rotationValues[Matrix.MSKEW_X], rotationValues[Matrix.MSCALE_X]) * 57.29577951308232);


            if (angle == -1.0f) {
                overlayMatrix = new Matrix();
                scaleX = 1.0f;
            }


            // A non-drag draw resets the guide-line position. With no scale it goes to 70% of the
            // brush height above the bottom. For example, 800 - (int)(500 * 0.3) = 650.
            if (!moved) {
                brushCurrentX = 0;
                if (scaleX == 1.0f)
                    brushCurrentY = targetHeight - (int) (originalHeight * 0.3);

                totalDy = 0;
                totalDx = 0;


            } else {
                totalDx = 0;
                totalDy += dy;
                Log.d("dxx==", "" + dx);
                Math.abs(totalDy);
            }

            // Mask mode -3 skips the guide line, the preset and the drip, leaving only the
            // background.
            if (mask != -3) {
                if (!dripHelpSeen) {
                    eraseHintView.setVisibility(View.VISIBLE);
                    DialogInfo newDialog = StoreManager.getCurrentDialogInfo(this);
                    if (newDialog == null)
                        newDialog = new DialogInfo();
                    newDialog.is_show_drip_help = true;
                    StoreManager.setCurrentDialogInfo(newDialog, this);
                } else {
                    eraseHintView.setVisibility(View.GONE);


                }


                new Path().reset();


                Paint mErasePaint = new Paint();
                if (moveOverlay) {
                    mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                }


                Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);

                Log.d("mErasePaintmErasePaint", "mErasePaint");


                // The line is drawn for every mode except -5. It goes on before the preset and the
                // drip, which can cover it.
                if (mask == -4 || mask != -5) {
                    // Guide line at the top of the drip
                    Paint linePaint = new Paint();
                    linePaint.setColor(Color.GREEN);
                    linePaint.setStrokeWidth(5f);
                    drawCanvas.drawLine(0, brushCurrentY, background.getWidth(), brushCurrentY, linePaint);
                }

                Paint paintSrcAtop = new Paint();
                paintSrcAtop.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                maskedBitmap = eraseBitmapArea(background.copy(background.getConfig(), true), brush, centerX, centerY);

                new Paint().setXfermode(moveOverlay ? new PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                        : new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));


                Bitmap overlaySource = overlaySourceBitmap;
                // A locked or config-less preset is stretched over the whole canvas. A dim
                // foreground is already set on photoFrame for locked items.
                if (overlaySource != null) {
                    Bitmap overlayPreviewClone = overlaySource.copy(Bitmap.Config.ARGB_8888, true);
                    BrushItem config = overlayConfig;
                    if (config != null && !config.locked) {
                        // Placement factors relative to the canvas size
                        boolean mirrored = config.mirrored;
                        float topFactor = 0.1f;
                        float candidateTop = 0.2f;
                        float leftFactor = 0.05f;
                        float widthFactor = 0.9f;
                        float baseTop;
                        float candidateLeft;
                        float candidateWidth;
                        // Placement factors, traced on a 1000x800 canvas. A not-flipped,
                        // not-centered item uses baseTop: mirrored gives width 0.6 at left 0.2 and
                        // top 0.1 (600px wide at x 200, y 80). Unmirrored gives 0.9 at 0.05 and
                        // 0.01. Centered items use width 0.9 at left 0.05 and top 0.2. Flipped
                        // items keep 0.9, 0.05 and 0.1.
                        if (!mirrored) {
                            baseTop = 0.01f;
                            candidateLeft = 0.05f;
                            candidateWidth = 0.9f;
                        } else {
                            candidateWidth = 0.6f;
                            baseTop = 0.1f;
                            candidateLeft = 0.2f;
                        }
                        if (config.centered) {
                            candidateLeft = 0.05f;
                            candidateWidth = 0.9f;
                        } else {
                            candidateTop = baseTop;
                        }
                        if (!config.flipped) {
                            widthFactor = candidateWidth;
                            topFactor = candidateTop;
                            leftFactor = candidateLeft;
                        }
                        // Height follows the art's aspect ratio at the chosen width, capped at 90%
                        // of the canvas height. For example, 400x300 art at width 600 gives 450.
                        // 400x600 art would need 900, so it is capped at 720 and stretched.
                        int imageHeight = (int) (baseBitmap.getWidth() * widthFactor * overlayPreviewClone.getHeight() / overlayPreviewClone.getWidth());
                        int clampedHeight = imageHeight > baseBitmap.getHeight() - baseBitmap.getHeight() * 0.1
                                ? (int) (baseBitmap.getHeight() - baseBitmap.getHeight() * 0.1) : imageHeight;
                        overlayPreviewBitmap = Bitmap.createScaledBitmap(overlayPreviewClone, (int) (baseBitmap.getWidth() * widthFactor), clampedHeight, true);
                        drawCanvas.drawBitmap(overlayPreviewBitmap, (int) (baseBitmap.getWidth() * leftFactor), (int) (baseBitmap.getHeight() * topFactor), new Paint());
                    } else {
                        overlayPreviewBitmap = Bitmap.createScaledBitmap(overlayPreviewClone, baseBitmap.getWidth(), baseBitmap.getHeight(), true);
                        drawCanvas.drawBitmap(overlayPreviewBitmap, 0, 0, null);
                    }
                }

                // dripBitmap stays null until a tab-1 drawBrushStroke with moveOverlay true. The
                // background is opaque, so SRC_ATOP draws the drip wherever it lands inside the
                // canvas.
                if (dripBitmap != null) {
                    drawCanvas.drawBitmap(dripBitmap, portraitMatrix, paintSrcAtop);
                }

            }

            // Any exception or Error is swallowed, and canvasView keeps its previous frame.
            resultBitmap = baseBitmap.copy(baseBitmap.getConfig(), true);
            canvasView.setImageBitmap(resultBitmap);


        } catch (Exception e) {
        } catch (Error error) {

        }

    }

    /**
     * Returns a new ARGB copy of source with erase's shape cut out at (x,y). DST_OUT scales each
     * destination pixel by one minus erase's alpha: alpha 255 makes it transparent, alpha 128
     * roughly halves it. Null input or an empty source gives null.
     */
    public Bitmap eraseBitmapArea(Bitmap source, Bitmap erase, int x, int y) {
        if (source == null || erase == null)
            return null;
        int w = source.getWidth();
        int h = source.getHeight();
        if (w <= 0 || h <= 0)
            return null;
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(result);
        Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        c.drawBitmap(source, 0, 0, null);
        c.drawBitmap(erase, x, y, erasePaint);
        erasePaint.setXfermode(null);
        return result;
    }

    /**
     * Start and end colors of a top-to-bottom gradient. Equal values give a flat fill.
     * Color.parseColor throws on a malformed string.
     */
    class ColorPair {
        int startColor;
        int endColor;

        public ColorPair(String hexStart, String hexEnd) {
            this.startColor = Color.parseColor(hexStart);
            this.endColor = Color.parseColor(hexEnd);
        }
    }
}
