/*
 * Home screen with two tabs, paged by a ViewPager and mirrored in a bottom navigation bar, plus an
 * options menu, a footer banner ad and an interstitial ad. Tab sync runs both ways: page changes
 * select the matching menu item, and menu taps go through selectTab to set the page.
 * ensureCameraPermission either asks for camera and microphone access or calls openDiscover, which
 * sets chatOpened. onRestart reads that flag to show the interstitial, with a review request as
 * its dismiss action, then clears it. onStart detaches, or re-attaches and loads, the footer ad
 * depending on UserSession.isInBlockWindow.
 */
package com.galvilio.globalis.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.countryfilter.DiscoverMatchesPagerAdapter;
import app.premium.listeners.HomeDismissListener;
import app.premium.listeners.HomePermissionListener;
import app.chat.LocationTracker;
import app.chat.UserSession;
import app.support.InterstitialAdManager;
import app.support.ReviewFlowListener;

import butterknife.BindView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.karumi.dexter.Dexter;
import com.galvilio.ahoy.R;
import com.galvilio.globalis.discover.DiscoverActivity;
import com.galvilio.globalis.misc.CustomViewPager;

import app.events.AdRequestEvent;

import app.ads.AdManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * The activity responsible for hosting the home screen (i.e. discover and friends tabs).
 */
public class HomeActivity extends BaseActivity {
  /**
   * Index of the menu item that onCreate clicks to pick the starting tab.
   */
  public static final int FIRST_TAB = 0;

  /** Shown when the user comes back from a random chat (unless premium); closing it asks for a review. */
  public InterstitialAdManager interstitial;
  /**
   * Set by openDiscover, then read and reset by onRestart, so the interstitial is tried at most
   * once per return from discover.
   */
  public boolean chatOpened;


  /**
   * Maps a bottom-bar item to a page index. menu_friends sets 1 and falls into the shared
   * setCurrentItem, menu_discover uses the initial 0, and any other id returns false so the bar
   * does not show it as selected.
   */
  public static boolean selectTab(HomeActivity instance, MenuItem item) {
    int currentItem = 0;
    boolean handled;
    switch (item.getItemId()) {
      case R.id.menu_friends:
        currentItem = 1;
        // falls through
      case R.id.menu_discover:
        instance.viewPager.setCurrentItem(currentItem);
        handled = true;
        break;
      default:
        handled = false;
        break;
    }
    return handled;
  }


  @BindView
  BottomNavigationView bottomNavigation;
  @BindView
  AdView footerAdView;
  @BindView
  CustomViewPager viewPager;

  public ShareActionProvider shareProvider;


  @Override
  public final int getLayoutResId() {
    return R.layout.home_layout;
  }


  /**
   * For a video chat, requests camera and microphone permissions and leaves the next step to
   * HomePermissionListener. Otherwise opens discover at once.
   */
  public final void ensureCameraPermission(boolean videoChat) {
    // Dexter checks both permissions on the calling thread. HomePermissionListener decides what
    // happens next, so openDiscover is not called on this path.
    if (videoChat) {
      Dexter.withContext(this)
        .withPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        .withListener(new HomePermissionListener(this))
        .onSameThread()
        .check();
      return;
    }
    openDiscover();
  }


  public final void openDiscover() {
    Intent intent = new Intent(this, DiscoverActivity.class);
    // CLEAR_TOP closes any activities above an existing DiscoverActivity in the task instead of
    // stacking a second one.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    // Marks that the user left for discover, so the next onRestart knows they are coming back from
    // it.
    chatOpened = true;
  }


  @Override
  public void onRestart() {
    super.onRestart();
    // Shows the ad only when all three hold: the user is back from discover, an interstitial has
    // loaded (ad is non-null), and the block window that also hides the footer ad is not active.
    if (chatOpened && interstitial.ad != null && !UserSession.isInBlockWindow()) {
      ReviewManager review = ReviewManagerFactory.create(this);
      // Set before show so that closing the ad starts the Play review flow. ReviewFlowListener
      // gets both the interstitial manager and the review manager when the request completes.
      interstitial.dismissAction = () -> review.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(interstitial, review));
      interstitial.ad.show(this);
    }
    // Reset on every restart, even when no ad was shown, so coming back from profile, support or
    // other screens never triggers the ad.
    chatOpened = false;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ActionBar ab = getSupportActionBar();
    if (ab != null) {
      ab.setDisplayHomeAsUpEnabled(false);
    }

    FragmentManager fragmentManager = getSupportFragmentManager();
    DiscoverMatchesPagerAdapter pagerAdapter = new DiscoverMatchesPagerAdapter(fragmentManager);
    // The pager's page order must match the bottom-bar menu order, because both listeners map by
    // index.
    viewPager.setAdapter(pagerAdapter);

