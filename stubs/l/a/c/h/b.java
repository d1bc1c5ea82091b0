// Stand-in for the 2D engine's text (the engine is not served by any registry): keeps its string;
// its size comes from its font, the widest line and the number of lines.
package l.a.c.h;

public class b extends l.a.c.a {
    private final org.andengine.opengl.a.e_2 font;
    private CharSequence text;

    public b(float x, float y, org.andengine.opengl.a.e_2 font, CharSequence text, c options, org.andengine.opengl.d.e_2 vertexBufferObjectManager) {
        super(x, y, 0, 0);
        this.font = font;
        a(text);
    }

    public b(float x, float y, org.andengine.opengl.a.e_2 font, CharSequence text, org.andengine.opengl.d.e_2 vertexBufferObjectManager) {
        this(x, y, font, text, new c(l.a.f.f.a.a.CENTER), vertexBufferObjectManager);
    }

    /** Sets the text. */
    public void a(CharSequence text) {
        this.text = text;
        String[] lines = text.toString().split("\n", -1);
        width = 0;
        for (String line : lines) {
            width = Math.max(width, font.measure(line));
        }
        height = lines.length * font.getLineHeight();
    }

    /** The text. */
    public CharSequence N() {
        return text;
    }
}
