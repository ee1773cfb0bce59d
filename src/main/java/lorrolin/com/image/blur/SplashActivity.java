/*
 * Splash screen that shows its layout and then calls the crop module's
 * Utils.downloadSegmentationModel, passing this activity as the context.
 */
package lorrolin.com.image.blur;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldevia.pytorchcropmodule.Utils;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_first);
        Utils.downloadSegmentationModel(SplashActivity.this);
    }
}
