/*
 * Full-screen playback screen that turns the intent's detail model into a playlist and a matching
 * queue of media items, then drives a bound player service's ExoPlayer through its own on-screen
 * controls. The list comes either from the user's favorites or from one title followed by its
 * attached playlist. playlist, mediaQueue, shuffledPositions and the adapter's items are tied
 * together by currentTrackIndex, which getCurrentPlayIndex maps through the shuffle permutation.
 * onStart starts and binds the service, onServiceConnected calls play, and play loads the media
 * item, wires the controls, fills the info panel and starts the seekbar timer. onStop unbinds and
 * stops the service.
 */
package com.welvetro.mobile.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.BehindLiveWindowException;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.comman.Loader;
import com.welvetro.mobile.model.welvetro.FavoriteMovies;
import com.welvetro.mobile.model.welvetro.PlaylistMetadata;
import com.welvetro.mobile.model.welvetro.YondooDetailModel;
import com.welvetro.mobile.services.PlayerService;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import androidx.activity.OnBackPressedCallback;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.util.EventLogger;
import com.welvetro.mobile.comman.StartDragListener;
import unnamed.ApiCallback;
import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.CrashReporter;
import unnamed.ImageLoader;
import unnamed.ItemTouchCallback;
import unnamed.PlayerBinder;
import unnamed.PlaylistAdapter;
import unnamed.PlaylistItemListener;
import unnamed.SpacingDecoration;
import unnamed.SwipeDetector;
import unnamed.SwipeDirection;
import unnamed.SwipeListener;

public class PlaybackActivity extends MasterActivity {
	/**
	 * Built in onCreate in the same order as playlist; play still matches entries by media id
	 * because the adapter order can later differ.
	 */
	private final ArrayList<MediaItem> mediaQueue = new ArrayList<MediaItem>();
	/**
	 * One step of 10,000 ms, used by both the forward and the rewind buttons.
	 */
	private final int REWIND_10_SEC = 1000 * 10;
	/**
	 * Carries seekbar updates from the Timer thread to the main thread; onDestroy clears its
	 * pending posts.
	 */
	private final Handler mHandler = new Handler();
	/**
	 * Static, so it outlives this activity instance. It is a position in the displayed (adapter)
	 * order: configureData resets it to 0 unless launched from a notification, and a saved state
	 * can then override it.
	 */
	private static int currentTrackIndex = -1;
	private PlayerView mPlayerView;
	private SeekBar mSeekbar;
	private ExoPlayer mPlayer;
	/**
	 * Null whenever the seekbar updates are stopped.
	 */
	private Timer mSeekbarTimer;

