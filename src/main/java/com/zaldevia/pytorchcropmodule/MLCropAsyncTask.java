/*
 * Cuts the foreground out of a stored original bitmap and hands the result to an
 * MLOnCropTaskCompleted callback, showing a progress bar while it works. The constructor starts
 * the work. A crop already cached by StoreManager is returned at once. Otherwise
 * newCropByPlayStore runs ML Kit subject segmentation, and if that task fails,
 * alternativeCropSelfieSegmenter retries with the selfie segmenter, turning its confidence mask
 * into transparency. UploadFileAsync is a separate path that posts a JPEG to a server and applies
 * the mask image the server sends back; each newly made crop is saved through StoreManager, and
 * failures call back with null bitmaps.
 */
package com.zaldevia.pytorchcropmodule;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorrolin.common.IFileFinished;
import com.lorrolin.common.StoreManager;
import com.lorrolin.common.Utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Hashtable;
import java.util.Map;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.Segmentation;
import com.google.mlkit.vision.segmentation.SegmentationMask;
import com.google.mlkit.vision.segmentation.Segmenter;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;
import com.google.mlkit.vision.segmentation.subject.SubjectSegmentation;
import com.google.mlkit.vision.segmentation.subject.SubjectSegmentationResult;
import com.google.mlkit.vision.segmentation.subject.SubjectSegmenter;
import com.google.mlkit.vision.segmentation.subject.SubjectSegmenterOptions;

public class MLCropAsyncTask {

	private static final int DOG=12;
	private static final int SHEEP = 17;
	boolean isNullArray = false;
	private static final int CLASSNUM = 21;
	private static final int PERSON = 15;
	Activity activity;
	ProgressBar crop_progress_bar;

