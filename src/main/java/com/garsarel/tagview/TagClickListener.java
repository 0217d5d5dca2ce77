package com.garsarel.tagview;

import android.view.View;
import android.widget.TextView;

/**
 * Hands a tap on one tag to the container's OnTagClickListener, with the tag's position and
 * text. Does nothing when no listener is set.
 */
class TagClickListener implements View.OnClickListener {
    final TagContainerLayout container;
    private final int position;

    TagClickListener(TagContainerLayout container, int position) {
        this.container = container;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (container.tagClickListener != null) {
            container.tagClickListener.onTagClick(position, ((TextView) v).getText().toString());
        }
    }
}