    // Transfer events from ViewPager to BottomNavigationView
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        // Page position is used directly as the menu item index; e.g. page 1 selects the second
        // item, which is friends.
        MenuItem item = bottomNavigation.getMenu().getItem(position);
        bottomNavigation.setSelectedItemId(item.getItemId());
      }
    });

    // Wire-up the bottom navigation bar to the ViewPager instance
    bottomNavigation.setOnNavigationItemSelectedListener(menuItem -> selectTab(this, menuItem));

    // Manually select first tab
    MenuItem firstMenuItem = bottomNavigation.getMenu().getItem(FIRST_TAB);
    // The first item's view is looked up by its menu id so it can be clicked like a real tap.
    View bottomBar = bottomNavigation.findViewById(firstMenuItem.getItemId());
    // The click goes through the listener set above, so selectTab runs with menu_discover and the
    // bar and pager start in sync. The listener must be set before this click.
    bottomBar.performClick();

    int check = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
    // Location tracking starts only if coarse location is already granted; this activity never
    // asks for it.
    if (check == PackageManager.PERMISSION_GRANTED) {
      LocationTracker.instance.startListening(this);
    }
    // Created at the end of onCreate; onRestart reads interstitial.ad and depends on this having
    // run.
    interstitial = new InterstitialAdManager(this);
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.home_actions, menu);

    // Get the provider and hold onto it to set/change the share intent.
    MenuItem shareMenuItem = menu.findItem(R.id.action_share);
    // Null when the menu item has no ShareActionProvider; the share intent is only attached when
    // one exists.
    shareProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareMenuItem);

    // Default share intent if there is a provider
    Intent shareIntent = new Intent();
    // A plain-text send carrying the string resource share_text.
    shareIntent.setAction(Intent.ACTION_SEND);
    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
    shareIntent.setType("text/plain");
    if (shareProvider != null) {
      shareProvider.setShareIntent(shareIntent);
    }

    // Returning true lets the menu show.
    return true;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    switch (item.getItemId()) {
      case android.R.id.home:
        // The home item acts as back, though onCreate hides the up arrow.
        onBackPressed();
        break;

      case R.id.action_view_profile: {
        Intent intent = new Intent(this, ProfileActivity.class);
        startActivity(intent);
        break;
      }
      case R.id.action_premium: {
        Intent intent = new Intent(this, PremiumActivity.class);
        startActivity(intent);
        break;
      }
      case R.id.action_support: {
        Intent intent = new Intent(this, SupportActivity.class);
        startActivity(intent);
        break;
      }
      // Disclaimer and community guidelines both open the same DisclaimerActivity.
      case R.id.action_disclaimer:
      case R.id.action_community_guidelines: {
        Intent intent = new Intent(this, DisclaimerActivity.class);
        startActivity(intent);
        break;
      }
      // Opens the page URL from resources in whatever app handles ACTION_VIEW.
      case R.id.action_facebook_page: {
        Intent intent = new Intent(Intent.ACTION_VIEW,
          Uri.parse(getString(R.string.facebook_page_url)));
        startActivity(intent);
        break;
      }
      case R.id.action_about: {
        // Stays empty if the package lookup fails; the error is logged and the dialog still shows.
        String appVersionName = "";
        PackageManager pm = getPackageManager();
        try {
          PackageInfo pInfo = pm.getPackageInfo(getPackageName(), 0);
          appVersionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
          Timber.Forest.e(e);
        }
        // The version name is the format argument of the author string.
        String authorMessage = getString(R.string.author, appVersionName);
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(R.string.action_about);
        alertDialog.setMessage(authorMessage);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.acknowledge),
          new HomeDismissListener());
        alertDialog.show();
        break;
      }
      default:
        return super.onOptionsItemSelected(item);
    }
    // Each handled case ends here with true; unknown ids already returned the superclass result.
    return true;
  }


  /**
   * Handles reload ad request event received via EventBus.
   */
  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReloadAdRequestEvent(AdRequestEvent e) {
    // Reload the ad request
    footerAdView.loadAd(e.request);
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public final void onResume() {
    // Adds nothing beyond the superclass.
    super.onResume();
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public final void onStart() {
    super.onStart();

    // During the block window the footer ad is taken out of the layout, and the parent it came
    // from is kept in its tag for later re-attachment.
    if (UserSession.isInBlockWindow()) {
      // Detach the ad view and keep its parent as tag so it can be re-attached later
      if (footerAdView != null && footerAdView.getParent() != null) {
        ViewGroup adViewParent = (ViewGroup) footerAdView.getParent();
        adViewParent.removeView(footerAdView);
        footerAdView.setTag(adViewParent);
      }
    } else {
      // Re-attaches only if a parent was saved and the view is not already one of its children.
      // Clearing the tag afterwards lets the next detach store a fresh parent.
      if (footerAdView.getTag() != null &&
        ((ViewGroup) footerAdView.getTag()).indexOfChild(footerAdView) == -1) {
        // Re-attach the ad view to the parent it was detached from
        ((ViewGroup) footerAdView.getTag()).addView(footerAdView);
        footerAdView.setTag(null);
      }

      // Size the ad slot and align it to the bottom
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        AdSize.n.getHeightInPixels(this)
      );
      // Full width, height of AdSize.n converted to pixels for this context, pinned to the bottom
      // of the parent.
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      footerAdView.setLayoutParams(layoutParams);

      // Ensure ad request has been initialized
      if (AdManager.request == null) {
        // AdManager.request is shared and static. It is built on first use, and every onStart
        // outside the block window reloads the footer ad with it.
        AdManager.init(this);
      }

      // Load the footer ad
      footerAdView.loadAd(AdManager.request);
    }
  }
}
