/*
 * Maps each layout name to the fixed int that res/values/public.xml gives it, in the form of
 * DrawableIds: public static fields of an abstract class, alphabetical, with rising values.
 */
package com.payu.commonui;

public abstract class LayoutIds {
    public static int user_cancellation_feedback_bottomsheet = 2131558496;
}
