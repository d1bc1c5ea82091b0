/*
 * Builds a two-bar HUD from `AppState.resources`. The bottom bar holds a guide button and a coin
 * button, each with a caption below it. The top bar holds the score and stage labels. Both buttons
 * forward taps to the `GameCallback` given to the constructor, and `setScore`/`setStage` rewrite
 * label text at run time. `detachFrom` undoes `attachTo` in the opposite group order: touch areas
 * first, then children, then the two bars.
 */
package com.dalteDor.jadbal.scenes;

import com.dalteDor.jadbal.AppState;
import com.dalteDor.jadbal.GameCallback;

import l.a.c.g.a;
import l.a.c.g.b;
import l.a.c.h.c;

public class GameHud {
    /**
     * Target of both button callbacks; the guide button's inner class reaches it through
     * `GameHud.this.listener`.
     */
    private GameCallback listener;
    private b background;
    private b guideButton;

    public a coinButton;
    private b scoreBackground;
    private l.a.c.h.b scoreLabel;
    private l.a.c.h.b stageLabel;
    private l.a.c.h.b guideLabel;
    private l.a.c.h.b coinLabel;

    public GameHud(GameCallback listener) {

        this.listener = listener;

        // Both coordinates are half the bottom region's own size, so a 480 by 100 region gives
        // (240, 50).
        background = new b(AppState.resources.infoBarBottomRegion.getWidth() / 2,
                AppState.resources.infoBarBottomRegion.getHeight() / 2,
                AppState.resources.infoBarBottomRegion, AppState.resources.textureManager);

        // Calls onGuideTapped only on a g() event. Every touch still returns true.
        guideButton = new b(background.getWidth() -50, background.getHeight() / 2 - 5, AppState.resources.icQuestionRegion, AppState.resources.textureManager) {
            @Override
            public boolean a(l.a.d.b.a pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.g()) {
                    GameHud.this.listener.onGuideTapped();
                }
                return true;
            }
        };
        // The caption's x comes from `guideButton.k()`; its y is `guideButton.m()` less half the
        // button height and 15. The button must therefore be built before this line.
        guideLabel = new l.a.c.h.b(guideButton.k(), guideButton.m() - guideButton.getHeight() / 2 - 15, AppState.resources.fontZahra30Yellow, ArabicTextHelper.shapeArabic("راهنما"), new c(l.a.f.f.a.a.CENTER), AppState.resources.textureManager);

        // Unlike the guide button, this lambda ignores its event arguments and never checks `g()`
        // before calling `onCoinTapped`.
        coinButton = new a(50, background.getHeight() / 2 - 5, AppState.resources.icCoinRegion, AppState.resources.textureManager, (pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY) -> {
            listener.onCoinTapped();
        });
        coinLabel = new l.a.c.h.b(coinButton.k(), coinButton.m() - coinButton.getHeight() / 2 - 15, AppState.resources.fontZahra30Yellow, ArabicTextHelper.shapeArabic("سکه"), new c(l.a.f.f.a.a.CENTER), AppState.resources.textureManager);

        // y is 800 less half the top region's height; a region 60 high gives 770.
        scoreBackground = new b(AppState.resources.infoBarTopRegion.getWidth() / 2,
                800 - AppState.resources.infoBarTopRegion.getHeight() / 2,
                AppState.resources.infoBarTopRegion, AppState.resources.textureManager);

        // The leading spaces are only the initial text; `setScore` replaces them with the number
        // and two spaces.
        scoreLabel = new l.a.c.h.b(scoreBackground.k(), scoreBackground.getHeight() / 2,
                AppState.resources.fontZahra22YellowLight, "        "+ ArabicTextHelper.shapeArabic("امتیاز"),
                new c(l.a.f.f.a.a.CENTER), AppState.resources.textureManager);

        // Placed at fixed (430, 90) rather than derived from `scoreBackground`. `setStage`
        // replaces this whole text, colon and shaped word included, with the bare number.
        stageLabel = new l.a.c.h.b(430, 90,
                AppState.resources.fontZahra30YellowLight, "         :"+ArabicTextHelper.shapeArabic("مرحله"),
                new c(l.a.f.f.a.a.CENTER), AppState.resources.textureManager);
    }

    /**
     * Calls `e()` on all eight objects, both bars, both buttons and all four labels alike.
     */
    public void reset() {
        background.e();
        scoreBackground.e();
        guideButton.e();
        coinButton.e();
        guideLabel.e();
        coinLabel.e();
        scoreLabel.e();
        stageLabel.e();
    }

    public void setScore(int score) {
        String value = String.valueOf(score);
        // For example, score 42 gives "42" plus two spaces followed by the shaped word.
        scoreLabel.a(value+"  " + ArabicTextHelper.shapeArabic("امتیاز"));
    }

    /**
     * Children go to their bars before the bars are handed to `layer.b`. Only the two buttons are
     * also passed to `layer.a`, so the labels and bars never receive touch handling here.
     */
    public void attachTo(l.a.b.b.d.a layer) {
        background.b(guideButton);
        background.b(coinButton);
        background.b(guideLabel);
        background.b(coinLabel);

        scoreBackground.b(scoreLabel);
        scoreBackground.b(stageLabel);

        layer.b(background);
        layer.b(scoreBackground);

        // casts pick the touch-area overloads
        layer.a((l.a.c.e.d_2) guideButton);
        layer.a((l.a.c.e.d_2) coinButton);
    }

    public void detachFrom(l.a.b.b.d.a layer) {
        // Touch areas are removed first, then children, then the bars: the reverse of `attachTo`'s
        // group order.
        layer.b((l.a.c.e.d_2) coinButton);
        layer.b((l.a.c.e.d_2) guideButton);

        background.c(guideButton);
        background.c(coinButton);
        background.c(guideLabel);
        background.c(coinLabel);

        scoreBackground.c(scoreLabel);
        scoreBackground.c(stageLabel);

        layer.c(background);
        layer.c(scoreBackground);
    }

    public void setStage(int stage) {
        String value = String.valueOf(stage);
        // For example, stage 3 leaves the label reading just "3".
        stageLabel.a(value);
    }
}
