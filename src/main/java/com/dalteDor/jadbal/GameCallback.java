package com.dalteDor.jadbal;

/**
 * Board events: a cell selected, a move between two cells, reset and back.
 */
public interface GameCallback {
    void onCellSelected(int cell);

    void onCellMoved(int cell1, int cell2);

    void onReset();

    void onBack();
}
