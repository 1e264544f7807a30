// Stand-in for the BlinkID SDK, which cannot be had here: only the members our code calls.
package sr;

/** A corner point of a BlinkID quadrilateral; d() and f() are its coordinates. */
public final class Corner {
    private float d;
    private float f;

    public float d() { return d; }

    public float f() { return f; }
}
