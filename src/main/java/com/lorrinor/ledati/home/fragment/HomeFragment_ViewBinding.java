/*
 * Binds twenty-eight views in a HomeFragment's layout to the fragment's fields by resource id.
 * Clicks on thirteen of those views go to the fragment's single onViewClicked(View) handler. The
 * constructor walks source once, finding each view and checking its class. For each clickable view
 * it also keeps the View in a field here and attaches a debouncing listener that calls back into
 * the fragment. unbind() undoes all of this in one call: it clears the fragment's fields, then
 * detaches and forgets the thirteen listeners, and it refuses to run a second time. After unbind,
 * the fragment's bound fields are null.
 */
package com.lorrinor.ledati.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superluo.textbannerlibrary.TextBannerView;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.home.view.WaterView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. unbind nulls this, so a second unbind call can be detected
   * and rejected.
   */
  public HomeFragment target;

  /**
   * There is one field like this per clickable view, thirteen in all. Each exists only so unbind
   * can remove the listener it attached. Views without a click handler have no field here.
   */
  public View homeFragmentPhotoCivView;

  public View homeQiandaoIvView;

  public View homeEarnFractionTvView;

  public View homeExchangeMoneyTvView;

  public View homeDayDataDetailTvView;

  public View homeJianbianRl1View;

  public View homeJianbianRl2View;

  public View homeJianbianRl3View;

  public View homeJianbianRl4View;

  public View homeDayDataDetailLlView;

  public View homeUrlIvView;

  public View homeInviteFriendIv1View;

  public View homeInviteFriendIv2View;

  /**
   * Must run on the UI thread. Each lookup throws if source has no view with the id or the view is
   * of another class, and the quoted description is put into the exception message. Because
   * binding is sequential, a throw midway leaves the earlier fragment fields assigned and their
   * listeners attached.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views go through findRequiredView and then castView, rather than a single typed
    // lookup. The untyped View is also needed for the listener field kept for unbind.
    view = Utils.findRequiredView(source, R.id.home_fragment_photo_civ, "field 'homeFragmentPhotoCiv' and method 'onViewClicked'");
    target.homeFragmentPhotoCiv = Utils.castView(view, R.id.home_fragment_photo_civ, "field 'homeFragmentPhotoCiv'", CircleImageView.class);
    homeFragmentPhotoCivView = view;
    // The listener captures the final target parameter, so the fragment stays reachable from this
    // view until unbind detaches it. The debouncing base class ignores a repeat click that lands
    // before it has re-enabled itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call the same method and pass the clicked view. Any per-view
        // behaviour therefore has to be chosen inside onViewClicked from v.
        target.onViewClicked(v);
      }
    });
    // A non-clickable view is found and class-checked in one call and gets no View field. unbind
    // therefore only has to null it on the fragment.
    target.homeUserNameTv = Utils.findRequiredViewAsType(source, R.id.home_user_name_tv, "field 'homeUserNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_qiandao_iv, "field 'homeQiandaoIv' and method 'onViewClicked'");
    target.homeQiandaoIv = Utils.castView(view, R.id.home_qiandao_iv, "field 'homeQiandaoIv'", ImageView.class);
    homeQiandaoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_earn_fraction_tv, "field 'homeEarnFractionTv' and method 'onViewClicked'");
    target.homeEarnFractionTv = Utils.castView(view, R.id.home_earn_fraction_tv, "field 'homeEarnFractionTv'", TextView.class);
    homeEarnFractionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // WaterView here and TextBannerView further down are custom classes. If the layout declares
    // another class under these ids, the class check throws.
    target.homeWvWater = Utils.findRequiredViewAsType(source, R.id.home_wv_water, "field 'homeWvWater'", WaterView.class);
    target.homeUserFractionTv = Utils.findRequiredViewAsType(source, R.id.home_user_fraction_tv, "field 'homeUserFractionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_exchange_money_tv, "field 'homeExchangeMoneyTv' and method 'onViewClicked'");
    target.homeExchangeMoneyTv = Utils.castView(view, R.id.home_exchange_money_tv, "field 'homeExchangeMoneyTv'", TextView.class);
    homeExchangeMoneyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for the fragment's own use only, with no listener attached.
    target.homeWaterRl = Utils.findRequiredViewAsType(source, R.id.home_water_rl, "field 'homeWaterRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.home_day_data_detail_tv, "field 'homeDayDataDetailTv' and method 'onViewClicked'");
    target.homeDayDataDetailTv = Utils.castView(view, R.id.home_day_data_detail_tv, "field 'homeDayDataDetailTv'", TextView.class);
    homeDayDataDetailTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeDayDataCountTv = Utils.findRequiredViewAsType(source, R.id.home_day_data_count_tv, "field 'homeDayDataCountTv'", TextView.class);
    target.homeDayFractionCountTv = Utils.findRequiredViewAsType(source, R.id.home_day_fraction_count_tv, "field 'homeDayFractionCountTv'", TextView.class);
    target.homeAllExchangeMoneyTv = Utils.findRequiredViewAsType(source, R.id.home_all_exchange_money_tv, "field 'homeAllExchangeMoneyTv'", TextView.class);
    target.homeWaterDayDataLl = Utils.findRequiredViewAsType(source, R.id.home_water_day_data_ll, "field 'homeWaterDayDataLl'", LinearLayout.class);
    // The four numbered jianbian groups follow one pattern: an ImageView without a listener, then
    // a clickable RelativeLayout. Adding a fifth needs a new listener field, the lookup and
    // listener here, and matching lines in unbind.
    target.homeJianbianIv1 = Utils.findRequiredViewAsType(source, R.id.home_jianbian_iv_1, "field 'homeJianbianIv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_jianbian_rl_1, "field 'homeJianbianRl1' and method 'onViewClicked'");
    target.homeJianbianRl1 = Utils.castView(view, R.id.home_jianbian_rl_1, "field 'homeJianbianRl1'", RelativeLayout.class);
    homeJianbianRl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeJianbianIv2 = Utils.findRequiredViewAsType(source, R.id.home_jianbian_iv_2, "field 'homeJianbianIv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_jianbian_rl_2, "field 'homeJianbianRl2' and method 'onViewClicked'");
    target.homeJianbianRl2 = Utils.castView(view, R.id.home_jianbian_rl_2, "field 'homeJianbianRl2'", RelativeLayout.class);
    homeJianbianRl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeJianbianIv3 = Utils.findRequiredViewAsType(source, R.id.home_jianbian_iv_3, "field 'homeJianbianIv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_jianbian_rl_3, "field 'homeJianbianRl3' and method 'onViewClicked'");
    target.homeJianbianRl3 = Utils.castView(view, R.id.home_jianbian_rl_3, "field 'homeJianbianRl3'", RelativeLayout.class);
    homeJianbianRl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeJianbianIv4 = Utils.findRequiredViewAsType(source, R.id.home_jianbian_iv_4, "field 'homeJianbianIv4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_jianbian_rl_4, "field 'homeJianbianRl4' and method 'onViewClicked'");
    target.homeJianbianRl4 = Utils.castView(view, R.id.home_jianbian_rl_4, "field 'homeJianbianRl4'", RelativeLayout.class);
    homeJianbianRl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeDayExchangeMoneyTv = Utils.findRequiredViewAsType(source, R.id.home_day_exchange_money_tv, "field 'homeDayExchangeMoneyTv'", TextView.class);
    // This LinearLayout and the TextView bound earlier with a similar id are separate clickable
    // views with separate listener fields. Each one reports itself as v to the shared handler.
    view = Utils.findRequiredView(source, R.id.home_day_data_detail_ll, "field 'homeDayDataDetailLl' and method 'onViewClicked'");
    target.homeDayDataDetailLl = Utils.castView(view, R.id.home_day_data_detail_ll, "field 'homeDayDataDetailLl'", LinearLayout.class);
    homeDayDataDetailLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeTvBanner = Utils.findRequiredViewAsType(source, R.id.home_tv_banner, "field 'homeTvBanner'", TextBannerView.class);
    view = Utils.findRequiredView(source, R.id.home_url_iv, "field 'homeUrlIv' and method 'onViewClicked'");
    target.homeUrlIv = Utils.castView(view, R.id.home_url_iv, "field 'homeUrlIv'", ImageView.class);
    homeUrlIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener, so it is missing from the View fields cleared at the end of
    // unbind.
    target.homeQwerTv = Utils.findRequiredViewAsType(source, R.id.home_qwer_tv, "field 'homeQwerTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_invite_friend_iv_1, "field 'homeInviteFriendIv1' and method 'onViewClicked'");
    target.homeInviteFriendIv1 = Utils.castView(view, R.id.home_invite_friend_iv_1, "field 'homeInviteFriendIv1'", ImageView.class);
    homeInviteFriendIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // After this block, all 28 fragment fields and all 13 listener fields are set.
    view = Utils.findRequiredView(source, R.id.home_invite_friend_iv_2, "field 'homeInviteFriendIv2' and method 'onViewClicked'");
    target.homeInviteFriendIv2 = Utils.castView(view, R.id.home_invite_friend_iv_2, "field 'homeInviteFriendIv2'", ImageView.class);
    homeInviteFriendIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call through to it, or the fragment's fields and the
   * listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // this.target is null only after an earlier unbind, so a second call on the same binding
    // throws here. The local copy lets the fields still be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every one of the 28 fields set in the constructor. The order differs from binding
    // order, which does not matter because nothing reads them during this step.
    target.homeFragmentPhotoCiv = null;
    target.homeUserNameTv = null;
    target.homeWvWater = null;
    target.homeUserFractionTv = null;
    target.homeDayDataCountTv = null;
    target.homeDayFractionCountTv = null;
    target.homeAllExchangeMoneyTv = null;
    target.homeDayExchangeMoneyTv = null;
    target.homeTvBanner = null;
    target.homeUrlIv = null;
    target.homeInviteFriendIv1 = null;
    target.homeInviteFriendIv2 = null;
    target.homeQiandaoIv = null;
    target.homeEarnFractionTv = null;
    target.homeExchangeMoneyTv = null;
    target.homeWaterRl = null;
    target.homeDayDataDetailTv = null;
    target.homeWaterDayDataLl = null;
    target.homeJianbianIv1 = null;
    target.homeJianbianRl1 = null;
    target.homeJianbianIv2 = null;
    target.homeJianbianRl2 = null;
    target.homeJianbianIv3 = null;
    target.homeJianbianRl3 = null;
    target.homeJianbianIv4 = null;
    target.homeJianbianRl4 = null;
    target.homeDayDataDetailLl = null;
    target.homeQwerTv = null;

    // Removing each listener drops the fragment reference it captured. Nulling the View field
    // afterwards leaves this binding holding no views. All thirteen fields are non-null here
    // because a constructor that returned normally has set every one of them.
    homeFragmentPhotoCivView.setOnClickListener(null);
    homeFragmentPhotoCivView = null;
    homeQiandaoIvView.setOnClickListener(null);
    homeQiandaoIvView = null;
    homeEarnFractionTvView.setOnClickListener(null);
    homeEarnFractionTvView = null;
    homeExchangeMoneyTvView.setOnClickListener(null);
    homeExchangeMoneyTvView = null;
    homeDayDataDetailTvView.setOnClickListener(null);
    homeDayDataDetailTvView = null;
    homeJianbianRl1View.setOnClickListener(null);
    homeJianbianRl1View = null;
    homeJianbianRl2View.setOnClickListener(null);
    homeJianbianRl2View = null;
    homeJianbianRl3View.setOnClickListener(null);
    homeJianbianRl3View = null;
    homeJianbianRl4View.setOnClickListener(null);
    homeJianbianRl4View = null;
    homeDayDataDetailLlView.setOnClickListener(null);
    homeDayDataDetailLlView = null;
    homeUrlIvView.setOnClickListener(null);
    homeUrlIvView = null;
    homeInviteFriendIv1View.setOnClickListener(null);
    homeInviteFriendIv1View = null;
    homeInviteFriendIv2View.setOnClickListener(null);
    homeInviteFriendIv2View = null;
  }
}
