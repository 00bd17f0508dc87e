/*
 * Binds the account screen layout. bind looks up each required child of a root view by resource
 * ID, casts it to its widget type, and hands the results to the constructor, which stores them in
 * public final fields. The lookups run in a fixed order inside a labeled block; the first that
 * yields null breaks out, and the ID recorded just before it becomes the resource name in the
 * thrown exception. bind therefore returns either a binding with every field set or an exception,
 * never a partial binding.
 */
package app.ui.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import binding.ViewBinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;

import net.quavomex.Quavomex.R;

/**
 * Instances come from bind; the constructor itself checks nothing.
 */
public final class AccountViewBinding {

  /**
   * rootView is the view passed to bind, cast to FrameLayout.
   */
  public final FrameLayout rootView;

  public final LinearLayout accountButtonLayout;

  public final MaterialCardView accountOrgCard;

  public final MaterialButton btnReauth;

  public final MaterialCardView errorMessageBanner;

  public final LinearLayout linkDashboard;

  public final LinearLayout linkDocumentation;

  public final LinearLayout linkHowQuavomexWorks;

  public final FrameLayout loadingOverlay;

  public final ImageView logoImage;

  public final NestedScrollView mainContent;

  public final LinearLayout organizationButtonLayout;

  public final LinearLayout organizationSection;

  public final LinearProgressIndicator progressIndicator;

  public final LinearLayout reauthContainer;

  public final MaterialCardView serverDownBanner;

  public final MaterialCardView statusCard;

  public final LinearLayout statusDetailsButton;

  public final MaterialCardView statusDetailsCard;

  /**
   * statusDot is kept as a plain View, so bind accepts any view type under its ID.
   */
  public final View statusDot;

  public final SwitchMaterial toggleConnect;

  public final TextView tvAccountEmail;

  public final TextView tvError;

  public final TextView tvErrorMessage;

  public final TextView tvOrganizationName;

  public final TextView tvStatus;

  public final TextView tvWatermarkMessage;

  /**
   * Stores each reference as given, with no null or type checks, so a direct caller must supply
   * every view itself.
   */
  public AccountViewBinding(FrameLayout rootView,
      LinearLayout accountButtonLayout, MaterialCardView accountOrgCard,
      MaterialButton btnReauth, MaterialCardView errorMessageBanner,
      LinearLayout linkDashboard, LinearLayout linkDocumentation,
      LinearLayout linkHowQuavomexWorks, FrameLayout loadingOverlay,
      ImageView logoImage, NestedScrollView mainContent,
      LinearLayout organizationButtonLayout, LinearLayout organizationSection,
      LinearProgressIndicator progressIndicator, LinearLayout reauthContainer,
      MaterialCardView serverDownBanner, MaterialCardView statusCard,
      LinearLayout statusDetailsButton, MaterialCardView statusDetailsCard,
      View statusDot, SwitchMaterial toggleConnect,
      TextView tvAccountEmail, TextView tvError, TextView tvErrorMessage,
      TextView tvOrganizationName, TextView tvStatus,
      TextView tvWatermarkMessage) {
    this.rootView = rootView;
    this.accountButtonLayout = accountButtonLayout;
    this.accountOrgCard = accountOrgCard;
    this.btnReauth = btnReauth;
    this.errorMessageBanner = errorMessageBanner;
    this.linkDashboard = linkDashboard;
    this.linkDocumentation = linkDocumentation;
    this.linkHowQuavomexWorks = linkHowQuavomexWorks;
    this.loadingOverlay = loadingOverlay;
    this.logoImage = logoImage;
    this.mainContent = mainContent;
    this.organizationButtonLayout = organizationButtonLayout;
    this.organizationSection = organizationSection;
    this.progressIndicator = progressIndicator;
    this.reauthContainer = reauthContainer;
    this.serverDownBanner = serverDownBanner;
    this.statusCard = statusCard;
    this.statusDetailsButton = statusDetailsButton;
    this.statusDetailsCard = statusDetailsCard;
    this.statusDot = statusDot;
    this.toggleConnect = toggleConnect;
    this.tvAccountEmail = tvAccountEmail;
    this.tvError = tvError;
    this.tvErrorMessage = tvErrorMessage;
    this.tvOrganizationName = tvOrganizationName;
    this.tvStatus = tvStatus;
    this.tvWatermarkMessage = tvWatermarkMessage;
  }

