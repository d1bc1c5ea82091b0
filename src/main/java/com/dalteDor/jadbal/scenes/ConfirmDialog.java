/*
 * A centered dialog with a yes button, a close button and a shaped text label reports the choice
 * to a ConfirmListener and then hides itself. show and hide make mirrored calls on the scene with
 * the two buttons and the dialog, and they set the active flag that isActive reports. Each button
 * handler calls the listener before hide, so the listener still sees the dialog as active.
 */
package com.dalteDor.jadbal.scenes;

import com.dalteDor.jadbal.AppState;

import l.a.c.g.b;
import l.a.c.h.c;

public class ConfirmDialog extends b {
    private boolean active=false;

    public boolean isActive(){
        return active;
    }
    private l.a.b.b.d.a scene;
    private l.a.c.g.a yesButton;

    private l.a.c.g.a noButton;

    public interface ConfirmListener{
        void onResult(boolean yesNo);
    }

    public void hide(){
        scene.b((l.a.c.e.d_2) noButton);
        scene.b((l.a.c.e.d_2) yesButton);
        scene.c(ConfirmDialog.this);
        active=false;
    }
    public void show(){
        scene.a((l.a.c.e.d_2) noButton);
        scene.a((l.a.c.e.d_2) yesButton);
        scene.b(ConfirmDialog.this);
        active=true;
    }

    public ConfirmDialog(final ConfirmListener listener) {
        super(AppState.resources.camera.getWidth()/2,AppState.resources.camera.getHeight()/2, AppState.resources.bgDialogCoinRegion, AppState.resources.textureManager);
        // The scene comes from the camera's f(), so AppState.resources must hold its camera before
        // a dialog is built.
        this.scene=AppState.resources.camera.f();

        yesButton= new l.a.c.g.a(getWidth()/2,getHeight()/2+10,AppState.resources.btnGetRegion, AppState.resources.btnGetPressedRegion, AppState.resources.textureManager, (button, touchX, touchY) -> {
            listener.onResult(true);
            hide();
        });
        // The close button's y comes from yesButton.m() minus 30, so yesButton must be created
        // first.
        noButton= new l.a.c.g.a(getWidth()/2,yesButton.m()-30, AppState.resources.icCloseRegion, AppState.resources.textureManager, (button, touchX, touchY) -> {
            listener.onResult(false);
            hide();
        });

        l.a.c.h.b label=new l.a.c.h.b(getWidth()/2,yesButton.m()+100,AppState.resources.fontZahra22YellowLight, ArabicTextHelper.shapeArabic("\u0631\u0627\u06cc\u06af\u0627\u0646 \u0628\u06af\u06cc\u0631\n\u062a\u0628\u0644\u06cc\u063a\u0627\u062a \u0628\u0628\u06cc\u0646 \u0648 \u06f2\u06f0 \u0633\u06a9\u0647"),new c(l.a.f.f.a.a.CENTER),AppState.resources.textureManager);

        this.b(noButton);
        this.b(yesButton);

        this.b(label);
    }

}
