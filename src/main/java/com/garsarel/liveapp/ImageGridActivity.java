/*
 * Shows the device's image items in a grid for selection: AlbumHelper is set up with the
 * application context, its items feed the adapter, and the adapter reports back through a message
 * Handler and a selection listener. Confirm and back each have their own listener taking this
 * activity.
 */
package com.garsarel.liveapp;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.TextView;

import com.garsarel.adapter.ImageGridAdapter;
import com.garsarel.utils.AlbumHelper;
import com.garsarel.utils.ImageItem;

import java.util.List;

public class ImageGridActivity extends Activity {

	public static final String EXTRA_IMAGE_LIST = "imagelist";
	List<ImageItem> imageList;
	GridView gridView;
	ImageGridAdapter adapter;
	AlbumHelper albumHelper;
	
	/**
	 * Created during field setup, so it already exists when initViews passes it to the adapter.
	 */
	Handler handler = new ImageGridMessageHandler(this);
		TextView confirmView;
		TextView backView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		
		albumHelper = AlbumHelper.getInstance();
		albumHelper.init(getApplicationContext());
		imageList = albumHelper.getImageItems(false);
		
		initViews();
		// Wired after initViews, separately from the views set up there.
		confirmView = (TextView) findViewById(R.id.bt);
		confirmView.setOnClickListener(new ImageGridDoneClickListener(this));
	}

	private void initViews() {
		backView = (TextView)findViewById(R.id.img_back);
		backView.setOnClickListener(new ImageGridResetClickListener(this));
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImageGridAdapter(ImageGridActivity.this, imageList, handler);
		gridView.setAdapter(adapter);
		adapter.setSelectionListener(new ImageGridCountListener(this));
		gridView.setOnItemClickListener(new ImageGridItemClickListener(this));
	}

}