	private View playbackControllerView;
	private ImageView mExoPause, mExoPlay, mExoRewind, mExoForward, mExoPrevious, mExoNext, mExoShuffle, mExoAddList, mExoDeleteList;
	/**
	 * Set by showInfo and read by reOrderList, so it stays null until the first showInfo call.
	 */
	private PlaylistMetadata currentItem = null;
	private ArrayList<PlaylistMetadata> playlist = new ArrayList<>();
	private ArrayList<FavoriteMovies> myList = new ArrayList<>();
	/**
	 * Permutation of playlist indexes; it starts as the identity and shuffle reorders it.
	 */
	private ArrayList<Integer> shuffledPositions = new ArrayList<>();
	private boolean isShuffleActionClicked = false;
	private YondooDetailModel yondooDetailModel = null;
	/**
	 * When false, play hides both the add and the remove favorite buttons.
	 */
	boolean hasFavorite = false;
	private ItemTouchHelper touchHelper;
	private PlaylistAdapter upComingAdapter;
	private RecyclerView playListRecycleView;
	private TextView title, detail, info, upComingLayoutTitle, startTime, endTime;
	private ImageView poster;
	private Loader loading;
	private boolean isBound = false;
	private PlayerBinder serviceBinder = null;
	/**
	 * Holds at most the one pending auto-hide of the controls.
	 */
	private final Handler mControllerHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playback);
		getWindow().setBackgroundDrawableResource(R.color.colorBlack);
		// The "data" extra supplies the poster CDN, the provider and, outside favorites mode, the
		// title being opened.
		yondooDetailModel = getIntent().getExtras().getParcelable("data");
		mediaQueue.clear();
		if (getIntent() == null) {
			finish();
			return;
		}
		// Favorites mode: each favorite becomes one playlist entry and one media item, added in
		// the same order. The ids are also joined for the crash report, e.g. "a,b,".
		if (getIntent().getBooleanExtra("isFavoriteList", false)) {
			CrashReporter.getInstance().setCustomKey("isFavoriteList", "true");
			hasFavorite = true;
			StringBuilder movies = new StringBuilder();
			try {
				ArrayList<FavoriteMovies> fav = fetchFavoritesFromList(yondooDetailModel.getProvider());
				for (FavoriteMovies item : fav) {
					PlaylistMetadata playlistMetadata = item.convertToPlaylistMetadata();
					myList.add(item);
					playlist.add(playlistMetadata);
					movies.append(playlistMetadata.getId()).append(",");
					// Poster URLs are always the CDN base, then "/t/p/w780", then the item's
					// poster path.
					mediaQueue.add(
							AppUtils.buildMediaItem(playlistMetadata.getId(), playlistMetadata.getVideo(), MyApplication.formatText(playlistMetadata.getCaption()), MyApplication.formatText(playlistMetadata.getOverview()), yondooDetailModel.getPosterCDN() + "/t/p/w780" + playlistMetadata.getPosterPath()));
				}
			} catch (Exception e) {
				// An exception part way through leaves both lists holding only the items added so
				// far, still index-aligned.
				e.printStackTrace();
			}
			CrashReporter.getInstance().setCustomKey("PlayList", movies.toString());
		} else {
			// Single-title mode: entry 0 is the opened title, built from the detail model,
			// followed by the entries of its web playlist.
			hasFavorite = yondooDetailModel.isFavorite();
			PlaylistMetadata playlistMetadata = new PlaylistMetadata();
			playlistMetadata.setCaption(MyApplication.formatText(yondooDetailModel.getTitle()));
			playlistMetadata.setId(yondooDetailModel.getId());
			playlistMetadata.setOverview(MyApplication.formatText(yondooDetailModel.getOverview()));
			playlistMetadata.setPosterPath(yondooDetailModel.getPosterPath());
			playlistMetadata.setTitle(yondooDetailModel.getTitle());
			playlistMetadata.setProvider(yondooDetailModel.getSelected_provider());
			playlistMetadata.setVideo(yondooDetailModel.getVideo_hls());
			playlistMetadata.setRelease_date(yondooDetailModel.getReleaseDate());
			playlistMetadata.setGenres(yondooDetailModel.getGenres());
			playlist.add(playlistMetadata);
			StringBuilder movies = new StringBuilder(playlistMetadata.getId() + ",");
			mediaQueue.add(
					AppUtils.buildMediaItem(yondooDetailModel.getId(), yondooDetailModel.getVideo_hls(), MyApplication.formatText(yondooDetailModel.getTitle()), MyApplication.formatText(yondooDetailModel.getOverview()), yondooDetailModel.getPosterCDN() + "/t/p/w780" + yondooDetailModel.getPosterPath()));
			try {
				ArrayList<PlaylistMetadata> webPlaylist = yondooDetailModel.getPlaylist();
				for (PlaylistMetadata item : webPlaylist) {
					playlist.add(item);
					movies.append(item.getId()).append(",");
					mediaQueue.add(
							AppUtils.buildMediaItem(item.getId(), item.getVideo(), MyApplication.formatText(item.getCaption()), MyApplication.formatText(item.getOverview()), yondooDetailModel.getPosterCDN() + "/t/p/w780" + item.getPosterPath()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			CrashReporter.getInstance().setCustomKey("PlayList", movies.toString());
			try {
				// Here favorites are loaded only so play can choose between the add and remove
				// buttons.
				ArrayList<FavoriteMovies> fav = fetchFavoritesFromList(yondooDetailModel.getProvider());
				myList.addAll(fav);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Identity mapping, e.g. three items give [0,1,2], so getCurrentPlayIndex returns the
		// index unchanged until shuffle is turned on.
		shuffledPositions.clear();
		for (int i = 0; i < playlist.size(); i++) {
			shuffledPositions.add(i);
		}

		// Must run before updateShuffleButton and configureData, which use the views and the
		// adapter that Init creates.
		Init();
		CrashReporter.getInstance().setCustomKey("StartFrom", "Playback");
		updateShuffleButton();
		configureData();
		hideToolbarStatus();
		// Read after configureData, so a saved index replaces configureData's reset to 0.
		if (savedInstanceState != null) {
			currentTrackIndex = savedInstanceState.getInt("lastPlayingIndex", currentTrackIndex);
		}
		AppLog.log("fromNotification ==>" + getIntent().getBooleanExtra("fromNotification", false) + " currentTrackIndex=" + currentTrackIndex);
		showController();
		// Back also stops the player service, so playback does not go on after this screen closes.
		getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				AppLog.log("handleBackPressed PlaybackActivity");
				setResult(RESULT_OK);
				stopService(new Intent(getApplicationContext(), PlayerService.class));
				finish();
			}
		});
	}

	/**
	 * Formats milliseconds as mm:ss without an hour field, e.g. 125000 gives 02:05 and 3725000
	 * gives 62:05. A zero or negative value leaves the text as it was.
	 */
	private void writeTime(long ms, TextView textView) {
		if (ms > 0) {
			long sec = ms / 1000;
			long mins = sec / 60;
			long newSecond = sec % 60;
			textView.setText(String.format("%02d", mins) + ":" + String.format("%02d", newSecond));
		}
	}

	private void Init() {
		mPlayerView = (PlayerView) findViewById(R.id.player_view);
		mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
		// The built-in controller is turned off because the custom controller layout takes its
		// place.
		mPlayerView.setUseController(false);

		mPlayerView.setControllerShowTimeoutMs(7000);
		playbackControllerView = findViewById(R.id.playbackControllerView);
		loading = findViewById(R.id.loading);
		mSeekbar = findViewById(R.id.seekbar);

		playListRecycleView = findViewById(R.id.playList);
		playListRecycleView.setLayoutManager(new LinearLayoutManager(PlaybackActivity.this, RecyclerView.HORIZONTAL, false));
		playListRecycleView.setHasFixedSize(true);
		playListRecycleView.addItemDecoration(new SpacingDecoration());
		// The drag request is handed to touchHelper, which is created only in favorites mode, so
		// drag reordering is attached only there.
		upComingAdapter = new PlaylistAdapter(activity, yondooDetailModel.getPosterCDN() + "/t/p/w780", new StartDragListener() {
			@Override
			public void requestDrag(RecyclerView.ViewHolder holder) {
				touchHelper.startDrag(holder);
			}
		}, getIntent().getBooleanExtra("isFavoriteList", false));
		if (getIntent().getBooleanExtra("isFavoriteList", false)) {
			ItemTouchCallback callback = new ItemTouchCallback(0);
			callback.adapter = upComingAdapter;
			touchHelper = new ItemTouchHelper(callback);
			touchHelper.attachToRecyclerView(playListRecycleView);
		}
		// A tapped position is taken as a position in the adapter's current order. The item is
		// played, and the strip is closed by simulating a tap on the close button.
		upComingAdapter.listener = new PlaylistItemListener() {
			@Override
			public void onClick(int position) {
				currentTrackIndex = position;
				play();
				findViewById(R.id.close).performClick();
			}

			@Override
			public void reorderList(String id) {
				reOrderList(id);
			}
		};
		// The strip starts in playlist order; shuffle and drag reordering later replace this
		// contents.
		upComingAdapter.items.clear();
		upComingAdapter.items.addAll(playlist);
		playListRecycleView.setAdapter(upComingAdapter);


		mExoPlay = findViewById(R.id.play);
		mExoPause = findViewById(R.id.pause);
		mExoRewind = findViewById(R.id.rewind);
		mExoForward = findViewById(R.id.fforward);
		mExoPrevious = findViewById(R.id.previous);
		mExoNext = findViewById(R.id.MoveNext);
		mExoShuffle = findViewById(R.id.shuffleList);
		mExoAddList = findViewById(R.id.add_myList);
		mExoDeleteList = findViewById(R.id.remove_myList);
		poster = findViewById(R.id.poster);
		title = findViewById(R.id.player_title);
		upComingLayoutTitle = findViewById(R.id.upComingLayoutTitle);
		detail = findViewById(R.id.player_detail);
		info = findViewById(R.id.player_info);
		endTime = findViewById(R.id.end);
		startTime = findViewById(R.id.start);
	}

	private void configureData() {
		// Launched from a notification, the stored static index is kept so the same item resumes;
		// otherwise playback starts at the first item.
		if (!getIntent().getBooleanExtra("fromNotification", false)) {
			currentTrackIndex = 0;
		}
		SwipeDetector detector = new SwipeDetector(mPlayerView);
		SwipeListener listener = new SwipeListener() {
			@Override
			public void SwipeEventDetected(View view, SwipeDirection direction) {
				// An upward swipe on the video opens the playlist strip, but only when there is
				// more than one item, and scrolls the strip to the current item.
				if (direction == SwipeDirection.BOTTOM_TO_TOP) {
					if (playlist.size() > 1) {
						findViewById(R.id.playListLayout).setVisibility(View.VISIBLE);
						mPlayerView.hideController();
						playListRecycleView.scrollToPosition(currentTrackIndex);
					}
				}
			}
		};
		try {
			detector.swipeListener = listener;
		} catch (ClassCastException exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * Compares ids ignoring case; returns false for a null or empty favorites list.
	 */
	private boolean isFavoriteMovie(String id) {
		if (myList == null) {
			return false;
		}
		if (myList.size() == 0) {
			return false;
		}
		for (FavoriteMovies movies : myList) {
			if (movies.getId().equalsIgnoreCase(id)) {
				return true;
			}
		}
		return false;
	}

	ServiceConnection playerServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder exposes the service's player, and playback starts only once that player
			// exists.
			serviceBinder = (PlayerBinder) service;
			mPlayer = serviceBinder.service.player;
			isBound = true;
			AppLog.log("onServiceConnected");
			if (mPlayer != null) {
				play();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			isBound = false;
			AppLog.log("onServiceDisconnected");
		}
	};

	/**
	 * The service is both bound, which gives this screen the player, and started with the detail
	 * model as "data", so its life is not tied to the binding alone.
	 */
	private void startPlayerService() {
		bindService(new Intent(this, PlayerService.class), playerServiceConnection, Context.BIND_AUTO_CREATE);
		try {
			startService(new Intent(getApplicationContext(), PlayerService.class).putExtra("data", yondooDetailModel));
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppLog.log("startPlayerService");
	}

	private void doUnbindService() {
		// The isBound guard keeps a second call from unbinding twice, which would throw.
		if (isBound) {
			unbindService(playerServiceConnection);
			isBound = false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the timer and any queued seekbar updates so none reach views after destruction.
		stopTrickplayTimer();
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void hideToolbarStatus() {
		// Sticky immersive mode: the system bars reappear on an edge swipe and then hide again.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION // Navigation bar the same size
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // Activity in full screen
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Navigation bar will be hidden
				| View.SYSTEM_UI_FLAG_FULLSCREEN // Status bar will be hidden
				| View.SYSTEM_UI_FLAG_LOW_PROFILE
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Sets the Activity to go full screen
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	/**
	 * Maps the displayed position to a playlist index, e.g. with shuffledPositions [2,0,1] and
	 * currentTrackIndex 0 it returns 2.
	 */
	public int getCurrentPlayIndex() {
		if (isShuffleActionClicked) {
			return shuffledPositions.get(currentTrackIndex);
		} else {
			return currentTrackIndex;
		}
	}

	/**
	 * Runs on each play call; every button shares the one onClickListener, which dispatches by
	 * view id.
	 */
	private void executePlayerListener() {
		loading.setVisibility(View.INVISIBLE);
		mPlayerView.setVisibility(View.VISIBLE);
		findViewById(R.id.close).setOnClickListener(onClickListener);
		mPlayer.addListener(playerListener);
		mPlayerView.setOnClickListener(onClickListener);
		mExoForward.setOnClickListener(onClickListener);
		mExoNext.setOnClickListener(onClickListener);
		mExoShuffle.setOnClickListener(onClickListener);
		mExoAddList.setOnClickListener(onClickListener);
		mExoDeleteList.setOnClickListener(onClickListener);
		mExoPause.setOnClickListener(onClickListener);
		mExoPrevious.setOnClickListener(onClickListener);
		mExoRewind.setOnClickListener(onClickListener);
		mExoPlay.setOnClickListener(onClickListener);
		findViewById(R.id.exo_back).setOnClickListener(onClickListener);
		// The seekbar works in percent of the duration, so its maximum is 100.
		mSeekbar.setMax(100);
		mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Stops the periodic updates while dragging so they do not move the thumb under
				// the user's finger.
				stopTrickplayTimer();
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				long pos = seekBar.getProgress();
				// Converts the percentage back to milliseconds, e.g. progress 25 of a 600000 ms
				// duration seeks to 150000.
				pos = mPlayer.getDuration() * pos / 100;
				mPlayer.seekTo(pos);
				restartTrickplayTimer();
			}
		});
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			// Each control action below calls setControllerVisibility to push back the auto-hide.
			if (v.getId() == R.id.exo_back) {
				finish();
			} else if (v.getId() == mExoForward.getId()) {
				setControllerVisibility();
				mPlayer.seekTo(mPlayer.getCurrentPosition() + REWIND_10_SEC);
			} else if (v.getId() == mExoNext.getId()) {
				AppLog.log("Next Clicked " + isDestroyed() + " isbind=" + isBound);
				next();
				setControllerVisibility();
			} else if (v.getId() == mExoPrevious.getId()) {
				previous();
				setControllerVisibility();
			} else if (v.getId() == mExoPause.getId()) {
				play_pause(false);
				setControllerVisibility();
			} else if (v.getId() == mExoPlay.getId()) {
				play_pause(true);
				setControllerVisibility();
			} else if (v.getId() == mExoShuffle.getId()) {
				shuffle();
				setControllerVisibility();
			} else if (v.getId() == mExoAddList.getId()) {
				addToMyList();
				setControllerVisibility();
			} else if (v.getId() == mExoDeleteList.getId()) {
				removeToMyList();
				setControllerVisibility();
			} else if (v.getId() == mExoRewind.getId()) {
				// Rewind stops at zero, e.g. from 25000 ms it seeks to 15000, and from 7000 ms it
				// seeks to 0.
				if (mPlayer.getCurrentPosition() > REWIND_10_SEC) {
					mPlayer.seekTo(mPlayer.getCurrentPosition() - REWIND_10_SEC);
				} else {
					mPlayer.seekTo(0);
				}
				setControllerVisibility();
			} else if (v.getId() == R.id.close || v.getId() == R.id.player_view) {
				// A tap on the video closes the playlist strip if it is shown, otherwise it brings
				// the controls back.
				if (v.getId() == R.id.player_view) {
					if (findViewById(R.id.playListLayout).isShown()) {
						findViewById(R.id.playListLayout).setVisibility(View.GONE);
					} else {
						showController();
					}
				} else {
					findViewById(R.id.playListLayout).setVisibility(View.GONE);
				}
			}
		}
	};

	private void setControllerVisibility() {
		// Dropping the pending hide first means each interaction restarts the full 10 second
		// countdown rather than adding another one.
		mControllerHandler.removeCallbacksAndMessages(null);
		mControllerHandler.postDelayed(() -> hideController(), 10000L);
	}

	private void hideController() {
		AppLog.log("setControllerVisibility -> " + playbackControllerView.isShown());
		playbackControllerView.setVisibility(View.GONE);
		mPlayerView.requestFocus();
	}

	private void showController() {
		AppLog.log("showController -> " + playbackControllerView.isShown());
		playbackControllerView.setVisibility(View.VISIBLE);
		setControllerVisibility();
	}

	private void reOrderList(String id) {
		// The moved item's id is sent as "fav_add". Only on success is the order taken from the
		// adapter: the current item is found again by id in its new place, and playlist is
		// replaced with the adapter order. mediaQueue keeps its order, because play matches by id.
		favorite("fav_add", id, yondooDetailModel.getProvider(), new ApiCallback() {
			@Override
			public void onSuccess(String response) {
				ArrayList<PlaylistMetadata> localItems = upComingAdapter.items;

				int index = 0;
				for (PlaylistMetadata item : localItems) {
					// currentItem must be non-null here; showInfo sets it whenever an item has
					// played.
					if (currentItem.getId().equals(item.getId())) {
						currentTrackIndex = index;
						break;
					}
					index++;
				}
				playlist.clear();
				playlist.addAll(upComingAdapter.items);
			}

			@Override
			public void onFailure(String message) {
				handleAPIFailure(message);
			}
		});
	}

	private void addToMyList() {
		// The change is applied locally before the request: the favorite is added and the buttons
		// swapped. On failure only handleAPIFailure runs, and the local state stays as changed.
		PlaylistMetadata item = playlist.get(getCurrentPlayIndex());
		FavoriteMovies favoriteMovies = item.convertToFavorite();
		myList.add(favoriteMovies);
		mExoAddList.setVisibility(View.GONE);
		mExoDeleteList.setVisibility(View.VISIBLE);
		favorite("fav_add", item.getId(), yondooDetailModel.getProvider(), new ApiCallback() {
			@Override
			public void onSuccess(String response) {
				showMessageToUser(getString(R.string.added_to_favorites));
			}

			@Override
			public void onFailure(String message) {
				handleAPIFailure(message);
			}
		});
	}

	private void removeToMyList() {
		PlaylistMetadata playlistMetadata = playlist.get(getCurrentPlayIndex());
		FavoriteMovies movies = new FavoriteMovies();
		// The last favorite with a matching id (ignoring case) is the one removed. If none
		// matches, the new empty FavoriteMovies is what remove is called with.
		for (FavoriteMovies item : myList) {
			if (item.getId().equalsIgnoreCase(playlistMetadata.getId())) {
				movies = item;
			}
		}
		myList.remove(movies);
		mExoAddList.setVisibility(View.VISIBLE);
		mExoDeleteList.setVisibility(View.GONE);
		favorite("fav_remove", playlistMetadata.getId(), yondooDetailModel.getProvider(), new ApiCallback() {
			@Override
			public void onSuccess(String response) {
				// Only in favorites mode does a removal also take the item out of the adapter and
				// the playlist and then move playback on.
				if (getIntent().getBooleanExtra("isFavoriteList", false)) {
					try {
						String toBeDeleted = playlistMetadata.getId();
						PlaylistMetadata toRemove = null;
						int position = 0;
						for (PlaylistMetadata item : upComingAdapter.items) {
							if (item.getId().equals(toBeDeleted)) {
								toRemove = item;
								break;
							}
							position++;
						}
						if (toRemove != null) {
							upComingAdapter.items.remove(toRemove);
							upComingAdapter.notifyItemRemoved(position);
						}
						PlaylistMetadata toRemoveFromPlaylist = null;
						for (PlaylistMetadata item : playlist) {
							if (item.getId().equals(playlistMetadata.getId())) {
								toRemoveFromPlaylist = item;
								// Removing while iterating is followed at once by break, so the
								// loop never continues over the changed list.
								playlist.remove(toRemoveFromPlaylist);
								break;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// An emptied favorites list stops the service and leaves the screen.
					if (playlist.size() == 0) {
						showMessageToUser(getString(R.string.empty_favorite_list));
						stopService(new Intent(getApplicationContext(), PlayerService.class));
						onBackPressed();
					} else {
						AppLog.log("currentTrackIndex=" + currentTrackIndex + " ==> playlist.size()=" + playlist.size());
						// When the removed item was the last one, the index steps back, e.g.
						// removing index 2 of 3 leaves size 2, so the index becomes 1. Otherwise
						// the same index now holds the following item.
						if (currentTrackIndex == playlist.size()) {
							currentTrackIndex = currentTrackIndex - 1;
						}
						stopTrickplayTimer();
						play();
						showInfo();
						showMessageToUser(getString(R.string.removed_from_favorites));
					}
				}
			}

			@Override
			public void onFailure(String message) {
				handleAPIFailure(message);
			}
		});
	}

	/**
	 * Round-trips the text through yyyy-MM-dd, so a parseable date comes back in that pattern;
	 * text that fails to parse is returned unchanged.
	 */
	private String getReleaseDate(String dt) {
		try {
			SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
			Date date = simpledateformat.parse(dt);
			return simpledateformat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dt;
	}

	private void showInfo() {
		// Updates currentItem, which reOrderList later depends on.
		this.currentItem = this.playlist.get(getCurrentPlayIndex());
		String posterPath = yondooDetailModel.getPosterCDN() + "/t/p/w780" + this.currentItem.getPosterPath();
		String captionTitle = this.currentItem.getCaption();
		// The info line is "tagline - date - genres"; the tagline always comes from the opened
		// detail model, even for other playlist items.
		String detailDescription = yondooDetailModel.getTagline() + " - " + getReleaseDate(currentItem.getRelease_date()) + " - " + currentItem.getGenres();
		String detailInfo = this.currentItem.getOverview();
		ImageLoader.load(getApplicationContext(), posterPath, null, null, poster);
		title.setText(Html.fromHtml(MyApplication.formatText(captionTitle)));
		upComingLayoutTitle.setText(captionTitle);
		info.setText(detailDescription);
		detail.setText(Html.fromHtml(MyApplication.formatText(detailInfo)));
	}

	private void stopTrickplayTimer() {
		if (mSeekbarTimer != null) {
			mSeekbarTimer.cancel();
			mSeekbarTimer = null;
		}
	}

	private void restartTrickplayTimer() {
		// Cancels any running timer before creating a new one, so at most one runs: the first tick
		// comes after 100 ms, then one every second.
		if (!MyApplication.seekbarTimerDisabled) {//Timer is enabled
			stopTrickplayTimer();
			mSeekbarTimer = new Timer();
			mSeekbarTimer.schedule(new UpdateSeekbarTask(), 100, 1000);
		}
	}

	private void previous() {
		// No wrap-around: previous stops at the first item and next at the last; play restarts the
		// timer that is stopped here.
		if (currentTrackIndex > 0) {
			currentTrackIndex--;
			stopTrickplayTimer();
			play();
		}
	}

	private void next() {
		if (currentTrackIndex + 1 < playlist.size()) {
			currentTrackIndex++;
			stopTrickplayTimer();
			play();
		}
	}

	private void shuffle() {
		// Toggling keeps the same item playing and only changes the displayed order and the index;
		// play is not called.
		isShuffleActionClicked = !isShuffleActionClicked;
		updateShuffleButton();
		if (!isShuffleActionClicked) {//original playlist
			// Turning shuffle off: the item at the current shuffled position is located by id in
			// playlist, and that playlist index becomes the current position.
			PlaylistMetadata curPlaylistItem = playlist.get(shuffledPositions.get(currentTrackIndex));

			int index = 0;
			for (PlaylistMetadata item : playlist) {
				if (item.getId().equals(curPlaylistItem.getId())) {
					currentTrackIndex = index;
					break;
				}
				index++;
			}
			upComingAdapter.items.clear();
			upComingAdapter.items.addAll(playlist);

		} else {
			// Turning shuffle on: a new permutation is drawn and the adapter is filled in that
			// order, with the index moved to where the current item landed, e.g. [A,B,C] at 1 (B)
			// with permutation [2,1,0] gives [C,B,A] still at 1.
			Collections.shuffle(shuffledPositions);
			ArrayList<PlaylistMetadata> localList = new ArrayList<>();
			PlaylistMetadata curPlaylistItem = playlist.get(currentTrackIndex);
			int index = 0;
			for (Integer item : shuffledPositions) {
				PlaylistMetadata localValue = playlist.get(item);
				if (localValue.getId().equals(curPlaylistItem.getId())) {
					currentTrackIndex = index;
				}
				index++;
				localList.add(localValue);
			}
			upComingAdapter.items.clear();
			upComingAdapter.items.addAll(localList);
		}
		upComingAdapter.notifyDataSetChanged();
	}

	public void updateShuffleButton() {
		// Shuffle is never offered in favorites mode, where drag reordering is used instead.
		if (getIntent().getBooleanExtra("isFavoriteList", false)) {
			mExoShuffle.setVisibility(View.GONE);
		} else {
			mExoShuffle.setVisibility(View.VISIBLE);
			mExoShuffle.setImageResource(isShuffleActionClicked ? R.drawable.ic_action_shuffle_on : R.drawable.ic_action_shuffle_off);
		}
	}

	/**
	 * Of all these callbacks, only onPlaybackStateChanged and onPlayerError do any work.
	 */
	private final Player.Listener playerListener = new Player.Listener() {
		@Override
		public void onTracksChanged(Tracks tracks) {

		}

		@Override
		public void onMediaItemTransition(MediaItem mediaItem, int reason) {
		}

		@Override
		@Deprecated
		public void onCues(List cues) {

		}

		@Override
		public void onCues(CueGroup cues) {

		}

		@Override
		public void onTimelineChanged(Timeline timeline, int reason) {

		}

		@Override
		public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

		}

		public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

		}

		@Override
		public void onIsLoadingChanged(boolean b) {

		}

		@Override
		public void onAvailableCommandsChanged(Player.Commands availableCommands) {

		}

		@Override
		@Deprecated
		public void onLoadingChanged(boolean b) {

		}

		@Override
		public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

		}

		@Override
		public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

		}

		@Override
		public void onPlaybackStateChanged(int state) {
			switch (state) {
				// 4 and 1 are the Player ended and idle states. At or past the last item the
				// screen closes; otherwise it moves to the next item, but only while bound to the
				// service.
				case 4: // ended
				case 1: // idle
					if (currentTrackIndex >= (playlist.size() - 1)) {
						finish();
					} else {
						if (isBound) {
							next();
						}
					}
					break;
				default:
					break;
			}
		}

		@Override
		public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

		}

		@Override
		@Deprecated
		public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

		}

		@Override
		public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

		}

		@Override
		public void onIsPlayingChanged(boolean isPlaying) {

		}

		@Override
		public void onRepeatModeChanged(int repeatMode) {

		}

		@Override
		public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

		}

		@Override
		public void onPlayerError(PlaybackException error) {
			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			error.printStackTrace(printWriter);
			writer.toString();

			error.printStackTrace();
			// Having fallen behind a live window, playback is restarted by reloading the current
			// item; every other error is sent to the crash reporter.
			if (error.getCause() instanceof BehindLiveWindowException) {
				play();
			} else {
				CrashReporter.getInstance().recordException(error);
			}
		}

		@Override
		public void onPlayerErrorChanged(PlaybackException error) {

		}

		@Override
		public void onRenderedFirstFrame() {
		}

		@Override
		public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
		}

		public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

		}

		public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

		}

		public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

		}

		@Override
		@Deprecated
		public void onPositionDiscontinuity(int reason) {

		}

		@Override
		public void onEvents(Player player, Player.Events events) {

		}

		@Override
		public void onVideoSizeChanged(VideoSize videoSize) {

		}

		@Override
		public void onSurfaceSizeChanged(int width, int height) {
		}

		@Override
		public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

		}

		@Override
		public void onAudioSessionIdChanged(int audioSessionId) {

		}

		@Override
		public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

		}

		@Override
		public void onVolumeChanged(float volume) {

		}

		public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

		}

		@Override
		public void onDeviceVolumeChanged(int volume, boolean muted) {

		}

		@Override
		public void onMetadata(Metadata metadata) {

		}
	};

	/**
	 * Sets playWhenReady and shows only the button that does the opposite action.
	 */
	private void play_pause(boolean playing) {
		if (playing) {
			mPlayer.setPlayWhenReady(true);
			mExoPlay.setVisibility(View.GONE);
			mExoPause.setVisibility(View.VISIBLE);
		} else {
			mPlayer.setPlayWhenReady(false);
			mExoPlay.setVisibility(View.VISIBLE);
			mExoPause.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs on the Timer's own thread, so all player and view access is posted to the main thread
	 * through mHandler.
	 */
	public class UpdateSeekbarTask extends TimerTask {
		private UpdateSeekbarTask() {
		}

		@Override
		public void run() {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mPlayer == null) {
						stopTrickplayTimer();
						return;
					}
					// The updates stop for good while the app is in the background; the next play
					// or seek starts the timer again.
					boolean inBackground = MyApplication.appState.equals("Background");
					if (inBackground) {
						stopTrickplayTimer();
						return;
					}
					// Integer percent of the duration, e.g. 150000 of 600000 ms gives 25.
					long progress = mPlayer.getContentPosition() * 100L / mPlayer.getDuration();
					writeTime(mPlayer.getContentPosition(), startTime);
					writeTime(mPlayer.getDuration(), endTime);

					mSeekbar.setProgress((int) progress);
				}
			});
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs each time the screen becomes visible. Because onStop stops the service, a new
		// connection calls play again, which loads the current item from its default start
		// position.
		startPlayerService();
	}

	@Override
	public void onStop() {
		super.onStop();
		AppLog.log("PlaybackActivity onStop()");
		try {
			if (playerServiceConnection != null) {
				unbindService(playerServiceConnection);
				isBound = false;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		stopService(new Intent(this, PlayerService.class));
	}

	private void play() {
		// The false argument means the player is not asked to handle audio focus itself.
		AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build();
		try {
			if (mPlayer != null) {
				mPlayer.addAnalyticsListener(new EventLogger("EventLogger"));
				mPlayer.setAudioAttributes(audioAttributes, false);
				mPlayerView.getSubtitleView().setVisibility(View.GONE);
				mPlayerView.setPlayer(mPlayer);
				mPlayerView.setControllerHideOnTouch(true);
				mPlayerView.setControllerShowTimeoutMs(5000);
				mPlayerView.setDefaultArtwork(null);

				// An index past the end returns early, before the control wiring and info updates
				// below.
				if (currentTrackIndex >= playlist.size()) {
					return;
				}

				int index = getCurrentPlayIndex();

				AppLog.log("index=" + index);
				mExoAddList.setVisibility(View.GONE);
				mExoDeleteList.setVisibility(View.GONE);
				// The add or remove button is shown by favorite status, and neither is shown when
				// hasFavorite is false.
				if (hasFavorite) {
					if (isFavoriteMovie(playlist.get(index).getId())) {
						mExoDeleteList.setVisibility(View.VISIBLE);
					} else {
						mExoAddList.setVisibility(View.VISIBLE);
					}
				}
				MediaItem m = mediaQueue.get(index);

				try {
					// The adapter order may differ from the queue, so look the item up by id
					PlaylistMetadata playlistMetadata = upComingAdapter.items.get(currentTrackIndex);
					for (MediaItem localItem : mediaQueue) {
						if (localItem.mediaId.equals(playlistMetadata.getId())) {
							m = localItem;
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Replaces whatever was loaded and starts playback as soon as preparation is done.
				mPlayer.setMediaItem(m);
				mPlayer.setPlayWhenReady(true);
				mPlayer.prepare();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even when mPlayer is null; any resulting exception is caught and logged.
		try {
			executePlayerListener();
			showInfo();
			restartTrickplayTimer();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

}
