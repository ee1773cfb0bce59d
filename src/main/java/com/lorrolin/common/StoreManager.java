/*
 * Keeps an image-editing session's bitmaps in two tiers: an in-memory cache held by
 * BitmapSingleton for the current and original images, and PNG files in the app's private internal
 * storage for those and several working variants such as mirror, move, dispersion and crop.
 * Getters for the current or original image check the cache first. On a miss they decode the file
 * on a background thread and hand the result to an IFileFinished callback on the UI thread.
 * Setters update the cache, call back at once, then write the file in the background, while the
 * WithoutThread variants do the same work on the caller's thread. A separate pair stores one
 * DialogInfo object in preferences.
 */
package com.lorrolin.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class StoreManager {
	/**
	 * These names are public so callers can pass them to saveFile or deleteFile directly; every
	 * file name declared here is also listed in deleteAllInternalPrivateFiles.
	 */
	public static String BITMAP_FILE_NAME = "temp_bitmap.png";
	public static String BITMAP_FILE_MIRROR = "temp_bitmap_mirror.png";
	public static String BITMAP_FILE_NAME_MOVE = "temp_bitmap_move.png";
	private static String BITMAP_DISPERSION_FILE_NAME = "temp_dispersion_bitmap.png";
	private static String BITMAP_ORIGINAL_FILE_NAME = "temp_original_bitmap.png";
	private static String BITMAP_CROPED_FILE_NAME = "temp_croped_bitmap.png";
	private static String BITMAP_CROPED_MASK_FILE_NAME = "temp_croped_mask_bitmap.png";
	private static String BITMAP_CROPED_SAVE_FILE_NAME = "temp_croped_save_bitmap.png";

	public static File photoPathWorking;

	/**
	 * When true, getCurrentCropedBitmap and getCurrentCroppedMaskBitmap skip the file read and
	 * deliver null instead.
	 */
	public static boolean isNull = false;

	private static Bitmap currentEffecdedBitmap = null;

	public static int croppedTop = 0;
	public static int croppedLeft = 0;

	private static Bitmap currentBitmap = null;

	/**
	 * A cache hit calls back synchronously on the calling thread before this returns; a miss calls
	 * back later on the UI thread after a background decode, so callers must handle either timing.
	 */
	public static void getCurrentBitmap(final Activity activity, final IFileFinished fileFinished) {
		final Bitmap currentBitmap = BitmapSingleton.getInstance().getCurrentBitmap();
		if (currentBitmap != null) {
			fileFinished.finish(currentBitmap);
			return;
		}
		getBitmapByFileName(activity, BITMAP_FILE_NAME, fileFinished);
	}

	public static void setCurrentOriginalBitmap(final Activity activity, Bitmap currentBitmap,
			IFileFinished fileFinished) {
		// The cache is updated and the callback runs before the file write has even started, so a
		// read of the file right after the callback may still see the old contents; later cache
		// reads see the new bitmap.
		BitmapSingleton.getInstance().setOriginalBitmap(currentBitmap);

		fileFinished.finish(currentBitmap);
		saveFile(activity, currentBitmap, BITMAP_ORIGINAL_FILE_NAME, null);
	}

	/**
	 * A missing file, or content BitmapFactory cannot decode, yields a null bitmap rather than an
	 * error, and the callback still fires with that null.
	 */
	private static void getBitmapByFileName(final Activity activity, final String fileName,
			final IFileFinished fileFinished) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				FileInputStream fis = null;
				Bitmap b = null;
				try {
					// openFileInput resolves the plain name inside the app's private files
					// directory, the same directory deleteFile builds its path from and
					// openFileOutput writes to.
					fis = activity.openFileInput(fileName);
					b = BitmapFactory.decodeStream(fis);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					if (fis != null) {
						try {
							fis.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

				// Only the current and original files fill the in-memory cache, and only while it
				// is still empty: a bitmap set during the read is newer and stays. Other files are
				// returned without caching.
				if (BITMAP_FILE_NAME.equals(fileName)) {
					if (BitmapSingleton.getInstance().getCurrentBitmap() == null)
						BitmapSingleton.getInstance().setCurrentBitmap(b);
				} else if (BITMAP_ORIGINAL_FILE_NAME.equals(fileName)) {
					if (BitmapSingleton.getInstance().getOriginalBitmap() == null)
						BitmapSingleton.getInstance().setOriginalBitmap(b);
				}

				final Bitmap resultBitmap = b;
				// The result is posted back so the callback can touch views; the decode itself
				// stays on the worker thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						fileFinished.finish(resultBitmap);
					}
				});
			}
		}).start();
	}

	// The callback is only delivered when the context is an Activity.
	private static void getBitmapByFileName(final Context context, final String fileName,
			final IFileFinished fileFinished) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				FileInputStream fis = null;
				Bitmap b = null;
				try {
					fis = context.openFileInput(fileName);
					b = BitmapFactory.decodeStream(fis);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					if (fis != null) {
						try {
							fis.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

				if (BITMAP_FILE_NAME.equals(fileName)) {
					if (BitmapSingleton.getInstance().getCurrentBitmap() == null)
						BitmapSingleton.getInstance().setCurrentBitmap(b);
				} else if (BITMAP_ORIGINAL_FILE_NAME.equals(fileName)) {
					if (BitmapSingleton.getInstance().getOriginalBitmap() == null)
						BitmapSingleton.getInstance().setOriginalBitmap(b);
				}

				final Bitmap resultBitmap = b;
				if (context instanceof Activity) {
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							fileFinished.finish(resultBitmap);
						}
					});
				}
			}
		}).start();
	}

	/**
	 * With a non-Activity context, a cache miss means the callback never runs, while a cache hit
	 * still calls back synchronously.
	 */
	public static void getCurrentBitmap(final Context context, final IFileFinished fileFinished) {
		final Bitmap currentBitmap = BitmapSingleton.getInstance().getCurrentBitmap();
		if (currentBitmap != null) {
			fileFinished.finish(currentBitmap);
			return;
		}
		getBitmapByFileName(context, BITMAP_FILE_NAME, fileFinished);
	}

	public static void setCurrentOriginalBitmap(final Context context, Bitmap currentBitmap,
			IFileFinished fileFinished) {
		BitmapSingleton.getInstance().setOriginalBitmap(currentBitmap);

		fileFinished.finish(currentBitmap);
		saveFile(context, currentBitmap, BITMAP_ORIGINAL_FILE_NAME, null);
	}

    /**
     * Removes each of the eight working files, but the BitmapSingleton cache is left as it is, so
     * cached current and original bitmaps keep coming back from the getters until replaced.
     */
    public static void deleteAllInternalPrivateFiles(Activity activity) {
        for (String file : new String[]{BITMAP_FILE_NAME, BITMAP_FILE_MIRROR, BITMAP_FILE_NAME_MOVE, BITMAP_DISPERSION_FILE_NAME,
                BITMAP_ORIGINAL_FILE_NAME, BITMAP_CROPED_FILE_NAME, BITMAP_CROPED_MASK_FILE_NAME, BITMAP_CROPED_SAVE_FILE_NAME}) {
            deleteFile(activity, file);
        }
    }

    public static void deleteFile(Context activity, String file) {
        // The path is built from getFilesDir, matching where openFileOutput stores these plain
        // names; a file that does not exist is skipped silently.
        File deletingFile = new File(activity.getFilesDir().getAbsolutePath() + "/" + file);
        if (deletingFile.exists())
            deletingFile.delete();
    }

	/**
	 * Delegates to getCurrentBitmap, so this returns the current bitmap from the cache or the
	 * current file.
	 */
	public static void getCurrentEffecdedBitmap(final Activity activity, final IFileFinished fileFinished) {
		getCurrentBitmap(activity, fileFinished);
	}

	public static void setCurrentEffecdedBitmap(final Activity activity, Bitmap currentBitmap) {
	}

	/**
	 * Same cache-then-file pattern as getCurrentBitmap, but for the original image and its file.
	 */
	public static void getCurrentOriginalBitmap(final Activity activity, final IFileFinished fileFinished) {
		final Bitmap currentBitmap = BitmapSingleton.getInstance().getOriginalBitmap();
		if (currentBitmap != null) {
			fileFinished.finish(currentBitmap);
			return;
		}
		getBitmapByFileName(activity, BITMAP_ORIGINAL_FILE_NAME, fileFinished);
	}

	// A null bitmap deletes the stored file.
	public static void saveFile(final Context activity, final Bitmap b, final String fileName,
			final IFileFinished fileFinished) {
        // The delete or write and every callback happen on a new thread; a null callback or a
        // non-Activity context means no notification at all, so a caller that must read the file
        // afterwards has to wait for the callback.
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (b == null) {
                    deleteFile(activity, fileName);
                }

                if (b == null) {
                    if (fileFinished != null && activity instanceof Activity) {
                        ((Activity) activity).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fileFinished.finish(null);
                            }
                        });
                    }
                    return;
                }

                FileOutputStream fos = null;
                try {
                    fos = activity.openFileOutput(fileName, Context.MODE_PRIVATE);

                    // PNG is lossless, so the quality argument 100 does not change the output.
                    b.compress(Bitmap.CompressFormat.PNG, 100, fos);

                    if (fileFinished != null && activity instanceof Activity) {
                        ((Activity) activity).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fileFinished.finish(b);
                            }
                        });
                    }
                } catch (Exception | Error e) {
                    // Any Exception or Error during opening or compression, such as an
                    // OutOfMemoryError, still delivers the bitmap passed in, so the callback alone
                    // does not show whether the file was written.
                    if (fileFinished != null && activity instanceof Activity) {
                        ((Activity) activity).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fileFinished.finish(b);
                            }
                        });
                    }
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
	}

	/**
	 * Blocking counterpart of saveFile with no callback; it returns only after the write or
	 * delete, and failures are only printed.
	 */
	public static void saveFileWithoutThread(final Context activity, final Bitmap b, final String fileName) {
		if (b == null) {
			deleteFile(activity, fileName);
		}

		if (b == null) {
			return;
		}

		FileOutputStream fos = null;
		try {
			fos = activity.openFileOutput(fileName, Context.MODE_PRIVATE);

			b.compress(Bitmap.CompressFormat.PNG, 100, fos);
		} catch (Exception | Error e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void getCurrentBitmapMove(final Activity activity, final IFileFinished fileFinished) {
		getBitmapByFileName(activity, BITMAP_FILE_NAME_MOVE, fileFinished);
	}

	/**
	 * Same ordering as setCurrentOriginalBitmap: cache first, a synchronous callback, then a
	 * background write; passing null clears the cached current bitmap and deletes its file.
	 */
	public static void setCurrentBitmap(final Activity activity, final Bitmap b, IFileFinished fileFinished) {
		BitmapSingleton.getInstance().setCurrentBitmap(b);

		fileFinished.finish(b);
		saveFile(activity, b, BITMAP_FILE_NAME, null);
	}

	/**
	 * The dispersion, move, mirror and crop files have no cache, so each get for them decodes from
	 * disk again.
	 */
	public static void setCurrentBitmapDispersion(final Activity activity, final Bitmap b, IFileFinished fileFinished) {
		saveFile(activity, b, BITMAP_DISPERSION_FILE_NAME, fileFinished);
	}

	public static void getCurrentBitmapDispersion(final Activity activity, final IFileFinished fileFinished) {
		getBitmapByFileName(activity, BITMAP_DISPERSION_FILE_NAME, fileFinished);
	}


	/**
	 * Accepts any Context, but saveFile only fires the callback when it is an Activity.
	 */
	public static void setCurrentBitmapMove(final Context activity, final Bitmap b, IFileFinished fileFinished) {

		saveFile(activity, b, BITMAP_FILE_NAME_MOVE, fileFinished);
	}

	public static void getCurrentBitmapMirror(final Activity activity, final IFileFinished fileFinished) {
		getBitmapByFileName(activity, BITMAP_FILE_MIRROR, fileFinished);
	}

	public static void setCurrentBitmapMirror(final Context activity, final Bitmap b, IFileFinished fileFinished) {

		saveFile(activity, b, BITMAP_FILE_MIRROR, fileFinished);
	}
	public static void setCurrentCropedBitmap(final Activity activity, final Bitmap b, IFileFinished fileFinished) {
		saveFile(activity, b, BITMAP_CROPED_FILE_NAME, fileFinished);
	}

	public static void setCurrentCroppedMaskBitmap(final Activity activity, final Bitmap b, IFileFinished fileFinished) {
		saveFile(activity, b, BITMAP_CROPED_MASK_FILE_NAME, fileFinished);
	}

	public static void setCurrentCroppedSavedBitmap(final Activity activity, final Bitmap b,
			IFileFinished fileFinished) {
		saveFile(activity, b, BITMAP_CROPED_SAVE_FILE_NAME, fileFinished);
	}

	public static void getCurrentCroppedSaveBitmap(final Activity activity, final IFileFinished fileFinished) {
		getBitmapByFileName(activity, BITMAP_CROPED_SAVE_FILE_NAME, fileFinished);
	}

	public static void getCurrentCropedBitmap(final Activity activity, final IFileFinished fileFinished) {
		// The null result is posted to the UI thread even when this runs on it, so the callback
		// comes after this method returns, matching the timing of the file-read path.
		if (isNull) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					fileFinished.finish(null);
				}
			});
			return;
		}
		getBitmapByFileName(activity, BITMAP_CROPED_FILE_NAME, fileFinished);
	}

	public static void getCurrentCroppedMaskBitmap(final Activity activity, final IFileFinished fileFinished) {
		if (isNull) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					fileFinished.finish(null);
				}
			});
			return;
		}
		getBitmapByFileName(activity, BITMAP_CROPED_MASK_FILE_NAME, fileFinished);
	}

	/**
	 * On a cache miss this decodes on the calling thread, so calling it from the UI thread blocks
	 * until the file is read.
	 */
	public static Bitmap getCurrentBitmapWithoutThread(final Activity activity) {
		Bitmap currentBitmap = BitmapSingleton.getInstance().getCurrentBitmap();

		if (currentBitmap != null) {
			return currentBitmap;
		}
		return getBitmapByFileNameWithutThread(activity, BITMAP_FILE_NAME);
	}

	private static Bitmap getBitmapByFileNameWithutThread(Activity activity, String fileName) {
		FileInputStream fis = null;
		Bitmap b = null;
		try {
			fis = activity.openFileInput(fileName);
			b = BitmapFactory.decodeStream(fis);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Unlike the threaded reader, this overwrites the cache without checking it first,
		// including with null when the file is missing or cannot be decoded.
		if (BITMAP_FILE_NAME.equals(fileName)) {
			BitmapSingleton.getInstance().setCurrentBitmap(b);
		} else if (BITMAP_ORIGINAL_FILE_NAME.equals(fileName)) {
			BitmapSingleton.getInstance().setOriginalBitmap(b);
		}

		return b;
	}

	/**
	 * The cache is set before the write, and the write runs on the caller's thread, so the file is
	 * complete when this returns.
	 */
	public static void setCurrentBitmapWithoutThread(Activity activity, Bitmap b) {
		BitmapSingleton.getInstance().setCurrentBitmap(b);
		saveFileWithoutThread(activity, b, BITMAP_FILE_NAME);
	}

	public static Bitmap getCurrentOriginalBitmapWithoutThread(Activity activity) {
		Bitmap originalBitmap = BitmapSingleton.getInstance().getOriginalBitmap();

		if (originalBitmap != null) {
			return originalBitmap;
		}
		// A miss reads the original file synchronously and caches whatever it yields.
		return getBitmapByFileNameWithutThread(activity, BITMAP_ORIGINAL_FILE_NAME);
	}

	public static void setCurrentDialogInfo(DialogInfo info, Context context) {
		// A fixed preferences name and key give a single DialogInfo slot, so each call replaces
		// the previous object, and commit writes it before returning.
		ComplexPreferences comlexPreferences = ComplexPreferences.getComplexPreferences(context, "user_id_a",
				Context.MODE_PRIVATE);
		comlexPreferences.putObject("current_user_dialog_info", info);
		comlexPreferences.commit();
	}

	public static DialogInfo getCurrentDialogInfo(Context context) {
		ComplexPreferences comlexPreferences = ComplexPreferences.getComplexPreferences(context, "user_id_a",
				Context.MODE_PRIVATE);
		// Reads back the one slot written by setCurrentDialogInfo, using the same preferences name
		// and key.
		DialogInfo currentDialogInfo = comlexPreferences.getObject("current_user_dialog_info", DialogInfo.class);
		return currentDialogInfo;
	}
}
