/*
 * Drives a MediaPlayer shown on a SurfaceView and keeps a seek bar, two time labels and a loading
 * view in step with playback. The constructor registers for surface callbacks and starts a
 * one-second timer that posts to handleProgress, which reads position and duration on the
 * handler's thread and updates the views. surfaceCreated attaches the display and the buffering,
 * error and seek-bar listeners; surfaceDestroyed calls stop, which cancels the timer, releases the
 * player and sets it to null. playPosition is the shared resume point: pause, seek-bar drags,
 * fastWard and backWard write it, while play and the prepared callback in playUrl seek to it.
 * play, playUrl and resetPlay use mediaPlayer without a null check, so they must run before stop
 * or an error release.
 */
package com.priritro.app.utils;

import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class PlayerUtils implements OnBufferingUpdateListener, OnCompletionListener, OnPreparedListener, SurfaceHolder.Callback {
	public MediaPlayer mediaPlayer;
	/**
	 * Static, so every instance shares one seek bar, and constructing a new instance replaces the
	 * bar that older timers read.
	 */
	private static SeekBar mSeekBar;
	private TextView mPlayTimeTv;
	private TextView totalTimeTv;
	public Timer mTimer;
	private SurfaceHolder surfaceHolder;
	private ImageView pauseView;
	/**
	 * Counts timer ticks taken while the seek bar is not pressed.
	 */
	public int num=0;
	// 总时间,当前时间,停止的时间
	private int position, duration;
	private String posTime, durTime;
	private long pos;
	private int currentProgress;
	// 视频宽度
	private int videoWidth;
	// 视频高度
	private int videoHeight;
	private int bufferedPercent;
	private SurfaceView mSurfaceView;
	/**
	 * Both values are in milliseconds.
	 */
	private int playPosition = 0, seekStep = 1000;
	private ProgressDialog dialog;
	/**
	 * Public flag; within this class it is only reset, in resetPlay.
	 */
	public boolean finishFlag=false;
	private LinearLayout playerLoading;
	/**
	 * 
	 * @param mediaPlayer
	 *            视屏文件
	 * @param mSurfaceView
	 *            surfaceView
	 * @param seekBar
	 *            进度条
	 * @param time
	 *            已经播放的时间
	 * @param totalTime
	 *            总播放时间
	 */
	public PlayerUtils(MediaPlayer mediaPlayer,SurfaceView mSurfaceView, SeekBar seekBar, TextView time, TextView totalTime, LinearLayout playerloading, ImageView pause) {
		mSeekBar = seekBar;
		mPlayTimeTv = time;
		this.totalTimeTv = totalTime;
		this.mSurfaceView = mSurfaceView;
		this.mediaPlayer = mediaPlayer;
		this.playerLoading = playerloading;
		this.pauseView=pause;
		surfaceHolder = mSurfaceView.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.setKeepScreenOn(true);
		mTimer = new Timer();
		// The timer thread never touches views itself; it posts message 0 so that handleProgress
		// updates them. Ticks are skipped while the user holds the bar so the playhead does not
		// fight the drag.
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (!mSeekBar.isPressed()) {
					handleProgress.sendEmptyMessage(0);
					num++;
				}
			}
		}, 0, 1000);
		num=0;
	}

	public void setTimeTv(TextView time, TextView totalTime) {

		mPlayTimeTv = time;
		totalTimeTv = totalTime;
	}

	public void play() {
		// 这个是播放
		mediaPlayer.seekTo(playPosition);
		mediaPlayer.start();
	}


	public void playUrl(String videoUrl) {
		// 先赋值成显示
		playerLoading.setVisibility(View.VISIBLE);
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(videoUrl);
			// prepareAsync() returns at once; the loading view shows until the source is ready.
			mediaPlayer.prepareAsync();// 缓冲
			// Registered after prepareAsync; a later setOnPreparedListener call, as in resetPlay,
			// replaces it.
			mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					// 再将其关闭
					playerLoading.setVisibility(View.GONE);
					mediaPlayer.start();
					// For example, a saved playPosition of 45000 restarts the new source 45 s in.
					if (playPosition > 0) {
						mediaPlayer.seekTo(playPosition);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			// A bad source or a wrong player state ends here, and hiding the loading view keeps it
			// from staying on screen.
			playerLoading.setVisibility(View.GONE);
		}
	}

	/**
	 * Toggles playback. Only the pausing branch stores the position, so play() can later resume
	 * from it.
	 */
	public void pause() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				playPosition = mediaPlayer.getCurrentPosition(); // 获得当前播放位置
			} else {
				mediaPlayer.start();
			}
		}
	}
	/**
	 * 停止播放
	 */
	public void stop() {
		try {
			// The null checks make repeated stop calls harmless.
			if (mTimer!=null) {
				mTimer.cancel();
				mTimer = null;
			}
			if (mediaPlayer != null) {
				mediaPlayer.stop(); // 停止播放
				mediaPlayer.release(); // 释放已经存在的mediaPlayer对象
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void resetPlay(String playUrl){
		playUrl(playUrl);
		mSeekBar.setProgress(0);
		// Replaces the listener set in playUrl, so the new source starts at 0 whatever
		// playPosition holds.
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				playerLoading.setVisibility(View.GONE);
				mediaPlayer.seekTo(0);
				mediaPlayer.start();
			}
		});
		finishFlag =false;
	}
	/**
	 * Turns milliseconds into seek-bar units through a long product: with max 1000, position 30000
	 * and duration 120000, pos = 1000 * 30000 / 120000 = 250, and a buffered 40% gives secondary
	 * progress 400.
	 */
	public Handler handleProgress = new Handler() {
		public void handleMessage(Message msg) {
			try {
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					playerLoading.setVisibility(View.GONE);
					position = mediaPlayer.getCurrentPosition();
					duration = mediaPlayer.getDuration();
					posTime = DateUtils.showTime(position);
					durTime = DateUtils.showTime(duration);
					mPlayTimeTv.setText(posTime);
					totalTimeTv.setText(durTime);
					if (duration > 0) {
						pos = (long) mSeekBar.getMax() * position / duration;
						mSeekBar.setSecondaryProgress(bufferedPercent * mSeekBar.getMax() / 100);
						mSeekBar.setProgress((int) pos);
					}

					// Repeats the ratio for the loading check without the duration guard. With
					// zero duration the division throws, and the empty catch ends that tick.
					currentProgress = (int) ((long) mSeekBar.getMax() * mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration());
					// The loading view is hidden once the playhead lies inside the buffered part.
					if(currentProgress<=bufferedPercent * mSeekBar.getMax() / 100){
						playerLoading.setVisibility(View.GONE);
					}
				}
			} catch (Exception e) {
			}
		}
	};

	/**
	 * onBufferingUpdate 网络方面的
	 */
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// Percent runs from 0 to 100 and is read on the next progress tick.
		bufferedPercent = percent;
	}

	/**
	 * onCompletion 音频播放完毕的时候
	 */
	public void onCompletion(MediaPlayer mp) {

	}

	/**
	 * 当音频须要准备的时候 会出现这个加载
	 */
	public void onPrepared(MediaPlayer player) {
		videoWidth = player.getVideoWidth();
		videoHeight = player.getVideoHeight();
		// 视频尺寸有效时才开始播放
		if (videoHeight != 0 && videoWidth != 0) {
			player.start();
		}
	}

	/**
	 * surfaceChanged holder 改变的时候
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	/**
	 * surfaceCreated holder 被创建的时候
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		// 初识化MediaPlayer
		try {
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
				}
			});
			mediaPlayer.setOnErrorListener(new OnErrorListener() {
				public boolean onError(MediaPlayer mp, int what, int extra) {
					playerLoading.setVisibility(View.GONE);
					// The player is released and set to null, so later ticks and seek-bar
					// callbacks skip it through their null checks.
					mediaPlayer.release();
					mediaPlayer = null;
					return false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		// seekbar的监听
		mSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				playerLoading.setVisibility(View.GONE);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					playerLoading.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (mediaPlayer != null && fromUser) {
					if (mediaPlayer.isPlaying()) {
						playerLoading.setVisibility(View.VISIBLE);
					} else {
						playerLoading.setVisibility(View.GONE);
					}
					// Maps bar units back to milliseconds: progress 250 of max 1000 on a 120000 ms
					// video gives 30000.
					playPosition = (int) ((long) progress * mediaPlayer.getDuration() / seekBar.getMax());
					mPlayTimeTv.setText(DateUtils.showTime(playPosition));
					mediaPlayer.seekTo(playPosition);
				}
			}
		});
	}

	/**
	 * surfaceDestroyed holder 被销毁的时候
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		// After this the player is released, so the instance cannot play again.
		stop();
	}

	/**
	 * fastWard 快进
	 */
	public void fastWard() {
		if (mediaPlayer != null) {
			playPosition = mediaPlayer.getCurrentPosition(); // 获得当前播放位置
			// seekStep is the step in milliseconds, so each call jumps 1000 ms forward.
			mediaPlayer.seekTo(playPosition + seekStep);
		}
	}

	/**
	 * backWard 快退
	 */
	public void backWard() {
		if (mediaPlayer != null) {
			playPosition = mediaPlayer.getCurrentPosition(); // 获得当前播放位置
			// Clamped at zero: from 600 ms a back step seeks to 0 instead of -400.
			mediaPlayer.seekTo(Math.max(0, playPosition - seekStep));
		}
	}
}
