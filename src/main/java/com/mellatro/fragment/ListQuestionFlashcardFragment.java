/*
 * Shows packs (Type 0) or card sets (Type 1) as a scrolling list that loads pages in the
 * background, from the search endpoint when the online box is checked and from the local database
 * otherwise. start_search resets paging and installs a fresh list, adapter and scroll listener.
 * The listener starts a load task when the list nears its end, and the task's onPostExecute
 * appends the rows and advances page. Tapping a row either downloads it or, once it is stored
 * locally, offers a dialog to take, view or remove it. The loading, empty, page and boolGetPack
 * fields are shared by the listener and the tasks and decide when another load may start.
 */
package com.mellatro.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.mellatro.activity.DoQuizActivity;
import com.mellatro.activity.ParentActivity;
import com.mellatro.activity.ViewCardActivity;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.core.CloudEndpointUtils;
import com.mellatro.corequiz.R;
import com.mellatro.database.ChoiceHandler;
import com.mellatro.database.PackHandler;
import com.mellatro.database.QuestionHandler;
import com.mellatro.database.QuizHandler;
import com.mellatro.database.SetsHandler;
import com.mellatro.database.TermsHandler;
import com.mellatro.entity.packendpoint.Packendpoint;
import com.mellatro.entity.packendpoint.model.Pack;
import com.mellatro.entity.packendpoint.model.PackCollection;
import com.mellatro.entity_display.MCardSet;
import com.mellatro.listview.SetsAdapter;
import com.mellatro.listview.SetsAdapterView;

import java.util.ArrayList;
import java.util.List;

