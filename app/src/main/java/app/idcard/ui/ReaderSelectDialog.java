/*
 * Builds, entirely in code, a modal dialog where the user picks how an ID card is read: built-in
 * NFC, a Bluetooth reader or an OTG reader, and, for the two external readers, one of up to three
 * reader vendors. onCreate builds the three selectable rows and the cancel and confirm buttons. It
 * then restores the choice already stored in Sdk through selectReaderType and selectCarrier. The
 * selection lives in the views' selected state, while selectedCarrier remembers the vendor so that
 * it survives switching rows. Confirm reads that view state back, writes it to Sdk and notifies
 * the ConfirmListener; cancel dismisses the dialog and may finish the host activity.
 */
package app.idcard.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.cm10085.SMRZInitActivity;
import com.jalnovia.cm10085.Sdk;
import com.taltavik.agent.android.instrumentation.EventTrace;

import util.DrawableFactory;

/**
 * Views exist only after onCreate has run, so selectReaderType and selectCarrier must not be
 * called before the dialog is first shown, because nfcRow, bluetoothRow and otgRow are still null
 * until then.
 */
public final class ReaderSelectDialog extends Dialog {
  // Reader type codes, also used as view tags
  private static final int READER_NFC = 10011;
  /**
   * The three reader codes are consecutive, which onCreate relies on when it adds
   * Sdk.getReaderType() to READER_NFC, so 0, 1 and 2 map to NFC, Bluetooth and OTG.
   */
  private static final int READER_BLUETOOTH = 10012;
  private static final int READER_OTG = 10013;
  // Tags of the vendor button rows
  private static final int TAG_BLUETOOTH_VENDOR_ROW = 10014;
  /**
   * These row tags differ from the vendor codes because findViewWithTag searches a whole subtree
   * and compares tags with equals, so a shared value would return the wrong view.
   */
  private static final int TAG_OTG_VENDOR_ROW = 10015;
  // Vendor codes, also used as button tags
  private static final int VENDOR_FIRST = 10016;
  /**
   * onCreate maps Sdk vendor values 0, 1 and 2 onto these codes, and the confirm handler maps the
   * selected button back to 0, 1 or 2.
   */
  private static final int VENDOR_SECOND = 10017;
  private static final int VENDOR_THIRD = 10018;

  /**
   * Read while onCreate builds the vendor rows, so it must be set before the dialog is first
   * shown. When false, the third buttons are never added, findViewWithTag(VENDOR_THIRD) would
   * return null, and that is why selectCarrier checks this flag before touching them.
   */
  boolean showThirdCarrier = true;
  /**
   * Called from the confirm handler without a null check, so the constructor must receive a
   * non-null listener.
   */
  ConfirmListener callback;
  Context context;
  /**
   * The selected state of these three rows is what the confirm handler reads to decide the reader
   * type; all three are assigned in onCreate.
   */
  LinearLayout nfcRow;
  LinearLayout bluetoothRow;
  private LinearLayout otgRow;
  /**
   * Last value passed to selectCarrier, stored even when it matches no vendor; it stays 0 until
   * the restore at the end of onCreate.
   */
  private int selectedCarrier;

  /**
   * Ids taken once, when the class loads, and set on the icons and hint texts so that findViewById
   * can reach them inside each row.
   */
  private static final int nfcIconId = DrawableFactory.nextRequestCode();
  private static final int bluetoothIconId = DrawableFactory.nextRequestCode();
  private static final int otgIconId = DrawableFactory.nextRequestCode();
  private static final int bluetoothHintId = DrawableFactory.nextRequestCode();
  private static final int otgHintId = DrawableFactory.nextRequestCode();

  /**
   * Back presses and touches outside are disabled, so in this code the dialog closes only through
   * its cancel and confirm buttons.
   */
  public ReaderSelectDialog(Context context, ConfirmListener callback) {
    super(context);
    this.context = context;
    this.setCancelable(false);
    this.setCanceledOnTouchOutside(false);
    this.callback = callback;
  }

