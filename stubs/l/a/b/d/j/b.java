// Stand-in for the 2D engine's fill resolution policy (the engine is not served by any registry):
// the camera's view is stretched over the whole view, as l.a.b.a maps touches.
package l.a.b.d.j;

public class b {
}
