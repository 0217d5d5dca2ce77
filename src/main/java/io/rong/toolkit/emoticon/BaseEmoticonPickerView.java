/*
 * Base for emoticon pickers: a LinearLayout that holds one selection listener for subclasses to
 * notify, and requires each subclass to return a Drawable that represents it through
 * obtainDrawable.
 */
package io.rong.toolkit.emoticon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseEmoticonPickerView extends LinearLayout {

    /**
     * Null until setEmoticonSelectedListener is called, so subclasses must check it before
     * notifying, as EmojiPickerView does.
     */
    protected IEmoticonSelectedListener mListener;

    public BaseEmoticonPickerView(Context context) {
        super(context);
    }

    public BaseEmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmoticonSelectedListener(IEmoticonSelectedListener listener) {
        mListener = listener;
    }

    public IEmoticonSelectedListener getEmoticonSelectedListener() {
        return mListener;
    }

    public abstract Drawable obtainDrawable(Context context);

}
