// Stand-in for the Tapsell ad SDK's show options (not served by any registry).
package ir.tapsell.sdk;

public class TapsellShowOptions {
    private boolean backDisabled;
    private int rotationMode;

    public boolean isBackDisabled() {
        return backDisabled;
    }

    public void setRotationMode(int rotationMode) {
        this.rotationMode = rotationMode;
    }
}
