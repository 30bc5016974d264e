package com.obritia.typingdead;

import android.app.Activity;
import android.graphics.Bitmap;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as a device would, from the manifest's launcher entry, presses Play and lets a
 * round run; each screen shown is written to target/ as a picture.
 */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Activity menu = launch();
        Device.run(menu, 400);
        screenshot(menu, "screen-menu");

        GameActivity game = play((MainActivity) menu);
        // The system property "seconds" sets how long the round runs; 10 by default.
        Device.run(game, Long.getLong("seconds", 10) * 1000);
        screenshot(game, "screen-game");
    }

    private static void screenshot(Activity activity, String name) throws IOException {
        // target must already exist, or FileOutputStream throws FileNotFoundException.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Device.frame(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
