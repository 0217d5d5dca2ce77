package com.garsarel.liveapp;

import android.os.Bundle;
import android.widget.TextView;

public class AboutActivity extends BaseActivity {

	private TextView copyrightView, appView, contactView;
	@Override
	protected void init(Bundle savedInstanceState) {
		// The layout has to be set before initViews, since every view it looks up comes from this
		// layout.
		setContentView(R.layout.activity_about);
		initViews();
	}

	private void initViews() {
		copyrightView = (TextView)findViewById(R.id.about_copyright);
		copyrightView.setOnClickListener(new AboutCopyrightClickListener(this));
		appView = (TextView)findViewById(R.id.about_app);
		appView.setOnClickListener(new AboutAppClickListener(this));
		contactView = (TextView)findViewById(R.id.about_contact);
		contactView.setOnClickListener(new AboutContactClickListener(this));
	}
}
