/*
 * Holds the image and font assets the game draws with, all assigned by one call to loadAssets;
 * AppState keeps one shared instance in AppState.resources. The activity field must be set before
 * that call, since every step reads from it. Image files are named without a folder after a call
 * with "gfx/", grouped onto four objects built with 1024 by 1024 arguments plus two smaller ones,
 * and each of the four large ones gets a(...) and c() only after all its files are added. Fonts
 * follow a call with "font/", each built on its own 256 by 256 object.
 */
package com.dalteDor.jadbal;

import androidx.core.content.ContextCompat;

import org.andengine.opengl.a.a;
import org.andengine.opengl.c.f_2;
import org.andengine.opengl.c.j.b;
import org.andengine.opengl.c.j.c;
import org.andengine.opengl.d.e_2;

/**
 * Graphic and font assets of the game.
 */
public class GameResources {
    /**
     * Must be assigned before loadAssets runs; every load step reads its context, assets or
     * helpers from it, so a null activity fails at the first use.
     */
    public GameActivity activity;
    /**
     * loadAssets never assigns camera or scene; they hold whatever other code stores in them.
     */
    public l.a.b.b.c camera;
    public l.a.b.b.d.a scene;
    public e_2 textureManager;

    // main bg
    public org.andengine.opengl.c.h.c.c bgMainAtlas;
    /**
     * The only file added to bgMainAtlas.
     */
    public b bgMainRegion;

    // info bar
    public org.andengine.opengl.c.h.c.c infoBarAtlas;
    /**
     * Both info bar images, the six direction arrows, the question indicator and the close icon
     * are all added to infoBarAtlas, so they share its try block in loadAssets.
     */
    public b infoBarTopRegion;
    public b infoBarBottomRegion;

    public b dirDownRegion;
    public b dirDownLeftRegion;
    public b dirLeftRegion;
    public b dirLeftDownRegion;
    public b dirRightDownRegion;
    public b dirTopLeftRegion;
    public b indicatorQuestionRegion;

    // help
    public org.andengine.opengl.c.h.c.c helpAtlas;
    public b bgDialogHelpRegion;
    public b icQuestionRegion;

    /**
     * Although listed with the help assets, the close icon is added to infoBarAtlas, not
     * helpAtlas.
     */
    public c icCloseRegion;

    /**
     * The help icons are of type c rather than b because they come from the overload that takes
     * two extra integers (2, 1), the same one used for icCloseRegion.
     */
    public c icHelp1Region;
    public c icHelp2Region;
    public c icHelp3Region;

    // coin
    public org.andengine.opengl.c.h.c.c coinAtlas;
    public b bgDialogCoinRegion;
    public b icCoinRegion;
    public b btnGetRegion;
    public b btnGetPressedRegion;

    // cell
    public org.andengine.opengl.c.h.c.a cellAtlas;
    /**
     * Comes from cellAtlas through the overload with four integers (0, 0, 4, 1) and is the only
     * file added to that 480 by 120 object.
     */
    public c cellRegion;

    public org.andengine.opengl.c.h.c.a smallAtlas;

    // font
    public a fontVazir15Yellow;
    /**
     * Each font field name follows the arguments used in loadAssets: typeface file, point size and
     * color resource, e.g. fontVazir50Brown uses Vazir-Medium.ttf at 50 with R.color.brownDark.
     */
    public a fontVazir30Yellow;
    public a fontVazir50Brown;
    public a fontZahra30Yellow;
    public a fontZahra30YellowLight;
    public a fontZahra22YellowLight;

