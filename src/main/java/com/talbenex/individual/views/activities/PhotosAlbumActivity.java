/*
 * Loads the store's photo albums as JSON and shows them in a staggered grid; tapping an album
 * opens AlbumImagesActivity with that album's id and title. onCreate sets up the grid and its
 * click handling, then work() sends the request. renderAlbums fills the list and the adapter when
 * the reply comes back.
 */
package com.talbenex.individual.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.androidquery.callback.AjaxStatus;
import com.talbenex.individual.DotsProgressBar;
import com.talbenex.individual.R;
import com.talbenex.individual.adapters.PhotoAlbumGridAdapter;
import com.talbenex.individual.models.Albumes;
import com.talbenex.individual.utilities.CommonFaced;
import com.talbenex.individual.utilities.ParActivity;
import com.talbenex.individual.utilities.StaticData;
import com.talbenex.individual.views.AlbumImagesActivity;
import com.origamilabs.library.views.StaggeredGridView;

import java.util.List;

import org.json.JSONArray;

public class PhotosAlbumActivity extends ParActivity{
	private PhotosAlbumActivity myAct;
	private List<Albumes> albumes;
	private StaggeredGridView gridView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frgmnt_photo_albums);
		super.setTitle(getString(R.string.list_photoAl));
		myAct = this;
		gridView=(StaggeredGridView) findViewById(R.id.staggeredGridView1);
		int margin = 10;
		// The same 10-pixel value is used as the gap between items and as the grid's left and
		// right padding, so the outer edges match the inner gaps.
		gridView.setItemMargin(margin);
		gridView.setPadding(margin, 0, margin, 0);
		gridView.setOnItemClickListener(new StaggeredGridView.OnItemClickListener() {
					@Override
					public void onItemClick(StaggeredGridView parent, View view,	int position, long id) {
						// albumes is filled only by renderAlbums, but a click needs the adapter
						// that renderAlbums also sets, so the list is present by then.
						Albumes albume = albumes.get(position);
						Intent intent = new Intent(myAct,AlbumImagesActivity.class);
						intent.putExtra("id", albume.getId());
						intent.putExtra("title", albume.getTitle());
						myAct .startActivity(intent);
					}
				});
		// The progress view must be found before work() runs, because the request shows it while
		// loading.
		progress=(DotsProgressBar) findViewById(R.id.view_activity_progress);
		work();
	}
	
	@Override
	public void onResume(){
	super.onResume();
	StaticData.viewPage(myAct, String.valueOf(StaticData.PHOTOALBUM_LIST_ID));
	}
	
	public void work(){
		String url="https://www.storefronts.example/api/services?action=alb&stid="+StaticData.STORE_NUMBER;
		// AQuery calls renderAlbums by name with (String, JSONArray, AjaxStatus), so that method
		// must keep this name and signature.
		aq.progress(progress).ajax(url, JSONArray.class, this, "renderAlbums");
	}
	
	public void renderAlbums(String url,JSONArray json,AjaxStatus status){
		// On a failed request json is null. The grid stays empty and the progress view is not
		// hidden here.
		if(json!=null){
			CommonFaced commonFaced = new CommonFaced();
			albumes = commonFaced.getAlbums(json.toString());
			 PhotoAlbumGridAdapter ad =new PhotoAlbumGridAdapter(myAct, R.layout.row_grid_photoalbums, albumes);
			 gridView.setAdapter(ad);
			 ad.notifyDataSetChanged();
			 progress.setVisibility(View.GONE);
		}
	}

}
