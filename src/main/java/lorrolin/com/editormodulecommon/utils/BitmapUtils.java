/*
 * Moves bitmaps between memory, files and Uris. bitmapToUri writes the bitmap as a PNG under one
 * fixed name in the app's private files directory and wraps that file in a file Uri, so each call
 * overwrites the previous image. The public saveBitmapToFile writes to any given path as PNG or
 * JPEG. getBitmapFromUri decodes an image back through the content resolver and yields null when
 * it cannot be read.
 */
package lorrolin.com.editormodulecommon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {


    /**
     * Write failures are only logged; the File for the fixed path is returned either way, so the
     * caller may get a missing or stale file.
     */
    private static File saveBitmapToFile( Context applicationContext , Bitmap bitmap) {
        String fileName = "file_for_crropy.png";
        File targetFile = new File(applicationContext.getFilesDir().getAbsolutePath() + "/" + fileName);
        if (targetFile.exists()) {
            targetFile.delete();
        }
        FileOutputStream fos = null;
        try {
            // openFileOutput writes into getFilesDir under the same name, so this stream targets
            // the file deleted above.
            fos = applicationContext.openFileOutput(fileName, Context.MODE_PRIVATE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch ( Exception | Error e) {
            e.printStackTrace();
            Log.d( "eeeeeee" , "aaa="+e.getMessage() );
        } finally {
            if (null != fos)
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return new File(applicationContext.getFilesDir().getAbsolutePath() + "/" + fileName);
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, String outputFileName, String outputFormat) {
        try {

            File targetFile = new File(outputFileName);
            if (targetFile.exists()) {
                targetFile.delete();
            }
            FileOutputStream out = new FileOutputStream(outputFileName);
            // Only the exact string "png" selects PNG at full quality; any other value, null
            // included, gives JPEG at quality 80.
            if ("png".equals(outputFormat)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            out.flush();
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Uri bitmapToUri(Context context, Bitmap b) {
        Uri uri = fileToUri(context.getApplicationContext(), saveBitmapToFile(context.getApplicationContext(), b));
        return uri;
    }

    private static Uri fileToUri(Context context, File file) {
        return Uri.fromFile(file);
    }

    public static Bitmap getBitmapFromUri(Context applicationContext, Uri uri) {
        InputStream input = null;
        try {
            input = applicationContext.getContentResolver().openInputStream(uri);
            // decodeStream gives null for data it cannot decode, so callers must treat null the
            // same way as an open failure.
            Bitmap bitmap = BitmapFactory.decodeStream(input);
             input.close();
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