public class ListQuestionFlashcardFragment extends BaseListQuestionFlashcardFragment {
	/**
	 * 0 selects packs and 1 selects card sets; it picks the handler, the load task and the
	 * dialog's positive button.
	 */
	public int Type;
	/**
	 * Makes the one-time setup in onResume run only on the first resume.
	 */
	boolean isFirst = true;
	AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			
			MCardSet mset_temp = (MCardSet)parent.getAdapter().getItem(position);
			// 1001: item is still being prepared; 1002: item ignores clicks
			if(mset_temp.Controlvariable==1001){
				Toast.makeText(context, "Please wait while loading!", Toast.LENGTH_SHORT).show();
			}
			else if(mset_temp.Controlvariable!=1002){
				// Stays false for a Type other than 0 or 1, so such a row always takes the
				// download path.
				boolean check=false;
				if(Type==0)
					  check = mPackHandler.checkIdExist(mset_temp.getPackID());
				else if(Type==1)
					  check = mSetsHandler.checkIdExist(mset_temp.getId());
				
					// A row with no id or no local copy goes to download; a stored row opens the
					// choice dialog.
					if(mset_temp.getId()==null || !check){
						// at most three downloads run at the same time
						if(MyGlobal.nod>=3){
							Toast.makeText(context, "Please wait while loading!", Toast.LENGTH_LONG).show();
						}
						else
						{
							// Rows already downloading are skipped, so a second tap cannot start a
							// duplicate download.
							if(mset_temp.getId()==null || mset_temp.isDownloading )
							{
								
							}
							else
							{
								SetsAdapterView item = (SetsAdapterView) view;
								item.download(mset_temp);
								// Set after the download starts so later taps land in the empty
								// branch above.
								mset_temp.isDownloading=true;
							}
						}
					}
					else
					{
						showFlashcardlistDialog(mset_temp);
					}
			}
		}
	};
	/**
	 * True while more pack pages may exist; a short or empty page clears it, which stops the
	 * scroll listener from starting pack loads until start_search.
	 */
	boolean boolGetPack = true;
		
	@Override
	public void onResume() {
		// The click listener and the top bar are installed once; later resumes only reach
		// super.onResume.
		if(isFirst){
			isFirst=false;
			listView.setOnItemClickListener(onItemClick);
			
			LayoutInflater inflator = LayoutInflater.from(context);
	        View customNav = inflator.inflate(R.layout.custom_view_topbar, null);
	        cbonline=(CheckBox) customNav.findViewById(R.id.cbonline);
	        // When not online the box stays unchecked and hidden, so getPackTask always reads the
	        // local database.
	        if(MyGlobal.online){
	        	cbonline.setChecked(true);
	        	cbonline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// Any toggle restarts the list from page 1 using the box's new state.
						start_search();
					}
				});
	        }
	        else{
	        	cbonline.setChecked(false);
	        	cbonline.setVisibility(View.GONE);
	        }
	     
			((ParentActivity)context).getSupportActionBar().setCustomView(customNav);
			((ParentActivity)context).getSupportActionBar().setDisplayShowCustomEnabled(true);
			
			
			// The first search is started automatically only when end_name is "quizworld".
			if(MyGlobal.end_name.equals("quizworld")){
				start_search();
			}
		}
		
		super.onResume();
	}
	
	
	
	public void showFlashcardlistDialog(final MCardSet mset_temp) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
		alertbox.setTitle("Choice");
        alertbox.setMessage("What do you want to do:?");
        alertbox.setCancelable(true);
        
        // For a Type other than 0 or 1 the dialog offers only Remove and Cancel.
        if(Type==0)
        alertbox.setPositiveButton("Take", new DialogInterface.OnClickListener() { 
      	  public void onClick(DialogInterface dialog, int id){
      		
      	  Intent i = new Intent(context, DoQuizActivity.class);
      	  // The chosen pack is handed over through MyGlobal, not as an Intent extra.
      	  MyGlobal.doingPackID=mset_temp.getPackID();
    	  context.startActivity(i);
      	  }
        });
        
        else if(Type==1)
        alertbox.setPositiveButton("View", new DialogInterface.OnClickListener() { 
     	  public void onClick(DialogInterface dialog, int id){
    			Intent i = new Intent(context, ViewCardActivity.class);
    			MyGlobal.viewingSetsID = mset_temp.getId();
    			context.startActivity(i);
    	  }
       });
    
        alertbox.setNeutralButton("Remove", new DialogInterface.OnClickListener() { 
      	  public void onClick(DialogInterface dialog, int id){  
      		  if(Type==0){
      			// Removal deletes the pack row and then its quizzes, questions, choices, related
      			// user activity and tests, all keyed by pack ID in the database named after
      			// end_name.
      			PackHandler mPackHandler = new PackHandler(context, MyGlobal.end_name+".db", null, 1);
      			QuizHandler mQuizHandler = new QuizHandler(context, MyGlobal.end_name+".db", null, 1);
                QuestionHandler mQuestionHandler = new QuestionHandler(context, MyGlobal.end_name+".db", null, 1);
                ChoiceHandler mChoiceHandler = new ChoiceHandler(context, MyGlobal.end_name+".db", null, 1);
      			
          		  mPackHandler.delete(mset_temp.getPackID());
          		  mQuizHandler.deletebyPackID(mset_temp.getPackID());
          		  mQuestionHandler.deletebyPackID(mset_temp.getPackID());
          		  mChoiceHandler.deletebyPackID(mset_temp.getPackID());
          		  
          		 mUserActivityHandler.deletebyItemId_Related(mset_temp.getPackID());
          		 mTestHandler.deletebyTest_PackID(mset_temp.getPackID());
      		  }
      		  else if(Type==1){
      			  SetsHandler mSetsHandler = new SetsHandler(context, MyGlobal.end_name+".db", null, 1);
      			  TermsHandler mTermsHandler = new TermsHandler(context, MyGlobal.end_name+".db", null, 1);
      			  
      			  mSetsHandler.delete(mset_temp.getId());
        		  mTermsHandler.deletebySetsID(mset_temp.getId());
      		  }
      		  
      		  // The row stays in the list; it is only marked not downloaded and redrawn.
      		  mset_temp.isDownloaded=false;
      		  lvAdapter.notifyDataSetChanged();
      	  }
        });
      
        alertbox.setNegativeButton("Cancel", new DialogInterface.OnClickListener() { 
  	  	  public void onClick(DialogInterface dialog, int id){
  	  		 
  	  	  }
        });
      
      AlertDialog alert = alertbox.create();
      alert.show();
	}
	
	/**
	 * Resets paging for a new search. empty=true lets the listener load page 1 even before there
	 * is anything to scroll, and tasks still running from the old search see a different m_Objects
	 * and drop their rows.
	 */
	public void start_search() {
		
		boolGetPack=true;
		boolGetSet=true;
		page = 1;
		empty = true;
		loading = false;
		Log.d("debug", "Changeloadingtofalse1");

		m_Objects = new ArrayList<MCardSet>();
		this.lvAdapter = new SetsAdapter(context, m_Objects);

		
		listView.setAdapter(lvAdapter);
		// Each call installs a new listener in place of the previous one.
		listView.setOnScrollListener(new EndlessScrollListener());
	}

	private class EndlessScrollListener implements AbsListView.OnScrollListener {

		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {
			// Loads when the list is empty and idle, or when at most 10 rows lie below the visible
			// window: total 30, visible 8, first 12 gives 22 <= 22, so a load starts.
			if ((empty && !loading)
					|| (!loading && totalItemCount - visibleItemCount <= (firstVisibleItem + 10))) {
				if (Type == 0  && boolGetPack) {
					// Set before the task starts so repeated onScroll calls don't launch a second
					// load.
					loading = true;
					progressbar.setVisibility(View.VISIBLE);
					// From API 11 the thread pool executor lets the task run alongside other
					// AsyncTasks instead of waiting in the serial queue.
					if (android.os.Build.VERSION.SDK_INT >= 11)
						new getPackTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					else
						new getPackTask().execute();
				} 
				
				if (Type == 1 && boolGetSet) {
					loading = true;
					progressbar.setVisibility(View.VISIBLE);
					if (android.os.Build.VERSION.SDK_INT >= 11)
						new getSetTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					else
						new getSetTask().execute();
				}
			}
		}

		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

	}

	public class getPackTask extends AsyncTask<Void, Void, Integer> {
		// Each load fills its own list, and only the search that started it takes the rows:
		// toggling the online box makes a new list in start_search, and this load is dropped.
		ArrayList<MCardSet> m_Objects_temp;
		final ArrayList<MCardSet> list = m_Objects;

		// Result codes: 0 loaded, 2 connection error, 3 nothing stored locally, 4/5 no (more) results
		@Override
		protected Integer doInBackground(Void... arg0) {
			m_Objects_temp = new ArrayList<MCardSet>();
			
			// A checked box means a network search; otherwise the database is read only while
			// boolGetPack is still true.
			if(cbonline.isChecked()){
				try {
					// The request initializer is empty, so requests go out with the builder's
					// defaults only.
					Packendpoint.Builder endpointBuilder = new Packendpoint.Builder(
							AndroidHttp.newCompatibleTransport(), new JacksonFactory(),
							new HttpRequestInitializer() {
								public void initialize(HttpRequest httpRequest) {
								}
							});

					Packendpoint endpoint = CloudEndpointUtils.updateBuilder(endpointBuilder).build();

					try {
						Packendpoint.SearchPack searchPack = endpoint.searchPack();
						searchPack.set("keyword", Keyword);
						// Pages hold 10 items: page 1 asks from 0, page 3 from 20. The page
						// counter moves on once the page is shown, so a failed page is asked again.
						searchPack.set("from", (page - 1) * 10);
						searchPack.set("limit", 10);
						
						PackCollection pack_result = searchPack.execute();
						List<Pack> list_pack = pack_result.getItems();
						if (list_pack == null | list_pack.size() == 0) {
							// An empty page ends paging for this search.
							boolGetPack = false;
							return 5;
						}
					
						for (Pack pack : list_pack) {
							MCardSet mCardSet = new MCardSet(0);
							mCardSet.setTitle(pack.getName());
							mCardSet.setPackID(pack.getId());
							mCardSet.setId(0);
							mCardSet.setDescription(pack.getDescription1().getValue());
							mCardSet.setCreated_by(pack.getAuthorName());
							mCardSet.setTerm_count(pack.getNumberOfItems());
							// Each result is checked against the local pack table so the row can
							// show whether it is already stored.
							mCardSet.isDownloaded=mPackHandler.checkIdExist(pack.getId());
							mCardSet.setKeyword(Keyword);
							mCardSet.setType(Type);
							m_Objects_temp.add(mCardSet);
		
						}
					} catch (NullPointerException e) {
						boolGetPack = false;
						return 5;
					} catch (Exception e) {
						return 2;
					}
	
					if (m_Objects_temp.size() == 0)
						return 4;
				}
				catch(Exception e){
					return 2;
				}
				
				// doInBackground is off the UI thread, so the progress bar is hidden through
				// mHandler.
				mHandler.post(new Runnable(){
					public void run() {
						progressbar.setVisibility(View.INVISIBLE);
					}
				});
				
			}
			else if(boolGetPack){
				// Local pages hold 30 rows ordered by name: page 2 reads with offset 30.
				mPackHandler = new PackHandler(context, MyGlobal.end_name+".db", null, 1);
				List<com.mellatro.entity.Pack> list_pack;
				if (Keyword == null)
					list_pack = mPackHandler.getAllBy(null,null, "PackName asc Limit 30 offset "+ (page-1)*30);
				else {
					list_pack = mPackHandler.getAllBy("PackKeyword=?" ,new String[] { Keyword } , "PackName asc Limit 30 offset "+ (page-1)*30);
				}
				// A page shorter than 30 is the last one, e.g. 12 rows are shown and paging stops.
				if(list_pack.size()<30)
				{
					boolGetPack=false;
				}
				
				// Nothing found: boolGetPack is already false here, so no further local loads
				// start.
				if(list_pack.size()==0)
					return 3;
				
				for (com.mellatro.entity.Pack pack : list_pack) {
					MCardSet mCardSet = new MCardSet(0);
					mCardSet.setTitle(pack.getName());
					mCardSet.setPackID(pack.getID());
					mCardSet.setTerm_count(pack.getNumberOfItems());
					mCardSet.setId(0);
					mCardSet.setDescription(pack.getDescription());
					mCardSet.setCreated_by(pack.getAuthorName());
					mCardSet.setTerm_count(pack.getNumberOfItems());
					mCardSet.isDownloaded=mPackHandler.checkIdExist(pack.getID());
					mCardSet.setType(Type);
					m_Objects_temp.add(mCardSet);
				}
			}
			
			return 0;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// Rows from a search that start_search has replaced are discarded.
			if (list != m_Objects)
				return;
			// Only code 0 appends rows and moves page forward, so after an error the next load
			// repeats the same page.
			if (result == 0) {
				m_Objects.addAll(m_Objects_temp);
				page++;
				lvAdapter.notifyDataSetChanged();
			} else if (result == 1) {
				Toast.makeText(context,
						"No result found, please try again with a different search",
						Toast.LENGTH_LONG).show();
			} else if (result == 2) {
				Toast.makeText(context,
						"Please check your internet connection",
						Toast.LENGTH_SHORT).show();
			}
			else if (result == 3) {
				Toast.makeText(context,
						"All your downloaded set will show up here",
						Toast.LENGTH_SHORT).show();
			}
			else if (result == 4) {
				Toast.makeText(context,
						"No result found, please try again with a different search",
						Toast.LENGTH_LONG).show();
			}
			
			// Clearing loading lets the next scroll start another load; a discarded task returns
			// before this, and start_search has already reset loading.
			progressbar.setVisibility(View.INVISIBLE);
			Log.d("debug", "Changeloadingtofalse2");
			loading = false;

			super.onPostExecute(result);
		}

	}
}
