/*
 * Builds the start-side strip of a TextInputLayout: a checkable icon button followed by a prefix
 * text view in one horizontal row. The constructor reads the styled attributes to set the icon
 * tint, drawable, description and checkable flag, and the prefix appearance, color and text.
 * Changes to the icon or prefix go through updateVisibility and updatePrefixPadding.
 * updateVisibility shows the strip while the icon or an unsuppressed prefix is visible, then
 * notifies the host layout. updatePrefixPadding aligns the prefix with the edit text's padding and
 * also reruns after every measure.
 */
package app.ui.textinput;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.textfield.TextInputLayout;
import com.galvilio.ahoy.R;

@SuppressLint("ViewConstructor")
public final class StartIconLayout extends LinearLayout {

  /**
   * The text input layout that hosts this view.
   */
  public final TextInputLayout inputLayout;
  public final AppCompatTextView prefixTextView;
  /**
   * Null whenever the text is empty, so updateVisibility only needs to test for null.
   */
  public CharSequence prefixText;
  public final CheckableImageButton startIconView;
  /**
   * Null unless set from attributes; applied each time a non-null drawable is set.
   */
  public ColorStateList iconTint;
  public PorterDuff.Mode iconTintMode;
  /**
   * Kept so setStartIconOnClickListener can compute clickability with the current long-click
   * listener.
   */
  public View.OnLongClickListener longClickListener;
  /**
   * When true, updateVisibility hides the prefix while prefixText keeps its value.
   */
  public boolean suppressed;


  public StartIconLayout(TextInputLayout inputLayout, TintTypedArray start_icon_attr) {
    super(inputLayout.getContext());
    this.inputLayout = inputLayout;

    // Starts hidden; setPrefixText at the end of the constructor recomputes the visibility.
    setVisibility(GONE);
    setOrientation(LinearLayout.HORIZONTAL);
    // Full height with start gravity inside a FrameLayout host.
    setLayoutParams(
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
            Gravity.START));

    // Inflated without attaching; addView at the end puts the icon before the prefix.
    startIconView =
        (CheckableImageButton)
            LayoutInflater.from(getContext())
                .inflate(R.layout.design_text_input_start_icon, this, false);
    prefixTextView = new AppCompatTextView(getContext());

    // At a font scale of at least 1.3 the icon keeps no end margin.
    if (MaterialResources.isFontScaleAtLeast1_3(getContext())) {
      MarginLayoutParams lp = (MarginLayoutParams) startIconView.getLayoutParams();
      MarginLayoutParamsCompat.setMarginEnd(lp, 0);
    }

    // Run with null listeners so the icon's clickable state is computed from the start.
    setStartIconOnClickListener(null);
    setStartIconOnLongClickListener(null);

    // Tint and tint mode are read before the drawable because setStartIconDrawable applies them.
    if (start_icon_attr.hasValue(62)) {
      iconTint =
          MaterialResources.getColorStateList(
              getContext(),
              start_icon_attr,
              62);
    }
    if (start_icon_attr.hasValue(63)) {
      iconTintMode = ViewUtils.parseTintMode(start_icon_attr.getInt(63, -1),
          null);
    }
    // Description and checkable are read only when a drawable attribute exists; checkable defaults
    // to true.
    if (start_icon_attr.hasValue(61)) {
      setStartIconDrawable(start_icon_attr.getDrawable(61));
      if (start_icon_attr.hasValue(60)) {
        setStartIconContentDescription(
            start_icon_attr.getText(60));
      }
      setStartIconCheckable(start_icon_attr.getBoolean(59, true));
    }

    prefixTextView.setVisibility(GONE);
    prefixTextView.setId(R.id.textinput_prefix_text);
    prefixTextView.setLayoutParams(
        new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    // The polite live region lets accessibility services announce prefix changes.
    ViewCompat.setAccessibilityLiveRegion(prefixTextView, ACCESSIBILITY_LIVE_REGION_POLITE);
    // A missing appearance attribute gives resource id 0.
    TextViewCompat.setTextAppearance(prefixTextView,
        start_icon_attr.getResourceId(55, 0));
    if (start_icon_attr.hasValue(56)) {
      prefixTextView.setTextColor(start_icon_attr.getColorStateList(56));
    }
    // Also updates the visibility of this view.
    setPrefixText(start_icon_attr.getText(54));

    addView(startIconView);
    addView(prefixTextView);
  }

