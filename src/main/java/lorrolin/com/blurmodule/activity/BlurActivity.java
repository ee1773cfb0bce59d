/*
 * Android screen where the user paints blur or sharpness onto a photo with shader brushes and pans
 * or zooms the layered image views. onCreate finds the views, wires the buttons and seek bars, and
 * loads the original bitmap through StoreManager; its callback runs setupEditor. setupEditor blurs
 * a copy of the source, then runs a crop task whose completion draws the cropped overlay onto the
 * blurred image, makes that composite the drawable displayBitmap and sets processingDone. Touches
 * on drawImageView go to handleDrawTouch, which paints strokes into drawCanvas and records each
 * one in strokes, or to handleMatrixTouch when the masking tool is active. The seek bars, toggle,
 * palette and undo re-run applyBlurEffect, which hands the new blur to setSourceBitmap and then
 * startBlurTask; save or done overlays displayBitmap on a base image, stores it and opens the main
 * activity.
 */
package lorrolin.com.blurmodule.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldevia.pytorchcropmodule.MLCropAsyncTask;
import com.zaldevia.pytorchcropmodule.MLOnCropTaskCompleted;
import com.lorrolin.common.AppSettings;
import com.lorrolin.common.DialogInfo;
import com.lorrolin.common.IFileFinished;
import com.lorrolin.common.LZActivityOnResume;
import com.lorrolin.common.R;
import com.lorrolin.common.Settings;
import com.lorrolin.common.StoreManager;
import com.lorrolin.common.Utils;

import java.util.ArrayList;

import blur.Blur;
import blur.BlurListener;
import resourcehelpers.IntArrayLoader;
import blurhelpers.StrokeInfo;
import blurresources.BlurArrays;
import blurresources.BlurColors;
import blurresources.BlurDimens;
import blurresources.BlurDrawables;
import blurresources.BlurIds;
import blurresources.BlurLayouts;
import blurresources.BlurStrings;

