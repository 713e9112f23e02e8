/*
 * Follows the app from the launcher intent through each screen it opens on its own. Before each
 * check it waits for outstanding replies, so screens opened on a reply are caught too. The landing
 * screen's decor view is drawn into a bitmap of its laid-out size, which the Config qualifiers fix
 * at 360 by 640 dp at xhdpi.
 */
package com.nortetia.jy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, against the backend stand-in (AppTestBase starts it and sets
 * api.base): launches the manifest's launcher activity, follows the screens the app opens, prints
 * the screen it lands on and writes a PNG of it to target/start.png.
 * Run: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = launch(launcher);
        // Ten hops at most, so a screen that keeps opening others cannot loop forever.
        for (int i = 0; i < 10; i++) {
            awaitReplies();
            if (shadowOf(screen).peekNextStartedActivity() == null) {
                break;
            }
            screen = follow(screen);
        }
        View root = screen.getWindow().getDecorView();
        // Sized from the decor view's layout, which setup has already done.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Resolved against the working directory, so the PNG lands in target under the directory
        // the tests run from.
        File out = new File("target/start.png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen: " + screen.getClass().getName());
        System.out.println("texts: " + texts(root));
        System.out.println("picture: " + out.getAbsolutePath());
    }
}
