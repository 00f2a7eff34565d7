/*
 * Run as a single Robolectric test, it opens the app's first screen against the servers of stubs/
 * and waits until the home list has loaded. It then prints the screen's texts and saves a PNG of
 * the whole window.
 */
package com.ralsavia.goldbus;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start command (see README): starts the stand-ins of stubs/, starts the launcher activity
 * under Robolectric, waits for the home screen's data, prints the visible texts and writes
 * target/start-screen.png. Not part of the test suite (run with -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = AppDriver.launch();
        AppDriver.waitFor(() -> {
            RecyclerView rows = activity.findViewById(R.id.my_recycler_view);
            // More than one adapter row marks the home data as arrived. A list that stays empty or
            // single-row keeps the wait going until AppDriver's timeout fails the run.
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1;
        });
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        System.out.println(AppDriver.screen(activity));
        // The bitmap takes the decor view's laid-out size. The native graphics mode is what makes
        // draw put real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or the stream fails to open.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getPath());
    }
}
