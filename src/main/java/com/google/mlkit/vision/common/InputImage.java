package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;

import metrics.FrameMetricsLogger;
import metrics.NativeLibraries;

import java.nio.ByteBuffer;

import com.google.android.gms.common.internal.Preconditions;

/** An image handed to a detector, stored as a Bitmap. */
public class InputImage {
  private final int width;
  private final int height;
  private final Matrix transform;
  private final int format;
  private final int rotation;
  private volatile Bitmap bitmap;
  private volatile ByteBuffer buffer;

  /**
   * Width and height are read once here, so later changes to the bitmap are not reflected. A
   * rotation outside 0, 90, 180 and 270 fails before any field is used.
   */
  private InputImage(Bitmap bitmap, int rotation) {
    this.bitmap = Preconditions.checkNotNull(bitmap);
    width = bitmap.getWidth();
    height = bitmap.getHeight();
    // only 0, 90, 180 and 270 are accepted
    this.rotation = validateRotation(rotation);
    // The frame is created from a bitmap, so the format property doesn't apply to it. We use -1 to
    // represent such case.
    this.format = -1;
    transform = null;
  }

  /**
   * The timestamp is taken before construction, so the logged time includes it. An invalid
   * rotation fails in the constructor, so nothing is logged for it.
   */
  public static InputImage fromBitmap(Bitmap bitmap, int rotation) {
    long timeStamp = SystemClock.elapsedRealtime();
    InputImage inputImage = new InputImage(bitmap, rotation);
    logFrameMetrics(
        /* format= */ -1,
        /* source= */ 1,
        timeStamp,
        /* height= */ bitmap.getHeight(),
        /* width= */ bitmap.getWidth(),
        /* sizeInBytes= */ bitmap.getAllocationByteCount(),
        rotation);
    return inputImage;
  }

  /** Validates frame rotation and returns the valid one. */
  private static int validateRotation(int rotation) {
    boolean isRotationValid =
        (rotation == 0) || (rotation == 90) || (rotation == 180) || (rotation == 270);
    Preconditions.checkArgument(
        isRotationValid,
        "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
    return rotation;
  }

  private static void logFrameMetrics(
      int format, int source, long timeStamp, int height, int width, int sizeInBytes, int rotation) {
    FrameMetricsLogger.log(
        NativeLibraries.load("vision-common"), format, source, timeStamp, height, width, sizeInBytes, rotation);
  }

  public Bitmap getBitmapInternal() {
    return bitmap;
  }

  /**
   * This frame is backed by a bitmap, so there is no Image and callers must handle null.
   */
  public Image getImage() {
    return null;
  }

  public ByteBuffer getBuffer() {
    return buffer;
  }

  public Image.Plane[] getPlanes() {
    return null;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public int getFormat() {
    return format;
  }

  public int getRotation() {
    return rotation;
  }
}
