package com.tm.someone;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.backend.Backend;

/**
 * Runs the app in Robolectric, its host here: starts the backend stand-in on loopback (before the
 * Application is made, so its OkGo client takes the stand-in's proxy selector), lets Robolectric
 * create the Application from the manifest, starts the manifest's launcher activity,
 * drives the main looper, and prints the screen it reaches (activity and visible texts), saving a
 * PNG of it to target/start.png.
 * Settings: -Dsomeone.phone=... -Dsomeone.password=... log that user in first (the account is
 * created in the backend stand-in); without them the app starts logged out.
 * -Dsomeone.returning=true starts as a returning user (past the first launch's guide pages).
 * Not a test: the plain test run leaves it out (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static Backend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = Backend.start();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String phone = System.getProperty("someone.phone", "");
        if (!phone.isEmpty()) {
            String password = System.getProperty("someone.password", "123456");
            if (backend.store().byPhone(phone) == null) {
                backend.store().createUser(phone, password, System.getProperty("someone.name", "用户" + phone), 1);
            }
            AppDriver.logIn(app, phone, password);
        }
        Activity shown = AppDriver.settle(AppDriver.launch(Boolean.getBoolean("someone.returning")));
        System.out.println("Screen: " + shown.getClass().getName());
        if (org.robolectric.shadows.ShadowToast.getLatestToast() != null) System.out.println("  toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        for (String t : AppDriver.texts(shown.getWindow().getDecorView())) System.out.println("  " + t);
        savePng(shown, new File("target/start.png"));
    }

    static void savePng(Activity a, File f) {
        View root = a.findViewById(android.R.id.content);
        try {
            Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            canvas.drawColor(android.graphics.Color.WHITE);
            root.draw(canvas);
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + f.getPath());
        } catch (Throwable t) {
            System.out.println("No PNG: " + t);
        }
    }
}
