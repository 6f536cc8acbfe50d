/*
 * Shows the photos of one album in a grid and opens a full-screen pager when one is tapped. The
 * launching intent supplies the album id and title. initilize reads them and calls work, which
 * requests the album's photos as a JSON array through the inherited aq helper and names
 * renderPhotos as the callback. renderPhotos parses the array into Images, binds them to the grid,
 * and fills imagesUrls. The click listener passes that list and the tapped position to
 * ImageDisplayer_act.
 */
package com.talbenex.individual.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.androidquery.callback.AjaxStatus;
import com.talbenex.individual.DotsProgressBar;
import com.talbenex.individual.R;
import com.talbenex.individual.adapters.PhotosAdapter;
import com.talbenex.individual.models.Images;
import com.talbenex.individual.utilities.CommonFaced;
import com.talbenex.individual.utilities.MyActivity;
import com.talbenex.individual.utilities.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AlbumImagesActivity extends MyActivity {

	private GridView partGrid;	
	PhotosAdapter adapter;
	 
	List<Images> images = new ArrayList<Images>();
	/**
	 * Image URLs kept in the same order as images, so a grid position also indexes the matching
	 * URL in the pager.
	 */
	ArrayList<String> imagesUrls=new ArrayList<String>();
	
	int id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);

		initilize();
	}

	  
	
	private void initilize(){
		partGrid = (GridView)findViewById(R.id.album_grid_view);
		bar=(DotsProgressBar)findViewById(R.id.view_activity_progress);
		
		// The starting intent must carry extras, with an int "id" for the album and a "title"
		// string; getInt gives 0 when "id" is absent.
		id=getIntent().getExtras().getInt("id");
		String title=getIntent().getExtras().getString("title");
		StaticData.viewPage(this,String.valueOf(1));
		super.setTitle(title);
		work();

		partGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Intent i = new Intent(AlbumImagesActivity.this, ImageDisplayer_act.class);
				i.putStringArrayListExtra("Images", imagesUrls);
				// The pager reads this as its starting page index, so it is the grid position and
				// not the album id.
				i.putExtra("id", pos);
				startActivity(i);
			}
		});
		


	}
	public void work() {
		String url = "http://www.storeapi.example/mobile/services?"+StaticData.ACTION +"="+ "photos"+"&"
				+"abid"+"="+id+"&"+StaticData.STORE_ID+"="+StaticData.STORE_NUMBER;
		// AQuery finds the callback by its method name, so renaming renderPhotos stops the
		// response from being handled; progress(bar) ties the dots bar to this request.
		aq.progress(bar).ajax(url, JSONArray.class, this,"renderPhotos");
		
	}
	
    public void renderPhotos(String url, JSONArray json, AjaxStatus status) {
		
		// A null array means the request or parsing failed, and the grid then stays empty.
		if (json != null) {
		
			CommonFaced commonFaced=new CommonFaced();
			images=commonFaced.getImages(json.toString());
			
			adapter=new PhotosAdapter(this, (ArrayList<Images>) images);
			partGrid.setAdapter(adapter);
			 for(int i=0;i<images.size();i++)
				 imagesUrls.add(images.get(i).getImage());
					
			bar.setVisibility(View.GONE);
			
		}
		
	}
}