  /**
   * Selects one row and shows that row's vendor buttons and hint; a code outside the three reader
   * constants changes no view. ViewGroup.setSelected passes the state down to every child, so each
   * row's setSelected call also overwrites every vendor button inside it. Each branch therefore
   * ends with selectCarrier(selectedCarrier) to restore the vendor choice.
   */
  final void selectReaderType(int readerIndex) {
    if (readerIndex == READER_NFC) {
      nfcRow.setSelected(true);
      bluetoothRow.setSelected(false);
      otgRow.setSelected(false);
      nfcRow.findViewById(nfcIconId).setSelected(true);
      // NFC has no vendor choice, so both external rows hide their vendor row and hint.
      bluetoothRow.findViewWithTag(TAG_BLUETOOTH_VENDOR_ROW).setVisibility(View.GONE);
      otgRow.findViewWithTag(TAG_OTG_VENDOR_ROW).setVisibility(View.GONE);
      bluetoothRow.findViewById(bluetoothHintId).setVisibility(View.GONE);
      otgRow.findViewById(otgHintId).setVisibility(View.GONE);
      selectCarrier(selectedCarrier);
    } else if (readerIndex == READER_BLUETOOTH) {
      nfcRow.setSelected(false);
      bluetoothRow.setSelected(true);
      otgRow.setSelected(false);
      bluetoothRow.findViewById(bluetoothIconId).setSelected(true);
      otgRow.findViewWithTag(TAG_OTG_VENDOR_ROW).setVisibility(View.GONE);
      // Only the chosen external row shows its vendor buttons and hint; the other row's are
      // hidden, so at most one vendor row is visible.
      bluetoothRow.findViewWithTag(TAG_BLUETOOTH_VENDOR_ROW).setVisibility(View.VISIBLE);
      bluetoothRow.findViewById(bluetoothHintId).setVisibility(View.VISIBLE);
      otgRow.findViewById(otgHintId).setVisibility(View.GONE);
      selectCarrier(selectedCarrier);
    } else if (readerIndex == READER_OTG) {
      nfcRow.setSelected(false);
      bluetoothRow.setSelected(false);
      otgRow.setSelected(true);
      otgRow.findViewById(otgIconId).setSelected(true);
      bluetoothRow.findViewWithTag(TAG_BLUETOOTH_VENDOR_ROW).setVisibility(View.GONE);
      bluetoothRow.findViewById(bluetoothHintId).setVisibility(View.GONE);
      otgRow.findViewWithTag(TAG_OTG_VENDOR_ROW).setVisibility(View.VISIBLE);
      otgRow.findViewById(otgHintId).setVisibility(View.VISIBLE);
      selectCarrier(selectedCarrier);
    }
  }

  /**
   * Marks the matching button in both external rows at once, keeping the two rows in step so the
   * confirm handler can read the vendor from the Bluetooth row alone. A value such as 0, passed
   * during onCreate before the restore, matches no branch, changes no view and is still stored.
   */
  final void selectCarrier(int carrierIndex) {
    if (carrierIndex == VENDOR_FIRST) {
      bluetoothRow.findViewWithTag(VENDOR_FIRST).setSelected(true);
      bluetoothRow.findViewWithTag(VENDOR_SECOND).setSelected(false);
      // The third buttons exist in the rows only when showThirdCarrier is true, so every access to
      // them is guarded.
      if (showThirdCarrier) {
        bluetoothRow.findViewWithTag(VENDOR_THIRD).setSelected(false);
      }
      otgRow.findViewWithTag(VENDOR_FIRST).setSelected(true);
      otgRow.findViewWithTag(VENDOR_SECOND).setSelected(false);
      if (showThirdCarrier) {
        otgRow.findViewWithTag(VENDOR_THIRD).setSelected(false);
      }
    } else if (carrierIndex == VENDOR_SECOND) {
      bluetoothRow.findViewWithTag(VENDOR_FIRST).setSelected(false);
      bluetoothRow.findViewWithTag(VENDOR_SECOND).setSelected(true);
      if (showThirdCarrier) {
        bluetoothRow.findViewWithTag(VENDOR_THIRD).setSelected(false);
      }
      otgRow.findViewWithTag(VENDOR_FIRST).setSelected(false);
      otgRow.findViewWithTag(VENDOR_SECOND).setSelected(true);
      if (showThirdCarrier) {
        otgRow.findViewWithTag(VENDOR_THIRD).setSelected(false);
      }
    } else if (carrierIndex == VENDOR_THIRD) {
      bluetoothRow.findViewWithTag(VENDOR_FIRST).setSelected(false);
      bluetoothRow.findViewWithTag(VENDOR_SECOND).setSelected(false);
      if (showThirdCarrier) {
        bluetoothRow.findViewWithTag(VENDOR_THIRD).setSelected(true);
      }
      otgRow.findViewWithTag(VENDOR_FIRST).setSelected(false);
      otgRow.findViewWithTag(VENDOR_SECOND).setSelected(false);
      if (showThirdCarrier) {
        otgRow.findViewWithTag(VENDOR_THIRD).setSelected(true);
      }
    }
    // Saved even for an unmatched value, so a later row switch replays exactly what was last
    // requested.
    selectedCarrier = carrierIndex;
  }

