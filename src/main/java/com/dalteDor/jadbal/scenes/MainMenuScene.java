/*
 * Shows a dialog with a close button and three choice buttons. Each button's touch handler passes
 * 1 to its `a` on a `g()` event. On an `i()` event it passes 0, and the choice buttons also report
 * their index to the listener; then the dialog hides. `show` registers the four touch areas with a
 * layer taken from the camera and hands the dialog to `layer.b`; `hide` undoes both. `visible`
 * mirrors whichever of `show` or `hide` ran last, so callers can check `isShowing`.
 */
package com.dalteDor.jadbal.scenes;

import com.dalteDor.jadbal.AppState;
import com.dalteDor.jadbal.GameCallback;

import l.a.c.g.a;
import l.a.c.g.b;

public class MainMenuScene extends b {
    private GameCallback listener;

    private a closeButton;
    private a firstButton;
    private a secondButton;
    private a thirdButton;

    /**
     * Fetched once from `camera.f()` in the constructor, so every `show` and `hide` works on this
     * same layer.
     */
    private l.a.b.b.d.a layer;
    /**
     * False until `show` runs; only `show` and `hide` change it.
     */
    private boolean visible = false;

    public MainMenuScene(GameCallback listener) {
        // x is half the camera width and y is half the dialog region's height.
        super(AppState.resources.camera.getWidth() / 2, AppState.resources.bgDialogHelpRegion.getHeight() / 2,
                AppState.resources.bgDialogHelpRegion, AppState.resources.textureManager);
        this.listener = listener;

        this.layer = AppState.resources.camera.f();

        // On release this button calls `hide` without any listener call, so closing the dialog
        // produces no callback.
        closeButton = new a(getWidth() / 2, 100, AppState.resources.icCloseRegion, AppState.resources.textureManager) {
            @Override
            public boolean a(l.a.d.b.a pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.g()) {
                    closeButton.a(1);
                } else if (pSceneTouchEvent.i()) {
                    closeButton.a(0);
                    hide();
                }
                return true;
            }
        };

        // The choice buttons share x at half the panel width and differ only in y. From top to
        // bottom in the code they pass 0, 1 and 2 to onHelpChosen.
        firstButton = new a(getWidth() / 2, 280, AppState.resources.icHelp1Region, AppState.resources.textureManager) {
            @Override
            public boolean a(l.a.d.b.a pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.g()) {
                    firstButton.a(1);
                } else if (pSceneTouchEvent.i()) {
                    firstButton.a(0);
                    // The listener runs before `hide`, while all four touch areas are still
                    // registered with the layer.
                    listener.onHelpChosen(0);
                    hide();
                }
                return true;
            }
        };

        secondButton = new a(getWidth() / 2, 380, AppState.resources.icHelp2Region, AppState.resources.textureManager) {
            @Override
            public boolean a(l.a.d.b.a pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.g()) {
                    secondButton.a(1);
                } else if (pSceneTouchEvent.i()) {
                    secondButton.a(0);
                    listener.onHelpChosen(1);
                    hide();
                }
                return true;
            }
        };


        // The choice buttons step by 100 in y: 280, 380, 480.
        thirdButton = new a(getWidth() / 2, 480, AppState.resources.icHelp3Region, AppState.resources.textureManager) {
            @Override
            public boolean a(l.a.d.b.a pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.g()) {
                    thirdButton.a(1);
                } else if (pSceneTouchEvent.i()) {
                    thirdButton.a(0);
                    listener.onHelpChosen(2);
                    hide();
                }
                return true;
            }
        };

        // Children are added once here; `show` and `hide` change only layer registration, never
        // these children.
        b(closeButton);
        b(firstButton);
        b(secondButton);
        b(thirdButton);
    }

    /**
     * Touch areas are unregistered before the dialog itself is passed to `layer.c`, and `visible`
     * is cleared last.
     */
    public void hide() {
        // casts pick the touch-area overloads
        layer.b((l.a.c.e.d_2) closeButton);
        layer.b((l.a.c.e.d_2) firstButton);
        layer.b((l.a.c.e.d_2) secondButton);
        layer.b((l.a.c.e.d_2) thirdButton);

        layer.c(this);
        visible = false;
    }

    public boolean isShowing() {
        return visible;
    }

    /**
     * Registration runs in the same order `hide` removes it, then the dialog goes to `layer.b`.
     */
    public void show() {
        layer.a((l.a.c.e.d_2) closeButton);
        layer.a((l.a.c.e.d_2) firstButton);
        layer.a((l.a.c.e.d_2) secondButton);
        layer.a((l.a.c.e.d_2) thirdButton);

        layer.b(this);
        visible = true;
    }
}
