/*
 * Launches the login screen with Session.start, prints the texts Session.texts gathers from its
 * window and saves a 720×1280 PNG of it under target/screens. When the system property login holds
 * a user and a password joined by a colon, it logs in through Session.logIn, opens the returned
 * intent and captures that screen the same way under the name main.
 */
package com.teldero.zhihuichengjian;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.teldero.zhihuichengjian.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The README's start command: the app's first screen, pointed at the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        LoginActivity login = Session.start();
        show(login, "login");
        String account = System.getProperty("login");
        if (account != null && account.contains(":")) {
            // For -Dlogin=u1:pw1 the user is u1 and the password pw1; anything after a second
            // colon is dropped.
            Intent main = Session.logIn(login, account.split(":")[0], account.split(":")[1]);
            show(Session.open(main), "main");
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        System.out.println(Session.texts(root));
        int width = 720;
        int height = 1280;
        // Measuring with EXACTLY and laying out at 0,0 fixes the tree at 720×1280 before draw, so
        // the picture does not depend on the emulated screen size.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens when it is missing; an existing folder is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
