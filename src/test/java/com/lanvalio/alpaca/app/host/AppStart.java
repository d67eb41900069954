package com.lanvalio.alpaca.app.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lanvalio.alpaca.app.AppTest;
import com.lanvalio.alpaca.app.R;
import com.lanvalio.alpaca.app.module.interest.ReadingPreferencesSettingActivity;
import com.lanvalio.alpaca.app.module.main.activity.MainActivity;
import com.lanvalio.alpaca.app.module.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): the host launches the manifest's launcher with the stand-in backend, lets the splash run
 * its course, and for each screen it reaches prints the visible texts and writes target/start/NN-Screen.png.
 * Run with: mvn test -Dtest=AppStart -DredirectOutput=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {
    private int screens;

    @Test
    public void start() throws Exception {
        show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // First run: the splash opens the reading preference screen, where the user picks a channel.
        Activity preferences = follow(ReadingPreferencesSettingActivity.class);
        show(preferences);
        preferences.findViewById(R.id.tvMan).performClick();
        preferences.findViewById(R.id.btnGoReading).performClick();
        Activity main = follow(MainActivity.class);
        waitFor("the main screen's first tab", () -> false == main.isFinishing() && texts(main.getWindow().getDecorView()).length() > 0);
        settle();
        show(main);
    }

    /** Lets pending answers and images arrive for a moment. */
    private static void settle() {
        long end = System.currentTimeMillis() + 1500;
        waitFor("a settled screen", () -> System.currentTimeMillis() > end);
    }

    private void show(Activity activity) throws Exception {
        settle();
        View root = activity.getWindow().getDecorView();
        String name = String.format("%02d-%s", ++screens, activity.getClass().getSimpleName());
        System.out.println("== " + name + "\n" + texts(root));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start", name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   -> " + out);
    }
}
