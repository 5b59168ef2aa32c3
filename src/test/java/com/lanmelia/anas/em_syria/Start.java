/*
 * Launches CategoryActivity against a fresh StubServer, draws its whole window into a bitmap and
 * saves it as target/screen.png. It only renders a screen and asserts nothing.
 */
package com.lanmelia.anas.em_syria;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * Starts the app on its host, Robolectric: the server stand-in, then the launcher activity,
 * whose screen it writes to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        URLFactory.ip_server = StubServer.start(0).address();
        View screen = Robolectric.setupActivity(CategoryActivity.class).getWindow().getDecorView();
        // The decor view has its size after setup lays it out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if no target
        // folder exists there.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of CategoryActivity: " + file.getAbsolutePath());
    }
}
