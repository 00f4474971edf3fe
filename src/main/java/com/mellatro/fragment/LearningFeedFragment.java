/*
 * Adds the comment source to the base feed fragment. onCreateView sets the adapter, starts the
 * base, creates both comment queues and schedules a timer. Each tick tops up the base sources and,
 * through timerRunComment, starts a fetch thread when the comment queue runs low. The thread turns
 * each server comment into a feed item for a locally stored question not yet used and adds it to
 * both queues. hashsetQuestionID is shared among the sources and keeps each question to one feed
 * item.
 */
package com.mellatro.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.core.CloudEndpointUtils;
import com.mellatro.entity.commentendpoint.Commentendpoint;
import com.mellatro.entity.commentendpoint.model.Comment;
import com.mellatro.entity_display.MLearningfeed;
import com.mellatro.entity_display.MQuestion;
import com.mellatro.listview.LearningfeedAdapter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The learning feed. Adds to the base the list adapter, the comment source and the timer that
 * keeps every source queue filled once a second while the view exists.
 */
public class LearningFeedFragment extends BaseLearningFeedFragment {
	private Timer timer;
	private Thread_getComment mThread_getComment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		ra = new LearningfeedAdapter(context, NewsfeedList, lvNewsfeed, this);
		lvNewsfeed.setAdapter(ra);
		BaseStart();
		queueNewsfeed_comment_temp = new ConcurrentLinkedQueue<MLearningfeed>();
		// Created last: getNewsfeed waits for this queue before it reads the others.
		queueNewsfeed_comment = new ConcurrentLinkedQueue<MLearningfeed>();
		timer = new Timer();
		// Runs on the Timer's own thread every 1000 ms from the start, and does nothing while
		// isRunning is false.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (isRunning()) {
					baseTimerRun();
					timerRunComment();
				}
			}
		}, 0, 1000);
		return v;
	}

	@Override
	public void onDestroyView() {
		// Cancelled before the base tears down, so no new tick starts afterwards; a fetch thread
		// already running still finishes.
		timer.cancel();
		super.onDestroyView();
	}

	private void timerRunComment() {
		// The queue's share is arr_trongso[0] out of tong_trong_so, scaled to 10. With 3 and 10
		// the threshold is 3, so a fetch starts once 2 or fewer items wait.
		if (boolGetComment && queueNewsfeed_comment.size() < arr_trongso[0] * 10 / tong_trong_so) {
			// Keeps at most one fetch thread at a time; a finished one is replaced.
			if (mThread_getComment == null || !mThread_getComment.isAlive()) {
				mThread_getComment = new Thread_getComment();
				mThread_getComment.start();
			}
		}
	}

	/**
	 * Reads the next page of comments (kind 0) of this app from the server. A comment becomes a
	 * feed item with its question card when the question is stored here and not yet in the feed.
	 */
	class Thread_getComment extends Thread {
		public void run() {
			firstThreadComment = false;
			List<Comment> list;
			try {
				Commentendpoint.Builder builder = new Commentendpoint.Builder(AndroidHttp.newCompatibleTransport(),
						new JacksonFactory(), new HttpRequestInitializer() {
							public void initialize(HttpRequest httpRequest) {
							}
						});
				Commentendpoint.ListComment listComment = CloudEndpointUtils.updateBuilder(builder).build().listComment();
				listComment.setFilter("AppID=='" + MyGlobal.end_name + "' && Kind==0");
				// Paging offset, advanced by each page's size, so a page of 15 moves the next
				// request 15 items further on.
				listComment.set("from", getcomment_from);
				listComment.setLimit((int) (MIN_ITEM * arr_trongso[0]));
				server_acces_times++;
				list = listComment.execute().getItems();
			} catch (Exception e) {
				// No server: comments stop until the next refresh.
				boolGetComment = false;
				return;
			}
			// A refresh happened meanwhile; this page belongs to the old feed.
			if (firstThreadComment)
				return;
			if (list == null || list.size() == 0) {
				boolGetComment = false;
				return;
			}
			getcomment_from += list.size();
			for (Comment c : list) {
				String qid = c.getQuestionID();
				// Skips comments without a question, and questions already in the feed or absent
				// from the local store.
				if (qid == null || hashsetQuestionID.contains(qid)
						|| mQuestionHandler.getAllBy("QuestionID=?", new String[] { qid }, null).size() == 0)
					continue;
				MLearningfeed mNewsfeed = new MLearningfeed();
				try {
					MQuestion question = mQuestionHandler.getMQuestionByID(qid);
					mNewsfeed.list_choice = getMChoicelistfromQuestion(question);
				} catch (Exception e) {
					continue;
				}
				String name = c.getUserName() == null || c.getUserName().equals("") ? "noname" : c.getUserName();
				String text = c.getContent() == null || c.getContent().getValue() == null ? "" : c.getContent().getValue();
				mNewsfeed.type = 0;// nghia la comment
				// Name and text are HTML-escaped, so only the <b> tags built here act as markup; a
				// blank or missing name shows as noname.
				mNewsfeed.Content = "<b>" + TextUtils.htmlEncode(name) + ":</b> " + TextUtils.htmlEncode(text);
				mNewsfeed.type_beforechange = mNewsfeed.type;
				mNewsfeed.Content_beforechange = mNewsfeed.Content;
				mNewsfeed.setUserID(c.getUserID());
				mNewsfeed.setQuestionID(qid);
				// Checked for each comment as well, so a true value set during the loop stops it
				// before anything more is added.
				if (firstThreadComment)
					return;
				// Added under the lock the other sources check and add under.
				synchronized (hashsetQuestionID) {
					// add returns false when another source took the question after the earlier
					// contains check, and the item is then dropped.
					if (!hashsetQuestionID.add(qid))
						continue;
				}
				queueNewsfeed_comment.add(mNewsfeed);
				queueNewsfeed_comment_temp.add(mNewsfeed);
			}
		}
	}
}
