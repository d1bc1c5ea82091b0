/*
 * Robolectric tests that play the game through Finger. They open levels from stored progress or
 * from a saved layout, tap tiles and HUD points, and check tile states, HUD texts, sounds, toasts,
 * and the coins and level in GameDatabase. Tests that don't set coins expect 300 at the start. The
 * ad stubs' no-fill switches are reset after each test, so one test's setting does not carry into
 * the next.
 */
package com.dalteDor.jadbal;

import static com.dalteDor.jadbal.Finger.cell;
import static com.dalteDor.jadbal.Finger.hud;
import static com.dalteDor.jadbal.Finger.openGame;
import static com.dalteDor.jadbal.Finger.openGameWithLayout;
import static com.dalteDor.jadbal.Finger.storedCoins;
import static com.dalteDor.jadbal.Finger.storedLevel;
import static com.dalteDor.jadbal.Finger.tap;
import static com.dalteDor.jadbal.Finger.tapTile;
import static com.dalteDor.jadbal.Finger.touch;
import static com.dalteDor.jadbal.scenes.ArabicTextHelper.shapeArabic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;

import com.dalteDor.jadbal.database.GameDatabase;
import com.dalteDor.jadbal.scenes.MenuButton;

import ir.tapsell.sdk.Tapsell;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /** Level 1's letters in tile order: the '1' cells row by row, left to right. */
    static final String LEVEL_1 = "بیسبلگاد";
    /**
     * Follows the coin count on the HUD, so "300" + SCORE matches the label shown for 300 coins.
     */
    static final String SCORE = "  " + shapeArabic("امتیاز");
    // the HUD's points: the question and coin buttons, the help panel's close and choices,
    // and the coin dialog's yes and close buttons
    static final float[][] QUESTION = {{430, 65}}, COIN = {{50, 65}}, HELP_CLOSE = {{240, 100}},
            HELP_TILE = {{240, 280}}, HELP_COLUMN = {{240, 380}}, HELP_ROW = {{240, 480}},
            YES = {{240, 410}}, NO = {{240, 380}};

    /**
     * Turns off the no-fill mode that coinDialog_withoutAnAdOrANetworkSaysSo switches on for both
     * ad stubs.
     */
    @After
    public void fillAds() {
        com.google.android.gms.ads.z.b.setNoFill(false);
        Tapsell.setNoFill(false);
    }

    /**
     * Each point is a one-element array holding HUD coordinates; only its first pair is used.
     */
    static void tapHud(GameActivity game, float[][] point) {
        tap(game, hud(game, point[0][0], point[0][1]));
    }

    /**
     * Joins the displayed labels in tile order; the tests compare them with shaped letters.
     */
    static String labels(GameActivity game) {
        StringBuilder labels = new StringBuilder();
        for (MenuButton tile : game.letterTiles) {
            labels.append(tile.getLabelText());
        }
        return labels.toString();
    }

    /**
     * Shapes each letter on its own, so the result can be compared with the joined tile labels.
     */
    static String shaped(String letters) {
        StringBuilder shaped = new StringBuilder();
        for (char letter : letters.toCharArray()) {
            shaped.append(shapeArabic(String.valueOf(letter)));
        }
        return shaped.toString();
    }

    /**
     * Sorting the characters compares two strings as multisets, ignoring order, which is how the
     * tests check that a shuffle kept every letter.
     */
    static List<String> sorted(String text) {
        List<String> letters = new ArrayList<>();
        for (char c : text.toCharArray()) {
            letters.add(String.valueOf(c));
        }
        Collections.sort(letters);
        return letters;
    }

    @Test
    public void play_opensTheStoredLevelWithItsTilesCluesAndHud() {
        GameActivity game = openGame();

        StringBuilder answers = new StringBuilder();
        for (MenuButton tile : game.letterTiles) {
            answers.append(tile.getText());
        }
        // With no stored progress the game opens level 1, and the tiles' answers, taken in tile
        // order, spell LEVEL_1.
        assertEquals(LEVEL_1, answers.toString());
        assertEquals(2, game.clueTiles.size());
        List<String> sceneTexts = new ArrayList<>();
        Finger.collectTexts(game.gameScene, sceneTexts);
        assertTrue(sceneTexts.contains(shapeArabic("میوه سرخ")));
        assertTrue(sceneTexts.contains(shapeArabic("جریان هوا")));
        assertTrue(sceneTexts.contains(shapeArabic("نماد بهار")));
        assertTrue(Finger.hudTexts().contains("300" + SCORE));
        assertTrue(Finger.hudTexts().contains("1"));
        // shuffled, keeping every letter
        assertEquals(sorted(shaped(LEVEL_1)), sorted(labels(game)));
    }

    @Test
    public void levelFiles_eachShippedLevelLoads() {
        // Each level is stored before a new game opens, so the game loads that level.
        String[] letters = {LEVEL_1, "نانمرداه", "ریشکرسوه"};
        for (int level = 1; level <= 3; level++) {
            GameDatabase data = new GameDatabase(RuntimeEnvironment.getApplication());
            data.getLevel();
            data.setLevel(level);
            data.close();
            GameActivity game = openGame();
            StringBuilder answers = new StringBuilder();
            for (MenuButton tile : game.letterTiles) {
                answers.append(tile.getText());
            }
            assertEquals(letters[level - 1], answers.toString());
            assertEquals(2, game.clueTiles.size());
        }
    }

    @Test
    public void swap_selectsClearsScoresAndSavesTheLayout() throws Exception {
        // Holds level 1's letters in another order, so each swap is scored against LEVEL_1.
        String layout = "یسببگلاد";
        GameActivity game = openGameWithLayout(layout);
        assertEquals(shaped(layout), labels(game));

        // One tap puts a tile in state 1, and a second tap on the same tile returns it to 0.
        tapTile(game, 1);
        assertEquals(1, game.letterTiles.get(1).getState());
        tapTile(game, 1);
        assertEquals(0, game.letterTiles.get(1).getState());

        tapTile(game, 0);
        tapTile(game, 1); // the tapped tile becomes right
        // Coins trace: 300 + 2 = 302 when the swap makes the tapped tile right, 302 - 5 = 297 when
        // neither tile becomes right, and 297 + 1 = 298 when only the other tile does.
        assertEquals(302, storedCoins());
        assertEquals(3, game.letterTiles.get(1).getState());
        assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.audio_change));
        tapTile(game, 0);
        tapTile(game, 4); // neither becomes right
        assertEquals(297, storedCoins());
        tapTile(game, 0);
        tapTile(game, 2); // the other tile becomes right
        assertEquals(298, storedCoins());
        assertTrue(Finger.hudTexts().contains("298" + SCORE));

        // A new game restores the layout saved by these swaps, so its labels equal the current
        // ones.
        assertEquals(labels(game), labels(openGame()));
    }

    @Test
    public void restore_rejectsASaveThatDoesNotMatchTheLevel() throws Exception {
        // Letters that don't belong to the level make the save be ignored, and the board gets a
        // shuffle of level 1's letters instead.
        GameActivity game = openGameWithLayout("xxxxxxxx");
        assertEquals(sorted(shaped(LEVEL_1)), sorted(labels(game)));
    }

    @Test
    public void solve_countsTheLevelAndBuildsTheNextOneAndASolvedLevelOpensSolved() throws Exception {
        // Differs from LEVEL_1 only in its first two tiles, so swapping tiles 1 and 0 solves it.
        GameActivity game = openGameWithLayout("یبسبلگاد");
        tapTile(game, 1);
        tapTile(game, 0);

        // Solving stores level 2 and rebuilds the same activity's board with level 2's answers.
        assertEquals(2, storedLevel());
        StringBuilder answers = new StringBuilder();
        for (MenuButton tile : game.letterTiles) {
            answers.append(tile.getText());
        }
        assertEquals("نانمرداه", answers.toString());
        assertTrue(Finger.hudTexts().contains("2"));
        assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.audio_nextlevel));

        // Level 1 is opened again from the picker's first cell, and every one of its tiles must be
        // in state 3.
        LevelsActivity levels = Robolectric.buildActivity(LevelsActivity.class).setup().get();
        levels.findViewById(R.id.imgline1_1).performClick();
        GameActivity solved = Robolectric.buildActivity(GameActivity.class, shadowOf(levels).getNextStartedActivity()).setup().get();
        for (MenuButton tile : solved.letterTiles) {
            assertEquals(3, tile.getState());
        }
    }

    @Test
    public void afterTheLastLevel_theGameLeavesForTheLevelPicker() {
        GameDatabase data = new GameDatabase(RuntimeEnvironment.getApplication());
        data.getLevel();
        // Level 4 comes after the three levels loaded above; the game starts the picker and
        // finishes instead of building a board.
        data.setLevel(4);
        data.close();
        GameActivity game = openGame();
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(LevelsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void help_fixesTheTileItsColumnAndItsRow() throws Exception {
        GameActivity game = openGameWithLayout("یبساگلدب");
        // Help with no tile selected only shows a toast and leaves the panel closed.
        tapHud(game, QUESTION);
        assertEquals(game.getString(R.string.app_select_sprite), ShadowToast.getTextOfLatestToast());
        assertFalse(game.helpDialog.isShowing());

        tapTile(game, 0);
        tapHud(game, QUESTION);
        assertTrue(game.helpDialog.isShowing());
        tapHud(game, HELP_CLOSE);
        assertFalse(game.helpDialog.isShowing());
        // Closing the panel charges nothing.
        assertEquals(300, storedCoins());

        tapHud(game, QUESTION);
        tapHud(game, HELP_TILE);
        assertEquals(3, game.letterTiles.get(0).getState());
        // Coins trace: tile help costs 10 (300 to 290), column help 50 (290 to 240) and row help
        // 50 (240 to 190).
        assertEquals(290, storedCoins());

        tapTile(game, 3);
        tapHud(game, QUESTION);
        tapHud(game, HELP_COLUMN);
        for (int tile : new int[]{3, 6, 7}) {
            assertEquals(3, game.letterTiles.get(tile).getState());
        }
        // Column help from tile 3 sets tiles 3, 6 and 7 to state 3 and leaves tile 4 at 0.
        assertEquals(0, game.letterTiles.get(4).getState());
        assertEquals(240, storedCoins());

        tapTile(game, 4);
        tapHud(game, QUESTION);
        tapHud(game, HELP_ROW);
        assertEquals(190, storedCoins());
        // After row help the level counts as solved, and the stored level becomes 2.
        assertEquals(2, storedLevel());
    }

    @Test
    public void coinsBelowZero_aTapOpensTheCoinDialogInsteadOfSelecting() throws Exception {
        GameDatabase data = new GameDatabase(RuntimeEnvironment.getApplication());
        data.getCoins();
        data.setCoins(-1);
        data.close();
        GameActivity game = openGameWithLayout("یبسبلگاد");
        // With coins below zero, a tile tap opens the coin dialog and selectedIndex stays -1.
        tapTile(game, 0);
        assertTrue(game.coinDialog.isActive());
        assertEquals(-1, game.selectedIndex);
    }

    @Test
    public void board_aPinchZoomsAndADragMovesTheCamera() {
        GameActivity game = openGame();
        l.a.b.b.c camera = AppState.resources.camera;
        // A one-finger drag 20 pixels left, starting from cell (0, 1), must raise the camera's
        // centre x.
        float[] empty = cell(game, 0, 1);
        float centerX = camera.getCenterX();
        touch(game, MotionEvent.ACTION_DOWN, empty);
        touch(game, MotionEvent.ACTION_MOVE, new float[]{empty[0] - 20, empty[1]});
        touch(game, MotionEvent.ACTION_UP, new float[]{empty[0] - 20, empty[1]});
        assertTrue(camera.getCenterX() > centerX);

        float[] other = cell(game, 2, 1);
        // apart lies as far beyond other as other lies from empty, so the distance between the two
        // pointers doubles; u() is then expected at 2.
        float[] apart = {other[0] + (other[0] - empty[0]), other[1]};
        touch(game, MotionEvent.ACTION_DOWN, empty);
        // Pointer index 1 is shifted into the action bits, which marks the second pointer as the
        // one going down.
        touch(game, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), empty, other);
        touch(game, MotionEvent.ACTION_MOVE, empty, apart);
        touch(game, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), empty, apart);
        touch(game, MotionEvent.ACTION_UP, empty);
        assertEquals(2f, camera.u(), 0.01f);
    }

    @Test
    public void back_closesAnOpenDialogFirstThenOpensTheLevelPicker() {
        GameActivity game = openGame();
        // With the coin dialog open, the first back press only closes it and starts nothing; the
        // second starts the picker and finishes the game.
        tapHud(game, COIN);
        assertTrue(game.coinDialog.isActive());
        game.onBackPressed();
        assertFalse(game.coinDialog.isActive());
        assertNull(shadowOf(game).getNextStartedActivity());

        game.onBackPressed();
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(LevelsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void coinDialog_yesWithANetworkRewards20CoinsAndCloseOnlyCloses() {
        GameActivity game = openGame();
        tapHud(game, COIN);
        // the caption stands 100 above the yes button, the close button 30 below it
        List<l.a.c.a> dialog = game.coinDialog.getChildren();
        assertEquals(dialog.get(1).m() + 100, dialog.get(2).m(), 0.01f);
        tapHud(game, NO);
        assertFalse(game.coinDialog.isActive());
        assertEquals(300, storedCoins());

        tapHud(game, COIN);
        // With ads filling and Robolectric's default network, yes adds 20 coins (300 to 320),
        // updates the HUD label, shows a toast and leaves the coin button enabled.
        tapHud(game, YES);
        assertFalse(game.coinDialog.isActive());
        assertEquals(320, storedCoins());
        assertTrue(Finger.hudTexts().contains("320" + SCORE));
        assertEquals(game.getString(R.string.app_20_coin_added), ShadowToast.getTextOfLatestToast());
        assertTrue(game.hud.coinButton.isEnabled());
    }

    @Test
    public void coinDialog_withoutAnAdOrANetworkSaysSo() {
        GameActivity game = openGame();
        // With both ad stubs reporting no fill, yes shows the no-video toast, leaves coins at 300
        // and keeps the coin button enabled.
        com.google.android.gms.ads.z.b.setNoFill(true);
        Tapsell.setNoFill(true);
        tapHud(game, COIN);
        tapHud(game, YES);
        assertEquals(game.getString(R.string.app_not_exist_video), ShadowToast.getTextOfLatestToast());
        assertTrue(game.hud.coinButton.isEnabled());
        assertEquals(300, storedCoins());

        // With no active network, yes shows the no-internet toast instead.
        shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tapHud(game, COIN);
        tapHud(game, YES);
        assertEquals(game.getString(R.string.app_internet_not_exist), ShadowToast.getTextOfLatestToast());
    }
}
