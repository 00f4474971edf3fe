/*
 * Builds one editable row of the profile screen and gives it a click action chosen by the entry's
 * Kind. Kind 2 changes or deletes the avatar, Kinds 3 to 5 edit the name, living place and about
 * text through an input dialog, and Kind 0 with activity type 3 or 13 opens a quiz. Each text edit
 * casts the context to ProfileActivity, saves into its preferences editor, refreshes its profile
 * fragment's list and then calls Appengine.pushUsertoServer. changetopb swaps the row's content
 * for a progress bar before a quiz opens.
 */
package com.mellatro.listview;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mellatro.activity.DoQuizActivity;
import com.mellatro.activity.MainActivity;
import com.mellatro.activity.ProfileActivity;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.entity_display.MUserActivity;
import com.mellatro.fragment.BaseProfileFragment;
import com.mellatro.others.Appengine;
import com.mellatro.others.MyFunc;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.File;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class ProfileAdapterView extends BaseProfileAdapterView{
	
	public ProfileAdapterView(final Context context, final MUserActivity userActivity, final int position) {
		super(context, userActivity, position);
		setOrientation(HORIZONTAL);
		
		// Kinds 1 and 6, and any Kind not listed, get no click handler, so those rows only
		// display.
		switch(userActivity.Kind){
		
		case 1:
			
			
			
			break;
		
		case 2:

				this.setOnClickListener(new OnClickListener() {  // edit avatar

				@Override
				public void onClick(View arg0) {
					// The dialog lists the base-class field items, and the index of the picked
					// entry chooses the action below. Index 0 must stay camera and 1 gallery, and
					// any later index is treated as delete.
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							context, android.R.layout.select_dialog_item, items);
					AlertDialog.Builder builder = new AlertDialog.Builder(context);

					builder.setTitle("Change your avatar:");
					builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {

							//---take from camera
							if (item == 0) { 
								// The camera writes to a new file on external storage named with
								// the current time in milliseconds, so each capture gets its own
								// name. The URI is kept in ProfileActivity's mImageCaptureUri
								// rather than locally, and the activity's PICK_FROM_CAMERA request
								// code marks the result.
								Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

								// Create a file to store the image
								((ProfileActivity)context).mImageCaptureUri = Uri.fromFile(new File(Environment
										.getExternalStorageDirectory(), "tmp_avatar_"+ String.valueOf(System.currentTimeMillis()) + ".jpg"));
								
								intent.putExtra(MediaStore.EXTRA_OUTPUT, ((ProfileActivity)context).mImageCaptureUri);
								
								// If no app can take the picture, the ActivityNotFoundException is
								// only printed and the avatar stays unchanged.
								try {
									intent.putExtra("return-data", true);
									((ProfileActivity)context).startActivityForResult(intent,((ProfileActivity)context).PICK_FROM_CAMERA);
								} catch (ActivityNotFoundException e) {
									e.printStackTrace();
								}
								//------take from library-----
							}else if(item==1){
								
								Intent intent = new Intent();
							 
								intent.setType("image/*");

								intent.setAction(Intent.ACTION_GET_CONTENT);

								((ProfileActivity)context).startActivityForResult(Intent.createChooser(intent, "Complete action using"), ((ProfileActivity)context).PICK_FROM_FILE);
							}else{
								
								//------delete image-----
								imAvatar.setImageResource(MyFunc.getDefautAvatar(MyGlobal.user_id));
								// After deletion the list shrinks to two entries, so the next
								// dialog opened from this row offers no delete option until items
								// changes again.
								items = new String[] { "Take from camera", "Select from gallery" };
								
								// The saved avatar copies live in the app-private directory
								// imageDir as avatar.jpg and avatar64.jpg. Each file is deleted,
								// and its cached bitmap in MyGlobal is set to null.
								ContextWrapper cw = new ContextWrapper(context);								
								File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
								
								File f=new File(directory, "avatar.jpg");
								MyGlobal.bmAvatar = null;
								f.delete();	
								
								File f1=new File(directory, "avatar64.jpg");
								MyGlobal.bmAvatar64 = null;
								f1.delete();
								
								// DELETE DATA ON SERVER
								new Thread(new Runnable() {			
									@Override
									public void run() {	
										try{		
											// This runs on a separate thread because Android
											// rejects network calls on the main thread. The first
											// request asks the server to delete the user's
											// avatar64 file, and its response body is read as a
											// URL that the second request POSTs to. Any failure in
											// either step is caught and ignored.
											String url = MyGlobal.appengine + "/SaveAvatar?Action=delete&Link=avatar64_" + MyGlobal.user_id + ".jpg";
											HttpClient httpclient = new DefaultHttpClient();
											// Only the first client gets a 10-second connect
											// timeout; the second uses the library defaults.
											HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 10000);				
											HttpGet httpget = new HttpGet(url);
											HttpResponse response = httpclient.execute(httpget);
											url = EntityUtils.toString(response.getEntity());
											
											httpclient = new DefaultHttpClient();
											HttpPost httppost = new HttpPost(url);
											httpclient.execute(httppost);

										}catch(Exception e){
											
										}	
									}
								}).start();
							}
						}
					});
					AlertDialog dialog = builder.create();
					dialog.show();
				}
			});
			break;
		
		case 3: // edit name
			
			this.setOnClickListener(new OnClickListener() {  

				@Override
				public void onClick(View arg0) {
					
					// A length filter caps the input at 32 characters before anything is saved.
					final EditText input = new EditText(context);
					input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(32) });	
					new AlertDialog.Builder(context)
					.setTitle("Your name:")
					.setView(input)
					.setPositiveButton("Ok",new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int whichButton) {
							
							String value = input.getText().toString().trim();
							// Input is trimmed, and blank or whitespace-only text saves nothing.
							// In this branch context must be a ProfileActivity.
							if (!value.isEmpty()) {

								((ProfileActivity) context).preferences_edit.putString("user_name", value);
								// The global copy is updated as well, so code reading
								// MyGlobal.user_name gets the new name without rereading
								// preferences.
								MyGlobal.user_name = value;
								((ProfileActivity) context).preferences_edit.commit();
								// Change information
								
								BaseProfileFragment mProfileFragment =((ProfileActivity) context).mProfileFragment;
								// The Profile screen's fragment.
								// Refreshing its list shows the new value before the push to the
								// server.
								mProfileFragment.lv_Adapter.notifyDataSetChanged();
										
								Appengine.pushUsertoServer(true, context);
							}
						}
					}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int whichButton) {
							// Canceled.
						}
					}).show();
				}
			});
			break;
			
		
		case 4: // edit living place
			
			this.setOnClickListener(new OnClickListener() {  

				@Override
				public void onClick(View arg0) {
					final EditText input = new EditText(context);
					// The living place allows up to 128 characters and is stored under
					// user_livein; unlike the name, it has no global copy to update.
					input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(128) });
					new AlertDialog.Builder(context)
					.setTitle("Living in:")
					.setView(input)
					.setPositiveButton("Ok",new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int whichButton) {
							String value = input.getText().toString().trim();
							if (!value.isEmpty()) {

								((ProfileActivity) context).preferences_edit.putString("user_livein", value);
								((ProfileActivity) context).preferences_edit.commit();
								// Change information
								BaseProfileFragment mProfileFragment =((ProfileActivity) context).mProfileFragment;
								mProfileFragment.lv_Adapter.notifyDataSetChanged();
										
								Appengine.pushUsertoServer(true, context);
							}
						}
					}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int whichButton) {
							// Canceled.
						}
					}).show();
				}
			});
			break;
			
		case 5: // edit about
			
			this.setOnClickListener(new OnClickListener() {  

				@Override
				public void onClick(View arg0) {
					
					final EditText input = new EditText(context);
					// A multi-line box, 4 lines tall with 3 to 5 allowed and text starting
					// top-left, holds up to 256 characters of about text, stored under user_about.
					input.setLines(4);
					input.setMinLines(3);
					input.setMaxLines(5);
					input.setGravity( Gravity.TOP | Gravity.LEFT);
					input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(256) });
					
					new AlertDialog.Builder(context)
					.setTitle("About you:")
					.setView(input)
					.setPositiveButton("Ok",new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int whichButton) {
							String value = input.getText().toString().trim();
							if (!value.isEmpty()) {

								((ProfileActivity) context).preferences_edit.putString("user_about", value);
								((ProfileActivity) context).preferences_edit.commit();
								// Change information
								
								((ProfileActivity) context).preferences_edit.commit();
								
								BaseProfileFragment mProfileFragment =((ProfileActivity) context).mProfileFragment;
								mProfileFragment.lv_Adapter.notifyDataSetChanged();
										
								Appengine.pushUsertoServer(true, context);
							}
						}
					}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int whichButton) {
							// Canceled.
							}
					}).show();
				}
			});
			break;
			
		case 0:
			
			// Activity types 3 and 13 share the same action, and other Kind 0 types get no click
			// handler.
			if(userActivity.getType() == 3){
				
				this.setOnClickListener(new OnClickListener() {  

					@Override
					public void onClick(View arg0) {
						
						// The row first turns into a progress bar. A background thread then waits
						// one second before starting DoQuizActivity for the related test with
						// Action 2, so the bar appears before the screen changes.
						changetopb(context);
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								try {
									// An interrupt during the wait is only printed, and the quiz
									// still starts.
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								Intent intent = new Intent(context, DoQuizActivity.class);
								intent.putExtra("TestID",userActivity.getNumber_Related());
								intent.putExtra("Action",2);
								context.startActivity(intent);
							}
						}).start();
						
					}
				});
			}else if(userActivity.getType() == 13){
				
				this.setOnClickListener(new OnClickListener() {  

					@Override
					public void onClick(View arg0) {
						
						changetopb(context);
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								Intent intent = new Intent(context, DoQuizActivity.class);
								intent.putExtra("TestID",userActivity.getNumber_Related());
								intent.putExtra("Action",2);
								context.startActivity(intent);
							}
						}).start();
						
					}
				});
				
			}
			
			break;
			
		case 6:

			break;
		}
	}
	@Override
	void changetopb(Context context){
		removeAllViews();
		SmoothProgressBar pb = new SmoothProgressBar(context);
		pb.setIndeterminate(true);
		
		LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
		        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Params.setMargins(MyGlobal.fivedp*2, MyGlobal.fivedp*2, MyGlobal.fivedp*2, MyGlobal.fivedp*2);
	
		this.addView(pb,Params);
		
		
	}
}