  /**
   * A non-null drawable is tinted before it is shown, and its drawable state is refreshed after. A
   * null drawable hides the icon and clears its listeners and description, so a later drawable
   * starts without old handlers.
   */
  public final void setStartIconDrawable(@Nullable Drawable startIconDrawable) {
    startIconView.setImageDrawable(startIconDrawable);
    if (startIconDrawable != null) {
      IconHelper.applyIconTint(inputLayout, startIconView, iconTint, iconTintMode);
      setStartIconVisible(true);
      IconHelper.refreshIconDrawableState(inputLayout, startIconView, iconTint);
    } else {
      setStartIconVisible(false);
      setStartIconOnClickListener(null);
      setStartIconOnLongClickListener(null);
      setStartIconContentDescription(null);
    }
  }

  public final void setStartIconVisible(boolean visible) {
    // An unchanged visibility skips the padding and visibility passes.
    if (getStartIconVisible() != visible) {
      startIconView.setVisibility(visible ? VISIBLE : GONE);
      updatePrefixPadding();
      updateVisibility();
    }
  }

  private boolean getStartIconVisible() {
    return startIconView.getVisibility() == VISIBLE;
  }

  private void setStartIconOnClickListener(
      @Nullable View.OnClickListener onClickListener) {
    startIconView.setOnClickListener(onClickListener);
    // Clickability is recomputed from the stored long-click listener as well as the new click
    // listener.
    IconHelper.updateIconClickable(startIconView, longClickListener);
  }

  private void setStartIconOnLongClickListener(@Nullable OnLongClickListener onLongClickListener) {
    longClickListener = onLongClickListener;
    startIconView.setOnLongClickListener(onLongClickListener);
    IconHelper.updateIconClickable(startIconView, onLongClickListener);
  }

  private void setStartIconContentDescription(@Nullable CharSequence startIconContentDescription) {
    // Compares references, so equal text in a new object is still set again.
    if (startIconView.getContentDescription() != startIconContentDescription) {
      startIconView.setContentDescription(startIconContentDescription);
    }
  }

  private void setStartIconCheckable(boolean startIconCheckable) {
    startIconView.setCheckable(startIconCheckable);
  }

  private void setPrefixText(@Nullable CharSequence prefixText) {
    // The field stores null for empty text while the view receives the text as given; an empty
    // string leaves the prefix hidden.
    this.prefixText = TextUtils.isEmpty(prefixText) ? null : prefixText;
    prefixTextView.setText(prefixText);
    updateVisibility();
  }

  /**
   * Aligns the padding of the {@link #prefixTextView} with the compound padding of the edit text.
   */
  public final void updatePrefixPadding() {
    final TextView editText = inputLayout.editText;
    // Before an edit text is attached, the padding is left unchanged.
    if (editText == null) {
      return;
    }

    boolean isStartIconVisible = getStartIconVisible();
    // With the icon showing, the prefix sits after it and needs no start padding; otherwise it
    // copies the edit text's start padding. Top and bottom follow the edit text's compound
    // padding, and the end padding is a fixed dimension.
    int paddingStart = isStartIconVisible ? 0 : ViewCompat.getPaddingStart(editText);
    int paddingTop = editText.getCompoundPaddingTop();
    int paddingEnd =
        getContext()
            .getResources()
            .getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
    int paddingBottom = editText.getCompoundPaddingBottom();

    ViewCompat.setPaddingRelative(prefixTextView, paddingStart, paddingTop, paddingEnd,
        paddingBottom);
  }

  // Updates the visibility of the prefix text and of this view.
  public final void updateVisibility() {
    // For example, a prefix of $ that is not suppressed, with no icon, makes both the prefix and
    // the strip visible, while no prefix and no icon hide the strip.
    int prefixVisibility = prefixText != null && !suppressed ? VISIBLE : GONE;
    boolean needStartIconVisible = getStartIconVisible();

    // This view stays visible while either the start icon or the prefix is shown.
    this.setVisibility(needStartIconVisible || prefixVisibility == VISIBLE ? VISIBLE : GONE);

    prefixTextView.setVisibility(prefixVisibility);

    inputLayout.o();
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Runs after super.onMeasure so the padding follows the edit text's current compound padding
    // on every measure pass.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    updatePrefixPadding();
  }
}
