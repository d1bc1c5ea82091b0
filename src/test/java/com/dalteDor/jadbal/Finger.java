/*
 * Drives the app under Robolectric the way a user would. It starts the main menu, clicks start and
 * builds GameActivity from the intent the menu fired, optionally after first writing a saved
 * layout. Touch helpers convert scene, HUD and grid coordinates into view pixels and dispatch
 * MotionEvents to the game's view. Read helpers walk the HUD entity tree and read the coins and
 * level stored in GameDatabase.
 */
package com.dalteDor.jadbal;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalteDor.jadbal.database.GameDatabase;
import com.dalteDor.jadbal.scenes.MenuButton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: opens the game from the main menu and touches the game's view as a finger would.
 */
final class Finger {
    private Finger() {
    }

    static FirstActivity startApp() {
        return Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    static GameActivity openGame() {
        FirstActivity menu = startApp();
        menu.findViewById(R.id.imgStart).performClick();
        // The intent the menu started is replayed into a new GameActivity, so whatever the menu
        // put in it reaches the game.
        return Robolectric.buildActivity(GameActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    /** Saves a tile layout of level 1 as the game itself saves it, so that it is restored. */
    static GameActivity openGameWithLayout(String letters) throws Exception {
        FirstActivity menu = startApp();
        // The preference and the file are written before the start click, so GameActivity finds
        // them during setup. The file holds the level number on its first line and the letters
        // after it.
        AppState.prefs.edit().putInt("CurrentVersion", 10899).commit();
        try (FileOutputStream out = menu.openFileOutput("datalevel.txt", Context.MODE_PRIVATE)) {
            out.write(("1\n" + letters).getBytes(StandardCharsets.UTF_8));
        }
        menu.findViewById(R.id.imgStart).performClick();
        return Robolectric.buildActivity(GameActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    static View surface(GameActivity game) {
        return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** A point of the scene on the view, through the camera (centre, zoom, y up). */
    static float[] scene(GameActivity game, float x, float y) {
        l.a.b.b.c camera = AppState.resources.camera;
        // Offsets from the camera centre are scaled by u() and then shifted by half the camera's
        // width and height. A point at the centre therefore lands at (width / 2, height / 2)
        // before the HUD conversion.
        return hud(game, (x - camera.getCenterX()) * camera.u() + camera.getWidth() / 2,
                (y - camera.getCenterY()) * camera.u() + camera.getHeight() / 2);
    }

    /** A point of the HUD (the camera's fixed 480 x 800 view) on the view. */
    static float[] hud(GameActivity game, float x, float y) {
        View view = surface(game);
        // HUD y grows upward while view y grows downward, so y is flipped. On a 960 by 1600 view,
        // HUD point (240, 400) lands at pixel (480, 800).
        return new float[]{x * view.getWidth() / 480f, (800 - y) * view.getHeight() / 800f};
    }

    static float[] cell(GameActivity game, int column, int row) {
        // Cells are 120 units with centres at 60 + 120 n, and row 0 has the highest y. With 4
        // rows, column 1 row 0 is scene point (180, 420).
        return scene(game, 60 + 120 * column, game.rowCount * 120 - 60 - 120 * row);
    }

    static void tapTile(GameActivity game, int index) {
        MenuButton tile = game.letterTiles.get(index);
        // Tiles are found through their own posX and posY, so the tap follows a tile wherever the
        // board has placed it.
        tap(game, cell(game, tile.posX, tile.posY));
    }

    static void tap(GameActivity game, float[] point) {
        touch(game, MotionEvent.ACTION_DOWN, point);
        touch(game, MotionEvent.ACTION_UP, point);
    }

    static void touch(GameActivity game, int action, float[]... pointers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers.length];
        for (int i = 0; i < pointers.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal array positions, so a pointer keeps its id across events as long
            // as it keeps its place in the arguments.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = pointers[i][0];
            coords[i].y = pointers[i][1];
        }
        long now = SystemClock.uptimeMillis();
        // Each event is built alone, with its down time equal to its event time.
        surface(game).dispatchTouchEvent(MotionEvent.obtain(now, now, action, pointers.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Every text on the HUD, in the order of the entity tree. */
    static List<String> hudTexts() {
        List<String> texts = new ArrayList<>();
        // Walks depth-first from the entity that camera.f() returns.
        collectTexts(AppState.resources.camera.f(), texts);
        return texts;
    }

    static void collectTexts(l.a.c.a entity, List<String> texts) {
        // Adds the string of N() for each l.a.c.h.b entity, then recurses into the children in
        // list order.
        if (entity instanceof l.a.c.h.b) {
            texts.add(((l.a.c.h.b) entity).N().toString());
        }
        for (l.a.c.a child : entity.getChildren()) {
            collectTexts(child, texts);
        }
    }

    static int storedCoins() {
        // A GameDatabase is opened and closed for each read, so the value is whatever is stored at
        // that moment.
        GameDatabase data = new GameDatabase(RuntimeEnvironment.getApplication());
        int coins = data.getCoins();
        data.close();
        return coins;
    }

    static int storedLevel() {
        GameDatabase data = new GameDatabase(RuntimeEnvironment.getApplication());
        int level = data.getLevel();
        data.close();
        return level;
    }
}
