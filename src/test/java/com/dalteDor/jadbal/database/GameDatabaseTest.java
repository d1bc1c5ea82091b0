/*
 * Robolectric tests of GameDatabase on the test application. They check the defaults of a new
 * database (level 1, 300 coins, sound on), that set values are kept, and how the vibrate flag
 * depends on the sound row existing.
 */
package com.dalteDor.jadbal.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDatabaseTest {
    private final GameDatabase data = new GameDatabase(RuntimeEnvironment.getApplication());

    @Test
    public void aNewDatabaseGivesLevel1And300CoinsAndKeepsWhatIsSet() {
        assertEquals(1, data.getLevel());
        assertEquals(300, data.getCoins());
        data.setLevel(7);
        data.setCoins(42);
        assertEquals(7, data.getLevel());
        assertEquals(42, data.getCoins());
    }

    @Test
    public void soundIsOnByDefaultAndVibrateIsSetOnlyOnceASoundRowExists() {
        assertTrue(data.isSoundOn());
        data.enableVibrate();
        assertTrue(data.isVibrateOn()); // no row yet: both read as on

        // Creating the sound row leaves vibrate off until enableVibrate is called. After that,
        // changing sound in either direction leaves vibrate on.
        data.setSoundEnabled(true);
        assertFalse(data.isVibrateOn());
        data.enableVibrate();
        assertTrue(data.isVibrateOn());
        assertTrue(data.isSoundOn());

        data.setSoundEnabled(false);
        assertFalse(data.isSoundOn());
        assertTrue(data.isVibrateOn());
        data.setSoundEnabled(true);
        assertTrue(data.isSoundOn());
        assertTrue(data.isVibrateOn());
    }
}
