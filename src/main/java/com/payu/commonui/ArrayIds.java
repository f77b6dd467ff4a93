/*
 * Maps each array name to the fixed int that res/values/public.xml gives it, in the form of
 * DrawableIds: public static fields of an abstract class, alphabetical, with rising values.
 */
package com.payu.commonui;

public abstract class ArrayIds {
    public static int userCancellationFeedback = 2130903040;
}
