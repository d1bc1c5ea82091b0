package com.dalteDor.jadbal;

/**
 * Board events: a help choice, a tap on a letter tile, and taps on the HUD's guide and coin buttons.
 */
public interface GameCallback {
    void onHelpChosen(int choice);

    void onTileTapped(int tile, int state);

    void onGuideTapped();

    void onCoinTapped();
}
