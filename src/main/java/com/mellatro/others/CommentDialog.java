/*
 * Builds the whole dialog in code: a bold question header, a spinner, an empty notice, a scrolling
 * list and a send row. Both network calls run as AsyncTasks, and their onPostExecute updates the
 * views kept in fields. getComments fills the list once the dialog is shown. sendComment posts one
 * Comment and then appends it locally, so the list never reloads. Each request builds its own
 * endpoint client through getEndpoint.
 */
package com.mellatro.others;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.core.CloudEndpointUtils;
import com.mellatro.entity.commentendpoint.Commentendpoint;
import com.mellatro.entity.commentendpoint.model.Comment;
import com.mellatro.entity.commentendpoint.model.Text;

import java.util.Date;
import java.util.List;

/**
 * Comments (mode 0) or user hints (mode 1) of one question, kept on the comment endpoint. The
 * dialog lists those stored for the question and mode and sends new ones, both off the UI thread.
 */
public class CommentDialog {
	/**
	 * These fields are set by showDialog and read later by the tasks' onPostExecute. A second
	 * showDialog on the same instance replaces them, so late results of the first dialog land in
	 * the second.
	 */
	private Context context;
	private String questionID;
	private int mode;
	private LinearLayout lnComments;
	private TextView tvEmpty;
	private ProgressBar pb;
	private EditText etComment;
	private Button btnSend;

	public void showDialog(Context context, String questionID, String questionName, int mode) {
		this.context = context;
		this.questionID = questionID;
		this.mode = mode;
		int pad = MyGlobal.fivedp * 2;

		LinearLayout ln = new LinearLayout(context);
		ln.setOrientation(LinearLayout.VERTICAL);
		ln.setPadding(pad, pad, pad, pad);
		TextView tvQuestion = new TextView(context);
		if (questionName != null)
			tvQuestion.setText(Html.fromHtml("<b>" + questionName + "</b>"));
		ln.addView(tvQuestion, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		pb = new ProgressBar(context);
		ln.addView(pb, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tvEmpty = new TextView(context);
		tvEmpty.setText(mode == 0 ? "No comment yet." : "No hint from other users yet.");
		tvEmpty.setVisibility(View.GONE);
		ln.addView(tvEmpty);

		ScrollView sv = new ScrollView(context);
		lnComments = new LinearLayout(context);
		lnComments.setOrientation(LinearLayout.VERTICAL);
		sv.addView(lnComments);
		// Zero height with weight 1 makes the list take whatever space is left between the header
		// and the send row.
		ln.addView(sv, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout lnSend = new LinearLayout(context);
		etComment = new EditText(context);
		etComment.setHint(mode == 0 ? "Write a comment" : "Write a hint");
		// Zero width with weight 1 lets the text field take the row's width left over after the
		// Send button.
		lnSend.addView(etComment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		btnSend = new Button(context);
		btnSend.setText("Send");
		lnSend.addView(btnSend);
		ln.addView(lnSend, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = etComment.getText().toString().trim();
				// Blank text sends nothing.
				if (!text.isEmpty()) {
					Comment comment = new Comment();
					// The comment carries the same AppID, QuestionID and Kind that getComments
					// filters on, so a sent comment appears in later lists for this question and
					// mode.
					comment.setAppID(MyGlobal.end_name);
					comment.setQuestionID(CommentDialog.this.questionID);
					comment.setKind(CommentDialog.this.mode);
					comment.setUserID(MyGlobal.user_id);
					comment.setUserName(MyGlobal.user_name);
					comment.setContent(new Text().setValue(text));
					comment.setDate(new Date().toGMTString());
					// Send stays disabled until sendComment's onPostExecute enables it again, so
					// one open request cannot be started twice by repeated taps.
					btnSend.setEnabled(false);
					pb.setVisibility(View.VISIBLE);
					new sendComment().execute(comment);
				}
			}
		});

		// A null listener on Close just dismisses the dialog. Any task still running afterwards
		// updates views that are no longer shown.
		new AlertDialog.Builder(context).setTitle(mode == 0 ? "Comments" : "User hints").setView(ln)
				.setNegativeButton("Close", null).show();
		// The load starts after the dialog is up. The spinner, visible from the start, shows until
		// onPostExecute hides it.
		new getComments().execute();
	}

	/**
	 * A new client is built for every request. The request initializer does nothing, and
	 * CloudEndpointUtils.updateBuilder adjusts the builder before build.
	 */
	private static Commentendpoint getEndpoint() {
		Commentendpoint.Builder builder = new Commentendpoint.Builder(AndroidHttp.newCompatibleTransport(),
				new JacksonFactory(), new HttpRequestInitializer() {
					public void initialize(HttpRequest httpRequest) {
					}
				});
		return CloudEndpointUtils.updateBuilder(builder).build();
	}

	private void addComment(Comment c) {
		// A null or empty user name shows as noname, and missing content shows as empty text.
		String name = c.getUserName() == null || c.getUserName().equals("") ? "noname" : c.getUserName();
		String text = c.getContent() == null || c.getContent().getValue() == null ? "" : c.getContent().getValue();
		TextView tv = new TextView(context);
		// Name and text are HTML-escaped before Html.fromHtml, so markup typed by users shows
		// literally while only the name is bold.
		tv.setText(Html.fromHtml("<b>" + TextUtils.htmlEncode(name) + ":</b> " + TextUtils.htmlEncode(text)));
		tv.setPadding(0, MyGlobal.fivedp, 0, MyGlobal.fivedp);
		lnComments.addView(tv);
		// Hides the empty notice, which matters when the first comment is sent after a load that
		// found none.
		tvEmpty.setVisibility(View.GONE);
	}

	private class getComments extends AsyncTask<Void, Void, List<Comment>> {
		/**
		 * Set when the request throws, so onPostExecute can tell a failed load from an empty one,
		 * since both return null.
		 */
		private boolean failed = false;

		@Override
		protected List<Comment> doInBackground(Void... params) {
			try {
				Commentendpoint.ListComment list = getEndpoint().listComment();
				// The filter matches app, question and mode. For app quiz, question Q1 and mode 1
				// it reads AppID=='quiz' && QuestionID=='Q1' && Kind==1.
				list.setFilter("AppID=='" + MyGlobal.end_name + "' && QuestionID=='" + questionID + "' && Kind==" + mode);
				// At most 100 entries are fetched, so any beyond that are not shown.
				list.setLimit(100);
				return list.execute().getItems();
			} catch (Exception e) {
				failed = true;
				return null;
			}
		}

		@Override
		protected void onPostExecute(List<Comment> result) {
			pb.setVisibility(View.GONE);
			if (failed)
				Toast.makeText(context, "There was a Problem connecting to the Server", Toast.LENGTH_LONG).show();
			else if (result == null || result.size() == 0)
				tvEmpty.setVisibility(View.VISIBLE);
			else
				for (Comment c : result)
					addComment(c);
		}
	}

	private class sendComment extends AsyncTask<Comment, Void, Comment> {
		@Override
		protected Comment doInBackground(Comment... params) {
			try {
				getEndpoint().insertComment(params[0]).execute();
				// Returns the sent object itself rather than the server's reply, so the appended
				// line shows the values set on the client.
				return params[0];
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(Comment result) {
			pb.setVisibility(View.GONE);
			btnSend.setEnabled(true);
			// A null result means the insert threw. The typed text is kept so it can be sent
			// again.
			if (result == null) {
				Toast.makeText(context, "There was a Problem connecting to the Server", Toast.LENGTH_LONG).show();
			} else {
				etComment.setText("");
				addComment(result);
			}
		}
	}
}
