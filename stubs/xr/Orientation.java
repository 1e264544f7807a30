// Stand-in for the BlinkID SDK, which cannot be had here: the orientation a bitmap is given in.
package xr;

public enum Orientation { a }
