package com.crm.wdsoft.fragment.terminal;

import android.support.v4.app.Fragment;

/**
 * Step four, the last step of the purchase flow.
 * BuyPhoneProcessActivity hosts it and highlights the step header by its type.
 */
public class d_2 extends Fragment {
}