	String upLoadServerUri;
	String downloadServerUriHost;
	/**
	 * Static, so it is shared by all instances; each UploadFileAsync constructor sets it, and
	 * deleteFiles posts to it.
	 */
	private  static String PETITIONS_BG_HOST;
	/**
	 * Both timeouts are in milliseconds and apply to the upload connection only.
	 */
	private static final int CONNECT_TIMEOUT = 13000;
	private static final int READ_TIMEOUT = 13000;
	Bitmap bitmap;
	Bitmap mask;
	/**
	 * Written from worker and callback threads and read inside runOnUiThread runnables, which copy
	 * whatever it holds when they run, not when they were posted.
	 */
	Bitmap cropped;
	Bitmap finalBitmap;
	int left;
	int top;
	final Bitmap orBitmap;
	/**
	 * Static and shared: run resets it to false at the start, and if it is true once the server
	 * response has been read, run returns without loading the mask, hiding the progress bar or
	 * calling back.
	 */
	public static boolean stopHTTP = false;
	/**
	 * When false, the upload path stops the same way after reading the response: no mask, no
	 * callback, and the progress bar stays visible.
	 */
	public static boolean showSaveActivity=true;
	Bitmap or1;
	MLOnCropTaskCompleted onTaskCompleted;
	/**
	 * Must be called on a thread with a Looper, such as the UI thread, because CountDownTimer
	 * posts its ticks through a Handler created there. The bar is shown and animated before the
	 * background lookup starts.
	 */
	public MLCropAsyncTask(MLOnCropTaskCompleted onTaskCompleted, final Activity activity, ProgressBar crop_progress_bar,Bitmap orBitmap){

		this.onTaskCompleted=onTaskCompleted;
		this.activity=activity;
		this.crop_progress_bar=crop_progress_bar;
		this.orBitmap=orBitmap;

		 Drawable myDrawable2 = activity.getResources().getDrawable(R.drawable.whiteprogress);
		 crop_progress_bar.setProgressDrawable(myDrawable2);

		show(true);

		// Simulated progress: one tick per second for 13 seconds, adding 7 only while progress is
		// below 90. From 0 it climbs 7, 14 … 84, 91 and then stops, so the bar ends between 90 and
		// 96 whatever value below 90 it started from.
		new CountDownTimer(13000, 1000) {
			public void onTick(long millisUntilFinished) {
				int progress = crop_progress_bar.getProgress();
				if (progress < 90){
					crop_progress_bar.incrementProgressBy(7);
				}
			}
			public void onFinish() {}
		}.start();


		new Thread(new Runnable() {
			public void run() {

				// A crop stored by an earlier run short-circuits all segmentation; only a null
				// result goes on to newCropByPlayStore, which checks the cache again on its own
				// thread.
				StoreManager.getCurrentCropedBitmap(activity, new IFileFinished() {
					@Override
					public void finish(Bitmap bitmap) {
						cropped = bitmap;
						if (cropped == null) {
							newCropByPlayStore();
						}else{
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run () {
									show(false);
									hideProgressBar(activity);
									// The caller gets a mutable copy, so changing it cannot touch
									// the cached bitmap; the same copy fills both bitmap
									// arguments, and the offsets and last argument are 0, 0 and
									// null on every path.
									Bitmap cropedBitmap= cropped.copy(cropped.getConfig(), true);
									onTaskCompleted.onTaskCompleted(cropedBitmap,cropedBitmap,0,0,null);
								}});
						}

					}
				});
			}
		}).start();

	}



    // Uploads the image to the segmentation server and applies the returned mask.
    private  class UploadFileAsync extends Thread {
		 Bitmap bitmap;
		float ratio;

         /**
          * The outer fields upLoadServerUri and downloadServerUriHost, and the static
          * PETITIONS_BG_HOST, hold their values only after an UploadFileAsync has been
          * constructed.
          */
         UploadFileAsync(final Bitmap bitmap){
			PETITIONS_BG_HOST = "https://api.example/segmentation/a_de.php?";
			this.bitmap=bitmap;
			// Scale that maps the longer side to 512 pixels: a 2048x1024 bitmap gives 512 / 2048 =
			// 0.25.
			ratio=512 * 1.0f / Math.max(bitmap.getWidth(), bitmap.getHeight());
			Log.d("server_message5=", "ex.getMessage()");
			upLoadServerUri = "https://api.example" + "/cut_wsgi/";
			downloadServerUriHost = "https://api.example"+"/segmentation/ready_seg/";
		}

		/**
		 * Sends the server-side path back as a form field named path in a Volley POST; the
		 * response and the error are only logged, so the crop result does not depend on them.
		 */
		private void deleteFiles(String targetPath, Context context){
			StringRequest postRequest = new StringRequest(Request.Method.POST, PETITIONS_BG_HOST,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							Log.d("bbbbccc1111111", "11111111" );
						}

					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Log.d("bbbbccc1111111", "11111111=" + error.getMessage());
						}

					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new Hashtable<>();
					params.put("path", "" + targetPath);

					return params;
				}
			};
			Volley.newRequestQueue(context).add(postRequest);

		}


		/**
		 * Writes the scaled image to a file in app storage, posts it as a single multipart part
		 * named image, and treats the response body as a path relative to downloadServerUriHost.
		 * The failure paths below call back with null directly on this worker thread, not on the
		 * UI thread.
		 */
		public void run() {
			super.run();
			Log.d("server_message4=", "ex.getMessage()");
			FileInputStream fileInputStream = null;
			try {

				stopHTTP = false;
				final String filePath = activity.getFilesDir().getAbsolutePath() + "/" + "image8K16bitmono.jpg";
				      // Utils.scaleForSeg decides the upload size; the returned mask is later
				      // stretched back to the size of bitmap itself.
				      Bitmap scaled = Utils.scaleForSeg(bitmap);
					Bitmap uploadCopy = scaled.copy(scaled.getConfig(), true);
					    FileOutputStream out = null;
					try {
						out = new FileOutputStream(filePath);
					// JPEG at quality 80. A FileNotFoundException is only printed, and the isFile
					// check below then ends the task with a null result.
					uploadCopy.compress(Bitmap.CompressFormat.JPEG, 80, out); }
					catch (FileNotFoundException e)
						{ e.printStackTrace(); }
					finally {
							try {
									if (out != null) {
										out.close();
										}
								} catch (IOException e) {
									 e.printStackTrace();
							}
					}
				File file = new File(filePath);
               if (!file.isFile()) {
			   	    show(false);
					hideProgressBar(activity);
					onTaskCompleted.onTaskCompleted(null,null,0,0,null);
					return;
			   }

				// The body sent is: --*****, the part header, a blank line, the raw JPEG bytes,
				// CRLF, and the closing --*****--.
				String boundary = "*****";
				String crlf = "\r\n";
				String twoHyphens = "--";

				try {
	                fileInputStream = new FileInputStream(file);
	                URL url = new URL(upLoadServerUri);
	                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	                connection.setConnectTimeout(CONNECT_TIMEOUT);
	                connection.setReadTimeout(READ_TIMEOUT);
	                connection.setDoInput(true);
	                connection.setDoOutput(true);
	                connection.setUseCaches(false);
					connection.setRequestMethod("POST");
					connection.setRequestProperty("Connection", "Keep-Alive");
					connection.setRequestProperty("ENCTYPE", "multipart/form-data");
					connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
					DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
					outputStream.writeBytes(twoHyphens + boundary + crlf);
					outputStream.writeBytes("Content-Disposition: form-data; name=\"image\";filename=\"" + filePath + "\"" + crlf);
					outputStream.writeBytes("\r\n");
					// For a local file stream, available() gives the bytes remaining, so each pass
					// reads at most 1048576 bytes. A 1.5 MB file is sent as 1048576 bytes and then
					// the rest; the loop ends when available() reaches 0 and a read of length 0
					// returns 0.
					int bytesAvailable = fileInputStream.available();
					int maxBufferSize = 1024 * 1024;
					int bufferSize = Math.min(bytesAvailable, maxBufferSize);
					byte[] buffer = new byte[bufferSize];
					int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
					while (bytesRead > 0) {
						outputStream.write(buffer, 0, bufferSize);
						bytesAvailable = fileInputStream.available();
						bufferSize = Math.min(bytesAvailable, maxBufferSize);
						bytesRead = fileInputStream.read(buffer, 0, bufferSize);
					}
					outputStream.writeBytes("\r\n");
					outputStream.writeBytes(twoHyphens + boundary + twoHyphens + crlf);

	                // This call sends the request and blocks until the server answers; a timeout
	                // or I/O error throws into the catch below, which calls back with null.
	                int responseCode = connection.getResponseCode();
	                String server_message = connection.getResponseMessage();
	                Log.d("server_messageCode=", ""+responseCode);
	                Log.d("server_messageMessage=", ""+server_message);
	                if(responseCode == HttpURLConnection.HTTP_OK) {
	                	StringBuilder response = new StringBuilder();
						BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()),8192);
						for (String line = reader.readLine(); line != null; line = reader.readLine()) {
							response.append(line);
						}
						reader.close();
						if (showSaveActivity == false)
							return;
						if (stopHTTP) {
							return;
						}
						try {

							Log.d(" responsssss=", "" + response.toString());
						// The mask URL is downloadServerUriHost followed by the response text. An
						// exception or error raised while starting this load is only logged by the
						// catch below, and no callback follows it.
						com.bumptech.glide.Glide.with(activity.getApplicationContext()).asBitmap().
								load(downloadServerUriHost + response.toString()).into(new CustomTarget<Bitmap>() {
									@Override
									public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {

										// The server copy is deleted as soon as the mask has
										// arrived, before the crop is made.
										deleteFiles(response.toString(), activity.getBaseContext());
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {

												// Scaling the mask to the exact width and height of
												// bitmap lines it up pixel for pixel for DST_IN,
												// whatever size the server returned.
												Bitmap maskBitmap = Bitmap.createScaledBitmap(resource, bitmap.getWidth(), bitmap.getHeight(), true);
												final Bitmap cropedBitmap = cropBitmapWithMask(bitmap, maskBitmap, 0, 0);
												StoreManager.setCurrentCropedBitmap(activity, cropedBitmap, new IFileFinished() {
													@Override
													public void finish(Bitmap bitmap) {

														show(false);
														hideProgressBar(activity);

														Bitmap cropedBitmap2 = cropedBitmap.copy(cropedBitmap.getConfig(), true);
														onTaskCompleted.onTaskCompleted(cropedBitmap2, cropedBitmap2, 0, 0, null);
													}
												});
											}
										});
									}

									@Override
									public void onLoadCleared(Drawable placeholder) {
										Log.d(" responsssss000000=", "" + response.toString());
									}
									@Override
									public void onLoadFailed(Drawable errorDrawable) {
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												show(false);
												hideProgressBar(activity);
												Toast.makeText(activity.getBaseContext(),activity.getString( R.string.text_try_catch),Toast.LENGTH_LONG).show();
												onTaskCompleted.onTaskCompleted(null,null,0,0,null);
											}});
									}
								});

						}  catch (Exception | Error e) {
							Utils.lorrolinLog("Glide.with2_" + response.toString() + "__" + e.getMessage(),activity);
						}

						Log.d("server_message=", response.toString());

	                } else {
	                	show(false);
	                	hideProgressBar(activity);
						onTaskCompleted.onTaskCompleted(null,null,0,0,null);

					}
	                fileInputStream.close();
	                outputStream.flush();
	                outputStream.close();
	            } catch (Exception e) {
					show(false);
					hideProgressBar(activity);
					onTaskCompleted.onTaskCompleted(null,null,0,0,null);
	                e.printStackTrace();
	                Log.d("server_message1=", "" + e.getMessage());
	            }
				Log.d("server_message2=", "e.getMessage()");
			} catch (Exception e) {
				show(false);
				hideProgressBar(activity);
				onTaskCompleted.onTaskCompleted(null,null,0,0,null);
				Log.d("server_message3=", "" + e.getMessage());
				e.printStackTrace();
			}
        }
	}

	/**
	 * Reads width*height floats from the buffer's current position and turns 1 minus each value
	 * into a translucent green pixel. Above 0.90, alpha is fixed at 128. Between 0.20 and 0.90 it
	 * rises linearly: prob 0.5 gives 182.9*0.5 - 36.6 + 0.5 = 55.35, truncated to 55; the ramp
	 * meets 128 at 0.90 and about 0 at 0.20. At or below 0.20 the entry stays 0, fully
	 * transparent. The buffer needs at least width*height floats, or getFloat throws
	 * BufferUnderflowException.
	 */
	private int[] maskColorsFromByteBuffer(ByteBuffer byteBuffer, int width, int height) {
		int[] colors = new int[width * height];
		for (int i = 0; i < width * height; i++) {
			double prob = 1.0f - byteBuffer.getFloat();
			int alpha;
			if (prob > 0.90) {  // Adjust the alpha according to your need
				alpha = 128;
				colors[i] = Color.argb(alpha, 51, 112, 69);
			} else if (prob > 0.20) {  // Adjust the alpha according to your need
				alpha = (int) (182.9 * prob - 36.6 + 0.5);
				colors[i] = Color.argb(alpha, 51, 112, 69);
			}
		}
		return colors;
	}

	/**
	 * Posts the change to the UI thread, so it can be called from any thread; unlike show, it does
	 * not check isFinishing first.
	 */
	final void hideProgressBar(final Activity activity){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run () {
				crop_progress_bar.setVisibility(View.GONE);
			}
		});
	}


	/**
	 * Repeats the cache lookup on a new thread, then runs ML Kit subject segmentation on the
	 * stored original with the foreground bitmap enabled. That foreground bitmap is stored and
	 * returned as the crop directly, with no mask step.
	 */
	final void newCropByPlayStore(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				isNullArray =false;
				StoreManager.getCurrentCropedBitmap(activity, new IFileFinished() {
					@Override
					public void finish(Bitmap bitmaps) {
						cropped = bitmaps;
						if (cropped == null) {
							SubjectSegmenterOptions options = new SubjectSegmenterOptions.Builder().enableForegroundBitmap().build();
							try {
								SubjectSegmenter segmenter = SubjectSegmentation.getClient(options);
								StoreManager.getCurrentOriginalBitmap(activity, new IFileFinished() {
									@Override
									public void finish(Bitmap original) {
										// With no original bitmap, the toast is posted to the UI
										// thread and the progress bar hidden. The null callback
										// runs on the thread delivering this result.
										if (original == null){

											activity.runOnUiThread(new Runnable() {
												@Override
												public void run () {
													Toast.makeText(activity, activity.getString(R.string.text_try_catch),Toast.LENGTH_LONG).show();

												}});

											show(false);
											hideProgressBar(activity);
											onTaskCompleted.onTaskCompleted(null,null,0,0,null);

											return; }
										// Rotation 0 means the bitmap is segmented exactly as it
										// is stored.
										InputImage frame = InputImage.fromBitmap(original, 0);
										segmenter.process(frame)
												.addOnSuccessListener(new OnSuccessListener<SubjectSegmentationResult>() {
													@Override
													public void onSuccess(SubjectSegmentationResult segmentationMask) {
														// getForegroundBitmap has a value here because the
														// options enabled it; the result is saved before the
														// UI callback runs.
														final Bitmap combineBitmap=segmentationMask.getForegroundBitmap();
														isNullArray = false;
														StoreManager.setCurrentCropedBitmap(activity, combineBitmap, new IFileFinished() {
															@Override
															public void finish(Bitmap bitmap) {
																activity.runOnUiThread(new Runnable() {
																	@Override
																	public void run () {
																		try {
																			show(false);
																			hideProgressBar(activity);
																			final Bitmap cropedBitmap2= combineBitmap.copy(combineBitmap.getConfig(), true);
																			onTaskCompleted.onTaskCompleted(cropedBitmap2,cropedBitmap2,0,0,null);
																		} catch (Exception ex) { }
																	}});

															}

														});
													}
												})
												.addOnFailureListener(new OnFailureListener() {
													@Override
													public void onFailure(Exception e) {
														// On failure, the selfie segmenter is tried next;
														// that method starts its own thread and checks the
														// cache again.
														alternativeCropSelfieSegmenter();
														Utils.lorrolinLog("segmentBitmaps2222222222222222222222222222222222222222NewNewNew==" + e.getMessage(),activity);
														Log.d("onFailure", " Task failed with an exception");
													}
												});
									}
								});
							}catch (Exception e){
								// If getClient or the original lookup throws, the error is only
								// logged: no callback runs and the progress bar is left as it is.
								Utils.lorrolinLog("LibwebpMainModule24-MLCROP_segmentBitmapsNewwwwwwwwwwwww==" + e.getMessage() + "gifurl=" + "0",activity);
							}
						}else {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run () {
									show(false);
									hideProgressBar(activity);
									Bitmap cropedBitmap2 = cropped.copy(cropped.getConfig(), true);
									onTaskCompleted.onTaskCompleted(cropedBitmap2, cropedBitmap2, 0, 0, null);
								}
							});
						}

					}
				});
			}
		}).start();
	}

	/**
	 * Does nothing once the activity is finishing; otherwise the visibility change is posted to
	 * the UI thread, so callers on any thread may use it.
	 */
	final void show(final boolean isShow) {
		if(activity.isFinishing())
			return;

		if(activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (isShow)
						crop_progress_bar.setVisibility(View.VISIBLE);
					else
						crop_progress_bar.setVisibility(View.GONE);
				}
			});

		}
	}

	/**
	 * Fallback after subject segmentation fails. The selfie segmenter in single-image mode gives a
	 * foreground confidence per pixel; this is turned into alpha on a copy of the original, which
	 * is then applied to the original with cropBitmapWithMask.
	 */
	private void alternativeCropSelfieSegmenter(){
		new Thread(new Runnable() {
			public void run() {
				StoreManager.getCurrentCropedBitmap(activity, new IFileFinished() {
					@Override
					public void finish(Bitmap bitmap) {
						cropped=bitmap;
						if (cropped == null) {

									Segmenter selfieSegmenter = Segmentation.getClient(new SelfieSegmenterOptions.Builder().setDetectorMode(SelfieSegmenterOptions.SINGLE_IMAGE_MODE).build());

									// Fully transparent ARGB value, written over each background
									// pixel of the working copy.
									final int colors = Color.argb(0, 0, 0, 0);
									StoreManager.getCurrentOriginalBitmap(activity, new IFileFinished() {
										@Override
										public void finish(final Bitmap original) {
											// cropped starts as a mutable ARGB_8888 copy so that
											// setPixel can change it; after the loop it serves as
											// the mask.
											cropped=original.copy(Bitmap.Config.ARGB_8888, true);
											InputImage frame = InputImage.fromBitmap(original, 0);
											selfieSegmenter.process(frame)
													.addOnSuccessListener(new OnSuccessListener<SegmentationMask>() {
														@Override
														public void onSuccess(SegmentationMask segmentationMask) {
															try {
																final ByteBuffer mask = segmentationMask.getBuffer();
																final int maskWidth = segmentationMask.getWidth();
																final int maskHeight = segmentationMask.getHeight();


																for (int y = 0; y < maskHeight; ++y) {
																	for (int x = 0; x < maskWidth; ++x) {


																		// Gets the confidence of the (x,y) pixel in the mask being in the foreground.
																		float foregroundConfidence = mask.getFloat();
																		// A confidence below 0.5, or NaN, clears the pixel
																		// to transparent. The mask is read row by row with
																		// one float per pixel. cropped must be at least
																		// maskWidth x maskHeight, otherwise setPixel throws
																		// into the catch below, which reports a failure.
																		if (!(foregroundConfidence >= 0.5)) {
																			cropped.setPixel(x, y, colors);
																		}
																	}
																}

																// The cleared pixels have alpha 0, so DST_IN removes
																// the background from original at the same places.
																cropped = cropBitmapWithMask(original, cropped, 0, 0);

																// The crop is saved first, and the callback then
																// receives a copy, so the cached bitmap stays
																// separate from the one handed out.
																StoreManager.setCurrentCropedBitmap(activity, cropped, new IFileFinished() {
																	@Override
																	public void finish(Bitmap bitmaps) {


																		activity.runOnUiThread(new Runnable() {
																			public void run() {

																				try {

																					show(false);

																					hideProgressBar(activity);

																					final Bitmap cropedBitmap2 = cropped.copy(cropped.getConfig(), true);

																					onTaskCompleted.onTaskCompleted(cropedBitmap2, cropedBitmap2, 0, 0, null);

																				} catch (Exception ex) { }
																			}
																		});
																	}
																});

															} catch (Exception ex) {
																// Any exception in mask reading, masking or saving
																// ends the task with a null result on the thread
																// delivering the success.
																show(false);
																hideProgressBar(activity);
																onTaskCompleted.onTaskCompleted(null,null,0,0,null);
															}
														}
													})
													.addOnFailureListener(new OnFailureListener() {
														// A failure here ends the task with a null result.
														@Override
														public void onFailure(Exception e) {
															// Task failed with an exception
															Log.d("onFailure", " Task failed with an exception");
															show(false);
															hideProgressBar(activity);
															onTaskCompleted.onTaskCompleted(null,null,0,0,null);
														}
													});
								}
							});
						}else {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run () {
									show(false);
									hideProgressBar(activity);
									Bitmap cropedBitmap2 = cropped.copy(cropped.getConfig(), true);

									onTaskCompleted.onTaskCompleted(cropedBitmap2,cropedBitmap2,0,0,null);

								}});

						}
					}

				});
			}
		}).start();
	}

	/**
	 * Returns a new ARGB_8888 bitmap the size of b1 whose pixels are b1's, with alpha multiplied
	 * by that of b2 drawn at (x, y) in DST_IN mode. For one pixel, b1 alpha 255 with b2 alpha 0
	 * gives 0, and with b2 alpha 128 gives about 128. Returns null when either input is null or b1
	 * has zero width or height.
	 */
	public  static  Bitmap cropBitmapWithMask(Bitmap b1, Bitmap b2, int x, int y){
		if(b1==null||b2==null)
			return null;
		int w = b1.getWidth();
        int h = b1.getHeight();

        	if (w > 0 && h > 0) {
        	Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        	Canvas canvas = new Canvas(result);
        	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        	// b1 is drawn first with no paint, so it becomes the destination that the DST_IN draw
        	// of b2 then masks.
        	canvas.drawBitmap(b1, 0f, 0f, null);

        	canvas.drawBitmap(b2, x, y, paint);

        	paint.setXfermode(null);

        	return result;
    	}
    	return null;

	}



}
