package com.teltelin.util;

/**
 * Picks the background colour of a letter avatar. The same key always gets the same colour, so a
 * customer keeps its colour from one list to the next.
 */
public class ColorGenerator {

    // Dark enough for the white letter drawn on them.
    public static final ColorGenerator MATERIAL = new ColorGenerator(
            0xffe53935, 0xffd81b60, 0xff8e24aa, 0xff5e35b1, 0xff3949ab,
            0xff1976d2, 0xff00838f, 0xff00796b, 0xff388e3c, 0xff689f38,
            0xffef6c00, 0xffd84315, 0xff6d4c41, 0xff546e7a);

    private final int[] colors;

    private ColorGenerator(int... colors) {
        this.colors = colors;
    }

    public int getColor(Object key) {
        return colors[Math.abs(key.hashCode() % colors.length)];
    }
}
