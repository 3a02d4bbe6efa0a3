/*
 * Hosts a HomeLiveFragment and, while Constant.IS_PLYING is set, a floating mini-player tied to
 * PlayerService. initData and onRestart start the service if needed and bind to it. On connection,
 * setPlayer fills the floating view and starts a one-second thread that pushes progress to it.
 * Subscriber methods update the play control, restart polling for the next item, or stop and
 * unbind the service. Every touch passes to registered listeners; one feeds a gesture detector
 * that hides the floating view on an upward swipe and shows it on a downward one. A no-network
 * panel covers the content until a tap finds a connection.
 */
package com.talrivel.zhuoyueparent.ui.activity.live;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.zhuoyueparent.Event.NetRefreshEvent;
import com.talrivel.zhuoyueparent.Event.PlayNextEvent;
import com.talrivel.zhuoyueparent.Event.StopServiceEvent;
import com.talrivel.zhuoyueparent.Event.play.PlayStutaEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.service.PlayerService;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.fragment.HomeLiveFragment;
import com.talrivel.zhuoyueparent.utils.AnimationUtil;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.NetworkUtils;
import com.talrivel.zhuoyueparent.utils.ServiceUtils;
import com.talrivel.zhuoyueparent.view.FloatPlayerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveActivity extends BaseActivity {

  @BindView(R.id.fl_float)
  FloatPlayerView flFloat;
  /**
   * Set once playback is closed from the floating view or by StopServiceEvent; after that, swipes
   * no longer bring the floating view back.
   */
  private boolean isFinish = false;
  /**
   * Records whether serviceConnection is bound, so StopServiceEvent and onDestroy unbind only
   * while it is.
   */
  private boolean isBind=false;
  /**
   * Each new poller interrupts the previous one before replacing this field, and onDestroy
   * interrupts the last one.
   */
  private Thread nextPollThread;
  public PlayerService playerService;
  @BindView(R.id.rl_no_network)
  RelativeLayout rlNoNetwork;
  /**
   * The binder is cast to PlayerService.LocalBinder, so this needs the in-process service; once
   * connected, the floating view is filled at once.
   */
  private ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
      playerService = binder.getService();
      isBind=true;
      setPlayer(playerService);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      // Only the reference is dropped on a disconnect; isBind keeps its value.
      playerService = null;
    }
  };

  /**
   * Mirrors the service's playing state onto the floating view's play control.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void Event(PlayStutaEvent event) {
    if (event != null) {
      flFloat.setPlayStuta(event.isPlaying());
    }
  }

  /**
   * Runs on each connection, and from onRestart or initData when a service reference is already
   * held; it shows the floating view with the service's current media and starts polling.
   */
  private void setPlayer(final PlayerService playerService) {
    flFloat.setService(playerService);
    Log.e("devlog", "onServiceConnected: " + playerService.getVideoPlayer().getDuration());
    flFloat.setVisibility(View.VISIBLE);
    String img = playerService.getImg();
    String name = playerService.getName();
    flFloat.setImgAndName(name, img);
    flFloat.setProgress(playerService.getVideoPlayer());
    // The older poller is interrupted so it stops before a new one takes over the floating view.
    if (nextPollThread != null) {
      nextPollThread.interrupt();
    }
    nextPollThread = new Thread(new Runnable() {
      @Override
      public void run() {

        while (true) {
          try {
            // The player check and setProgress run on the UI thread while this thread only sleeps,
            // so an interrupt ends the loop through the InterruptedException branch.
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (playerService.getVideoPlayer() != null && playerService.getVideoPlayer()
                    .isPlaying()) {
                  flFloat.setProgress(playerService.getVideoPlayer());
                }
              }
            });
            Thread.sleep(1000);
          } catch (InterruptedException e) {
            return;
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    });
    nextPollThread.start();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void Event(StopServiceEvent event) {
    // isBind is cleared before unbinding, so onDestroy won't unbind a second time.
    if (isBind) {
      isBind=false;
      unbindService(serviceConnection);
    }
    if (playerService != null) {
      playerService.stopSelf();
    }
    flFloat.setVisibility(View.GONE);
    // Marks the player as finished so the swipe gesture no longer brings the hidden view back.
    isFinish = true;
  }

  GestureDetector detector;

  @Override
  public int getContentView() {
    return R.layout.activity_live;
  }

  @Override
  public void initListener() {
  }

  @Override
  public void initView() {
    FragmentManager supportFragmentManager = getSupportFragmentManager();
    // The fragment is added only when the container is empty, so a recreated activity keeps the
    // restored fragment instead of adding a second one.
    if (supportFragmentManager.findFragmentById(R.id.fl_content) == null) {
      FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
      fragmentTransaction.add(R.id.fl_content, new HomeLiveFragment());
      fragmentTransaction.commit();
    }
    checkNet();
  }

  private void checkNet() {
    // A network state of 0 shows the panel; any other value hides it and posts NetRefreshEvent
    // half a second later so subscribers reload.
    if (NetworkUtils.getNetworkState(this) == 0) {
      rlNoNetwork.setVisibility(View.VISIBLE);
    } else {
      rlNoNetwork.setVisibility(View.GONE);
      // The Handler is created on the calling UI thread, so the delayed post also runs there.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          EventBus.getDefault().post(new NetRefreshEvent());
        }
      }, 500);
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();

    // Repeats initData's start-and-bind steps, so returning to the activity rebinds while playback
    // is marked active.
    if (Constant.IS_PLYING) {
      Log.e("devlog", "onRestart: 没在播");
      Intent intent = new Intent(this, PlayerService.class);
      // Starting the service explicitly when it isn't running lets it outlive this binding; with
      // only BIND_AUTO_CREATE its life would follow the bind.
      if (!ServiceUtils.isServiceRunning(this,
          "com.talrivel.zhuoyueparent.service.PlayerService")) {
        LogUtil.e("startService-------------------------------------success");
        startService(intent);
      }
      LogUtil.e("bindService-------------------------------------binding");
      // bindService only reports whether the bind was accepted; the connection callback comes
      // later, so setPlayer here runs only with a reference already held.
      isBind=bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
      if (playerService != null) {
        setPlayer(playerService);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void Event(PlayNextEvent event) {
    // Ignored until a service has connected.
    if (playerService == null) {
      return;
    }
    // A local copy, so the polling thread keeps using this instance even if playerService is
    // cleared later.
    final PlayerService service = playerService;
    String img = playerService.getImg();
    String name = playerService.getName();
    flFloat.setImgAndName(name, img);
    flFloat.setProgress(playerService.getVideoPlayer());
    if (nextPollThread != null) {
      nextPollThread.interrupt();
    }
    nextPollThread = new Thread(new Runnable() {
      @Override
      public void run() {

        // Unlike setPlayer's poller, this loop also exits when the interrupt flag is set between
        // ticks.
        while (!Thread.currentThread().isInterrupted()) {
          try {
              if (service.getVideoPlayer() != null && service.getVideoPlayer()
                  .isPlaying()) {
                flFloat.setProgress(service.getVideoPlayer());
              }
            Thread.sleep(1000);
          } catch (InterruptedException e) {
            return;
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    });
    nextPollThread.start();
  }

  @Override
  public void initData() {
    if (Constant.IS_PLYING) {
      Log.e("devlog", "onRestart: 没在播");
      Intent intent = new Intent(this, PlayerService.class);
      if (!ServiceUtils.isServiceRunning(this,
          "com.talrivel.zhuoyueparent.service.PlayerService")) {
        LogUtil.e("startService-------------------------------------success");
        startService(intent);
      }
      LogUtil.e("bindService-------------------------------------binding");
      isBind=bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
      if (playerService != null) {
        setPlayer(playerService);
      }
    }

    // exitClick also clears isBind, so a later StopServiceEvent or onDestroy does not unbind
    // again.
    flFloat.setClick(new FloatPlayerView.ClickBut() {
      @Override
      public void exitClick() {
        playerService.stopSelf();
        unbindService(serviceConnection);
        flFloat.setVisibility(View.GONE);
        isFinish = true;
        isBind=false;
      }
      @Override
      public void comeClick() {
        playerService.jumpActivity(playerService.getServiceActivity());
        Connects.IS_FLOAT_COME = true;
      }
    });

    // The gesture detector and its touch listener are set up once, here, after the floating view's
    // buttons are wired.
    initDetector();
  }

  /**
   * Each touch is first passed to every registered listener in registration order, then dispatched
   * normally; listeners cannot consume it.
   */
  @Override public boolean dispatchTouchEvent(MotionEvent ev) {

    for (MainActivity.MyTouchListener listener : myTouchListeners) {
      listener.onTouchEvent(ev);
    }
    return super.dispatchTouchEvent(ev);
  }

  private void initDetector() {
    detector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
      @Override public boolean onDown(MotionEvent e) {
        return false;
      }

      @Override public void onShowPress(MotionEvent e) {

      }

      @Override public boolean onSingleTapUp(MotionEvent e) {
        return false;
      }

      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float startX = e1.getX();
        float startY = e1.getY();
        float endX = e2.getX();
        float endY = e2.getY();
        // A scroll counts as horizontal when its X distance exceeds both its Y distance and 100
        // px, and then nothing happens. Otherwise a Y distance over 100 px decides. Example: start
        // y 800 and end y 650 give diffy -150, an upward swipe that hides the visible floating
        // view with a slide-down animation. An end y of 950 gives +150 and shows it again.
        float diffx = endX - startX;
        float diffy = endY - startY;
        //认为是横向滑动
        if (Math.abs(diffx) > Math.abs(diffy) && Math.abs(diffx) > 100) {
          if (diffx < 0) {
          } else if (diffx == 0) {
          } else {
          }
        } else if (Math.abs(diffy) > 100) {
          //纵向滑动
          if (diffy < 0) {
            // Hiding or showing only applies while a player exists and playback has not been
            // closed.
            if (playerService != null && playerService.getVideoPlayer() != null && !isFinish) {
              if (flFloat.getVisibility() == View.VISIBLE) {
                flFloat.setVisibility(View.GONE);
                flFloat.setAnimation(AnimationUtil.moveToViewBottom());
              }
            }
          } else {
            if (playerService != null && playerService.getVideoPlayer() != null && !isFinish) {
              if (flFloat.getVisibility() == View.GONE) {
                flFloat.setVisibility(View.VISIBLE);
                flFloat.setAnimation(AnimationUtil.moveToViewLocation());
              }
            }
          }
        }
        // Returning false leaves the gesture unconsumed, so the detector keeps reporting later
        // scroll steps.
        return false;
      }

      @Override public void onLongPress(MotionEvent e) {

      }

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
      }
    });
    // The detector receives events only through this listener, which dispatchTouchEvent feeds.
    registerMyTouchListener(new MainActivity.MyTouchListener() {
      @Override public void onTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
      }
    });
  }

  /**
   * 全局获取Touch事件
   */
  private ArrayList<MainActivity.MyTouchListener> myTouchListeners =
      new ArrayList<MainActivity.MyTouchListener>();

  /**
   * 注册触摸事件监听
   */
  public void registerMyTouchListener(MainActivity.MyTouchListener listener) {
    myTouchListeners.add(listener);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the poller so it no longer posts to a destroyed activity, and unbinds only if still
    // bound.
    if (nextPollThread != null) {
      nextPollThread.interrupt();
    }
    if (isBind) {
      unbindService(serviceConnection);
    }
  }

  /**
   * Tapping the panel repeats the network check, which hides it and triggers a refresh once a
   * connection is present.
   */
  @OnClick(R.id.rl_no_network) public void onViewClicked() {
    checkNet();
  }
}
