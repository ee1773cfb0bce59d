/*
 * native-lib: pixel work for com.lorrolin.socialnetwork.utils.NativeHDRFunc. Pixels are packed
 * ARGB ints in row order, with stride equal to width.
 */
#include <jni.h>
#include <stdlib.h>

#define A(p) (((p) >> 24) & 0xff)
#define R(p) (((p) >> 16) & 0xff)
#define G(p) (((p) >> 8) & 0xff)
#define B(p) ((p) & 0xff)

static int clamp255(float v) {
    return v < 0 ? 0 : v > 255 ? 255 : (int) (v + 0.5f);
}

static jintArray result(JNIEnv *env, const jint *pixels, jsize count) {
    jintArray out = (*env)->NewIntArray(env, count);
    if (out != NULL) {
        (*env)->SetIntArrayRegion(env, out, 0, count, pixels);
    }
    return out;
}

/* Mean of one channel over a (2r+1) square, from a summed-area table of that channel. */
static float box_mean(const double *sum, int w, int h, int x, int y, int r) {
    int x0 = x - r < 0 ? 0 : x - r, y0 = y - r < 0 ? 0 : y - r;
    int x1 = x + r >= w ? w - 1 : x + r, y1 = y + r >= h ? h - 1 : y + r;
    double s = sum[(y1 + 1) * (w + 1) + x1 + 1] - sum[y0 * (w + 1) + x1 + 1]
               - sum[(y1 + 1) * (w + 1) + x0] + sum[y0 * (w + 1) + x0];
    return (float) (s / ((x1 - x0 + 1) * (y1 - y0 + 1)));
}

/*
 * An HDR look: each channel's local contrast is raised against its wide neighbourhood mean, then
 * a tone curve lifts the shadows and rolls off the highlights. Alpha is kept.
 */
JNIEXPORT jintArray JNICALL
Java_com_lorrolin_socialnetwork_utils_NativeHDRFunc_hdrFilter(JNIEnv *env, jclass cls, jintArray pixels, jint width, jint height) {
    jsize count = width * height;
    jint *in = (*env)->GetIntArrayElements(env, pixels, NULL);
    jint *out = malloc(sizeof(jint) * count);
    double *sum = calloc((size_t) (width + 1) * (height + 1), sizeof(double));
    int radius = (width < height ? width : height) / 16;
    if (radius < 1) {
        radius = 1;
    }
    for (int i = 0; i < count; i++) {
        out[i] = in[i] & 0xff000000;
    }
    for (int shift = 16; shift >= 0; shift -= 8) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                sum[(y + 1) * (width + 1) + x + 1] = ((in[y * width + x] >> shift) & 0xff)
                        + sum[y * (width + 1) + x + 1] + sum[(y + 1) * (width + 1) + x] - sum[y * (width + 1) + x];
            }
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float c = (float) ((in[y * width + x] >> shift) & 0xff);
                float local = c + 0.8f * (c - box_mean(sum, width, height, x, y, radius));
                float v = local < 0 ? 0 : local > 255 ? 1.0f : local / 255.0f;
                float toned = 255.0f * (1.6f * v / (v + 0.6f));
                out[y * width + x] |= clamp255(toned) << shift;
            }
        }
    }
    (*env)->ReleaseIntArrayElements(env, pixels, in, JNI_ABORT);
    jintArray res = result(env, out, count);
    free(sum);
    free(out);
    return res;
}

/* Bilinear resample of all four channels to newWidth x newHeight, pixel centres aligned. */
JNIEXPORT jintArray JNICALL
Java_com_lorrolin_socialnetwork_utils_NativeHDRFunc_scaleImageBilinearInterpolation(JNIEnv *env, jclass cls, jintArray pixels,
        jint width, jint height, jint newWidth, jint newHeight) {
    jint *in = (*env)->GetIntArrayElements(env, pixels, NULL);
    jint *out = malloc(sizeof(jint) * newWidth * newHeight);
    for (int y = 0; y < newHeight; y++) {
        float sy = (y + 0.5f) * height / newHeight - 0.5f;
        int y0 = sy < 0 ? 0 : (int) sy, y1 = y0 + 1 < height ? y0 + 1 : height - 1;
        float fy = sy < 0 ? 0 : sy - y0;
        for (int x = 0; x < newWidth; x++) {
            float sx = (x + 0.5f) * width / newWidth - 0.5f;
            int x0 = sx < 0 ? 0 : (int) sx, x1 = x0 + 1 < width ? x0 + 1 : width - 1;
            float fx = sx < 0 ? 0 : sx - x0;
            jint p00 = in[y0 * width + x0], p01 = in[y0 * width + x1], p10 = in[y1 * width + x0], p11 = in[y1 * width + x1];
            jint pixel = 0;
            for (int shift = 24; shift >= 0; shift -= 8) {
                float top = ((p00 >> shift) & 0xff) * (1 - fx) + ((p01 >> shift) & 0xff) * fx;
                float bottom = ((p10 >> shift) & 0xff) * (1 - fx) + ((p11 >> shift) & 0xff) * fx;
                pixel |= clamp255(top * (1 - fy) + bottom * fy) << shift;
            }
            out[y * newWidth + x] = pixel;
        }
    }
    (*env)->ReleaseIntArrayElements(env, pixels, in, JNI_ABORT);
    jintArray res = result(env, out, newWidth * newHeight);
    free(out);
    return res;
}

/*
 * The target's picture with the source filled in where the model covers it: model and source are
 * both stretched over the target, and a target pixel takes the source pixel wherever the model's
 * alpha there is at least sourceArea (0..255).
 */
JNIEXPORT jintArray JNICALL
Java_com_lorrolin_socialnetwork_utils_NativeHDRFunc_fillBitmapPixels(JNIEnv *env, jclass cls, jintArray modelPixels, jint modelWidth,
        jint modelHeight, jintArray sourcePixels, jint sourceWidth, jint sourceHeight, jintArray targePixels, jint targeWidth,
        jint targeHeight, jint sourceArea) {
    jint *model = (*env)->GetIntArrayElements(env, modelPixels, NULL);
    jint *source = (*env)->GetIntArrayElements(env, sourcePixels, NULL);
    jint *target = (*env)->GetIntArrayElements(env, targePixels, NULL);
    jsize count = targeWidth * targeHeight;
    jint *out = malloc(sizeof(jint) * count);
    for (int y = 0; y < targeHeight; y++) {
        for (int x = 0; x < targeWidth; x++) {
            jint m = model[(y * modelHeight / targeHeight) * modelWidth + x * modelWidth / targeWidth];
            jint s = source[(y * sourceHeight / targeHeight) * sourceWidth + x * sourceWidth / targeWidth];
            out[y * targeWidth + x] = A(m) >= sourceArea ? s : target[y * targeWidth + x];
        }
    }
    (*env)->ReleaseIntArrayElements(env, modelPixels, model, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, sourcePixels, source, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, targePixels, target, JNI_ABORT);
    jintArray res = result(env, out, count);
    free(out);
    return res;
}