import lorrolin.com.editormodulecommon.IEditorMainPhoto;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class BlurActivity extends AppCompatActivity
  implements SeekBar.OnSeekBarChangeListener, LZActivityOnResume
{
  /**
   * Fixed 30 dp square size with 5 dp margins, built in the static block and shared by every
   * palette swatch.
   */
  static final LinearLayout.LayoutParams iconLayoutParams;
  /**
   * Maximum of the blur strength bar; defaultBlurProgress below is its starting position and
   * label.
   */
  public static int maxBlurProgress;
  public static int defaultBlurProgress;
  /**
   * Adapter position of the highlighted tool, or -1 for none; static, so the ToolAdapter
   * constructor resets it to 0 for each new adapter.
   */
  static int selectedToolIndex;
  private static Activity activeActivity;
  /**
   * Tool 0 paint; once the crop completes, its shader is unblurredScaled, so its strokes copy
   * sharp pixels onto displayBitmap at the same coordinates.
   */
  private Paint blurBrushPaint;
  /**
   * Tool 1 paint; its shader is the blurred bitmap, so its strokes copy blurred pixels.
   * setSourceBitmap swaps the shader after every re-blur.
   */
  private Paint unblurBrushPaint;
  /**
   * Paint used by drawCurrentPath and finishStroke. It is null only while tool 2 is active, and
   * then touches go to handleMatrixTouch instead of the drawing path.
   */
  private Paint activePaint;
  private Paint patternBrushPaint;
  int[] tintColors;
  /**
   * Stroke in progress, in bitmap coordinates; reset on each ACTION_DOWN and after finishStroke
   * saves a copy of it.
   */
  private Path strokePath;
  /**
   * Previous touch point in bitmap coordinates; continueStroke uses it as the quadratic control
   * point.
   */
  private float lastTouchX;
  private float lastTouchY;
  private RelativeLayout blurPanel;
  private RelativeLayout brushSizePanel;
  private RelativeLayout eraserPanel;
  private RelativeLayout toolOptionsPanel;
  private RelativeLayout mainPanel;
  private TextView secondSizeLabel;
  private TextView firstSizeLabel;
  int placeholderResId;
  private TextView blurLabel;
  TypedArray iconResIds;
  private ImageView undoButton;
  TypedArray labelStrings;
  /**
   * Canvas over displayBitmap. It is rebuilt every time displayBitmap is replaced, so strokes
   * always land on the bitmap that drawImageView shows.
   */
  Canvas drawCanvas;
  Bitmap workingCopy;
  Bitmap compositeBitmap;
  /**
   * Zoomable view that supplies the fit-to-screen baseMatrix; the three plain ImageViews below are
   * stacked over it and share that matrix.
   */
  ImageViewTouch imageView;
  ImageView topImageView;
  ImageView middleImageView;
  ImageView drawImageView;
  /**
   * Ratio of the current finger spacing to the spacing when the pinch began.
   */
  float pinchScale;
  /**
   * Image that applyBlurEffect copies before each blur; setupEditor replaces it with the rescaled
   * source image.
   */
  Bitmap scaledOriginal;
  Bitmap blurredBitmap;
  Bitmap unblurredBitmap;
  Bitmap blurredScaled;
  Bitmap unblurredScaled;
  RecyclerView toolList;
  BlurActivity.ToolAdapter toolAdapter;
  TextView progressLabel;
  private LinearLayout colorContainer;
  Bitmap originalBitmap;
  Bitmap scaledSource;
  Bitmap currentSource;
  /**
   * Offset, in bitmap pixels, at which overlayBitmap is drawn onto the composite.
   */
  int overlayX;
  int overlayY;
  private ProgressBar loadingBar;
  /**
   * Last copy produced by createOverlayCopy.
   */
  Bitmap processedBitmap;
  private int patternIndex;
  HorizontalScrollView toolScroller;
  /**
   * Set to this activity in onCreate; the drawImageView touch listener dispatches through it.
   */
  BlurActivity touchHandler;
  /**
   * Tool position; updateBrushWidth resizes the paint for 0, 1 or 3 and leaves widths alone for
   * any other value.
   */
  private int currentTool = 0;
  /**
   * Stays false until the crop completion has built the composite and drawCanvas; handleDrawTouch
   * ignores touches until then.
   */
  private boolean processingDone = false;
  private int defaultOpacity = 70;
  /**
   * Current pan and zoom matrix. It is only ever assigned baseMatrix, so both names refer to one
   * Matrix object, and pans or zooms also change the matrix that handleDrawTouch inverts.
   */
  private Matrix displayMatrix = null;
  int selectedMode = 0;
  /**
   * Makes sure baseMatrix is captured only once, even though two layout listeners try to capture
   * it.
   */
  int matrixSetCount = 0;
  /**
   * Brush sizes in screen pixels; updateBrushWidth divides them by the zoom so strokes keep the
   * same width on screen.
   */
  private int firstBrushSize = Utils.dpToPx(40);
  private int secondBrushSize = Utils.dpToPx(40);
  private int thirdBrushSize = Utils.dpToPx(40);
  int pendingOption;
  /**
   * True only for tool 2, which sends touches to handleMatrixTouch instead of drawing.
   */
  private boolean maskingEnabled = false;
  /**
   * Together with blurOnDrawMode and patternMode, this decides the StrokeInfo.type that
   * finishStroke records.
   */
  private boolean secondaryMode;
  private boolean blurOnDrawMode = true;
  private boolean patternMode;
  /**
   * Raw list of StrokeInfo in drawing order; finishStroke appends to it, renderStrokes replays it,
   * and it is handed to BlurTask and read for the undo color.
   */
  private ArrayList strokes = new ArrayList<>();
  private SeekBar secondSizeBar;
  private SeekBar firstSizeBar;
  private SeekBar blurStrengthBar;
  Matrix baseMatrix;
  /**
   * Values of -1 mean no touch has been recorded yet.
   */
  float initialTouchX = -1.0F;
  float initialTouchY = -1.0F;
  private int initialOpacity;
  Bitmap overlayBitmap;
  /**
   * Save presses within 9000 ms of the last accepted one are ignored.
   */
  long lastSaveTime;
  /**
   * Tint applied with the blur, or -1 for none.
   */
  int selectedColor;
  /**
   * -1 means no blur, which comes from an opacity bar at 0; otherwise it is progress / 10, clamped
   * to at least 1.
   */
  int blurRadius;
  /**
   * Alpha multiplier applied to the tint color; setupBlurBar gives it a range of 0 to 0.5.
   */
  float blurOpacity;
  int blurProgress;
  View selectedColorView;
  private final View.OnClickListener colorClickListener;
  private Bitmap previewBitmap;
  int drawState;
  private boolean autoApply;
  private int pendingUpdates;
  /**
   * Set to 1 by finishStroke after each stroke is recorded.
   */
  int redrawRequested;
  /**
   * First stroke index handed to BlurTask.
   */
  int cropStartIndex;
  /**
   * Result of the last BlurTask, passed back into the next one.
   */
  Bitmap cachedBitmap;
  private int startProgress;
  /**
   * True while the sharp image is shown on top and the strokes' roles are swapped.
   */
  private boolean showingUnblurred;
  /**
   * Copy of displayMatrix taken when a gesture starts; every move resets to it and applies the
   * change measured from the gesture start.
   */
  Matrix touchMatrix;
  /**
   * Gesture state: 0 means none, 1 means one-finger drag, 2 means two-finger pinch.
   */
  int touchMode;
  PointF startPoint;
  PointF midPoint;
  /**
   * Finger spacing when the pinch began; it is the denominator of pinchScale.
   */
  float startDistance;
  int defaultSizeOne;
  int defaultSizeTwo;
  boolean dragged;
  Bitmap displayBitmap;
  float defaultSizeFloat;
  private int unusedFlag;
  
  /**
   * Keeps red, green and blue and scales only the alpha, rounding it. Example: alpha 255 with
   * multiplier 0.25 gives 63.75, which rounds to 64.
   */
  public static int scaleColorAlpha(int color, float multiplier)
  {
    return Color.argb(Math.round(Color.alpha(color) * multiplier), Color.red(color), Color.green(color), Color.blue(color));
  }
  
  /**
   * Redraws the whole in-progress path on each touch event, then refreshes drawImageView so the
   * stroke appears live.
   */
  private void drawCurrentPath()
  {
    if (activePaint != null)
    {
      drawCanvas.drawPath(strokePath, activePaint);
      drawImageView.setImageBitmap(displayBitmap);
      drawImageView.invalidate();
    }
  }
  
  /**
   * Works on a mutable copy, so the base bitmap is not changed, and stores that copy in
   * processedBitmap.
   */
  private Bitmap createOverlayCopy(Bitmap base)
  {
    processedBitmap = base.copy(base.getConfig(), true);
    Canvas overlayCanvas = new Canvas(processedBitmap);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // With DST_IN, the copy keeps its pixels inside the overlay's rectangle only where
    // overlayBitmap is opaque. With SRC_OVER, the overlay is painted on top. Pixels outside the
    // rectangle are left as they are in both cases.
    if (showingUnblurred) {
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    } else {
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }
    overlayCanvas.drawBitmap(processedBitmap, 0.0F, 0.0F, null);
    if (overlayBitmap != null) {
      overlayCanvas.drawBitmap(overlayBitmap, overlayX, overlayY, paint);
    }
    return processedBitmap;
  }
  
  /**
   * Average of the first two pointers; it is called only on ACTION_POINTER_DOWN, when at least two
   * pointers exist.
   */
  private void computeMidpoint(PointF result, MotionEvent event)
  {
    float midX = (event.getX(0) + event.getX(1)) / 2.0F;
    float midY = (event.getY(0) + event.getY(1)) / 2.0F;
    result.set(midX, midY);
  }
  
  /**
   * currentSource is updated even when the bitmap is null; a null bitmap stops here, before any
   * shader or task is touched.
   */
  private void setSourceBitmap(Bitmap bitmap, boolean flag)
  {
    currentSource = bitmap;
    if (bitmap == null) {
      return;
    }
    blurredScaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
    
    // Tool 1 now paints from the freshly blurred pixels, so new strokes match the new blur
    // strength or tint.
    unblurBrushPaint.setShader(new BitmapShader(blurredScaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    middleImageView.setImageBitmap(blurredScaled);
    displayBitmap = bitmap;
    // Hands the stroke list to BlurTask so it can rebuild the display from this new source.
    startBlurTask(flag);
  }
  
  /**
   * Re-blurs a fresh copy of scaledOriginal with the current radius, strength and tint, then
   * passes the result to setSourceBitmap. A true flag comes from undo and first takes the tint
   * recorded on the last stroke.
   */
  private void applyBlurEffect(boolean flag)
  {
    if (flag && strokes.size() > 0) {
      selectedColor = ((StrokeInfo)strokes.get(strokes.size() - 1)).color;
    }
    // Radius -1 comes from an opacity bar at 0, so the plain copy is used with no blur at all.
    if (blurRadius == -1)
    {
      Bitmap copy = scaledOriginal.copy(scaledOriginal.getConfig(), true);
      setSourceBitmap(copy, flag);
    }
    else if (selectedColor != -1)
    {
      // The tint's alpha is scaled by blurOpacity. Example: a blur bar at 50 gives 0.25, so an
      // opaque tint ends up with alpha 64.
      int colorWithAlpha = scaleColorAlpha(selectedColor, blurOpacity);
      // Each branch blurs a copy, so scaledOriginal keeps its original pixels for later re-blurs.
      Bitmap copy = scaledOriginal.copy(scaledOriginal.getConfig(), true);
      Blur.with(this).radius(blurRadius).strength(blurProgress).color(colorWithAlpha).listener(new BlurListener()
      {
        @Override
        public void onBlurred(BitmapDrawable drawable)
        {
          blurredBitmap = drawable.getBitmap();
          if (blurredBitmap == null) {
            return;
          }
          setSourceBitmap(blurredBitmap, flag);
        }
      }).from(copy).into(topImageView);
    }
    else
    {
      Bitmap copy = scaledOriginal.copy(scaledOriginal.getConfig(), true);
      Blur.with(this).radius(blurRadius).strength(blurProgress).listener(new BlurListener()
      {
        @Override
        public void onBlurred(BitmapDrawable drawable)
        {
          blurredBitmap = drawable.getBitmap();
          if (blurredBitmap == null) {
            return;
          }
          setSourceBitmap(blurredBitmap, flag);
        }
      }).from(copy).into(topImageView);
    }
  }
  
  /**
   * Converts screen-pixel brush sizes to bitmap pixels with the matrix's X scale. Example: size
   * 120 px at zoom 2 gives a 60 px stroke in the bitmap, which is 120 px on screen again. It does
   * nothing until a matrix has been captured.
   */
  private void updateBrushWidth()
  {
    if (displayMatrix == null)
    {
      return;
    }
    float[] matrixValues = new float[9];
    float scale;
    displayMatrix.getValues(matrixValues);
    scale = matrixValues[0];
    
    switch (currentTool)
    {
      case 0: 
        blurBrushPaint.setStrokeWidth(firstBrushSize / scale);
        return;
      case 1: 
        unblurBrushPaint.setStrokeWidth(secondBrushSize / scale);
        return;
      case 3: 
        patternBrushPaint.setStrokeWidth(thirdBrushSize / scale);
        return;
    }
    return;
  }
  
  /**
   * Runs from the StoreManager callback once the original bitmap has loaded. Any exception or
   * Error stops setup silently, leaving the screen partly initialised.
   */
  private void setupEditor()
  {
    try
    {
      // Without an original bitmap there is nothing to edit, so the user is told and the screen
      // closes.
      if (originalBitmap == null)
      {
        Toast.makeText(this, getString(R.string.core_original_bitmap_problem), Toast.LENGTH_LONG).show();
        finish();
        return;
      }
      toolList = ((RecyclerView)findViewById(BlurIds.tool_list));
      LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
      toolList.setLayoutManager(layoutManager);
      // The adapter constructor loads the icon and label arrays that getItemCount depends on.
      toolAdapter = new ToolAdapter();
      toolList.setAdapter(toolAdapter);
      
      // The three paints differ only in the shader set later; 50 is a placeholder width until
      // updateBrushWidth runs.
      blurBrushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      blurBrushPaint.setAntiAlias(true);
      blurBrushPaint.setStyle(Paint.Style.STROKE);
      blurBrushPaint.setStrokeJoin(Paint.Join.ROUND);
      blurBrushPaint.setStrokeCap(Paint.Cap.ROUND);
      blurBrushPaint.setStrokeWidth(50.0F);
      activePaint = blurBrushPaint;
      
      unblurBrushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      unblurBrushPaint.setAntiAlias(true);
      unblurBrushPaint.setStyle(Paint.Style.STROKE);
      unblurBrushPaint.setStrokeJoin(Paint.Join.ROUND);
      unblurBrushPaint.setStrokeCap(Paint.Cap.ROUND);
      unblurBrushPaint.setStrokeWidth(50.0F);
      
      patternBrushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      patternBrushPaint.setAntiAlias(true);
      patternBrushPaint.setStyle(Paint.Style.STROKE);
      patternBrushPaint.setStrokeJoin(Paint.Join.ROUND);
      patternBrushPaint.setStrokeCap(Paint.Cap.ROUND);
      patternBrushPaint.setStrokeWidth(50.0F);
      
      strokePath = new Path();
      
      scaledOriginal = Bitmap.createScaledBitmap(originalBitmap, originalBitmap.getWidth(), originalBitmap.getHeight(), true);
      imageView.setImageBitmap(originalBitmap);
      imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
      // The fit-to-screen matrix exists only after layout, so it is captured then and applied to
      // the three overlay views, which keeps every layer aligned. The listener removes itself
      // after the first call.
      imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
      {
        public void onGlobalLayout()
        {
          try
          {
            imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (matrixSetCount == 0)
            {
              baseMatrix = imageView.getImageViewMatrix();
              matrixSetCount++;
              drawImageView.setImageMatrix(baseMatrix);
              middleImageView.setImageMatrix(baseMatrix);
              topImageView.setImageMatrix(baseMatrix);
              if (displayMatrix == null) {
                displayMatrix = baseMatrix;
              }
            }
          }
          catch (Exception ignore) {}catch (Error ignore) {}
        }
      });
      // A previous save stores its base image in Utils.unBlurImage; when one is present, editing
      // starts from it instead of the original.
      Bitmap sourceImage;
      if (Utils.unBlurImage != null)
      {
        Log.d("unBlurImage12", "+unBlurImage");
        sourceImage = Utils.unBlurImage;
      }
      else
      {
        Log.d("unBlurImage34", "+unBlurImage");
        sourceImage = originalBitmap;
      }
      unblurredBitmap = sourceImage;
      // Rescales to the original's size so that every layer and stroke shares one coordinate
      // space.
      sourceImage = Bitmap.createScaledBitmap(sourceImage, originalBitmap.getWidth(), originalBitmap.getHeight(), true);
      scaledSource = sourceImage;
      scaledOriginal = sourceImage;
      
      final Bitmap croppedOriginal = scaledSource.copy(scaledSource.getConfig(), true);
      // First blur, using the constructor defaults for radius and strength; the crop task starts
      // only after this blur finishes.
      Blur.with(this).radius(blurRadius).strength(blurProgress).listener(new BlurListener()
      {
        @Override
        public void onBlurred(BitmapDrawable drawable)
        {
          try
          {
            blurredBitmap = drawable.getBitmap();
            if (blurredBitmap == null) {
              return;
            }
            loadingBar.setVisibility(View.VISIBLE);
            loadingBar.setProgress(0);
            // Only the cropped bitmap and its offset are used from the result; the mask and path
            // arguments are ignored.
            new MLCropAsyncTask(new MLOnCropTaskCompleted()
            {
              public void onTaskCompleted(Bitmap cropped, Bitmap mask, int overlayX1, int overlayY1, Path cropPath)
              {
                try
                {
                  Log.d("unBlurImage99", "aaaaaaaaaaaaaunBlurImage" + cropped.getHeight());
                  overlayBitmap = cropped;
                  overlayX = overlayX1;
                  overlayY = overlayY1;
                  // Composite is a mutable ARGB copy of the blurred image with the cropped overlay
                  // drawn at its offset; it becomes the drawable displayBitmap.
                  compositeBitmap = blurredBitmap.copy(Bitmap.Config.ARGB_8888, true);
                  compositeBitmap.setHasAlpha(true);
                  displayBitmap = compositeBitmap;
                  Canvas canvas = new Canvas(compositeBitmap);
                  Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                  overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                  canvas.drawBitmap(compositeBitmap, 0.0F, 0.0F, null);
                  canvas.drawBitmap(overlayBitmap, overlayX, overlayY, overlayPaint);
                  currentSource = blurredBitmap;
                  blurredScaled = Bitmap.createScaledBitmap(blurredBitmap, blurredBitmap.getWidth(), blurredBitmap.getHeight(), true);
                  // Scales the sharp image to the blurred image's size so that both shaders map
                  // pixel for pixel.
                  unblurredScaled = Bitmap.createScaledBitmap(unblurredBitmap, blurredBitmap.getWidth(), blurredBitmap.getHeight(), true);
                  if (showingUnblurred) {
                    topImageView.setImageBitmap(unblurredScaled);
                  } else {
                    topImageView.setImageBitmap(compositeBitmap);
                  }
                  middleImageView.setImageBitmap(blurredScaled);
                  
                  // Tool 0 copies sharp pixels and tool 1 copies blurred ones, both anchored at
                  // the bitmap origin.
                  blurBrushPaint.setShader(new BitmapShader(unblurredScaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                  unblurBrushPaint.setShader(new BitmapShader(blurredScaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                  displayBitmap = compositeBitmap;
                  drawCanvas = new Canvas(displayBitmap);
                  drawImageView.setImageBitmap(displayBitmap);
                  workingCopy = compositeBitmap.copy(compositeBitmap.getConfig(), true);
                  topImageView.setVisibility(View.VISIBLE);
                  middleImageView.setVisibility(View.GONE);
                  // Captures the matrix if the first listener has not done so already;
                  // matrixSetCount keeps this a no-op otherwise.
                  imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                  {
                    public void onGlobalLayout()
                    {
                      try
                      {
                        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (matrixSetCount == 0)
                        {
                          baseMatrix = imageView.getImageViewMatrix();
                          matrixSetCount++;
                          drawImageView.setImageMatrix(baseMatrix);
                          middleImageView.setImageMatrix(baseMatrix);
                          topImageView.setImageMatrix(baseMatrix);
                          if (displayMatrix == null) {
                            displayMatrix = baseMatrix;
                          }
                        }
                      }
                      catch (Exception ignore) {}catch (Error ignore) {}
                    }
                  });
                  blurBrushPaint.setShader(new BitmapShader(unblurredScaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                  unblurBrushPaint.setShader(new BitmapShader(blurredScaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                  if (showingUnblurred) {
                    topImageView.setImageBitmap(unblurredScaled);
                  } else {
                    topImageView.setImageBitmap(compositeBitmap);
                  }
                  middleImageView.setImageBitmap(blurredScaled);
                  displayBitmap = compositeBitmap;
                  if (displayMatrix == null) {
                    displayMatrix = baseMatrix;
                  }
                  // Selects tool 0 and sizes its brush to the current zoom; processingDone then
                  // lets handleDrawTouch start drawing.
                  currentTool = 0;
                  updateBrushWidth();
                  drawImageView.setImageBitmap(displayBitmap);
                  drawCanvas = new Canvas(displayBitmap);
                  drawImageView.invalidate();
                  topImageView.invalidate();
                  middleImageView.invalidate();
                  drawImageView.invalidate();
                  topImageView.setVisibility(View.VISIBLE);
                  middleImageView.setVisibility(View.GONE);
                  eraserPanel.setVisibility(View.GONE);
                  blurPanel.setVisibility(View.GONE);
                  brushSizePanel.setVisibility(View.VISIBLE);
                  processingDone = true;
                }
                catch (Exception ignore) {}catch (Error ignore) {}
              }
            }, BlurActivity.this, loadingBar, null);
            // Gives displayBitmap a value if the crop completion has not set one yet.
            if (displayBitmap == null) {
              displayBitmap = blurredBitmap;
            }
          }
          catch (Exception ignore) {}catch (Error ignore) {}
        }
      }).from(croppedOriginal).into(topImageView);
      
      // Every touch is consumed; the tool's masking flag decides whether it draws a stroke or pans
      // and zooms.
      drawImageView.setOnTouchListener(new View.OnTouchListener()
      {
        public boolean onTouch(View view, MotionEvent event)
        {
          if (!maskingEnabled) {
            touchHandler.handleDrawTouch(view, event);
          } else {
            touchHandler.handleMatrixTouch(view, event);
          }
          return true;
        }
      });
      setupColorPalette();
      updateUndoButton();
    }
    catch (Exception ignore) {}catch (Error ignore) {}
  }
  
  /**
   * Builds one "no color" swatch tagged "-2" followed by one tinted swatch per entry in the tint
   * array, tagged with its index; colorClickListener turns the tag back into selectedColor.
   */
  private void setupColorPalette()
  {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    int margin = Utils.dpToPx(5);
    params.setMargins(margin, margin, margin, margin);
    
    Drawable colorCircleBase = ContextCompat.getDrawable(this, BlurDrawables.color_circle);
    tintColors = IntArrayLoader.load(getResources(), BlurArrays.tint_colors);
    
    ImageView noColorView = new ImageView(this);
    noColorView.setLayoutParams(iconLayoutParams);
    noColorView.setImageResource(BlurDrawables.no_color);
    noColorView.setTag("-2");
    colorContainer.addView(noColorView);
    noColorView.setOnClickListener(colorClickListener);
    
    for (int i = 0; i < tintColors.length; i++)
    {
      int color = tintColors[i];
      // Each swatch gets its own drawable from the constant state, so one swatch's color filter
      // does not recolor the others.
      Drawable coloredCircle = colorCircleBase.mutate().getConstantState().newDrawable();
      coloredCircle.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
      ImageView colorView = new ImageView(this);
      colorView.setLayoutParams(iconLayoutParams);
      colorView.setImageDrawable(coloredCircle);
      colorView.setTag(i);
      colorContainer.addView(colorView);
      colorView.setOnClickListener(colorClickListener);
    }
  }
  
  /**
   * Euclidean distance between the first two pointers. Example: pointers at (0,0) and (30,40) give
   * 50.
   */
  private float getFingerSpacing(MotionEvent event)
  {
    float dx = event.getX(0) - event.getX(1);
    float dy = event.getY(0) - event.getY(1);
    return (float)Math.sqrt(dx * dx + dy * dy);
  }
  
  /**
   * The editor object must be an Activity, or the casts throw; its two origin extras are
   * forwarded, and the editor is then closed.
   */
  public static void startFromEditor(IEditorMainPhoto iEditorMainPhoto){
    
    final Intent intent = new Intent((Activity) iEditorMainPhoto, BlurActivity.class);
    intent.putExtra("from_collage", ((Activity)iEditorMainPhoto).getIntent().getBooleanExtra("from_collage",false));
    intent.putExtra("from_edit_image_activity", ((Activity)iEditorMainPhoto).getIntent().getBooleanExtra("from_edit_image_activity",false));
    ((Activity)iEditorMainPhoto).startActivity(intent);
    ((Activity)iEditorMainPhoto).finish();
    
  }
  /**
   * The target class name comes from the app settings and is resolved by reflection. If the class
   * is missing, the stack trace is printed and this activity stays open.
   */
  public static void openMainActivity
    (Activity activity, boolean isCamera, boolean containSticker, boolean isFromCollageApp, boolean isFromImageEditor)
  {
    try
    {
      final Settings settings = AppSettings.getInstance(activity);
      final Intent intent = new Intent(activity, Class.forName(settings.mainCoreActivity));
      intent.putExtra("from_edit_image_activity", isFromImageEditor);
      intent.putExtra("from_collage", isFromCollageApp);
      intent.putExtra("arg_is_camera", isCamera);
      intent.putExtra("contain_sticker", containSticker);
      activity.startActivity(intent);
      activity.finish();
    }
    catch (ClassNotFoundException e)
    {
      e.printStackTrace();
    }
    
  }
  
  /**
   * BlurTask gets a snapshot of the current bitmaps, canvas, strokes and adapter; its callback
   * installs the new display bitmap.
   */
  private void startBlurTask(boolean applyEffect)
  {
    BlurTask task = new BlurTask(new BlurTaskCallback()
    {
      @Override
      public void onBlurComplete(Bitmap resultBitmap, Bitmap cachedBmp, Canvas blurCanvas)
      {
        cachedBitmap = resultBitmap;
        displayBitmap = cachedBmp;
        drawCanvas = blurCanvas;
        // A new canvas over the new displayBitmap replaces the one the task returned, so later
        // strokes land on the bitmap now being shown.
        drawCanvas = new Canvas(displayBitmap);
        if (showingUnblurred) {
          topImageView.setImageBitmap(unblurredScaled);
        } else {
          topImageView.setImageBitmap(compositeBitmap);
        }
      }
    },
      cachedBitmap,
      strokes, cropStartIndex, displayBitmap, toolAdapter,
      drawCanvas, drawImageView, BlurActivity.this,
      applyEffect, currentSource);
    task.execute();
  }
  
  /**
   * Each move resets to the snapshot in touchMatrix and applies the total offset or scale from the
   * gesture start, so changes never compound.
   */
  public boolean handleMatrixTouch(View view, MotionEvent event)
  {
    float scaleFactor;
    if (displayMatrix == null) {
      displayMatrix = baseMatrix;
    }
    if (touchMatrix == null) {
      touchMatrix = new Matrix();
    }
    // Assumes the first blur has finished, since blurredBitmap is read here.
    Log.d("hhhhhhhhhhh2=", "" + blurredBitmap.getHeight());
    Log.d("hhhhhhhhhhh3=", "" + view.getHeight());
    if (maskingEnabled)
    {
      dragged = false;
      switch (event.getAction() & MotionEvent.ACTION_MASK)
      {
        case MotionEvent.ACTION_DOWN: 
          // Snapshot taken for the drag; each move measures its offset from this start point.
          touchMatrix.set(displayMatrix);
          startPoint.set(event.getX(), event.getY());
          touchMode = 1;
          break;
        case MotionEvent.ACTION_UP: 
        // Lifting any finger ends the gesture, so the remaining finger does nothing until the next
        // ACTION_DOWN.
        case MotionEvent.ACTION_POINTER_UP: 
          touchMode = 0;
          break;
        case MotionEvent.ACTION_MOVE: 
          if (touchMode == 1)
          {
            displayMatrix.set(touchMatrix);
            float offsetX = event.getX() - startPoint.x;
            float offsetY = event.getY() - startPoint.y;
            
            displayMatrix.postTranslate(offsetX, offsetY);
          }
          else if (touchMode == 2)
          {
            scaleFactor = getFingerSpacing(event);
            // Spacings of 10 px or less are skipped to avoid a near-zero ratio and jitter.
            // Example: a pinch that starts at 200 px and reaches 300 px zooms by 1.5 around the
            // midpoint.
            if (scaleFactor > 10.0F)
            {
              displayMatrix.set(touchMatrix);
              pinchScale = (scaleFactor / startDistance);
              displayMatrix.postScale(pinchScale, pinchScale, midPoint.x, midPoint.y);
              Log.d("aaaaaaascale=", "" + pinchScale);
              // Brush width follows the zoom so strokes keep their on-screen size.
              updateBrushWidth();
            }
          }
          break;
        case MotionEvent.ACTION_POINTER_DOWN: 
          startDistance = getFingerSpacing(event);
          if (startDistance > 10.0F)
          {
            touchMatrix.set(displayMatrix);
            computeMidpoint(midPoint, event);
            touchMode = 2;
          }
          break;
      }
      // The same matrix is applied to all three layers so they stay stacked exactly.
      drawImageView.setImageMatrix(displayMatrix);
      topImageView.setImageMatrix(displayMatrix);
      middleImageView.setImageMatrix(displayMatrix);
    }
    return true;
  }
  
  /**
   * Maps the touch through the inverse of baseMatrix into bitmap pixels and truncates to int.
   * Example: scale 0.5 with translate (0,100) maps a touch at (100,300) to (200,400).
   */
  public boolean handleDrawTouch(View view, MotionEvent event)
  {
    if ((baseMatrix != null) && (processingDone))
    {
      Matrix inverseMatrix = new Matrix();
      baseMatrix.invert(inverseMatrix);
      float[] point = {event.getX(), event.getY()};
      inverseMatrix.mapPoints(point);
      int x = (int)point[0];
      int y = (int)point[1];
      // The action is not masked, so multi-touch events fall to the default case and return
      // without drawing.
      switch (event.getAction())
      {
        case MotionEvent.ACTION_DOWN: 
          Log.d("aaaaaaaaaaaaaa", "wwwwwwwwww1");
          startStroke(x, y);
          break;
        case MotionEvent.ACTION_UP: 
          Log.d("aaaaaaaaaaaaaa", "wwwwwwwwww3");
          finishStroke(x, y);
          break;
        case MotionEvent.ACTION_MOVE: 
          Log.d("aaaaaaaaaaaaaa", "wwwwwwwwww2");
          continueStroke(x, y);
          break;
        default:
          return true;
      }
      drawCurrentPath();
    }
    return true;
  }
  
  /**
   * Copies source with the overlay applied, then replays strokes from start inclusive to end
   * exclusive. Type 0 uses blurBrushPaint normally and unblurBrushPaint when showingUnblurred;
   * type 1 uses the reverse; type 3 and any other type draw nothing.
   */
  public Bitmap renderStrokes(Bitmap source, int start, int end)
  {
    Bitmap overlay = createOverlayCopy(source);
    overlay.setHasAlpha(true);
    Canvas overlayCanvas = new Canvas(overlay);
    int strokeIndex = start;
    while (strokeIndex < end)
    {
      Paint paint = null;
      if ((((StrokeInfo)strokes.get(strokeIndex)).type != 0) || (showingUnblurred))
      {
        if (((((StrokeInfo)strokes.get(strokeIndex)).type == 0) && (showingUnblurred)) || ((((StrokeInfo)strokes.get(strokeIndex)).type == 1) && (!showingUnblurred)))
        {
          // Each stroke's stored width is written into the shared paint, so the paint keeps the
          // last replayed width afterwards.
          unblurBrushPaint.setStrokeWidth(((StrokeInfo)strokes.get(strokeIndex)).strokeWidth);
          paint = unblurBrushPaint;
        }
        else if ((((StrokeInfo)strokes.get(strokeIndex)).type == 1) && (showingUnblurred))
        {
          blurBrushPaint.setStrokeWidth(((StrokeInfo)strokes.get(strokeIndex)).strokeWidth);
          
          paint = blurBrushPaint;
        }
      }
      else
      {
        blurBrushPaint.setStrokeWidth(((StrokeInfo)strokes.get(strokeIndex)).strokeWidth);
        paint = blurBrushPaint;
      }
      if (paint != null) {
        overlayCanvas.drawPath(((StrokeInfo)strokes.get(strokeIndex)).path, paint);
      }
      strokeIndex++;
    }
    return overlay;
  }
  
  /**
   * Builds the tool 0 size bar once; later calls return immediately. The range is 0 to 65 dp, and
   * the width is applied only when the finger lifts.
   */
  public void setupFirstSizeBar()
  {
    if (firstSizeBar == null)
    {
      firstSizeBar = ((SeekBar)findViewById(BlurIds.first_size_bar));
      
      brushSizePanel = ((RelativeLayout)findViewById(BlurIds.brush_size_panel));
      
      firstSizeLabel = ((TextView)findViewById(BlurIds.first_size_label));
      brushSizePanel.setVisibility(View.VISIBLE);
      
      firstSizeBar.setMax(65);
      firstSizeBar.setProgress(defaultSizeOne);
      
      firstSizeLabel.setText("" + defaultSizeOne);
      firstSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
      {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
          firstBrushSize = Utils.dpToPx(progress);
          // Progress 0 converts to 0 px, so the size is clamped to 1 px to keep the stroke
          // visible.
          if (firstBrushSize <= 0) {
            firstBrushSize = 1;
          }
          firstSizeLabel.setText("" + progress);
        }
        
        public void onStartTrackingTouch(SeekBar seekBar) {}
        
        public void onStopTrackingTouch(SeekBar seekBar)
        {
          updateBrushWidth();
        }
      });
    }
  }
  
  /**
   * Same as setupFirstSizeBar, but for the tool 1 brush shown in blurPanel.
   */
  public void setupSecondSizeBar()
  {
    if (secondSizeBar == null)
    {
      secondSizeBar = ((SeekBar)findViewById(BlurIds.second_size_bar));
      
      blurPanel = ((RelativeLayout)findViewById(BlurIds.blur_panel));
      
      secondSizeLabel = ((TextView)findViewById(BlurIds.second_size_label));
      blurPanel.setVisibility(View.VISIBLE);
      
      secondSizeBar.setMax(65);
      secondSizeLabel.setText("" + defaultSizeTwo);
      secondSizeBar.setProgress(defaultSizeTwo);
      secondSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
      {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
          secondBrushSize = Utils.dpToPx(progress);
          if (secondBrushSize <= 0) {
            secondBrushSize = 1;
          }
          secondSizeLabel.setText("" + progress);
        }
        
        public void onStartTrackingTouch(SeekBar seekBar) {}
        
        public void onStopTrackingTouch(SeekBar seekBar)
        {
          updateBrushWidth();
        }
      });
    }
  }
  
  public void setupBlurBar()
  {
    if (blurStrengthBar == null)
    {
      blurStrengthBar = ((SeekBar)findViewById(BlurIds.blur_strength_bar));
      blurLabel = ((TextView)findViewById(BlurIds.blur_label));
      
      blurStrengthBar.setMax(maxBlurProgress);
      blurLabel.setText("" + defaultBlurProgress);
      blurStrengthBar.setProgress(defaultBlurProgress);
      
      blurStrengthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
      {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
          // Maps 0 to 100 onto an alpha multiplier of 0 to 0.5. Example: 50 gives 0.25, which
          // matches the constructor default.
          blurOpacity = (progress * 0.5F / 100.0F);
          blurLabel.setText("" + progress);
        }
        
        public void onStartTrackingTouch(SeekBar seekBar) {}
        
        public void onStopTrackingTouch(SeekBar seekBar)
        {
          // Re-blurs only once the finger lifts, not on every progress step.
          applyBlurEffect(false);
        }
      });
    }
  }
  
  /**
   * Draws a quadratic curve with the previous point as control and the midpoint of the previous
   * and new points as its end, which smooths jagged touch samples.
   */
  public boolean continueStroke(float x, float y)
  {
    float dx = Math.abs(x - lastTouchX);
    float dy = Math.abs(y - lastTouchY);
    strokePath.quadTo(lastTouchX, lastTouchY, (x + lastTouchX) / 2.0F, (y + lastTouchY) / 2.0F);
    lastTouchX = x;
    lastTouchY = y;
    return true;
  }
  
  /**
   * Starts a fresh path at the touch-down point in bitmap coordinates.
   */
  public boolean startStroke(float x, float y)
  {
    strokePath.reset();
    
    strokePath.moveTo(x, y);
    lastTouchX = x;
    lastTouchY = y;
    return true;
  }
  
  /**
   * Ends the path at the last move point, commits it to displayBitmap with the active paint, and
   * records a copy with its type, tint and bitmap-space width for replay.
   */
  public boolean finishStroke(float x, float y)
  {
    strokePath.lineTo(lastTouchX, lastTouchY);
    
    drawCanvas.drawPath(strokePath, activePaint);
    StrokeInfo stroke = new StrokeInfo();
    stroke.path = new Path(strokePath);
    if (patternMode)
    {
      stroke.type = 3;
      stroke.patternIndex = patternIndex;
    }
    else if (blurOnDrawMode)
    {
      // The type follows what is shown on top, so the same brush replays consistently after the
      // toggle swaps roles in renderStrokes.
      if (!showingUnblurred) {
        stroke.type = 0;
      } else {
        stroke.type = 1;
      }
    }
    else if (secondaryMode)
    {
      if (showingUnblurred) {
        stroke.type = 0;
      } else {
        stroke.type = 1;
      }
    }
    stroke.color = selectedColor;
    stroke.strokeWidth = activePaint.getStrokeWidth();
    strokes.add(stroke);
    
    redrawRequested = 1;
    updateUndoButton();
    
    strokePath.reset();
    return true;
  }
  
  /**
   * Undo is enabled only when there is at least one stroke; ImageView.setAlpha(int) takes values
   * from 0 to 255, so 80 dims the icon.
   */
  public void updateUndoButton()
  {
    if (strokes.size() > 0)
    {
      undoButton.setEnabled(true);
      undoButton.setAlpha(255);
    }
    else
    {
      undoButton.setEnabled(false);
      undoButton.setAlpha(80);
    }
    undoButton.invalidate();
  }
  
  /**
   * Asks before leaving; the positive button returns to the main activity without storing the
   * edited image.
   */
  private void onClose()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    
    builder.setMessage(getResources().getString(BlurStrings.exit_message)).setCancelable(true).setNegativeButton(getResources().getString(BlurStrings.exit_cancel), new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which) {}
    }).setPositiveButton(getResources().getString(BlurStrings.exit_confirm), new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        openMainActivity
          (BlurActivity.this, false, true,
            getIntent().getBooleanExtra("from_collage", false),
            getIntent().getBooleanExtra("from_edit_image_activity", false));
      }
    });
    builder.create().show();
  }
  
  public void onBackPressed()
  {
    onClose();
  }
  
  /**
   * Views are found before any code reads them. The size bar setups look up blurPanel and
   * brushSizePanel, so they must run before those panels are toggled below, and eraserPanel must
   * be found before setupEditor runs.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    try
    {
      setContentView(BlurLayouts.activity_blur);
      loadingBar = ((ProgressBar)findViewById(BlurIds.loading_bar));

      colorContainer = ((LinearLayout)findViewById(BlurIds.color_container));
      toolScroller = ((HorizontalScrollView)findViewById(BlurIds.tool_scroller));
      mainPanel = ((RelativeLayout)findViewById(BlurIds.main_panel));
      
      undoButton = ((ImageView)findViewById(BlurIds.undo));
      
      undoButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          // Undo re-runs the blur with the last stroke's tint and hands the stroke list back to
          // BlurTask.
          applyBlurEffect(true);
        }
      });
      ((ImageView)findViewById(BlurIds.toggle)).setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          // Switches currentSource to the image matching the new state, flips the state, and
          // re-blurs so the layers and stroke roles swap.
          if (!showingUnblurred) {
            currentSource = blurredBitmap;
          } else {
            currentSource = unblurredBitmap;
          }
          showingUnblurred = (!showingUnblurred);
          applyBlurEffect(false);
        }
      });
      ((Button)findViewById(BlurIds.save)).setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          long cTime = System.currentTimeMillis();
          // Accepts one save per 9000 ms. Example: a second press 4000 ms after an accepted one is
          // ignored.
          if (cTime - lastSaveTime > 9000L)
          {
            lastSaveTime = cTime;
            Bitmap combined = null;
            // Records the base image so a later session starts from it.
            if (Utils.unBlurImage == null) {
              Utils.unBlurImage = scaledOriginal;
            }
            // The strokes in displayBitmap are laid over whichever base is on top; if that base
            // was never built, the screen is left without storing anything.
            if (showingUnblurred)
            {
              if (unblurredScaled == null) {
                combined = null;
              } else {
                combined = com.zaldevia.pytorchcropmodule.Utils.overlay(unblurredScaled, displayBitmap);
              }
            }
            else if (compositeBitmap == null) {
              combined = null;
            } else {
              combined = com.zaldevia.pytorchcropmodule.Utils.overlay(compositeBitmap, displayBitmap);
            }
            if (combined != null)
            {
              Utils.isAddedBackground = true;
              StoreManager.setCurrentBitmap(BlurActivity.this, combined, new IFileFinished()
              {
                public void finish(Bitmap data)
                {
                  openMainActivity
                    (BlurActivity.this, false, true,
                      getIntent().getBooleanExtra("from_collage", false),
                      getIntent().getBooleanExtra("from_edit_image_activity", false));
                }
              });
            }
            else
            {
              openMainActivity
                (BlurActivity.this, false, true,
                  getIntent().getBooleanExtra("from_collage", false),
                  getIntent().getBooleanExtra("from_edit_image_activity", false));
            }
          }
        }
      });
      setupFirstSizeBar();
      setupSecondSizeBar();
      setupBlurBar();
      
      blurPanel.setVisibility(View.GONE);
      brushSizePanel.setVisibility(View.VISIBLE);
      
      Toolbar toolbar = (Toolbar)findViewById(BlurIds.toolbar);
      
      // Makes sure a DialogInfo exists for later StoreManager use.
      if (StoreManager.getCurrentDialogInfo(this) == null) {
        StoreManager.setCurrentDialogInfo(new DialogInfo(), this);
      }
      touchHandler = this;
      
      toolbar.setNavigationIcon(ContextCompat.getDrawable(this, BlurDrawables.navigation_back));
      setSupportActionBar(toolbar);
      toolbar.setNavigationOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          Log.d("uuuuuuuuuu", "pppppppppp");
          Utils.isChanged = false;
          BlurActivity.this.onClose();
        }
      });
      toolOptionsPanel = ((RelativeLayout)findViewById(BlurIds.tool_options_panel));
      
      TextView brushSizeLabel = (TextView)findViewById(BlurIds.brush_size_label);
      
      progressLabel = ((TextView)findViewById(BlurIds.progress_label));
      // This activity is the opacity bar's listener; its onStopTrackingTouch sets the blur radius
      // and strength.
      SeekBar opacitySeekBar = (SeekBar)findViewById(BlurIds.opacity_seekbar);
      opacitySeekBar.setMax(100);
      opacitySeekBar.setProgress(defaultOpacity);
      
      progressLabel.setText("" + defaultOpacity);
      
      brushSizeLabel.setText(BlurStrings.seekbar_title);
      opacitySeekBar.setOnSeekBarChangeListener(this);
      
      imageView = ((ImageViewTouch)findViewById(BlurIds.image_view_touch));
      topImageView = ((ImageView)findViewById(BlurIds.top_image));
      middleImageView = ((ImageView)findViewById(BlurIds.middle_image));
      drawImageView = ((ImageView)findViewById(BlurIds.draw_image));
      
      eraserPanel = ((RelativeLayout)findViewById(BlurIds.eraser_panel));
      // Loads the original bitmap through StoreManager and continues in setupEditor when it
      // arrives.
      StoreManager.getCurrentOriginalBitmap(this, new IFileFinished()
      {
        public void finish(Bitmap data)
        {
          originalBitmap = data;
          setupEditor();
        }
      });
    }
    catch (Exception ignore) {}catch (Error ignore) {}
  }
  
  /**
   * Menu undo, done and toggle do the same work as the undo, save and toggle buttons, except that
   * done has no 9000 ms limit.
   */
  public boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() == BlurIds.undo)
    {
      applyBlurEffect(true);
    }
    else if (item.getItemId() == BlurIds.done)
    {
      if (Utils.unBlurImage == null) {
        Utils.unBlurImage = scaledOriginal;
      }
      Bitmap combined = null;
      if (showingUnblurred)
      {
        if (unblurredScaled == null) {
          combined = null;
        } else {
          combined = com.zaldevia.pytorchcropmodule.Utils.overlay(unblurredScaled, displayBitmap);
        }
      }
      else if (compositeBitmap == null) {
        combined = null;
      } else {
        combined = com.zaldevia.pytorchcropmodule.Utils.overlay(compositeBitmap, displayBitmap);
      }
      if (combined != null)
      {
        Utils.isAddedBackground = true;
        StoreManager.setCurrentBitmap(BlurActivity.this, combined, new IFileFinished()
        {
          public void finish(Bitmap data)
          {
            openMainActivity
              (BlurActivity.this, false, true,
                getIntent().getBooleanExtra("from_collage", false),
                getIntent().getBooleanExtra("from_edit_image_activity", false));
          }
        });
      }
      else
      {
        openMainActivity
          (BlurActivity.this, false, true,
            getIntent().getBooleanExtra("from_collage", false),
            getIntent().getBooleanExtra("from_edit_image_activity", false));
      }
    }
    else if (item.getItemId() == BlurIds.toggle)
    {
      currentSource = (!showingUnblurred ? blurredBitmap : unblurredBitmap);
      showingUnblurred = (!showingUnblurred);
      applyBlurEffect(false);
    }
    return true;
  }
  
  public void onPause()
  {
    super.onPause();
  }
  
  /**
   * Only updates the label while dragging; the blur is recomputed in onStopTrackingTouch.
   */
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    Log.d("progggeress=", "" + progress);
    progressLabel.setText("" + progress);
  }
  
  public void onResume()
  {
    super.onResume();
  }
  
  public void onStartTrackingTouch(SeekBar seekBar)
  {
    startProgress = seekBar.getProgress();
  }
  
  /**
   * Maps progress to a radius: 0 gives -1 for no blur, 1 to 9 clamp to 1, and 35 gives 3. The
   * strength comes from Utils.configureBlurProgress.
   */
  public void onStopTrackingTouch(SeekBar seekBar)
  {
    if (seekBar.getProgress() == 0) {
      blurRadius = -1;
    } else {
      blurRadius = (seekBar.getProgress() / 10);
    }
    if ((blurRadius != -1) && (blurRadius < 1)) {
      blurRadius = 1;
    }
    blurProgress = Utils.configureBlurProgress(seekBar.getProgress());
    applyBlurEffect(false);
  }
  
  /**
   * Shared defaults: a blur bar range of 0 to 100 starting at 50, tool 0 selected, and the swatch
   * size.
   */
  static
  {
    iconLayoutParams = new LinearLayout.LayoutParams(Utils.dpToPx(30), Utils.dpToPx(30));
    int margin = Utils.dpToPx(5);
    iconLayoutParams.setMargins(margin, margin, margin, margin);
    maxBlurProgress = 100;
    defaultBlurProgress = 50;
    selectedToolIndex = 0;
    activeActivity = null;
  }
  
  /**
   * Defaults are radius 6, tint opacity 0.25 and no tint, with strength derived from the default
   * opacity of 70.
   */
  public BlurActivity()
  {
    initialOpacity = defaultOpacity;
    selectedColor = -1;
    blurRadius = 6;
    blurOpacity = 0.25F;
    blurProgress = Utils.configureBlurProgress(initialOpacity);
    selectedColorView = null;
    colorClickListener = new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // Tags are the String "-2" for "no color" or an Integer index; toString followed by
        // parseInt handles both.
        int colorTag = Integer.parseInt(view.getTag().toString());
        if (colorTag == -2)
        {
          selectedColor = -1;
        }
        else
        {
          selectedColor = tintColors[colorTag];
        }
        if (selectedColorView != null) {
          selectedColorView.setBackground(ContextCompat.getDrawable(BlurActivity.this, BlurDrawables.color_unselected_background));
        }
        view.setBackground(ContextCompat.getDrawable(BlurActivity.this, BlurDrawables.color_selected_background));
        // Re-blurs with the new tint right away, then remembers this swatch so its highlight can
        // be cleared next time.
        applyBlurEffect(false);
        selectedColorView = view;
      }
    };
    previewBitmap = null;
    drawState = 1;
    autoApply = true;
    pendingUpdates = 0;
    redrawRequested = 1;
    cropStartIndex = 0;
    cachedBitmap = null;
    startProgress = 0;
    showingUnblurred = false;
    touchMatrix = null;
    touchMode = 0;
    startPoint = new PointF();
    midPoint = new PointF();
    startDistance = 1.0F;
    defaultSizeOne = 40;
    defaultSizeTwo = 40;
    dragged = false;
    displayBitmap = null;
    defaultSizeFloat = 40.0F;
    unusedFlag = 0;
  }
  
  /**
   * Tool strip adapter. Its flags remember the last drawing tool's modes so that tool 3 can
   * restore them after the masking tool has cleared them.
   */
  class ToolAdapter
    extends RecyclerView.Adapter
  {
    private boolean maskFlag = false;
    private boolean secondaryFlag = false;
    private boolean primaryFlag = true;
    private boolean patternFlag = false;
    private Paint lastPaint = null;
    
    /**
     * Clears the old highlight only if that row is on screen; position 5 is never highlighted or
     * recorded as selected.
     */
    private void updateSelectedItem(int position, View clickedView)
    {
      int s = ContextCompat.getColor(getApplicationContext(), BlurColors.selected_tool_background);
      if ((selectedToolIndex != -1) && (toolList.findViewHolderForAdapterPosition(selectedToolIndex) != null)) {
        ((BlurActivity.ToolAdapter.ToolHolder)toolList.findViewHolderForAdapterPosition(selectedToolIndex)).backgroundView.setBackgroundColor(Color.TRANSPARENT);
      }
      if (position != 5)
      {
        ((BlurActivity.ToolAdapter.ToolHolder)toolList.findViewHolderForAdapterPosition(position)).backgroundView.setBackgroundColor(s);
        selectedToolIndex = position;
      }
    }
    
    public void bindItem(ToolHolder holder, final int position)
    {
      // Uses the holder's current adapter position, so the click handler acts on the row being
      // bound.
      final int i = holder.getBindingAdapterPosition();
      holder.iconView.setImageResource(iconResIds.getResourceId(i, placeholderResId));
      
      int iconSize = (int)getResources().getDimension(BlurDimens.tool_icon_size);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
      params.gravity = Gravity.CENTER_HORIZONTAL;
      
      holder.iconView.setLayoutParams(params);
      holder.labelView.setText(labelStrings.getString(i));
      
      holder.backgroundView.setBackgroundColor(Color.TRANSPARENT);
      
      if (selectedToolIndex == i) {
        holder.backgroundView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), BlurColors.selected_tool_background));
      }
      holder.itemView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          updateSelectedItem(i, view);
          applyTool(i, view);
        }
      });
    }
    
    /**
     * Hides the tool strip, shows the main panel and applies the tool's mode. Tool 2 does not
     * update the remembered flags, so a later tool 3 restores the last drawing tool; positions
     * above 3 only change currentTool and the panels.
     */
    void applyTool(int position, View clickedView)
    {
      drawState = 2;
      
      toolScroller.setVisibility(View.GONE);
      toolOptionsPanel.setVisibility(View.GONE);
      
      mainPanel.setVisibility(View.VISIBLE);
      currentTool = position;
      updateBrushWidth();
      
      switch (position)
      {
        case 0: 
          activePaint = blurBrushPaint;
          eraserPanel.setVisibility(View.GONE);
          blurPanel.setVisibility(View.GONE);
          brushSizePanel.setVisibility(View.VISIBLE);
          maskingEnabled = false;
          secondaryMode = false;
          blurOnDrawMode = true;
          patternMode = false;
          maskFlag = maskingEnabled;
          secondaryFlag = secondaryMode;
          primaryFlag = blurOnDrawMode;
          patternFlag = patternMode;
          lastPaint = blurBrushPaint;
          break;
        case 1: 
          activePaint = unblurBrushPaint;
          eraserPanel.setVisibility(View.GONE);
          blurPanel.setVisibility(View.VISIBLE);
          brushSizePanel.setVisibility(View.GONE);
          maskingEnabled = false;
          secondaryMode = true;
          blurOnDrawMode = false;
          patternMode = false;
          maskFlag = maskingEnabled;
          secondaryFlag = secondaryMode;
          primaryFlag = blurOnDrawMode;
          patternFlag = patternMode;
          lastPaint = unblurBrushPaint;
          break;
        case 2: 
          activePaint = null;
          eraserPanel.setVisibility(View.VISIBLE);
          blurPanel.setVisibility(View.GONE);
          brushSizePanel.setVisibility(View.GONE);
          maskingEnabled = true;
          secondaryMode = false;
          blurOnDrawMode = false;
          patternMode = false;
          break;
        case 3: 
          toolScroller.setVisibility(View.VISIBLE);
          mainPanel.setVisibility(View.GONE);
          eraserPanel.setVisibility(View.GONE);
          blurPanel.setVisibility(View.GONE);
          brushSizePanel.setVisibility(View.GONE);
          toolOptionsPanel.setVisibility(View.VISIBLE);
          
          maskingEnabled = maskFlag;
          secondaryMode = secondaryFlag;
          blurOnDrawMode = primaryFlag;
          patternMode = patternFlag;
          if (lastPaint == null) {
            activePaint = blurBrushPaint;
          } else {
            activePaint = lastPaint;
          }
          break;
      }
      selectedMode = position;
    }
    
    public BlurActivity.ToolAdapter.ToolHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
      View root = LayoutInflater.from(parent.getContext()).inflate(BlurLayouts.tool_item, parent, false);
      return new ToolHolder(root);
    }
    
    /**
     * Row count comes from the label array; the icon array is indexed by the same positions.
     */
    public int getItemCount()
    {
      return labelStrings.length();
    }
    
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
      bindItem((BlurActivity.ToolAdapter.ToolHolder)holder, position);
    }
    
    /**
     * Resets the static selection to 0 and loads the icon and label arrays that bindItem reads.
     */
    ToolAdapter()
    {
      selectedToolIndex = 0;
      placeholderResId = BlurDrawables.tool_placeholder;
      iconResIds = getResources().obtainTypedArray(BlurArrays.tool_icons);
      labelStrings = getResources().obtainTypedArray(BlurArrays.tool_labels);
    }
    
    /**
     * Holds the row's icon, label and the background layout that carries the selection highlight.
     */
    class ToolHolder
      extends RecyclerView.ViewHolder
    {
      View rootView;
      ImageView iconView;
      TextView labelView;
      LinearLayout backgroundView;
      
      ToolHolder(View itemView)
      {
        super(itemView);
        rootView = itemView;
        iconView = ((ImageView)itemView.findViewById(BlurIds.tool_icon));
        labelView = ((TextView)itemView.findViewById(BlurIds.tool_label));
        backgroundView = ((LinearLayout)itemView.findViewById(BlurIds.tool_background));
      }
    }
  }
}
