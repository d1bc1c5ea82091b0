/*
 * Wraps a tile button that has a centered, shaped label and reports short taps to a GameCallback
 * with the button's id and current state. A tap is timed from an event that g() accepts to a later
 * one that i() accepts, and the button's states 2 and 3 block it. setText only keeps a string for
 * getText, while setLabel changes what is shown.
 */
package com.dalteDor.jadbal.scenes;

import com.dalteDor.jadbal.AppState;
import com.dalteDor.jadbal.GameCallback;

import l.a.c.g.c;
import l.a.c.h.b;

public class MenuButton {
    /**
     * The button is placed by x and y; posX and posY are only stored for callers.
     */
    public int posX;
    public int posY;
    int buttonId=-1;
    l.a.c.g.c button;
    l.a.c.h.b label;
    String text;

    GameCallback listener=null;
    public MenuButton(int id, GameCallback callback, float x, float y, int posX, int posY) {
        this.listener=callback;
        buttonId=id;
        this.posX=posX;
        this.posY=posY;
        button=new c(x,y,AppState.resources.cellRegion,AppState.resources.textureManager){
            @Override
            public boolean a(l.a.d.b.a touchEvent, float touchAreaLocalX, float touchAreaLocalY) {

                if (touchEvent.g())
                    pressTime=System.currentTimeMillis();
               else if (touchEvent.i()) {
                    // The time since pressTime must be under 200 ms: 150 ms reports a tap, 250 ms
                    // does not.
                    long newPressTime=System.currentTimeMillis();
                    // only a short press counts as a tap
                    if (newPressTime-pressTime<200){
                        // Buttons in states 2 and 3, the values getState returns, never report a
                        // tap.
                        if (button.K()!=2 && button.K()!=3)
                            listener.onTileTapped(buttonId, button.K());
                    }
                }

                // The event is always passed on, whether or not a tap was reported.
                return super.a(touchEvent, touchAreaLocalX, touchAreaLocalY);
            }
        };
        // The button starts in state 0, a state in which taps are reported.
        button.a(0);
        label=new b(button.getWidth()/2, button.getHeight()/2, AppState.resources.fontVazir50Brown, ArabicTextHelper.shapeArabic(". "), AppState.resources.textureManager);
        button.b(label);

    }
    /**
     * pressTime is set by the press event. A release with no earlier press compares against 0, so
     * it never counts as a tap.
     */
    long pressTime;

    public String getText() {
        return text;
    }

    public void setState(int state) {
        button.a(state);
    }

    public void setText(String txt) {
       text=txt;
    }
    public void setLabel(String txt,boolean isArabic){
        if (isArabic)
            label.a(ArabicTextHelper.shapeArabic(txt));
        else
            label.a(txt);

    }

    public void addTo(l.a.c.e.e_2 scene) {
        scene.b(button);
        scene.a((l.a.c.e.d_2) button);
    }
    public int getState(){
        return button.K();
    }

    public void removeFrom(l.a.c.e.e_2 scene) {
        scene.b((l.a.c.e.d_2) button);
        scene.c(button);
    }
    /**
     * After setLabel with isArabic set, this returns the shaped text that N() holds, not the
     * string that was passed in.
     */
    public String getLabelText(){
        return String.valueOf(label.N());
    }
}
