// Stand-in for the 2D engine's HUD (the engine is not served by any registry): a scene fixed to the
// camera, in the camera's own coordinates.
package l.a.b.b.d;

public class a extends l.a.c.e.e_2 {
}
