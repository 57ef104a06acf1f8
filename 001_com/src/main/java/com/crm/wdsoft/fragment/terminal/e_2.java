package com.crm.wdsoft.fragment.terminal;

import android.support.v4.app.Fragment;

/**
 * Step three of the purchase flow; contract type 0 (no contract) starts here.
 * BuyPhoneProcessActivity hosts it and highlights the step header by its type.
 */
public class e_2 extends Fragment {
}
