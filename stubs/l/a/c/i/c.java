// Stand-in for the 2D engine's frame-rate logger (the engine is not served by any registry): an
// update handler that logs the frames drawn per second every five seconds.
package l.a.c.i;

import android.util.Log;

public class c {
    private int frames;
    private float seconds;

    /** Called by the engine once a frame with the seconds since the last one. */
    public void a(float secondsElapsed) {
        frames++;
        seconds += secondsElapsed;
        if (seconds >= 5f) {
            Log.d("FPSLogger", String.format("FPS: %.2f", frames / seconds));
            frames = 0;
            seconds = 0;
        }
    }
}
