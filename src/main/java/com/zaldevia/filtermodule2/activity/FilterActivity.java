/*
 * Filter screen: it fetches the current bitmap from StoreManager and only then builds a GPU
 * preview with three horizontal lists (filters, tools, adjustments) switched by tabs, plus a seek
 * bar for strength. applyFilter sets the shown filter and keeps the filter, level and mode in
 * fields that the press-to-compare touch handlers and the seek bar listener read back. Accept
 * renders the filtered bitmap, stores it through StoreManager and returns to the main activity.
 * Cancel and back ask for confirmation first. Each exit passes on the from_collage and
 * from_edit_image_activity flags the screen was opened with.
 */
package com.zaldevia.filtermodule2.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorrolin.common.AppSettings;
import com.lorrolin.common.IFileFinished;
import com.lorrolin.common.Settings;
import com.lorrolin.common.StoreManager;

import filter.ui.FilterAdapter;
import filter.ui.LutAdapter;

import app.filter.FilterDefs;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImage;

import lorrolin.com.editormodulecommon.IEditorMainPhoto;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

public class FilterActivity extends AppCompatActivity {

	/**
	 * Extra key read in onCreate: value 1 selects the adjust tab once the bitmap has loaded; a
	 * missing extra reads as 0 and leaves the first tab selected.
	 */
	public static String OPEN_ADJUSTMENT_EXTRA = "is_open_adjustment";

	/**
	 * The caller is cast to Activity, so it must be one or a ClassCastException follows. Both
	 * entry flags are copied from the host's own intent (false when absent) so they survive the
	 * trip back through openMainActivity, and the host is finished so this screen replaces it.
	 */
	public static void openFromEditor(IEditorMainPhoto current) {
		Activity activity = (Activity) current;
		Intent intent = new Intent(activity, FilterActivity.class);
		intent.putExtra("from_collage", activity.getIntent().getBooleanExtra("from_collage", false));
		intent.putExtra("from_edit_image_activity", activity.getIntent().getBooleanExtra("from_edit_image_activity", false));
		activity.startActivity(intent);
		activity.finish();

	}