  /**
   * Looks up every required child view; throws with the missing view's resource name if one is
   * absent.
   */
  public static AccountViewBinding bind(View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception
    // below. The block is left normally only by returning.
    missingId: {
      id = R.id.account_button_layout;
      // Each cast throws ClassCastException if the view under this ID has another type. A null
      // result passes the cast and leads to the break instead.
      LinearLayout accountButtonLayout = (LinearLayout) ViewBinder.findChildView(rootView, id);
      if (accountButtonLayout == null) {
        break missingId;
      }

      // Lookups run in the same order on every call, so when several views are missing the
      // exception names the first one in this order.
      id = R.id.account_org_card;
      MaterialCardView accountOrgCard = (MaterialCardView) ViewBinder.findChildView(rootView, id);
      if (accountOrgCard == null) {
        break missingId;
      }

      id = R.id.btn_reauth;
      MaterialButton btnReauth = (MaterialButton) ViewBinder.findChildView(rootView, id);
      if (btnReauth == null) {
        break missingId;
      }

      id = R.id.error_message_banner;
      MaterialCardView errorMessageBanner = (MaterialCardView) ViewBinder.findChildView(rootView, id);
      if (errorMessageBanner == null) {
        break missingId;
      }

      id = R.id.link_dashboard;
      LinearLayout linkDashboard = (LinearLayout) ViewBinder.findChildView(rootView, id);
      if (linkDashboard == null) {
        break missingId;
      }

      id = R.id.link_documentation;
      LinearLayout linkDocumentation = (LinearLayout) ViewBinder.findChildView(rootView, id);
      if (linkDocumentation == null) {
        break missingId;
      }

      id = R.id.link_how_quavomex_works;
      LinearLayout linkHowQuavomexWorks = (LinearLayout) ViewBinder.findChildView(rootView, id);
      if (linkHowQuavomexWorks == null) {
        break missingId;
      }

      // links_card is looked up and checked like the others, so its absence also makes bind throw.
      id = R.id.links_card;
      MaterialCardView linksCard = (MaterialCardView) ViewBinder.findChildView(rootView, id);
      if (linksCard == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      FrameLayout loadingOverlay = (FrameLayout) ViewBinder.findChildView(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = (ImageView) ViewBinder.findChildView(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.main_content;
      NestedScrollView mainContent = (NestedScrollView) ViewBinder.findChildView(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.organization_button_layout;
      LinearLayout organizationButtonLayout = (LinearLayout) ViewBinder.findChildView(rootView, id);
      if (organizationButtonLayout == null) {
        break missingId;
      }

      id = R.id.organization_section;
      LinearLayout organizationSection = (LinearLayout) ViewBinder.findChildView(rootView, id);
      if (organizationSection == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator =
          (LinearProgressIndicator) ViewBinder.findChildView(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.reauth_container;
      LinearLayout reauthContainer = (LinearLayout) ViewBinder.findChildView(rootView, id);
      if (reauthContainer == null) {
        break missingId;
      }

      id = R.id.server_down_banner;
      MaterialCardView serverDownBanner = (MaterialCardView) ViewBinder.findChildView(rootView, id);
      if (serverDownBanner == null) {
        break missingId;
      }

      id = R.id.status_card;
      MaterialCardView statusCard = (MaterialCardView) ViewBinder.findChildView(rootView, id);
      if (statusCard == null) {
        break missingId;
      }

      id = R.id.status_details_button;
      LinearLayout statusDetailsButton = (LinearLayout) ViewBinder.findChildView(rootView, id);
      if (statusDetailsButton == null) {
        break missingId;
      }

      id = R.id.status_details_card;
      MaterialCardView statusDetailsCard = (MaterialCardView) ViewBinder.findChildView(rootView, id);
      if (statusDetailsCard == null) {
        break missingId;
      }

      id = R.id.status_dot;
      // No cast here: any View under this ID is accepted.
      View statusDot = ViewBinder.findChildView(rootView, id);
      if (statusDot == null) {
        break missingId;
      }

      id = R.id.toggle_connect;
      SwitchMaterial toggleConnect = (SwitchMaterial) ViewBinder.findChildView(rootView, id);
      if (toggleConnect == null) {
        break missingId;
      }

      id = R.id.tv_account_email;
      TextView tvAccountEmail = (TextView) ViewBinder.findChildView(rootView, id);
      if (tvAccountEmail == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) ViewBinder.findChildView(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = (TextView) ViewBinder.findChildView(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_organization_name;
      TextView tvOrganizationName = (TextView) ViewBinder.findChildView(rootView, id);
      if (tvOrganizationName == null) {
        break missingId;
      }

      // tv_session_expired is required in the same way; if it is missing, bind breaks out with its
      // ID.
      id = R.id.tv_session_expired;
      TextView tvSessionExpired = (TextView) ViewBinder.findChildView(rootView, id);
      if (tvSessionExpired == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBinder.findChildView(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_watermark_message;
      // This is the last lookup; once it passes, the return below is reached.
      TextView tvWatermarkMessage = (TextView) ViewBinder.findChildView(rootView, id);
      if (tvWatermarkMessage == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root cast runs after all children were
      // found and throws ClassCastException if the root is not a FrameLayout.
      return new AccountViewBinding((FrameLayout) rootView, accountButtonLayout, accountOrgCard,
          btnReauth, errorMessageBanner, linkDashboard, linkDocumentation, linkHowQuavomexWorks,
          loadingOverlay, logoImage, mainContent, organizationButtonLayout, organizationSection,
          progressIndicator, reauthContainer, serverDownBanner, statusCard, statusDetailsButton,
          statusDetailsCard, statusDot, toggleConnect, tvAccountEmail, tvError, tvErrorMessage,
          tvOrganizationName, tvStatus, tvWatermarkMessage);
    }
    // getResourceName turns the recorded ID into its full "package:type/entry" name, and throws
    // Resources.NotFoundException if the ID is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if btn_reauth is absent, the break leaves id at R.id.btn_reauth, and the message
    // ends with that view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
