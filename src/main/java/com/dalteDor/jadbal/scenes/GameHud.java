package com.dalteDor.jadbal.scenes;

import com.dalteDor.jadbal.AppState;
import com.dalteDor.jadbal.GameCallback;

import l.a.c.g.a;
import l.a.c.g.b;
import l.a.c.h.c;

/**
 * Bottom bar with two buttons and their captions, plus a top bar holding the score and stage text.
 */
public class GameHud {
    private GameCallback listener;
    private b background;
    private b backButton;

    public a playButton;
    private b scoreBackground;
    private l.a.c.h.b scoreLabel;
    private l.a.c.h.b stageLabel;
    private l.a.c.h.b guideLabel;
    private l.a.c.h.b playLabel;

    public GameHud(GameCallback listener) {

        this.listener = listener;

        background = new b(AppState.resources.infoBarBottomRegion.getWidth() / 2,
                AppState.resources.infoBarBottomRegion.getHeight() / 2,
                AppState.resources.infoBarBottomRegion, AppState.resources.textureManager);

        // Calls onReset, not onBack, and only on a g() event. Every touch still returns true.
        backButton = new b(background.getWidth() -50, background.getHeight() / 2 - 5, AppState.resources.icQuestionRegion, AppState.resources.textureManager) {
            @Override
            public boolean a(l.a.d.b.a pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.g()) {
                    GameHud.this.listener.onReset();
                }
                return true;
            }
        };
        // The caption's y is the button's m() minus half its height minus 15.
        guideLabel = new l.a.c.h.b(backButton.k(), backButton.m() - backButton.getHeight() / 2 - 15, AppState.resources.fontZahra30Yellow, ArabicTextHelper.shapeArabic("راهنما"), new c(l.a.f.f.a.a.CENTER), AppState.resources.textureManager);

        playButton = new a(50, background.getHeight() / 2 - 5, AppState.resources.icCoinRegion, AppState.resources.textureManager, (pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY) -> {
            listener.onBack();
        });
        playLabel = new l.a.c.h.b(playButton.k(), playButton.m() - playButton.getHeight() / 2 - 15, AppState.resources.fontZahra30Yellow, ArabicTextHelper.shapeArabic("سکه"), new c(l.a.f.f.a.a.CENTER), AppState.resources.textureManager);

        // y uses a fixed 800 rather than the camera height. A region 100 high gives y 750.
        scoreBackground = new b(AppState.resources.infoBarTopRegion.getWidth() / 2,
                800 - AppState.resources.infoBarTopRegion.getHeight() / 2,
                AppState.resources.infoBarTopRegion, AppState.resources.textureManager);

        scoreLabel = new l.a.c.h.b(scoreBackground.k(), scoreBackground.getHeight() / 2,
                AppState.resources.fontZahra22YellowLight, "        "+ ArabicTextHelper.shapeArabic("امتیاز"),
                new c(l.a.f.f.a.a.CENTER), AppState.resources.textureManager);

        stageLabel = new l.a.c.h.b(430, 90,
                AppState.resources.fontZahra30YellowLight, "         :"+ArabicTextHelper.shapeArabic("مرحله"),
                new c(l.a.f.f.a.a.CENTER), AppState.resources.textureManager);
    }

    public void reset() {
        background.e();
        scoreBackground.e();
        backButton.e();
        playButton.e();
        guideLabel.e();
        playLabel.e();
        scoreLabel.e();
        stageLabel.e();
    }

    public void setScore(int score) {
        String value = String.valueOf(score);
        // This replaces the whole text, so the leading spaces set at construction are lost.
        scoreLabel.a(value+"  " + ArabicTextHelper.shapeArabic("امتیاز"));
    }

    public void attachTo(l.a.b.b.d.a layer) {
        background.b(backButton);
        background.b(playButton);
        background.b(guideLabel);
        background.b(playLabel);

        scoreBackground.b(scoreLabel);
        scoreBackground.b(stageLabel);

        layer.b(background);
        layer.b(scoreBackground);

        // casts pick the touch-area overloads
        layer.a((l.a.c.e.d_2) backButton);
        layer.a((l.a.c.e.d_2) playButton);
    }

    /**
     * Touch areas are removed first, the reverse of attachTo. The children and then the bars are
     * detached after that.
     */
    public void detachFrom(l.a.b.b.d.a layer) {
        layer.b((l.a.c.e.d_2) playButton);
        layer.b((l.a.c.e.d_2) backButton);

        background.c(backButton);
        background.c(playButton);
        background.c(guideLabel);
        background.c(playLabel);

        scoreBackground.c(scoreLabel);
        scoreBackground.c(stageLabel);

        layer.c(background);
        layer.c(scoreBackground);
    }

    public void setStage(int stage) {
        String value = String.valueOf(stage);
        // Only the digits remain. The ":" and the word set at construction are replaced.
        stageLabel.a(value);
    }
}
