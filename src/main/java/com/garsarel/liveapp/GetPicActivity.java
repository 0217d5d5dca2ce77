/*
 * Lists the device's image albums in a grid: AlbumHelper is set up with the application context,
 * its buckets are loaded and handed to the adapter, and taps go to GetPicItemClickListener. It
 * extends plain Activity, so BaseActivity's helpers do not apply here.
 */
package com.garsarel.liveapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garsarel.adapter.ImageBucketAdapter;
import com.garsarel.utils.AlbumHelper;
import com.garsarel.utils.ImageBucket;
import com.garsarel.utils.ImageSelection;

import java.util.List;

public class GetPicActivity extends Activity implements View.OnClickListener {

	public static final String EXTRA_IMAGE_LIST = "imagelist";
	List<ImageBucket> imageBuckets;
	/**
	 * Static, so the placeholder decoded here is shared with other classes once this screen has
	 * loaded, and it is decoded again on each creation.
	 */
	public static Bitmap defaultBitmap;

	GridView gridView;
	ImageBucketAdapter adapter;
	AlbumHelper albumHelper;
	private TextView backView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_bucket);

		albumHelper = AlbumHelper.getInstance();
		albumHelper.init(getApplicationContext());
		// Buckets are loaded before initViews because the adapter is built from that list.
		loadBuckets();
		initViews();
	}

	private void loadBuckets() {
		imageBuckets = albumHelper.getImageBuckets(false);
		defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused);
	}

	private void initViews() {
		backView = (TextView)findViewById(R.id.back_img);
		backView.setOnClickListener(this);
		gridView = (GridView) findViewById(R.id.gridview);
		adapter = new ImageBucketAdapter(GetPicActivity.this, imageBuckets);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new GetPicItemClickListener(this));
	}

	/**
	 * Back clears the shared ImageSelection.returnToEdit flag before closing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			if (ImageSelection.returnToEdit) {
				ImageSelection.returnToEdit = false;
			}
			finish();
			break;
		}

	}

}
