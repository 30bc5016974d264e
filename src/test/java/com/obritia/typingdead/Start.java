package com.obritia.typingdead;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as a device would, from the manifest's launcher entry, presses Play and lets a
 * round run; each screen shown is written to target/ as a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Device.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity menu = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        Device.run(menu, 500);
        screenshot(menu, "screen-menu");

        Device.press(menu.findViewById(R.id.button_play));
        Intent play = shadowOf(menu).getNextStartedActivity();
        Activity game = Robolectric.buildActivity(
                Class.forName(play.getComponent().getClassName()).asSubclass(Activity.class), play)
                .setup().get();
        Device.run(game, Long.getLong("seconds", 10) * 1000);
        screenshot(game, "screen-game");
    }

    private static void screenshot(Activity activity, String name) throws IOException {
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Device.frame(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
