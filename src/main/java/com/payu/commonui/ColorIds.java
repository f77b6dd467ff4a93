/*
 * Maps each color name to the fixed int that res/values/public.xml gives it, in the form of
 * DrawableIds: public static fields of an abstract class, alphabetical, with rising values.
 */
package com.payu.commonui;

public abstract class ColorIds {
    public static int one_payu_baseTextColor = 2131099728;
    public static int one_payu_colorPrimary = 2131099729;
    public static int payu_color_7B7B7B = 2131099744;
}
