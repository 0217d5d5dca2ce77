/*
 * Vertical layout that adds its own toggle button once it is inflated, then shows or hides every
 * other child on each tap of that button. The expanded flag holds the state, and setExpanded keeps
 * the flag, the button's label and the children's visibility in step.
 */
package com.garsarel.liveapp.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garsarel.liveapp.R;

/**
 * A menu button that opens and closes its action buttons (the views inside it in the layout),
 * listed below it.
 */
public class FloatingActionsMenu extends LinearLayout implements View.OnClickListener {
    private FloatingActionButton menuButton;
    private boolean expanded;

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        menuButton = new FloatingActionButton(getContext());
        menuButton.setId(R.id.fab_expand_menu_button);
        menuButton.setOnClickListener(this);
        // Index 0 puts the toggle first, which is why setExpanded starts its loop at 1 and never
        // hides the toggle itself.
        addView(menuButton, 0);
        setExpanded(false);
    }

    @Override
    public void onClick(View v) {
        setExpanded(!expanded);
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        menuButton.setText(expanded ? "×" : "+");
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }
}
