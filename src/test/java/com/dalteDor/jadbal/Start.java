/*
 * main runs the launch test through JUnitCore, so the Robolectric runner builds the Android
 * environment that a plain JVM lacks. It prints each failure's trace and exits with 0 or 1. launch
 * finds the launcher activity in the manifest, loads its class by name, sets it up, and then print
 * walks the view tree depth first.
 */
package com.dalteDor.jadbal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start on a machine without Android (the README's start command): Robolectric creates
 * the application G and launches the manifest's launcher activity as Android would, then this
 * prints each visible view of the screen with its id and its text or image.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        // runClasses honours the class's RunWith, so the Robolectric runner, not plain JUnit, runs
        // launch.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // A shell can test the exit code: 0 when every test passed and 1 on any failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher entry. If it is not an Activity, asSubclass
        // throws a ClassCastException.
        Class<? extends Activity> activityClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
        System.out.println(app.getClass().getSimpleName() + " started " + activityClass.getSimpleName() + "; the screen shows:");
        print(activity.findViewById(android.R.id.content), "");
    }

    static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // An ImageView is described by its drawable and any other view by its background. A
        // missing drawable gives 0, and only ids above 0 are printed.
        Drawable image = view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground();
        int imageId = image == null ? 0 : shadowOf(image).getCreatedFromResId();
        if (imageId > 0) {
            line.append(" [").append(view.getResources().getResourceEntryName(imageId)).append(']');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of depth adds two spaces, so a child of the content view is indented
                // 2 and a grandchild 4.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
