package com.crm.wdsoft.fragment.terminal;

import android.support.v4.app.Fragment;

/**
 * Step two of the purchase flow.
 * BuyPhoneProcessActivity hosts it and highlights the step header by its type.
 */
public class h extends Fragment {
}