  /**
   * Every size in this dialog is written in dp and converted here against the dialog's context.
   */
  private int dpToPx(int dp) {
    return DrawableFactory.dpToPx(dp, context);
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A window feature must be requested before the content view is set, which happens at the end
    // of onCreate.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    Drawable background = DrawableFactory.createBlueGradient();
    getWindow().setBackgroundDrawable(background);
    
    LinearLayout outerLayout = new LinearLayout(context);
    outerLayout.setOrientation(LinearLayout.VERTICAL);

    // Initialize nfcRow
    LinearLayout llNFCRow = new LinearLayout(context);
    // The tag marks the row, but the listener passes READER_NFC directly rather than reading the
    // tag.
    llNFCRow.setTag(READER_NFC);
    llNFCRow.setClickable(true);
    llNFCRow.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View V) {
        // Each listener reports the click to EventTrace before acting on it.
        EventTrace.onClickEvent(V);
        selectReaderType(READER_NFC);
      }
    });
    DrawableFactory.setViewBackground(llNFCRow, DrawableFactory.createStateDrawable(
        "#ffffff", "#e5f7fa", "#ffffff"));
    llNFCRow.setOrientation(LinearLayout.HORIZONTAL);
    llNFCRow.setGravity(Gravity.CENTER_VERTICAL);
    llNFCRow.setPadding(dpToPx(10), 0, 0, 0);
    
    ImageView imgNFCIcon = new ImageView(context);
    imgNFCIcon.setId(nfcIconId);
    // The NFC icon gets a third asset, while the Bluetooth and OTG icons pass null in that
    // position.
    DrawableFactory.setViewBackground(imgNFCIcon, DrawableFactory.createSelectorFromAssets(
        context, "cmcc/ic_nfc_nor.png", "cmcc/ic_nfc_pre.png", "cmcc/ic_nfc_pre.png"));
    llNFCRow.addView(imgNFCIcon, new LinearLayout.LayoutParams(dpToPx(50), dpToPx(50)));
    
    TextView tv = new TextView(context);
    tv.setText("手机内置NFC");
    tv.setTextSize(16);
    tv.setTextColor(0xff4a5562);
    
    llNFCRow.addView(tv);
    // The NFC row is a single horizontal line with no vendor row; outerLayout gives it a fixed
    // height of 80dp.
    nfcRow = llNFCRow;
    
    // Initialize bluetoothRow
    LinearLayout llBluetoothRow = new LinearLayout(context);
    llBluetoothRow.setTag(READER_BLUETOOTH);
    // Vertical layout: an 80dp header line on top and a 50dp vendor row beneath it. Because
    // outerLayout gives this row WRAP_CONTENT height, it grows from 80dp to 130dp when the vendor
    // row is shown.
    llBluetoothRow.setOrientation(LinearLayout.VERTICAL);
    DrawableFactory.setViewBackground(llBluetoothRow, DrawableFactory.createStateDrawable(
        "#ffffff", "#e5f7fa", "#ffffff"));
    llBluetoothRow.setClickable(true);
    
    LinearLayout llBluetoothSubRow = new LinearLayout(context);
    llBluetoothSubRow.setOrientation(LinearLayout.HORIZONTAL);
    llBluetoothSubRow.setGravity(Gravity.CENTER_VERTICAL);
    llBluetoothSubRow.setPadding(dpToPx(10), 0, 0, 0);
    
    ImageView imgBluetoothIcon = new ImageView(context);
    imgBluetoothIcon.setId(bluetoothIconId);
    DrawableFactory.setViewBackground(imgBluetoothIcon, DrawableFactory.createSelectorFromAssets(
        context, "cmcc/ic_bt_nor.png", "cmcc/ic_bt_pre.png", null));
    llBluetoothSubRow.addView(imgBluetoothIcon, new RelativeLayout.LayoutParams(dpToPx(50), dpToPx(50)));
    
    LinearLayout llVerticalLayout = new LinearLayout(context);
    llVerticalLayout.setGravity(Gravity.CENTER_VERTICAL);
    llVerticalLayout.setOrientation(LinearLayout.VERTICAL);
    
    TextView tvBluetoothText = new TextView(context);
    tvBluetoothText.setText("蓝牙接入读头");
    tvBluetoothText.setTextSize(16);
    tvBluetoothText.setTextColor(DrawableFactory.createColorStateList(0xff00b2ca));
    
    TextView tvBluetoothHint = new TextView(context);
    // Starts empty and GONE; only selectReaderType changes its visibility.
    tvBluetoothHint.setText("");
    tvBluetoothHint.setId(bluetoothHintId);
    tvBluetoothHint.setTextSize(11);
    tvBluetoothHint.setVisibility(View.GONE);
    tvBluetoothHint.setTextColor(DrawableFactory.createColorStateList(0xff00b2ca));
    
    // Puts 10dp between the row title and its hint.
    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    params1.topMargin = dpToPx(10);
    
    llVerticalLayout.addView(tvBluetoothText);
    llVerticalLayout.addView(tvBluetoothHint, params1);
    llBluetoothSubRow.addView(llVerticalLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    
    llBluetoothRow.addView(llBluetoothSubRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(80)));
    
    float radius = dpToPx(15);
    // Eight equal entries of 15dp each, passed to the drawable factory so every vendor button gets
    // the same corner rounding.
    float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
    
    // Fixed 70x30dp centred buttons for the three-button layout. The middle one (params3) adds 9dp
    // on each side, so the row needs 3×70+18 = 228dp plus its 32dp padding.
    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(dpToPx(70), dpToPx(30));
    params2.gravity = Gravity.CENTER;
    
    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(dpToPx(70), dpToPx(30));
    params3.setMargins(dpToPx(9), 0, dpToPx(9), 0);
    params3.gravity = Gravity.CENTER;
    
    ColorStateList colorStateList = DrawableFactory.createColorStateList(0xffffffff);
    
    // Used only when the third button is hidden: weight 1 lets the two buttons share the row's
    // spare width, each with 20dp side margins.
    LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(dpToPx(70), dpToPx(30));
    params4.weight = 1.0F;
    params4.setMargins(dpToPx(20), 0, dpToPx(20), 0);
    params4.gravity = Gravity.CENTER_VERTICAL;
    
    LinearLayout llBluetoothCarrierRow = new LinearLayout(context);
    llBluetoothCarrierRow.setOrientation(LinearLayout.HORIZONTAL);
    llBluetoothCarrierRow.setPadding(dpToPx(16), 0, dpToPx(16), 0);
    
    Button btnBluetoothCarrier1 = new Button(context);
    btnBluetoothCarrier1.setText("亿数");
    btnBluetoothCarrier1.setTextColor(colorStateList);
    btnBluetoothCarrier1.setTextSize(16);
    btnBluetoothCarrier1.setPadding(1, 1, 1, 1);
    btnBluetoothCarrier1.setTag(VENDOR_FIRST);
    DrawableFactory.setViewBackground(btnBluetoothCarrier1, DrawableFactory.createStateDrawableWithRadii(
        "#ffffff", "#00b2ca", "#00b2ca", radii));
    
    Button btnBluetoothCarrier2 = new Button(context);
    btnBluetoothCarrier2.setText("信通");
    btnBluetoothCarrier2.setTextColor(colorStateList);
    btnBluetoothCarrier2.setTextSize(16);
    btnBluetoothCarrier2.setPadding(1, 1, 1, 1);
    btnBluetoothCarrier2.setTag(VENDOR_SECOND);
    DrawableFactory.setViewBackground(btnBluetoothCarrier2, DrawableFactory.createStateDrawableWithRadii(
        "#ffffff", "#00b2ca", "#00b2ca", radii));
    
    Button btnBluetoothCarrier3 = new Button(context);
    btnBluetoothCarrier3.setText("森锐");
    btnBluetoothCarrier3.setTextColor(colorStateList);
    btnBluetoothCarrier3.setTextSize(16);
    btnBluetoothCarrier3.setPadding(1, 1, 1, 1);
    btnBluetoothCarrier3.setTag(VENDOR_THIRD);
    DrawableFactory.setViewBackground(btnBluetoothCarrier3, DrawableFactory.createStateDrawableWithRadii(
        "#ffffff", "#00b2ca", "#00b2ca", radii));
    
    if (!showThirdCarrier) {
      llBluetoothCarrierRow.addView(btnBluetoothCarrier1, params4);
      llBluetoothCarrierRow.addView(btnBluetoothCarrier2, params4);
    } else {
      llBluetoothCarrierRow.addView(btnBluetoothCarrier1, params2);
      llBluetoothCarrierRow.addView(btnBluetoothCarrier2, params3);
      llBluetoothCarrierRow.addView(btnBluetoothCarrier3, params2);
      btnBluetoothCarrier3.setVisibility(View.VISIBLE);
    }
    
    // Hidden until selectReaderType shows it; the tag is how that method finds the row again.
    llBluetoothCarrierRow.setVisibility(View.GONE);
    llBluetoothCarrierRow.setTag(TAG_BLUETOOTH_VENDOR_ROW);
    llBluetoothRow.addView(llBluetoothCarrierRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(50)));
    
    llBluetoothRow.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View V) {
        EventTrace.onClickEvent(V);
        selectReaderType(READER_BLUETOOTH);
      }
    });
    
    // One listener serves all three buttons; it unboxes the clicked button's tag, so those tags
    // must stay Integer vendor codes.
    View.OnClickListener carrierClickListener1 = new View.OnClickListener() {
      @Override
      public final void onClick(View V) {
        EventTrace.onClickEvent(V);
        selectCarrier((Integer) V.getTag());
      }
    };
    btnBluetoothCarrier1.setOnClickListener(carrierClickListener1);
    btnBluetoothCarrier2.setOnClickListener(carrierClickListener1);
    btnBluetoothCarrier3.setOnClickListener(carrierClickListener1);
    // Assigned only after the row and its children are complete.
    bluetoothRow = llBluetoothRow;
    
    // Initialize otgRow
    LinearLayout llOtgRow = new LinearLayout(context);
    // The OTG row has the same structure as the Bluetooth row: an 80dp header line with icon,
    // title and hint, plus a 50dp vendor row.
    llOtgRow.setClickable(true);
    llOtgRow.setOrientation(LinearLayout.VERTICAL);
    DrawableFactory.setViewBackground(llOtgRow, DrawableFactory.createStateDrawable(
        "#ffffff", "#e5f7fa", "#ffffff"));
    
    LinearLayout llOtgSubRow = new LinearLayout(context);
    llOtgSubRow.setOrientation(LinearLayout.HORIZONTAL);
    llOtgSubRow.setGravity(Gravity.CENTER_VERTICAL);
    llOtgSubRow.setPadding(dpToPx(10), 0, 0, 0);
    
    ImageView imgOtgIcon = new ImageView(context);
    imgOtgIcon.setId(otgIconId);
    DrawableFactory.setViewBackground(imgOtgIcon, DrawableFactory.createSelectorFromAssets(
        context, "cmcc/ic_otg_nor.png", "cmcc/ic_otg_pre.png", null));
    llOtgSubRow.addView(imgOtgIcon, new LinearLayout.LayoutParams(dpToPx(50), dpToPx(50)));
    
    LinearLayout llOtgTextLayout = new LinearLayout(context);
    llOtgTextLayout.setGravity(Gravity.CENTER_VERTICAL);
    llOtgTextLayout.setOrientation(LinearLayout.VERTICAL);
    
    TextView tvOtgText = new TextView(context);
    tvOtgText.setText("OTG接入读头");
    tvOtgText.setTextSize(16);
    tvOtgText.setTextColor(DrawableFactory.createColorStateList(0xff00b2ca));
    
    TextView tvOtgHint = new TextView(context);
    tvOtgHint.setText("");
    tvOtgHint.setId(otgHintId);
    tvOtgHint.setVisibility(View.GONE);
    tvOtgHint.setTextSize(11);
    tvOtgHint.setTextColor(DrawableFactory.createColorStateList(0xff00b2ca));
    
    LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    params5.topMargin = dpToPx(10);
    
    llOtgTextLayout.addView(tvOtgText);
    llOtgTextLayout.addView(tvOtgHint, params5);
    llOtgSubRow.addView(llOtgTextLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    
    llOtgRow.addView(llOtgSubRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(80)));
    
    float radius2 = dpToPx(15);
    float[] radii2 = new float[]{radius2, radius2, radius2, radius2, radius2, radius2, radius2, radius2};
    
    // Unlike the Bluetooth vendor row, every OTG layout gives its buttons weight 1, so they
    // stretch to fill the row.
    LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(dpToPx(70), dpToPx(30));
    params6.weight = 1.0F;
    params6.gravity = Gravity.CENTER_VERTICAL;
    
    LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(dpToPx(70), dpToPx(30));
    params7.weight = 1.0F;
    params7.setMargins(dpToPx(9), 0, dpToPx(9), 0);
    params7.gravity = Gravity.CENTER_VERTICAL;
    
    LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams(dpToPx(70), dpToPx(30));
    params8.weight = 1.0F;
    params8.setMargins(dpToPx(20), 0, dpToPx(20), 0);
    params8.gravity = Gravity.CENTER_VERTICAL;
    
    LinearLayout llOtgCarrierRow = new LinearLayout(context);
    llOtgCarrierRow.setOrientation(LinearLayout.HORIZONTAL);
    llOtgCarrierRow.setGravity(Gravity.CENTER_VERTICAL);
    llOtgCarrierRow.setPadding(dpToPx(16), 0, dpToPx(16), 0);
    
    Button btnOtgCarrier1 = new Button(context);
    btnOtgCarrier1.setPadding(1, 1, 1, 1);
    btnOtgCarrier1.setText("亿数");
    btnOtgCarrier1.setTextColor(DrawableFactory.createColorStateList(0xffffffff));
    btnOtgCarrier1.setTextSize(16);
    // This preselection does not last, because the final selectCarrier call in onCreate always
    // receives a valid vendor code and sets every vendor button in both rows.
    btnOtgCarrier1.setSelected(true);
    btnOtgCarrier1.setTag(VENDOR_FIRST);
    DrawableFactory.setViewBackground(btnOtgCarrier1, DrawableFactory.createStateDrawableWithRadii(
        "#ffffff", "#00b2ca", "#00b2ca", radii2));
    
    Button btnOtgCarrier2 = new Button(context);
    btnOtgCarrier2.setText("信通");
    btnOtgCarrier2.setPadding(1, 1, 1, 1);
    btnOtgCarrier2.setTextColor(DrawableFactory.createColorStateList(0xffffffff));
    btnOtgCarrier2.setTextSize(16);
    btnOtgCarrier2.setTag(VENDOR_SECOND);
    DrawableFactory.setViewBackground(btnOtgCarrier2, DrawableFactory.createStateDrawableWithRadii(
        "#ffffff", "#00b2ca", "#00b2ca", radii2));
    
    Button btnOtgCarrier3 = new Button(context);
    btnOtgCarrier3.setText("森锐");
    btnOtgCarrier3.setPadding(1, 1, 1, 1);
    btnOtgCarrier3.setTextColor(DrawableFactory.createColorStateList(0xffffffff));
    btnOtgCarrier3.setTextSize(16);
    btnOtgCarrier3.setTag(VENDOR_THIRD);
    DrawableFactory.setViewBackground(btnOtgCarrier3, DrawableFactory.createStateDrawableWithRadii(
        "#ffffff", "#00b2ca", "#00b2ca", radii2));
    
    if (!showThirdCarrier) {
      llOtgCarrierRow.addView(btnOtgCarrier1, params8);
      llOtgCarrierRow.addView(btnOtgCarrier2, params8);
    } else {
      llOtgCarrierRow.addView(btnOtgCarrier1, params6);
      llOtgCarrierRow.addView(btnOtgCarrier2, params7);
      llOtgCarrierRow.addView(btnOtgCarrier3, params6);
    }
    
    llOtgCarrierRow.setVisibility(View.GONE);
    llOtgCarrierRow.setTag(TAG_OTG_VENDOR_ROW);
    llOtgRow.addView(llOtgCarrierRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(50)));
    
    llOtgRow.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View V) {
        EventTrace.onClickEvent(V);
        selectReaderType(READER_OTG);
      }
    });
    
    // Same behaviour as the Bluetooth listener: the clicked button's tag decides the vendor, and
    // selectCarrier applies it to both rows.
    View.OnClickListener carrierClickListener2 = new View.OnClickListener() {
      @Override
      public final void onClick(View V) {
        EventTrace.onClickEvent(V);
        selectCarrier((Integer) V.getTag());
      }
    };
    btnOtgCarrier1.setOnClickListener(carrierClickListener2);
    btnOtgCarrier2.setOnClickListener(carrierClickListener2);
    btnOtgCarrier3.setOnClickListener(carrierClickListener2);
    otgRow = llOtgRow;
    
    // Title Bar
    LinearLayout titleBarLayout = new LinearLayout(context);
    // The title text is white and sits 2dp in from the left, leaving a 2dp strip of the bar's
    // colour visible at its left edge.
    titleBarLayout.setBackgroundColor(0xff00b2ca);
    
    TextView titleTextView = new TextView(context);
    titleTextView.setGravity(Gravity.CENTER_VERTICAL);
    titleTextView.setText("选择读取身份证方式");
    titleTextView.setTextColor(0xff4a5562);
    titleTextView.setTextSize(16);
    titleTextView.setBackgroundColor(Color.WHITE);
    titleTextView.setPadding(dpToPx(20), 0, 0, 0);
    
    LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(40));
    params9.setMargins(dpToPx(2), 0, 0, 0);
    
    titleBarLayout.addView(titleTextView, params9);
    
    // The order of these addView calls sets the vertical order: title bar, NFC row, Bluetooth row,
    // OTG row, then the button row.
    outerLayout.addView(titleBarLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(40)));
    outerLayout.addView(nfcRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(80)));
    outerLayout.addView(bluetoothRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    outerLayout.addView(otgRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    
    LinearLayout llButtonRow = new LinearLayout(context);
    llButtonRow.setOrientation(LinearLayout.HORIZONTAL);
    
    // One 130x50dp params object is shared by the cancel and confirm buttons.
    LinearLayout.LayoutParams params10 = new LinearLayout.LayoutParams(dpToPx(130), dpToPx(50));
    
    Button cancelButton = new Button(context);
    cancelButton.setGravity(Gravity.CENTER);
    cancelButton.setText("取消");
    cancelButton.setTextSize(16);
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        EventTrace.onClickEvent(v);
        // After dismissing, the host activity is finished only when the dialog was built with an
        // SMRZInitActivity context; any other context just loses the dialog.
        dismiss();
        if (ReaderSelectDialog.this.context instanceof SMRZInitActivity) {
          ((SMRZInitActivity) ReaderSelectDialog.this.context).finish();
        }
      }
    });
    cancelButton.setTextColor(0xff4a5562);
    DrawableFactory.setViewBackground(cancelButton, DrawableFactory.createStateDrawable(
        "#ffededed", "#ccededed", "#ccededed"));
    
    llButtonRow.addView(cancelButton, params10);
    
    Button confirmButton = new Button(context);
    confirmButton.setGravity(Gravity.CENTER);
    confirmButton.setText("确定");
    confirmButton.setTextSize(16);
    confirmButton.setTextColor(Color.WHITE);
    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        EventTrace.onClickEvent(view);
        int readerType;
        // Reader type comes from the rows' selected state: 0 for NFC, 1 for Bluetooth, and 2 for
        // anything else, including the case where no row is selected.
        if (nfcRow.isSelected()) {
          readerType = 0;
        } else if (bluetoothRow.isSelected()) {
          readerType = 1;
        } else {
          readerType = 2;
        }
        Sdk.setReaderType(readerType);
        // The vendor is read from the Bluetooth row only; selectCarrier keeps both rows identical,
        // so this also reflects the OTG row. If neither the first nor the second button is
        // selected, the result is 2.
        View btnCTCC = bluetoothRow.findViewWithTag(VENDOR_FIRST);
        View btnCUCC = bluetoothRow.findViewWithTag(VENDOR_SECOND);
        
        int carrierType;
        if (showThirdCarrier) {
          if (btnCTCC.isSelected()) {
            carrierType = 0;
          } else if (btnCUCC.isSelected()) {
            carrierType = 1;
          } else {
            carrierType = 2;
          }
        } else if (btnCTCC.isSelected()) {
          carrierType = 0;
        } else if (btnCUCC.isSelected()) {
          carrierType = 1;
        } else {
          carrierType = 2;
        }
        Sdk.setReaderVendor(carrierType);
        
        // Only the external readers (types 1 and 2) are prepared, and this happens before the
        // listener is told.
        if (readerType != 0) {
          Sdk.prepareExternalReader();
        }
        // The listener runs after Sdk has the new reader type and vendor, and before the dialog
        // closes.
        callback.onConfirm();
        dismiss();
      }
    });
    DrawableFactory.setViewBackground(confirmButton, DrawableFactory.createStateDrawable(
        "#ff00b2ca", "#cc00b2ca", "#cc00b2ca"));
    
    llButtonRow.addView(confirmButton, params10);
    outerLayout.addView(llButtonRow);
    setContentView(outerLayout);
    
    // Worked example: a stored reader type of 2 gives 10011+2 = 10013, which is READER_OTG. At
    // this point selectedCarrier is still 0, so the selectCarrier call inside does nothing, and
    // the vendor is restored below.
    selectReaderType(READER_NFC + Sdk.getReaderType());
    int carrierIndex = Sdk.getReaderVendor();
    // Maps stored vendor 0, 1 or 2 onto the button codes; any other stored value falls back to the
    // first vendor.
    switch (carrierIndex) {
      case 0:
        selectedCarrier = VENDOR_FIRST;
        break;
      case 1:
        selectedCarrier = VENDOR_SECOND;
        break;
      case 2:
        selectedCarrier = VENDOR_THIRD;
        break;
      default:
        selectedCarrier = VENDOR_FIRST;
    }
    // Sets the vendor buttons in both rows, replacing the states that the row selection passed
    // down and the OTG button's preselection.
    selectCarrier(selectedCarrier);
  }

  /**
   * Notified from the confirm button once the reader type and vendor have been written to Sdk, and
   * before the dialog is dismissed.
   */
  public interface ConfirmListener {
    void onConfirm();
  }
}
