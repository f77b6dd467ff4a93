/*
 * Maps each view id name to the fixed int that res/values/public.xml gives it, in the form of
 * DrawableIds: public static fields of an abstract class, alphabetical, with rising values.
 */
package com.payu.commonui;

public abstract class ViewIds {
    public static int btnSubmit = 2131361888;
    public static int etCancellationDetails = 2131361936;
    public static int rgUserCancelReasons = 2131362080;
    public static int tvSkip = 2131362160;
}