    public void loadAssets() {

        // Called with "gfx/" before any image file is named; the file names below carry no folder,
        // and the fonts get the same kind of call with "font/".
        org.andengine.opengl.c.h.c.b.a("gfx/");
        this.textureManager = this.activity.v();

        // The four large objects are built with the same arguments, 1024 by 1024 and f_2.g; each
        // file goes through the same static call with its object, the activity and the file name.
        bgMainAtlas = new org.andengine.opengl.c.h.c.c(activity.u(), 1024, 1024, f_2.g);
        bgMainRegion = org.andengine.opengl.c.h.c.b.a(this.bgMainAtlas, this.activity, "bg_main.png");

        infoBarAtlas = new org.andengine.opengl.c.h.c.c(activity.u(), 1024, 1024, f_2.g);
        infoBarBottomRegion = org.andengine.opengl.c.h.c.b.a(this.infoBarAtlas, this.activity, "info_bar_bottom.png");
        infoBarTopRegion = org.andengine.opengl.c.h.c.b.a(this.infoBarAtlas, this.activity, "info_bar_top.png");

        dirDownRegion = org.andengine.opengl.c.h.c.b.a(this.infoBarAtlas, this.activity, "dir_down.png");
        dirDownLeftRegion = org.andengine.opengl.c.h.c.b.a(this.infoBarAtlas, this.activity, "dir_down_left.png");
        dirLeftRegion = org.andengine.opengl.c.h.c.b.a(this.infoBarAtlas, this.activity, "dir_left.png");
        dirLeftDownRegion = org.andengine.opengl.c.h.c.b.a(this.infoBarAtlas, this.activity, "dir_left_down.png");
        dirRightDownRegion = org.andengine.opengl.c.h.c.b.a(this.infoBarAtlas, this.activity, "dir_right_down.png");
        dirTopLeftRegion = org.andengine.opengl.c.h.c.b.a(this.infoBarAtlas, this.activity, "dir_top_left.png");
        indicatorQuestionRegion = org.andengine.opengl.c.h.c.b.a(this.infoBarAtlas, this.activity, "indicator_question.png");

        helpAtlas = new org.andengine.opengl.c.h.c.c(activity.u(), 1024, 1024, f_2.g);
        bgDialogHelpRegion = org.andengine.opengl.c.h.c.b.a(this.helpAtlas, this.activity, "bg_dialog_help.png");
        icQuestionRegion = org.andengine.opengl.c.h.c.b.a(this.helpAtlas, this.activity, "ic_question.png");
        icHelp1Region = org.andengine.opengl.c.h.c.b.a(this.helpAtlas, this.activity, "ic_help1.png", 2, 1);
        icHelp2Region = org.andengine.opengl.c.h.c.b.a(this.helpAtlas, this.activity, "ic_help2.png", 2, 1);
        icHelp3Region = org.andengine.opengl.c.h.c.b.a(this.helpAtlas, this.activity, "ic_help3.png", 2, 1);

        icCloseRegion = org.andengine.opengl.c.h.c.b.a(this.infoBarAtlas, this.activity, "ic_close.png", 2, 1);

        coinAtlas = new org.andengine.opengl.c.h.c.c(activity.u(), 1024, 1024, f_2.g);
        bgDialogCoinRegion = org.andengine.opengl.c.h.c.b.a(this.coinAtlas, this.activity, "bg_dialog_coin_20.png");
        icCoinRegion = org.andengine.opengl.c.h.c.b.a(this.coinAtlas, this.activity, "ic_coin.png");

        btnGetRegion = org.andengine.opengl.c.h.c.b.a(this.coinAtlas, this.activity, "ic_btn_get.png");
        btnGetPressedRegion = org.andengine.opengl.c.h.c.b.a(this.coinAtlas, this.activity, "ic_btn_get_pressed.png");

        // cellAtlas and smallAtlas are of type a and get c() right away, before cellRegion is
        // added, whereas the four large ones get c() only after all their files are added.
        cellAtlas = new org.andengine.opengl.c.h.c.a(activity.u(), 480, 120, f_2.g);
        smallAtlas = new org.andengine.opengl.c.h.c.a(activity.u(), 100, 48, f_2.g);

        cellAtlas.c();
        smallAtlas.c();

        cellRegion = org.andengine.opengl.c.h.c.b.a(cellAtlas, this.activity, "cell.png", 0, 0, 4, 1);

        org.andengine.opengl.c.h.c.b.a(this.infoBarAtlas, this.activity, "ic_buy_500.png", 2, 1);
        org.andengine.opengl.c.h.c.b.a(this.infoBarAtlas, this.activity, "ic_buy_1000.png", 2, 1);
        org.andengine.opengl.c.h.c.b.a(this.infoBarAtlas, this.activity, "ic_buy_2000.png", 2, 1);
        org.andengine.opengl.c.h.c.b.a(this.infoBarAtlas, this.activity, "ic_buy_4000.png", 2, 1);
        org.andengine.opengl.c.h.c.b.a(this.infoBarAtlas, this.activity, "ic_buy_8000.png", 2, 1);
        org.andengine.opengl.c.h.c.b.a(this.infoBarAtlas, this.activity, "ic_buy_10000.png", 2, 1);

        // Each large object gets a(...) then c() in its own try block, so a Throwable from one is
        // printed and the remaining objects and all fonts are still processed.
        try {
            this.bgMainAtlas.a(new org.andengine.opengl.c.h.d.d.a(0, 1, 1));
            this.bgMainAtlas.c();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            this.infoBarAtlas.a(new org.andengine.opengl.c.h.d.d.a(0, 1, 1));
            this.infoBarAtlas.c();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            this.helpAtlas.a(new org.andengine.opengl.c.h.d.d.a(0, 1, 1));
            this.helpAtlas.c();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            this.coinAtlas.a(new org.andengine.opengl.c.h.d.d.a(0, 1, 1));
            this.coinAtlas.c();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        //---------------------------------------------
        //FONT
        //---------------------------------------------

        org.andengine.opengl.a.b.a("font/");
        // Each font gets its own new 256 by 256 object and the app's asset manager, then f() is
        // called on it at once; a new font should repeat this pair of lines.
        this.fontVazir15Yellow = org.andengine.opengl.a.b.a(activity.r(), new org.andengine.opengl.c.h.c.a(activity.u(), 256, 256, f_2.g), activity.getAssets(), "Vazir-Medium.ttf", 15, true, ContextCompat.getColor(activity, R.color.yellowLight));
        this.fontVazir15Yellow.f();
        this.fontVazir30Yellow = org.andengine.opengl.a.b.a(activity.r(), new org.andengine.opengl.c.h.c.a(activity.u(), 256, 256, f_2.g), activity.getAssets(), "Vazir-Medium.ttf", 30, true, ContextCompat.getColor(activity, R.color.yellowLight));
        this.fontVazir30Yellow.f();
        // The only brown font; its color comes from R.color.brownDark, read through ContextCompat
        // with the activity.
        this.fontVazir50Brown = org.andengine.opengl.a.b.a(activity.r(), new org.andengine.opengl.c.h.c.a(activity.u(), 256, 256, f_2.g), activity.getAssets(), "Vazir-Medium.ttf", 50, true, ContextCompat.getColor(activity, R.color.brownDark));
        this.fontVazir50Brown.f();

        // ZahraRoosta.ttf is the same file RewardAdDialog applies to its text view through
        // Typeface.createFromAsset.
        this.fontZahra30Yellow = org.andengine.opengl.a.b.a(activity.r(), new org.andengine.opengl.c.h.c.a(activity.u(), 256, 256, f_2.g), activity.getAssets(), "ZahraRoosta.ttf", 30, true, ContextCompat.getColor(activity, R.color.yellow));
        this.fontZahra30Yellow.f();

        this.fontZahra30YellowLight = org.andengine.opengl.a.b.a(activity.r(), new org.andengine.opengl.c.h.c.a(activity.u(), 256, 256, f_2.g), activity.getAssets(), "ZahraRoosta.ttf", 30, true, ContextCompat.getColor(activity, R.color.yellowLight));
        this.fontZahra30YellowLight.f();

        this.fontZahra22YellowLight = org.andengine.opengl.a.b.a(activity.r(), new org.andengine.opengl.c.h.c.a(activity.u(), 256, 256, f_2.g), activity.getAssets(), "ZahraRoosta.ttf", 22, true, ContextCompat.getColor(activity, R.color.yellowLight));
        this.fontZahra22YellowLight.f();
    }
}