	/**
	 * Like openFromEditor, with the adjustment flag set as well.
	 */
	public static void openAdjustmentFromEditor(IEditorMainPhoto current) {
		Activity activity = (Activity) current;
		Intent intent = new Intent(activity, FilterActivity.class);
		// Stored as the int 1 because onCreate compares it with getIntExtra(OPEN_ADJUSTMENT_EXTRA,
		// 0) == 1.
		intent.putExtra(FilterActivity.OPEN_ADJUSTMENT_EXTRA, 1);
		intent.putExtra("from_collage", activity.getIntent().getBooleanExtra("from_collage", false));
		intent.putExtra("from_edit_image_activity", activity.getIntent().getBooleanExtra("from_edit_image_activity", false));

		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * Looks up the main activity class by the name in the settings' mainCoreActivity, starts it
	 * with the four flags and finishes this screen. If the name does not resolve, the exception is
	 * only printed, nothing starts and this screen stays open. Every call in this class passes
	 * camera false and containSticker true.
	 */
	public static void openMainActivity(Activity activity, boolean camera, boolean containSticker, boolean fromCollage, boolean fromEditImageActivity){
		try {
			Settings settings = AppSettings.getInstance(activity);
			Intent mainActivity = new Intent(activity, Class.forName(settings.mainCoreActivity));
			mainActivity.putExtra("from_edit_image_activity", fromEditImageActivity);
			mainActivity.putExtra("from_collage", fromCollage);
			mainActivity.putExtra("arg_is_camera", camera);
			mainActivity.putExtra("contain_sticker", containSticker);
			activity.startActivity(mainActivity);
			activity.finish();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	SeekBar seekBar;
	GPUImageView gpuImageView;
	ImageView compareButton;
	ImageViewTouch imageView;

	Bitmap sourceBitmap;
	Bitmap previewBitmap;

	/**
	 * Wraps the current filter when not in adjustment mode; it stays null until applyFilter first
	 * runs.
	 */
	FilterDefs filterAdjustment = null;
	RecyclerView filterList;
	RecyclerView toolList;
	RecyclerView adjustList;

	/**
	 * Time in milliseconds of the last accepted tap on the accept button, used to drop repeat
	 * taps.
	 */
	long lastSaveTime = 0;
	/**
	 * These three fields are written by applyFilter and the seek bar listener and read by the
	 * compare touch handlers to restore the view; adjustmentMode true means currentFilter is
	 * treated as a GPUImageLookupFilter driven by intensity.
	 */
	GPUImageFilter currentFilter = null;
	int currentLevel = 0;
	boolean adjustmentMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activityFilter);


		// The addTab order fixes the positions onTabSelected checks: 0 filters, 1 tools, 2 adjust.
		// adjustTab is held in a final local so the load callback can select it later.
		final TabLayout tabs = (TabLayout) findViewById(IdRes.tabs);
		final TabLayout.Tab adjustTab = tabs.newTab().setText(StringRes.tabAdjust);
		tabs.addTab(tabs.newTab().setText(StringRes.tabFilters));
		tabs.addTab(tabs.newTab().setText(StringRes.tabTools));

		tabs.addTab(adjustTab);
		tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				if (tab.getPosition() == 0) {
					toolList.setVisibility(View.GONE);
					adjustList.setVisibility(View.GONE);
					filterList.setVisibility(View.VISIBLE);
				} else if (tab.getPosition() == 1) {
					toolList.setVisibility(View.VISIBLE);
					adjustList.setVisibility(View.GONE);
					filterList.setVisibility(View.GONE);
				} else if (tab.getPosition() == 2) {
					toolList.setVisibility(View.GONE);
					adjustList.setVisibility(View.VISIBLE);
					filterList.setVisibility(View.GONE);
				}

			}
		});


		compareButton = (ImageView) findViewById(IdRes.compareButton);
		compareButton.setVisibility(View.GONE);

		ImageView cancelView = (ImageView) findViewById(IdRes.cancelButton);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onClose();
			}
		});

		ImageView acceptView = (ImageView) findViewById(IdRes.acceptButton);
		acceptView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A tap within 9000 ms of the last accepted one is ignored, e.g. a tap 4000 ms
				// later does nothing; lastSaveTime is set before saving, so a slow save also
				// blocks repeats.
				long now = System.currentTimeMillis();
				if (now - lastSaveTime > 9000) {
					lastSaveTime = now;
					try {
						// A zero width means the GPU view has not been laid out yet, so no bitmap
						// is read or stored and the screen goes straight back to the main
						// activity.
						if (gpuImageView.getWidth() != 0) {
							Bitmap bitmap = gpuImageView.getGPUImage().getBitmapWithFilterApplied();
							// Navigation waits for the store callback, so the main activity opens
							// only after the filtered bitmap has been handed over.
							StoreManager.setCurrentBitmap(FilterActivity.this, bitmap, new IFileFinished() {
								@Override
								public void finish(Bitmap bitmap) {
									openMainActivity(FilterActivity.this, false, true, getIntent().getBooleanExtra("from_collage", false), getIntent().getBooleanExtra("from_edit_image_activity", false));
								}
							});
						} else {
							openMainActivity(FilterActivity.this, false, true, getIntent().getBooleanExtra("from_collage", false), getIntent().getBooleanExtra("from_edit_image_activity", false));
						}
					} catch (Exception ex) {
						openMainActivity(FilterActivity.this, false, true, getIntent().getBooleanExtra("from_collage", false), getIntent().getBooleanExtra("from_edit_image_activity", false));
					}
				}
			}
		});

		imageView = (ImageViewTouch) findViewById(IdRes.imageView);
		imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		// Everything that depends on the image is built inside this callback, since the bitmap
		// arrives through StoreManager rather than directly.
		StoreManager.getCurrentBitmap(this, new IFileFinished() {
			@Override
			public void finish(Bitmap bitmap) {
				sourceBitmap = bitmap;
				setupViews();
				// The tab listener shows the lists, which exist only once setupViews has run.
				if (getIntent().getIntExtra(OPEN_ADJUSTMENT_EXTRA, 0) == 1){
					tabs.selectTab(adjustTab);
				}
			}
		});
	}

	private void setupViews() {

		// The preview and source share the same Bitmap object; the touch view shows it while the
		// GPU view renders it with filters.
		previewBitmap = sourceBitmap;
		imageView.setImageBitmap(previewBitmap);
		gpuImageView = (GPUImageView) findViewById(IdRes.gpuImageView);

		int ratio = sourceBitmap.getWidth() / sourceBitmap.getHeight();

		// CENTER_INSIDE scales the image to fit the view while keeping all of it visible.
		gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
		gpuImageView.setImage(sourceBitmap);

		gpuImageView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Holding shows the image through a plain GPUImageFilter; releasing reapplies the
				// current filter and level without moving the seek bar.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					gpuImageView.setFilter(new GPUImageFilter());
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					applyFilter(currentFilter, currentLevel, false, adjustmentMode);
				}
				return true;
			}
		});
		// The compare button gives the same press-and-hold behaviour as touching the preview
		// itself.
		compareButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					gpuImageView.setFilter(new GPUImageFilter());
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					applyFilter(currentFilter, currentLevel, false, adjustmentMode);
				}
				return true;
			}
		});

		filterList = (RecyclerView) findViewById(IdRes.filterList);
		final Activity host = this;
		// The filter adapter is built on a worker thread, and only the layout manager, adapter
		// attachment and initial selection are posted to the UI thread, because views may only be
		// changed there; until that post runs, filterList has no adapter.
		new Thread(new Runnable() {
			@Override
			public void run() {

				final LutAdapter adapter
						= new LutAdapter(host, FilterActivity.this, imageView, filterList, gpuImageView, compareButton, false);
				host.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						LinearLayoutManager linearLayoutManager = new LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL,
								false);
						filterList.setLayoutManager(linearLayoutManager);
						filterList.setAdapter(adapter);
						adapter.setSelectedPosition(0);

					}
				});
			}
		}).start();


		// The tools list uses the same adapter class with its last flag true, built directly on
		// the UI thread and preselected at position 0.
		final LutAdapter adapter
				= new LutAdapter(host, FilterActivity.this, imageView, filterList, gpuImageView, compareButton, true);
		toolList = (RecyclerView) findViewById(IdRes.toolList);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL,
				false);
		toolList.setLayoutManager(linearLayoutManager);
		toolList.setAdapter(adapter);
		adapter.setSelectedPosition(0);


		adjustList = (RecyclerView) findViewById(IdRes.adjustList);
		final FilterAdapter filterAdapter =
				new FilterAdapter(host, FilterActivity.this, imageView, adjustList, gpuImageView, compareButton);

		LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL,
				false);

		adjustList.setLayoutManager(linearLayoutManager2);
		adjustList.setAdapter(filterAdapter);


		seekBar = findViewById(IdRes.seekbar);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				// The level is recorded before branching, so releasing a compare touch reapplies
				// whatever the user dragged to.
				currentLevel = i;


				// Outside adjustment mode the level goes through the FilterDefs wrapper; any
				// exception, such as filterAdjustment still being null before any filter was
				// applied, is swallowed, so dragging early has no effect.
				if (!adjustmentMode) {
					try {
						filterAdjustment.setLevel(i);
						gpuImageView.requestRender();
					}catch (Exception ex){

					}
				} else {
					((GPUImageLookupFilter) currentFilter).setIntensity((float) i / 100.0f);
					// In adjustment mode the intensity just set is progress divided by 100, so
					// progress 75 gives 0.75.
					gpuImageView.requestRender();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});


	}


	/**
	 * adjustmentMode is set before the null check, so a null filter changes only the mode and
	 * leaves the view, filter and level untouched.
	 */
	public void applyFilter(GPUImageFilter currentFilter, int level, boolean updateSeekBar, boolean adjustment) {

		this.adjustmentMode = adjustment;
		if (null != currentFilter) {
			gpuImageView.setFilter(currentFilter);
			this.currentFilter = currentFilter;
			this.currentLevel = level;
			// A non-adjustment filter gets a fresh FilterDefs wrapper on every call; the seek bar
			// shows only when that wrapper reports isAdjustable, and is otherwise made INVISIBLE,
			// which keeps its layout space.
			if (!adjustmentMode) {
				filterAdjustment = new FilterDefs(this.currentFilter);
				if (filterAdjustment.isAdjustable()) {
					seekBar.setVisibility(View.VISIBLE);
					filterAdjustment.setLevel(level);
					// The compare handlers pass false so the bar stays where the user left it;
					// setProgress would also fire onProgressChanged and write the level again.
					if (updateSeekBar) {
						seekBar.setProgress(level);
					}
				} else {
					seekBar.setVisibility(View.INVISIBLE);

				}

			} else {
				// Adjustment mode always shows the bar and moves it to the level, whatever
				// updateSeekBar says, then sets intensity to level divided by 100, e.g. level 40
				// gives 0.4.
				seekBar.setVisibility(View.VISIBLE);
				seekBar.setProgress(level);
				((GPUImageLookupFilter) currentFilter).setIntensity((float) level / 100.0f);
				gpuImageView.requestRender();
			}
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		if (id == IdRes.menuAction) {
			Log.d("onOptionsItemSelected", "onOptionsItemSelected");

		}

		// Returning false reports the item as unhandled; the menu action only logs.
		return false;
	}

	/**
	 * The negative button only dismisses the dialog. The positive one returns to the main activity
	 * with the entry flags and does not store the filtered bitmap.
	 */
	private void onClose() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(StringRes.closeDialogMessage)).setCancelable(true)
				.setNegativeButton(getResources().getString(StringRes.closeDialogNegative), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int choice) {

					}
				}).setPositiveButton(getResources().getString(StringRes.closeDialogPositive), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				openMainActivity(FilterActivity.this, false, true, getIntent().getBooleanExtra("from_collage", false), getIntent().getBooleanExtra("from_edit_image_activity", false));
			}
		});
		builder.create().show();
	}

	@Override
	public void onBackPressed() {
		onClose();
	}

}
